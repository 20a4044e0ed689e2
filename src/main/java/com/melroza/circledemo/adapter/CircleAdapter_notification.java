/*
 * Feeds the circle notification list to a RecyclerView. The screen owns the paging: it appends
 * each page to the list that getDatas() returns and notifies the adapter itself. Each row shows
 * only the nick name, content and creation time of its bean.
 */
package com.melroza.circledemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroza.circledemo.R;
import com.melroza.circledemo.bean.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification list: who, what and when. The screen adds pages to getDatas() and then calls
 * notifyDataSetChanged().
 */
public class CircleAdapter_notification extends RecyclerView.Adapter<CircleAdapter_notification.Holder> {

    private final Context context;
    /**
     * Final and handed out by reference, so adds through getDatas() land here; the adapter never
     * notifies on a change by itself.
     */
    private final List<NotificationMessage.NotificationBean> datas = new ArrayList<>();

    public CircleAdapter_notification(Context context) {
        this.context = context;
    }

    public List<NotificationMessage.NotificationBean> getDatas() {
        return datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row its layout params and leaves the
        // attaching to RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_circle_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NotificationMessage.NotificationBean bean = datas.get(position);
        holder.nick.setText(bean.getNickName());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the three text views once per row view, so rebinding a recycled row only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView nick;
        final TextView content;
        final TextView time;

        Holder(View item) {
            super(item);
            nick = (TextView) item.findViewById(R.id.circle_nick);
            content = (TextView) item.findViewById(R.id.circle_content);
            time = (TextView) item.findViewById(R.id.circle_time);
        }
    }
}
