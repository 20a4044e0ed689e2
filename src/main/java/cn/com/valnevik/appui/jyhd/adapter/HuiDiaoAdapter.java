/*
 * Shows up to two sections of notice recipients, each with a label, an icon and a nested
 * four-column grid filled by ItemHuiDiaoAdapter. The map, given at construction or through
 * setData, is keyed by "已读" and "未读". Position 0 shows the "已读" list, every other position shows
 * the "未读" list, and an empty list hides its section. The nested grid's layout manager measures
 * its own height so it can sit inside the outer list.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.NotificationHuiZhiDTO;

import java.util.HashMap;
import java.util.List;

public class HuiDiaoAdapter extends RecyclerView.Adapter<HuiDiaoAdapter.MyAdapterHolder> {
    private Activity activity;
    /**
     * The row count is the map's size, so a map holding both keys gives two rows.
     */
    public HashMap<String, List<NotificationHuiZhiDTO.BizMessageListBean>> listHashMapl;

    public HuiDiaoAdapter(Activity activity, HashMap<String, List<NotificationHuiZhiDTO.BizMessageListBean>> listHashMapl) {
        this.activity = activity;
        this.listHashMapl = listHashMapl;


    }


    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hui_diao_item, parent, false);
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        // Holders are kept out of reuse because binding hides empty sections with GONE and does
        // not set them visible again; a reused holder would carry that state into another row.
        holder.setIsRecyclable(false);

        if (position == 0) {
            // The list under each key is read without a null check, so both keys must map to lists
            // whenever the row count covers their position.
            if (listHashMapl.get("已读").size()>0) {
                holder.item_img_huidiao.setImageResource(R.drawable.item_yidu);
                holder.type_huizhi.setText("已读");
                // A new nested adapter is made on every bind, built from the list in the map at
                // that time.
                holder.item_huizhi.setAdapter(new ItemHuiDiaoAdapter(activity, listHashMapl.get("已读")));
            }else {
                holder.ll_item_huidiao.setVisibility(View.GONE);
            }
        } else {
            if (listHashMapl.get("未读").size()>0) {
                holder.item_img_huidiao.setImageResource(R.drawable.item_weidu);
                holder.item_huizhi.setAdapter(new ItemHuiDiaoAdapter(activity, listHashMapl.get("未读")));
                holder.type_huizhi.setText("未读");
            }else {
                holder.ll_item_huidiao.setVisibility(View.GONE);
            }
        }
        Log.d("ANXU",holder.type_huizhi.getText().toString());
    }

    public void setData(HashMap<String, List<NotificationHuiZhiDTO.BizMessageListBean>> listHashMapl) {
        this.listHashMapl = listHashMapl;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null map shows no rows.
        return listHashMapl != null ? listHashMapl.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView type_huizhi;
        ImageView item_img_huidiao;
        RecyclerView item_huizhi;
        LinearLayout ll_item_huidiao;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            type_huizhi = itemView.findViewById(R.id.type_huizhi);
            item_huizhi = itemView.findViewById(R.id.item_huizhi);
            item_img_huidiao = itemView.findViewById(R.id.item_img_huidiao);
            ll_item_huidiao=itemView.findViewById(R.id.ll_item_huidiao);
            // Four columns per row.
            item_huizhi.setLayoutManager(new GridLayoutManager(activity, 4) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);

                    int widthSize = item_huizhi.getMeasuredWidth();
                    int heightSize = item_huizhi.getMeasuredHeight();
                    int myMeasureHeight = 0;
                    final int count = state.getItemCount();
                    // Walks every item but measures only those at positions 0, 3, 6 and so on,
                    // adding each one's height plus its vertical margins. It stops adding once the
                    // total reaches the height the grid first measured; for 7 items the measured
                    // positions are 0, 3 and 6. Every view taken from the recycler is returned to
                    // it.
                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            if (myMeasureHeight < heightSize && i % 3 == 0) {
                                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                                view.measure(childWidthSpec, childHeightSpec);
                                myMeasureHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                            }
                            recycler.recycleView(view);
                        }
                    }
                    // The grid keeps its measured width and takes the smaller of its first
                    // measured height and the summed height, so it never grows past the first
                    // measurement.
                    setMeasuredDimension(widthSize, Math.min(heightSize, myMeasureHeight));
                }
            });
        }
    }

}
