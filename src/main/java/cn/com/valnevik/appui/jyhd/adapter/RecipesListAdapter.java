/*
 * Lists weekly menus, each row showing a picture, the menu name and a date range made from the
 * begin and end values joined by " 至 ". The picture is loaded from Connector.IMGURL plus the menu
 * image path only when the menu type is 1; otherwise a bundled drawable is shown. Tapping the
 * picture passes the row's position and WeekMenu to the listener supplied at construction.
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
import cn.com.valnevik.appui.jyhd.base.WeekMenu;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * 功能:周食谱
 */
public class RecipesListAdapter extends RecyclerView.Adapter<RecipesListAdapter.MyAdapterHolder> {
    private Activity activity;
    private List<WeekMenu> list;
    /**
     * Called on each picture tap with no null check, so it must be non-null whenever rows can be
     * clicked.
     */
    private OnRecyclerViewItemClickListener listener;


    public RecipesListAdapter(Activity activity, List<WeekMenu> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;

    }

    @Override
    public RecipesListAdapter.MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View aView = LayoutInflater.from(activity).inflate(R.layout.reciprs_list_item, parent, false);
        MyAdapterHolder aViewHolder = new MyAdapterHolder(aView);
        return aViewHolder;
    }

    @Override
    public void onBindViewHolder(RecipesListAdapter.MyAdapterHolder holder, final int position) {
        // Setting a drawable in the else branch also replaces a network image left on a recycled
        // holder.
        if (list.get(position).getMenuType() == 1) {
            UserInfoUtils.getInstance().setImage(0, holder.img_sp, Connector.IMGURL + list.get(position).getMenuImage(), ImageShowType.NORMAL);
        } else {
            holder.img_sp.setImageResource(R.drawable.shipu_mo);
        }

        holder.sp_list_name.setText(list.get(position).getMenuName());
        holder.sp_list_time.setText(list.get(position).getWeeklyMenuBegin() + " 至 " + list.get(position).getEndDate());
        // Selecting the text lets a TextView set up for marquee ellipsizing scroll a long date
        // range; the row layout decides whether it scrolls.
        holder.sp_list_time.setSelected(true);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        ImageView img_sp;
        TextView sp_list_name;
        TextView sp_list_time;


        public MyAdapterHolder(View itemView) {
            super(itemView);
            img_sp = (ImageView) itemView.findViewById(R.id.img_sp);
            sp_list_name = (TextView) itemView.findViewById(R.id.sp_list_name);
            sp_list_time = (TextView) itemView.findViewById(R.id.sp_list_time);
            // Only the picture is clickable, and getAdapterPosition is read at click time so the
            // index matches the row's current place after the list changes.
            img_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));

                }
            });

        }
    }
}
