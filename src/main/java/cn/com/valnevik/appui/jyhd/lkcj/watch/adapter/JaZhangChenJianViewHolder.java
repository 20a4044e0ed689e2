package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

/**
 * Holds the views of one zj_tj_item row: a check's type, time and temperature, and its symptom and
 * photo lists (each a horizontal row) with the placeholders shown when they are empty.
 */
class JaZhangChenJianViewHolder extends RecyclerView.ViewHolder {
    TextView tj_jz_type;
    TextView tj_jz_time;
    TextView tj_jz_tiwen;
    View symptomNo;
    View photoNo;
    RecyclerView jz_tj_zhengzhuang_list;
    RecyclerView jz_tj_tupian_list;

    public JaZhangChenJianViewHolder(View v) {
        super(v);
        tj_jz_type = (TextView) v.findViewById(R.id.tj_jz_type);
        tj_jz_time = (TextView) v.findViewById(R.id.tj_jz_time);
        tj_jz_tiwen = (TextView) v.findViewById(R.id.tj_jz_tiwen);
        symptomNo = v.findViewById(R.id.symptomNo);
        photoNo = v.findViewById(R.id.photoNo);
        jz_tj_zhengzhuang_list = (RecyclerView) v.findViewById(R.id.jz_tj_zhengzhuang_list);
        jz_tj_zhengzhuang_list.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        jz_tj_tupian_list = (RecyclerView) v.findViewById(R.id.jz_tj_tupian_list);
        jz_tj_tupian_list.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
