/*
 * Holds the photo ImageView of one tijian_tupian item for JaZhangChenJianTPAdapter.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;

class JaZhangChenJiantpViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public JaZhangChenJiantpViewHolder(View v) {
        super(v);
        imageView= (ImageView) v.findViewById(R.id.iv_tijian_photo);
    }
}
