package cn.com.valnevik.appui.schoolCar.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages of the given fragments, in order, without titles.
 */
public class ViewPagerAdapter extends cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm, fragments, null);
    }
}
