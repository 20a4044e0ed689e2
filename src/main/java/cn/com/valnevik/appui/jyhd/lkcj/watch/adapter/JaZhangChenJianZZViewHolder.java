package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

/**
 * Holds the name and icon of one symptom in a jz_tj_zz_item_cj item.
 */
class JaZhangChenJianZZViewHolder extends RecyclerView.ViewHolder {
    TextView tvName;
    ImageView ivIcon;

    public JaZhangChenJianZZViewHolder(View v) {
        super(v);
        tvName = (TextView) v.findViewById(R.id.tv_zz_name);
        ivIcon = (ImageView) v.findViewById(R.id.iv_zz_icon);
    }
}
