/*
 * Shows a list of children as rows with a name, a card number and a round head image, and passes a
 * tapped row's position and record to the listener given at construction. The rows come from one
 * list that setData can swap, and the view holder's click handler reads that same list, so a tap
 * always resolves against the list most recently set.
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
import cn.com.valnevik.appui.jyhd.base.ChildInfoDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

public class InfantInformationAdapter extends RecyclerView.Adapter<InfantInformationAdapter.MyViewHolder> {
    private Activity activity;
    private List<ChildInfoDTO> list;
    private OnRecyclerViewItemClickListener listener;
    public InfantInformationAdapter(Activity activity, List<ChildInfoDTO> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }
    /**
     * A null argument keeps the current list, but the views are redrawn in both cases.
     */
    public void setData(List<ChildInfoDTO> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.youer_xinxi_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads the record at this position afresh, so a reused holder never keeps the
        // texts of the row it showed before.
        holder.name.setText(list.get(position).getChildname());
        holder.xuehao.setText(list.get(position).getStuCardNo());

        // The image address is the prefix from Connector.IMGURL joined directly with the record's
        // head image path, and the CIRCLE type asks the helper to show it round.
        UserInfoUtils.getInstance().setImage(0,holder.img_tx, Connector.IMGURL +list.get(position).getHeadimage(), ImageShowType.CIRCLE);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView img_tx;
        public TextView xuehao;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            img_tx = (ImageView) itemView.findViewById(R.id.img_tx);
            xuehao = (TextView) itemView.findViewById(R.id.xuehao);
//设置子view的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose row was removed or is not yet laid out reports NO_POSITION,
                    // and indexing the list with it would fail, so such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null)
                        listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                    else ToastUtils.getInstance().show("空");
                }
            });
        }
    }
}
