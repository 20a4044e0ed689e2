/*
 * Shows a record's photo paths as a list of images, loading each through an SDCardImageLoader
 * sized to the screen. Tapping an image opens PhotoActivity with a copy of the paths and the
 * tapped index. Tapping elsewhere in the item sends the position stored in the item view's tag to
 * the registered OnClickListeners.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.activity.PhotoActivity;
import cn.com.valnevik.appui.jyhd.lkcj.photo.SDCardImageLoader;
import cn.com.valnevik.appui.jyhd.lkcj.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;

public class JaZhangChenJianTPAdapter extends RecyclerView.Adapter<JaZhangChenJiantpViewHolder> implements View.OnClickListener {
    public Context context;
    public ArrayList<String> list;

    /**
     * 设置回调监听
     */
    OnClickListeners listeners = null;

    /**
     * Receives the item view and its adapter position. It is only reached through the item-level
     * onClick below.
     */
    interface OnClickListeners {
        /**
         * 点击回调的方法
         */
        void  onClicks(View view, int position);
    }

    public void setListeners(OnClickListeners listeners) {
        this.listeners = listeners;
    }

    public JaZhangChenJianTPAdapter(Context context,ArrayList<String> list) {
        this.context=context;
        this.list=list;
        // One loader per adapter, bounded by the screen width and height, is shared by every bound
        // image.
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(),ScreenUtils.getScreenH());
    }


    private SDCardImageLoader loader;
    @Override
    public JaZhangChenJiantpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tijian_tupian,parent,false);
        JaZhangChenJiantpViewHolder viewHolder=new JaZhangChenJiantpViewHolder(view);
        // The adapter itself handles item taps. It reads the position from the tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JaZhangChenJiantpViewHolder holder, final int position) {
        // The tag is refreshed on every bind, so a reused view reports its current position rather
        // than the one it was created for.
        holder.itemView.setTag(position);
        String photoPath = list.get(position);
        holder.imageView.setTag(photoPath);
        Log.d("test-----",photoPath+"-------------");

        loader.loadImage(1,photoPath,holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhotoActivity reads the list backwards, so it gets a reversed copy and the
                // shown list keeps its order.
                ArrayList<String> photos = new ArrayList<>(list);
                Collections.reverse(photos);
                Intent intent=new Intent(context,PhotoActivity.class);
                intent.putStringArrayListExtra("photolist",photos);
                // This is the index in the original list, not in the reversed copy.
                intent.putExtra("position",position);
                intent.putExtra("hasFirst",false);
                intent.putExtra("fromWhere",1);
                // Needed because the context can be a non-Activity context. JiZhangChenJianAdapter
                // passes the application context, and starting an activity from it requires a new
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //点击事件
    @Override
    public void onClick(View v) {
        listeners.onClicks(v, (Integer) v.getTag());

    }
}
