/*
 * Shows the name of each entry of a public list, one text row per entry, and setData replaces that
 * list and redraws every row.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.NotificationHuiZhiDTO;

import java.util.List;

public class ItemHuiDiaoAdapter extends RecyclerView.Adapter<ItemHuiDiaoAdapter.ItemHuiDiaoViewHolder> {
    private Activity activity;
    public List<NotificationHuiZhiDTO.BizMessageListBean> list;
    public ItemHuiDiaoAdapter(Activity activity, List<NotificationHuiZhiDTO.BizMessageListBean> list){
        this.activity = activity;
        this.list = list;
    }
    @Override
    public ItemHuiDiaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_hui_diao, parent,false);
        ItemHuiDiaoViewHolder holder = new ItemHuiDiaoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHuiDiaoViewHolder holder, int position) {
        // A non-recyclable holder is not put back in the pool when it leaves the screen, so each
        // holder serves one row, and rows that scroll back in get a newly inflated holder.
        holder.setIsRecyclable(false);
        holder.item_name_huidiao.setText(list.get(position).getName());
        // Reads the text back from the view and logs it under the tag ANXU on each bind.
        Log.d("ANXU",holder.item_name_huidiao.getText().toString());
    }
    /**
     * Unlike setData in the children adapter, this accepts null, and getItemCount then reports no
     * rows.
     */
    public void setData(List<NotificationHuiZhiDTO.BizMessageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
    class ItemHuiDiaoViewHolder extends RecyclerView.ViewHolder {
        TextView item_name_huidiao;
        public ItemHuiDiaoViewHolder(View view) {
            super(view);
            item_name_huidiao = (TextView) view.findViewById(R.id.item_name_huidiao);
        }
    }
}
