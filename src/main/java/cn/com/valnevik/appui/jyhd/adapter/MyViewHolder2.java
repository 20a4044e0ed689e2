/*
 * Holds the views of one row, a name text view and an AutoWrapView, looked up once when the holder
 * is built so later binds can reuse them.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.widget.AutoWrapView;

class MyViewHolder2 extends RecyclerView.ViewHolder {
    TextView tv_cname;
    AutoWrapView my_auto_view_sp;

    public MyViewHolder2(View view) {

        super(view);

        tv_cname = (TextView) view.findViewById(R.id.tv_zaocanname);
        my_auto_view_sp = (AutoWrapView) view.findViewById(R.id.my_auto_view_sps);

    }
}
