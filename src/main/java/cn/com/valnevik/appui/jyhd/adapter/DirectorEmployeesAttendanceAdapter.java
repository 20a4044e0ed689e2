/*
 * Shows one row per employee with name, a sex icon, arrival and departure times and a leave label,
 * and forwards row taps to the OnRecyclerViewItemClickListener with that employee's bean. Each
 * view is set on every bind, and missing values get fixed placeholders, so recycled rows don't
 * keep text from an earlier employee.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.DirectorEmployeesAttendanceDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class DirectorEmployeesAttendanceAdapter extends RecyclerView.Adapter<DirectorEmployeesAttendanceAdapter.MyYGViewHolder> {
    private List<DirectorEmployeesAttendanceDTO.KinderAttendanceListBean.EmployeeAttendanceListBean> list;
    private OnRecyclerViewItemClickListener listener;
    private Activity activity;

    public DirectorEmployeesAttendanceAdapter(Activity activity, List<DirectorEmployeesAttendanceDTO.KinderAttendanceListBean.EmployeeAttendanceListBean> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public MyYGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.kindergarten_staff_report_item, parent, false);
        return new MyYGViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyYGViewHolder holder, int position) {

        // Non-null names are written to the debug log under the tag "anxu" before binding.
        if (list.get(position).getEmployeeName()!=null){
            LK_LogUtil.D("anxu",list.get(position).getEmployeeName());
        }
        holder.staff_name.setText(list.get(position).getEmployeeName());
       // Only an exact "女" picks the woman icon; any other value, including null, shows the man
       // icon, the reverse default of DirectorBodyCheckDetailsAdapter.
       if ("女".equals(list.get(position).getSex())){
        holder.img_sex.setImageResource(R.drawable.woman);
       }else {
           holder.img_sex.setImageResource(R.drawable.man);
       }
        // Times are shown through toString(); a null time shows "--:--".
        if (list.get(position).getComeTime()!=null){
            holder.zt_tv.setText(list.get(position).getComeTime().toString());
        }else {
            holder.zt_tv.setText("--:--");
        }
        if (list.get(position).getGoTime()!=null){
            holder.zt1_tv.setText(list.get(position).getGoTime().toString());
        }else {
            holder.zt1_tv.setText("--:--");
        }

        // An empty string is set when there is no leave name, which clears any text left from a
        // recycled row.
        if (list.get(position).getAskForLeaveName()!=null){
            holder.qj_tv.setText(list.get(position).getAskForLeaveName());
        }else {
            holder.qj_tv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyYGViewHolder extends RecyclerView.ViewHolder {
        TextView staff_name, zt_tv, zt1_tv, qj_tv;
        ImageView img_sex;

        public MyYGViewHolder(View itemView) {
            super(itemView);
            staff_name = (TextView) itemView.findViewById(R.id.staff_name);
            qj_tv = (TextView) itemView.findViewById(R.id.qj_tv);
            zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
            zt1_tv = (TextView) itemView.findViewById(R.id.zt1_tv);
            img_sex = (ImageView) itemView.findViewById(R.id.img_sex);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean passed on is looked up again at tap time by the current adapter
                    // position.
                    listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }
    }
}
