/*
 * Caches the four text views of one row, looked up by id once at construction, so a bind step can
 * write to them directly.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

class MywViewHolder extends RecyclerView.ViewHolder {
    TextView xiang_you_er_name,xiang_jz_name,xiang_jz_phone,xiang_you_er_xiang_type;
    /**
     * Every id must exist in the inflated layout; a missing one leaves its field null and fails
     * only when it is written.
     */
    public MywViewHolder(View itemView) {
        super(itemView);
        xiang_you_er_name=(TextView)itemView.findViewById(R.id.xiang_you_er_name);
        xiang_jz_name=(TextView)itemView.findViewById(R.id.xiang_jz_name);
        xiang_jz_phone=(TextView)itemView.findViewById(R.id.xiang_jz_phone);
        xiang_you_er_xiang_type=(TextView)itemView.findViewById(R.id.xiang_you_er_xiang_type);
    }
}
