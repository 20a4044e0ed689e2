/*
 * Lists one row per class with its name and four counts from ClassStatisticalDTO.ResultBean:
 * children, checks, symptom records and attendance. setData replaces the list and redraws. A tap
 * passes the row's position and bean to the listener supplied at construction.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.ClassStatisticalDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

public class ClassStatisticalAdapter extends RecyclerView.Adapter<ClassStatisticalAdapter.MyAdapterHolder> {

    private OnRecyclerViewItemClickListener listener;

    private Activity activity;
    /**
     * Public and replaced by setData. When it is null, getItemCount returns 0 and no row is bound.
     */
    public List<ClassStatisticalDTO.ResultBean> dto;

    public ClassStatisticalAdapter(Activity activity, List<ClassStatisticalDTO.ResultBean> dto, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    /**
     * A null argument keeps the current list but still redraws every row.
     */
    public void setData(List<ClassStatisticalDTO.ResultBean> dto) {
        if (dto != null) {
            this.dto = dto;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.class_statistical_item, parent, false);
        //创建一个ViewHolder
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    /**
     * 在布局加载完成后显示数据在holder里
     */
    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        holder.class_name_statistical.setText(dto.get(position).getClassName());
        // Prefixing "" turns the number into a string. Without it, TextView.setText(int) would
        // treat the number as a string resource id.
        holder.child_count.setText("" + dto.get(position).getChildCount());
        holder.check_count.setText("" + dto.get(position).getCheckCount());
        holder.symptom_info_count.setText("" + dto.get(position).getSymptomInfoCount());
        // accepted_num is filled with the attendance count from getAttendanceCount.
        holder.accepted_num.setText("" + dto.get(position).getAttendanceCount());
    }

    @Override
    public int getItemCount() {
        return dto != null ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView class_name_statistical, child_count, check_count, symptom_info_count, accepted_num;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            class_name_statistical = (TextView) itemView.findViewById(R.id.class_name_statistical);
            child_count = (TextView) itemView.findViewById(R.id.child_count);
            check_count = (TextView) itemView.findViewById(R.id.check_count);
            symptom_info_count = (TextView) itemView.findViewById(R.id.symptom_info_count);
            accepted_num = (TextView) itemView.findViewById(R.id.accepted_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the row is leaving, or after a data change
                    // before the next layout. Returning here keeps dto.get from being called with
                    // -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnItemClickListener(getAdapterPosition(), dto.get(getAdapterPosition()));
                }
            });
        }
    }
}
