/*
 * Fills a looping banner pager with three built-in drawables. The loop adapter asks getRealCount
 * for the number of real pages and getView for each real position, and every call builds a new
 * full-size ImageView.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * 首页轮播图: the home banner's pictures, shown one after another over and over.
 */
public class RollViewPagerAdapter extends LoopPagerAdapter {

    /**
     * Array order is the display order, and getRealCount returns the array length, so adding a
     * drawable here adds a page.
     */
    private int[] imgs = {R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3};

    public RollViewPagerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // position indexes imgs directly, so it must stay between 0 and imgs.length - 1.
        view.setImageResource(imgs[position]);
        // CENTER_CROP keeps the aspect ratio, fills the whole page and crops whatever overflows.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        return imgs.length;
    }
}
