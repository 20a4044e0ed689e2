/*
 * Builds the title bar in code from two text views in a FrameLayout: a back item pinned to the
 * start edge and a title centered over the full width. Every setter forwards to one of those two
 * views.
 */
package com.melroza.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The circle screens' title bar: a back action on the left (icon and text) and the title in the
 * middle. Its background is set with setBackgroundColor.
 */
public class TitleBar extends FrameLayout {

    private final TextView left;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels for the current screen; for example, 20px at a density of 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        left = new TextView(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(pad, 0, pad, 0);
        // Full height, so the whole vertical strip of the back item takes the tap.
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // FrameLayout overlaps its children, so the title stays centered in the bar whatever the
        // width of the back item.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }
}
