/*
 * Shows a grid of album image paths, and each cell loads Connector.IMGURL plus its path through
 * UserInfoUtils. A tap passes the position and the path to the listener. A long press rebuilds the
 * album's image list from the paths the grid holds at that moment, puts it into the Childalbum
 * read from the activity's "IMGLIST" extra, and starts PhotographLookActivity with that album and
 * the pressed index. The binding, the counting and both click handlers read the same imageNames
 * reference, so setData changes what all of them see.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.PhotographLookActivity;
import cn.com.valnevik.appui.jyhd.base.Childalbum;
import cn.com.valnevik.appui.jyhd.base.Webimagelist;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * 相册图片网格: one picture per cell, loaded from Connector.IMGURL + its path. A tap goes to the
 * listener; a long press opens the picture pager (download and share) of the album that the
 * activity was opened with (extra "IMGLIST").
 */
public class StylesPhotographLookAdapter extends RecyclerView.Adapter<StylesPhotographLookAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * These are paths relative to Connector.IMGURL, not full URLs. The field may be null, and
     * getItemCount then reports an empty grid.
     */
    private List<String> imageNames;
    private OnRecyclerViewItemClickListener listener;

    public StylesPhotographLookAdapter(Activity activity, List<String> imageNames, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.imageNames = imageNames;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every cell.
     */
    public void setData(List<String> imageNames) {
        this.imageNames = imageNames;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.styles_photograph_look_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The URL is a plain concatenation of the prefix and the stored path. The 0 and
        // ImageShowType.NORMAL are passed to UserInfoUtils unchanged.
        UserInfoUtils.getInstance().setImage(0, holder.img_styles_photo, Connector.IMGURL + imageNames.get(position), ImageShowType.NORMAL);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the grid can be attached before any data arrives.
        return imageNames == null ? 0 : imageNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_styles_photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_styles_photo = (ImageView) itemView.findViewById(R.id.img_styles_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder reports NO_POSITION while it is being removed or before a data
                    // change is laid out. The guard keeps an index of -1 out of imageNames.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnItemClickListener(getAdapterPosition(), imageNames.get(getAdapterPosition()));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The host activity must have been started with a Childalbum under "IMGLIST".
                    // This handler only replaces that album's image list.
                    Childalbum album = (Childalbum) activity.getIntent().getSerializableExtra("IMGLIST");
                    List<Webimagelist> images = new ArrayList<>();
                    // Every current path is wrapped in grid order, so the pager's index matches
                    // the pressed adapter position. For example, pressing the third cell of [a, b,
                    // c] sends the list [a, b, c] and the index 2.
                    for (String name : imageNames) {
                        Webimagelist image = new Webimagelist();
                        image.setImageurl(name);
                        images.add(image);
                    }
                    album.setWebimagelist(images);
                    // The album goes under the key "POSITION" and the pressed index under "ITEM".
                    activity.startActivity(new Intent(activity, PhotographLookActivity.class)
                            .putExtra("POSITION", album).putExtra("ITEM", getAdapterPosition()));
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire for it.
                    return true;
                }
            });
        }
    }
}
