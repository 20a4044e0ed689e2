package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The check screen's pages, read from the screen's own list. A page swapped in that list (the mode
 * switch puts another fragment at page 0) shows after notifyDataSetChanged: pages are known by
 * their fragment, not by their position.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list;

    public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = list.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
