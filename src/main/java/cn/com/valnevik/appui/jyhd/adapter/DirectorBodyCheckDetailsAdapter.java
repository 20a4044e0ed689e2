/*
 * Shows one child per row of a body-check detail list: name, a sex icon, temperature, check time
 * and a status label. The status label is the same on every row, chosen once by the constructor's
 * type as an index into types. Row taps go to the OnRecyclerViewItemClickListener with the tapped
 * bean.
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
import cn.com.valnevik.appui.jyhd.base.DirectorBodyCheckDetailsDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;

import java.util.List;

public class DirectorBodyCheckDetailsAdapter extends RecyclerView.Adapter<DirectorBodyCheckDetailsAdapter.MyViewHolder> {
    public List<DirectorBodyCheckDetailsDTO.RerurnValueBean> list;
    private OnRecyclerViewItemClickListener listener;
    Activity activity;
    /**
     * Index into types used for every row; it must lie in 0..5 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    public int type;
    public String[] types = new String[]{"", "正常", "缺勤", "异常", "未检", "--"};

    public DirectorBodyCheckDetailsAdapter(Activity activity, List<DirectorBodyCheckDetailsDTO.RerurnValueBean> list, int type, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<DirectorBodyCheckDetailsDTO.RerurnValueBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.yz_ti_jian_xiang_qing_item, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The row keeps its bind-time position as a tag.
        holder.itemView.setTag(position);
        holder.tijian_name.setText(list.get(position).getChildName());

        // Only an exact "男" picks the man icon; any other value, including null, shows the woman
        // icon.
        if ("男".equals(list.get(position).getSexName())) {
            holder.tijian_sex.setImageResource(R.drawable.man);
        } else {
            holder.tijian_sex.setImageResource(R.drawable.woman);
        }

        // A temperature of exactly 0 is shown as "--"; other values go through towDecimal with a ℃
        // suffix.
        if (list.get(position).getTemperature() != 0) {
            holder.tijian_tiwen.setText(SystemUtils.getInstance().towDecimal(list.get(position).getTemperature()) + "℃");
        } else {
            holder.tijian_tiwen.setText("--");
        }

        // The value "0001-01-01T00:00:00" is treated as no check time and shown as "--". The check
        // time must be non-null, since equals is called on it.
        if (!list.get(position).getCheckTime().equals("0001-01-01T00:00:00")) {
            holder.tijian_time.setText(SystemUtils.getInstance().strToTime(list.get(position).getCheckTime()));
        } else {
            holder.tijian_time.setText("--");
        }

        holder.tijian_type.setText(types[type]);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tijian_name, tijian_tiwen, tijian_time, tijian_type;
        ImageView tijian_sex;

        public MyViewHolder(View itemView) {
            super(itemView);
            tijian_name = (TextView) itemView.findViewById(R.id.tijian_name);
            tijian_sex = (ImageView) itemView.findViewById(R.id.tijian_sex);
            tijian_tiwen = (TextView) itemView.findViewById(R.id.tijian_tiwen);
            tijian_time = (TextView) itemView.findViewById(R.id.tijian_time);
            tijian_type = (TextView) itemView.findViewById(R.id.tijian_type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps on rows without an adapter position are dropped before the list is
                    // indexed.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnItemClickListener(position, list.get(position));
                }
            });

        }
    }
}
