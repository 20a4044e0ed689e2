/*
 * Caches the views of one station row for YuanZhangXianAdaper: the lines above and below, the
 * station icon, and the name, time and count texts.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

class MyxViewHolder extends RecyclerView.ViewHolder {
     /**
      * The adapter hides up_xian on the first row and down_xian on the last, so the line runs only
      * between stations.
      */
     View down_xian,up_xian;
     ImageView yz_zhan_xian;
     TextView yz_zhan_name,yz_zhan_time,yz_zhan_down;
    public MyxViewHolder(View itemView) {
        super(itemView);
        down_xian=(View) itemView.findViewById(R.id.down_xian);
        up_xian=(View) itemView.findViewById(R.id.up_xian);
        yz_zhan_xian=(ImageView)itemView.findViewById(R.id.yz_zhan_xian);
        yz_zhan_name=(TextView)itemView.findViewById(R.id.yz_zhan_name);
        yz_zhan_time=(TextView)itemView.findViewById(R.id.yz_zhan_time);
        yz_zhan_down=(TextView)itemView.findViewById(R.id.yz_zhan_down);
    }
}
