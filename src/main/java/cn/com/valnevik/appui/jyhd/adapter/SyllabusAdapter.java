/*
 * Binds CourseArrangeList entries to rows of three text views: the week day name, the half-day
 * name and the course name, each taken as the entry supplies it. The binding and the row tap both
 * read the held list. A tap passes the position and that entry to the listener, and setData swaps
 * the list and redraws every row.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.CourseArrangeList;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 课程表: one row per lesson, showing its week day, half day (上午/下午) and course name.
 * Tapping a row passes its position and entry to the listener.
 */
public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * May be null, and getItemCount then reports no rows.
     */
    private List<CourseArrangeList> list;
    private OnRecyclerViewItemClickListener listener;

    public SyllabusAdapter(Activity activity, List<CourseArrangeList> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Stores the passed reference rather than a copy, so later changes to that list show after the
     * next notify.
     */
    public void setData(List<CourseArrangeList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.syllabus_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The text comes straight from the entry's getters, and nothing is formatted here.
        CourseArrangeList course = list.get(position);
        holder.week.setText(course.getWeekDayName());
        holder.apm.setText(course.getAPMName());
        holder.name.setText(course.getScheduleName());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * It is an inner, non-static class so the tap handler can reach the adapter's current list and
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView week;
        TextView apm;
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            week = (TextView) itemView.findViewById(R.id.kc_week);
            apm = (TextView) itemView.findViewById(R.id.kc_apm);
            name = (TextView) itemView.findViewById(R.id.kc_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During removal or before a pending change is laid out, the position is
                    // NO_POSITION (-1). Returning here avoids list.get(-1).
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entry is read at tap time, so after setData a row passes the entry from
                    // the new list.
                    listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }
    }
}
