/*
 * Holds the child views of one bus-schedule row, so YuanZhangCheAdaper can fill them on each bind
 * without searching the view tree again.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

class MycViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter puts the schedule name in che_hao, the teacher in che_js_name, a start~end range
     * in che_js_time and a tappable number in che_js_phone.
     */
    TextView che_hao,che_js_name,che_js_phone,che_js_time;
    ImageView che_zt,iv_state1, iv_state2;
    public MycViewHolder(View itemView) {
        super(itemView);
        che_hao=(TextView)itemView.findViewById(R.id.che_hao);
        che_js_name=(TextView)itemView.findViewById(R.id.che_js_name);
        che_js_phone=(TextView)itemView.findViewById(R.id.che_js_phone);
        che_js_time=(TextView)itemView.findViewById(R.id.che_js_time);
        che_zt=(ImageView)itemView.findViewById(R.id.che_zt);
        iv_state1=(ImageView)itemView.findViewById(R.id.iv_state1);
        iv_state2=(ImageView)itemView.findViewById(R.id.iv_state2);
    }
}
