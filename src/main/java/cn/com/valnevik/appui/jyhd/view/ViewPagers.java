/*
 * A ViewPager whose touch handling never lets the base class's exceptions escape. Any Exception
 * thrown while deciding interception, and any IllegalArgumentException thrown while handling a
 * touch, is swallowed and reported as not handled.
 */
package cn.com.valnevik.appui.jyhd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagers extends ViewPager {

    public ViewPagers(Context context) {
        super(context);
    }

    public ViewPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Stays false when super throws, so the event counts as not intercepted.
        boolean result = false;

        try {
            result = super.onInterceptTouchEvent(ev);

        } catch (Exception e) {


        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false when super throws, so the event counts as not consumed.
        boolean result = false;

        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
        }

        return result;
    }
}
