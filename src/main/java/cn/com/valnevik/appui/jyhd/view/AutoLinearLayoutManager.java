package cn.com.valnevik.appui.jyhd.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling can be switched off, for a list that sits inside a
 * ScrollView and lets the outer view do the scrolling.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
