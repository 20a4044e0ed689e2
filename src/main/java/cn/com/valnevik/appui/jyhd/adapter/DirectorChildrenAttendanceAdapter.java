/*
 * Shows one row per class with its attendance rate and four head counts, and forwards a tap on a
 * row to the OnRecyclerViewItemClickListener with that class's bean. The adapter keeps the list
 * given at construction and has no method to replace it.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.DirectorChildrenAttendanceDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

public class DirectorChildrenAttendanceAdapter extends RecyclerView.Adapter<DirectorChildrenAttendanceAdapter.MyViewHolder> {
    private List<DirectorChildrenAttendanceDTO.KinderAttendanceListBean.ClassAttendanceListBean> list;
    private OnRecyclerViewItemClickListener listener;
    private Activity activity;

    public DirectorChildrenAttendanceAdapter(Activity activity, List<DirectorChildrenAttendanceDTO.KinderAttendanceListBean.ClassAttendanceListBean> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.kindergarten_child_report_itme, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.class_name.setText(list.get(position).getClassName());
        // The rate is shown exactly as the bean returns it, with no formatting here.
        holder.class_cql.setText(list.get(position).getChildAttendanceRate());
        // Counts are joined to the "人" suffix by string concatenation, so a count of 12 shows
        // "12人".
        holder.class_dao.setText(list.get(position).getChildSignCount() + "人");
        holder.class_tui.setText(list.get(position).getChildSignOutCount() + "人");
        holder.class_jia.setText(list.get(position).getChildLeaveCount() + "人");
        holder.class_zong.setText(list.get(position).getChildCount() + "人");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is supplied.
        return list != null ? list.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView class_name, class_cql, class_zong, class_dao, class_tui, class_jia;

        public MyViewHolder(View itemView) {
            super(itemView);
            class_name = (TextView) itemView.findViewById(R.id.class_name);
            class_cql = (TextView) itemView.findViewById(R.id.class_cql);
            class_zong = (TextView) itemView.findViewById(R.id.class_zong);
            class_dao = (TextView) itemView.findViewById(R.id.class_dao);
            class_tui = (TextView) itemView.findViewById(R.id.class_tui);
            class_jia = (TextView) itemView.findViewById(R.id.class_jia);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it gives the row's current place in the
                    // adapter rather than the position it was bound with.
                    listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }

    }
}
