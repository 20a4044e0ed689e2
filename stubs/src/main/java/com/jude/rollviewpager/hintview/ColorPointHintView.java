// Stand-in for RollViewPager's ColorPointHintView (not served by any registry): only the members this app calls.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

/** One dot per page in a row; the current page's dot in the focus colour, the others in the normal colour. */
public class ColorPointHintView extends View implements HintView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int focusColor;
    private final int normalColor;
    private final float radius;
    private final float step;
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        step = 16 * density;
    }

    @Override
    public void initView(int length) {
        if (this.length != length) {
            this.length = length;
            requestLayout();
        }
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) Math.ceil(length * step), (int) Math.ceil(step));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(step * i + step / 2, step / 2, radius, paint);
        }
    }
}
