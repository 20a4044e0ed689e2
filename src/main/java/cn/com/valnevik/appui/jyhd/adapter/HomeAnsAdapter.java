/*
 * Shows icon buttons, each with a label and a top drawable. The item whose id is 0 also gets a
 * badge with the user's unread count, and the badge is hidden when the count is zero. A button tap
 * goes to the listener with the position and the item; if there is no listener, a toast appears
 * instead.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.HomeAnsDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

public class HomeAnsAdapter extends RecyclerView.Adapter<HomeAnsAdapter.MyViewHolder> {

    private OnRecyclerViewItemClickListener listener;
    private List<HomeAnsDTO> list;
    private Activity activity;

    public HomeAnsAdapter(Activity context, List<HomeAnsDTO> l, OnRecyclerViewItemClickListener listener) {
        this.activity = context;
        this.list = l;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.home_ans, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.icon_but.setText(list.get(position).getIconName());
        // setCompoundDrawables uses the drawable's current bounds, so getIconD must return a
        // drawable whose bounds are already set, or nothing is drawn.
        holder.icon_but.setCompoundDrawables(null, list.get(position).getIconD(), null, null);
        // Only the item with id 0 can show the badge. Every other row hides it, which also clears
        // a badge left on a recycled view.
        if (list.get(position).getId() == 0) {
            if (UserInfoUtils.getInstance().getUserNotReadNum() == 0) {
                holder.icon_num.setVisibility(View.GONE);
            } else {
                holder.icon_num.setVisibility(View.VISIBLE);
                holder.icon_num.setText(UserInfoUtils.getInstance().getUserNotReadNum() + "");
                // Moves the badge above the button in its parent so it draws on top.
                holder.icon_num.bringToFront();
            }
        } else {
            holder.icon_num.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        Button icon_but;
        TextView icon_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon_but = itemView.findViewById(R.id.icon_but);
            icon_num = itemView.findViewById(R.id.icon_num);
            // Taps are taken on the button rather than on itemView.
            icon_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                    } else {
                        ToastUtils.getInstance().show("空");
                    }
                }
            });

        }


    }

}
