/*
 * Shows one row per bus schedule and passes row taps to a registered listener. Each bound row
 * stores its position as its view tag, and the single click handler reads that tag to look up the
 * schedule in the current list.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;

import java.util.List;

public class YuanZhangCheAdaper extends RecyclerView.Adapter<MycViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public List<BanCiDTO> list;
    private Activity activity;
    private int pppp=0;
    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public YuanZhangCheAdaper(Activity activity, List<BanCiDTO> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<BanCiDTO> list){
        this.list=list;
        notifyDataSetChanged();
    }


    @Override
    public MycViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.xc_yz_che_item, parent, false);
        MycViewHolder holder = new MycViewHolder(view);
        // One adapter-wide listener serves every row; the row is found later from its tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MycViewHolder holder, int position) {
       // Direction 1 shows iv_state1 and any other value shows iv_state2. Both views are set on
       // every bind because a recycled row may carry the other state.
       if( list.get(position).getAttendanceDirections()==1){
           holder.iv_state1.setVisibility(View.VISIBLE);
           holder.iv_state2.setVisibility(View.GONE);
       }else{
           holder.iv_state2.setVisibility(View.VISIBLE);
           holder.iv_state1.setVisibility(View.GONE);
       }
        holder.che_hao.setText(list.get(position).getBusScheduleName());
        holder.che_js_name.setText(list.get(position).getTeacherName());
        holder.che_js_time.setText(SystemUtils.getInstance().strToTime(list.get(position).getSendStartTime())+"~"+SystemUtils.getInstance().strToTime(list.get(position).getSendEndTime()));
        // Formats the number as a dashed tel: link in a fixed RGB color.
        CallSystemUtils.getInstance().phoneCall( holder.che_js_phone, list.get(position).getTeacherTelNumber(), Color.rgb(22,123,205));
        // onClick reads this tag; it is rewritten on every bind, so a recycled view reports its
        // current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (mOnItemClickListener != null) {

            mOnItemClickListener.onItemClick(v, (int) v.getTag(),list.get((int) v.getTag()));
            pppp=(int) v.getTag();
        }
    }
}
