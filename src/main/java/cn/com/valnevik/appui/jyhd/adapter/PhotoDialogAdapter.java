/*
 * Feeds a three-entry menu, each entry an icon and a label, to a list view, and the constructor's
 * zt picks one of two fixed sets. zt 0 gives take photo, album and cancel; zt 1 gives download
 * image, share image and cancel. getView rows are reused through a small holder kept in each row's
 * tag.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

public class PhotoDialogAdapter extends BaseAdapter {
    private static class ViewHolder {
        TextView tv_qd;
        ImageView img_icon;
    }
    private LayoutInflater mInflater;
    private String [] stateTemp;
    private Context context;
    /**
     * img1 and img2 run parallel to stateTemp1 and stateTemp2: index i of an icon array belongs to
     * index i of the matching label array, so each pair must keep the same length and order.
     */
    private final int [] img1 = new int[]{
            R.drawable.photoxiangji,
            R.drawable.photoxiangce,
            R.drawable.photoquxiao,
    };
    private final int [] img2 = new int[]{
            R.drawable.photoxiazai,
            R.drawable.photozhuanfa,
            R.drawable.photoquxiao,
    };
    private final String [] stateTemp1 ={
            "照相",
            "相册",
            "取消",
    };
    private final String [] stateTemp2 ={
            "图片下载",
            "图片分享",
            "取消操作",
    };
    /**
     * After construction img and stateTemp point at the chosen pair, and getView indexes both with
     * the same position.
     */
    private int [] img;
    public PhotoDialogAdapter(Context context, int zt) {
        mInflater = LayoutInflater.from(context);
        switch (zt){
            case 0:
                stateTemp = stateTemp1;
                img = img1;
                break;
            case 1:
                stateTemp = stateTemp2;
                img = img2;
                break;
        }
        this.context = context;
    }
    @Override
    public int getCount() {
        return stateTemp.length ;
    }
    @Override
    public Object getItem(int position) {
        return stateTemp[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its two views are looked up once; a reused row brings back
        // its holder from the tag, which saves those lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.diglog, parent, false);
            holder = new ViewHolder();
            holder.tv_qd = (TextView) convertView.findViewById(R.id.tv_qd);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_qd.setText(" "+stateTemp[position]);
        holder.img_icon.setImageResource(img[position]);
        // Setting the tag on every call also stores it on rows that were just inflated, which the
        // reuse branch above depends on.
        convertView.setTag(holder);
        return convertView;
    }
}
