/*
 * Shows one row per child with the child's name and an attendance badge, reading from the shared
 * dto list. onBindViewHolder asks ztData to fold the child's leave, sign-in and sign-out fields
 * into one summed code, then picks the badge text and background from that code. setData swaps the
 * list and redraws. A row tap hands its position and record to the listener given at construction.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceListDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyAdapterHolder> {

    private OnRecyclerViewItemClickListener listener;

    private Activity activity;
    /**
     * Public and replaced by setData. It may be null, in which case getItemCount reports no rows.
     */
    public List<TeacherChildAttendanceListDTO> dto;

    public AttendanceAdapter(Activity activity, List<TeacherChildAttendanceListDTO> dto, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    /**
     * A null argument keeps the current list but still triggers a full redraw.
     */
    public void setData(List<TeacherChildAttendanceListDTO> dto) {
        if (dto != null) {
            this.dto = dto;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.attendance_item, parent, false);
        //创建一个ViewHolder
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    /**
     * 在布局加载完成后显示数据在holder里
     */
    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        holder.child_name.setText(dto.get(position).getChildname());
        // The code comes from ztData. Only 0 to 4 and 7 have a label; any other code, and sick
        // leave plus sign-in (also 4), clears the state view.
        switch (ztData(position)){
            case 0:
                //未出勤
                holder.child_state.setText(activity.getResources().getString(R.string.weichuqin));
                holder.child_state.setBackgroundResource(R.drawable.kq_wqd);
            break;
            case 1:
                //病假
                holder.child_state.setText(activity.getResources().getString(R.string.bingjia));
                holder.child_state.setBackgroundResource(R.drawable.kq_qj);
                break;
            case 2:
                //事假
                holder.child_state.setBackgroundResource(R.drawable.kq_qj);
                holder.child_state.setText(activity.getResources().getString(R.string.shijia));
                break;
            case 3:
                //已签到
                holder.child_state.setBackgroundResource(R.drawable.kq_yqd);
                holder.child_state.setText(activity.getResources().getString(R.string.yiqiandao));
                break;
            // Code 4 arises two ways: sick leave (1) plus sign-in (3), or sign-out alone (4). A
            // null go time means the first case, so the badge is cleared. Otherwise there is no
            // break, so control falls through and a bare sign-out gets the same signed-out badge
            // as code 7 (3 + 4).
            case 4:
                if (dto.get(position).getGoTime() == null) {
                    //病假+已签到
                    holder.child_state.setText("");
                    holder.child_state.setBackgroundResource(0);
                    break;
                }
            case 7:
                //已签退
                holder.child_state.setText(activity.getResources().getString(R.string.yiqiantui));
                holder.child_state.setBackgroundResource(R.drawable.kq_yqt);
                break;
            default:
                //默认
                holder.child_state.setText("");
                holder.child_state.setBackgroundResource(0);
                break;
        }

    }

    /**
     * Sums three parts so that a combination of states maps to a number. Leave adds 1 for sick or
     * 2 for any other non-null value, a come time adds 3, and a go time adds 4. For example,
     * personal leave with sign-in gives 2 + 3 = 5, which has no case and falls to default, while
     * sign-in plus sign-out gives 3 + 4 = 7.
     */
    public int ztData(int num){
       int qingjia = 0;
       int qiandao = 0;
       int qiantui = 0;
        if(dto.get(num).getAskForLeave()!= null){
            // Only the exact string "1" counts as sick leave; every other non-null value is
            // treated as personal leave.
            if(dto.get(num).getAskForLeave().equals("1")){
                //病假
                qingjia =  1;
            }else{
                //事假
                qingjia = 2;
            }
        }

       if(dto.get(num).getComeTime()!= null){
            qiandao = 3;
       }
        if(dto.get(num).getGoTime()!= null){
            qiantui = 4;
        }

        return qingjia+qiandao+qiantui;
    }
    @Override
    public int getItemCount() {
        return dto != null ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView child_name;
        TextView child_state;
        public MyAdapterHolder(View itemView) {
            super(itemView);
            child_name = (TextView) itemView.findViewById(R.id.child_name);
            child_state = (TextView) itemView.findViewById(R.id.child_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is NO_POSITION while the row is being removed, or after
                    // a data change before the next layout. Returning here keeps dto.get from
                    // being called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is re-read at click time rather than captured at bind time, so
                    // after inserts or removals the listener gets the row's current index and
                    // record.
                    listener.OnItemClickListener(getAdapterPosition(), dto.get(getAdapterPosition()));
                 }
            });
        }
    }
}
