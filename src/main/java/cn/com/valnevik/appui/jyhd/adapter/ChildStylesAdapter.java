package cn.com.valnevik.appui.jyhd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 班级风采的两页: the fragments in the order given, without titles.
 */
public class ChildStylesAdapter extends ViewPagerAdapter {

    public ChildStylesAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm, fragments, null);
    }
}
