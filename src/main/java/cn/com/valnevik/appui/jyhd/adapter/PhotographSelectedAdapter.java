/*
 * Shows the images of one folder in a grid with a select marker on each, and keeps the chosen full
 * paths in a public static list shared by every instance, so a selection outlives any one adapter.
 * Tapping the marker toggles an image in that list, up to 20 entries, and reports the new count to
 * the listener. Tapping the image itself opens it in PhotographLookDanActivity. convert binds each
 * item and resets the row first, because the row may be reused.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.PhotographLookDanActivity;
import cn.com.valnevik.appui.jyhd.interfaces.onShuListener;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class PhotographSelectedAdapter extends CommonAdapter<String> {
    /**
     * 用户选择的图片，存储为图片的完整路径
     */
    public static List<String> mSelectedImage = new LinkedList<String>();
    /**
     * Folder of the shown images; each item is a file name, and mDirPath + "/" + item is the full
     * path stored in the selection.
     */
    private String mDirPath;
    private onShuListener listener;
    private Activity activity;


    public PhotographSelectedAdapter(Activity activity, Context context, List<String> mDatas, int itemLayoutId,
                                     String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.activity = activity;
    }

    public void setOnListener(onShuListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        // 设置checkbox
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);

        // The tint is cleared here and reapplied at the end only for selected paths, so a reused
        // row does not keep the dark overlay of an earlier item.
        mImageView.setColorFilter(null);
        // 设置ImageView的点击事件
        mSelect.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    // The path string is rebuilt on each use; contains and remove compare by
                    // equality, so the entry added earlier is still found.
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                } else {
                    // 未选择该图片
                    if (mSelectedImage.size() > 19) {
                        // With 20 paths already held, a size of 20 is over 19, so the tap is
                        // refused; with 19 held, the path is added, making 20.
                        ToastUtils.getInstance().show("您最多只能选择20张图片");
                    } else {
                        mSelectedImage.add(mDirPath + "/" + item);
                        mSelect.setImageResource(R.drawable.pictures_selected);
                        // #77000000 is black with partial alpha, which dims the picture to mark it
                        // as chosen.
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                }
                // The listener gets the size after the tap whether the image was removed, refused
                // or added.
                if (listener != null) {
                    listener.onShuListener(mSelectedImage.size());
                    Log.d("ANXU", "1");
                }
                if (mSelectedImage.size() > 0) {
                    mSelectedImage.get(0);
                }
            }

        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the extra TYPE set to 1 and the full path under URL.
                activity.startActivity(new Intent(activity,PhotographLookDanActivity.class).putExtra("TYPE",1).putExtra("URL",mDirPath + "/" + item));
            }
        });

        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            // This applies the selected look on each bind, so a chosen image stays marked after
            // its row scrolls away and comes back.
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }

}
