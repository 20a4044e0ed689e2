/*
 * Pages through an album's pictures in a ViewPager. instantiateItem builds one ImageView per page,
 * loads it from Connector.IMGURL plus the picture's path and adds it to the container. That same
 * view is the page's key, which isViewFromObject compares and destroyItem removes.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.valnevik.appui.jyhd.base.Childalbum;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * 图片查看: one page per picture of the album (Connector.IMGURL + its path); tapping a picture
 * closes the viewer.
 */
public class LookViewPagerAdapter extends PagerAdapter {

    private Childalbum childalbum;
    private Context context;
    private Activity activity;

    public LookViewPagerAdapter(Childalbum childalbum, Context context, Activity activity) {
        this.childalbum = childalbum;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return childalbum.getWebimagelist().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the key, so a page's view and its key are the
        // same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Type 0 loads from a web address; PhotographLookDanActivity uses 1 for a local file.
        UserInfoUtils.getInstance().setImage(0, imageView, Connector.IMGURL + childalbum.getWebimagelist().get(position).getImageurl(), ImageShowType.NORMAL);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is kept only for this: a tap on any page ends the viewer.
                activity.finish();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
