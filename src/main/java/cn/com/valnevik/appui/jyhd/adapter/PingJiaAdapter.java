/*
 * Binds child evaluation records to rows showing a 1-based sequence number, the child's name and
 * two status icons, one for the teacher evaluation and one for the parent evaluation. Each row's
 * button passes its position and record to the listener given at construction. For users of type
 * 12 that click is forwarded only when the "LS_BehaviorCommentOper" permission check passes; other
 * user types skip the check.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.ChildEvaluationDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

/**
 * 功能:老师点评
 */

public class PingJiaAdapter extends RecyclerView.Adapter<PingJiaAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Backing records, replaced by setData and read both when binding and when a row button is
     * clicked.
     */
    private List<ChildEvaluationDTO> list;
    /**
     * Receives button clicks; when it is null, a click only shows a toast.
     */
    private OnRecyclerViewItemClickListener listener;


    public PingJiaAdapter(Activity activity, List<ChildEvaluationDTO> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<ChildEvaluationDTO> list) {
        // A null argument keeps the current list, but notifyDataSetChanged still runs, so the rows
        // redraw from the old data.
        if (list != null) {
            this.list = list;

        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View aView = LayoutInflater.from(activity).inflate(R.layout.teacher_evaluate_item, parent, false);
        return new MyViewHolder(aView);
    }
    @Override
    public void onBindViewHolder(PingJiaAdapter.MyViewHolder holder, int position) {
        holder.name.setText(list.get(position).getChildName());
        // The position plus one, so the first row shows "1"; concatenating the empty string turns
        // the int into text.
        holder.xuhao_id.setText(position + 1 + "");

        // A value other than "0" selects zzz and "0" selects ddd, so each bind sets the icon and
        // replaces whatever a recycled holder showed.
        if (!list.get(position).getTeaEvaluation().equals("0")) {
            holder.img_ls.setImageResource(R.drawable.zzz);
        } else if (list.get(position).getTeaEvaluation().equals("0")) {
            holder.img_ls.setImageResource(R.drawable.ddd);
        }
        if (!list.get(position).getParEvaluation().equals("0")) {
            holder.img_jz.setImageResource(R.drawable.zzz);

        } else if (list.get(position).getParEvaluation().equals("0")) {
            holder.img_jz.setImageResource(R.drawable.ddd);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * The click listener is attached once per holder, so it reads the row's current index through
     * getAdapterPosition at click time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView xuhao_id;
        public ImageView img_ls;
        public ImageView img_jz;
        public Button bt_pj;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            xuhao_id = (TextView) itemView.findViewById(R.id.xuhao_id);
            img_ls = (ImageView) itemView.findViewById(R.id.img_ls);
            img_jz = (ImageView) itemView.findViewById(R.id.img_jz);
            bt_pj = (Button) itemView.findViewById(R.id.bt_pj);
            bt_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips clicks on a row that has been removed or not yet laid out, where no
                    // index is valid for list.get.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Type 12 users need the permission below; without it a toast is shown and the
                    // listener is not called.
                    if (UserInfoUtils.getInstance().getUserType() == 12) {
                        if (PermissionUtils.getInstance().getPermissionView("LS_BehaviorCommentOper")) {
                            if (listener != null) {
                                listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                            } else {
                                ToastUtils.getInstance().show("空");
                            }
                        }
                        else {
                            ToastUtils.getInstance().show("您没有操作权限");
                        }
                    }else {
                        if (listener != null) {
                            listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                        } else {
                            ToastUtils.getInstance().show("空");
                        }
                    }
                }
            });

        }
    }
}
