package cn.com.valnevik.appui.jyhd.xiaoche;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn twice: first as a white outline, then filled in the view's own
 * text colour on top.
 */
public class StrokeTextView extends TextView {
    private boolean stroking;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList fill = getTextColors();
        Paint paint = getPaint();
        // Switching colours for the outline pass must not schedule another draw.
        stroking = true;
        setTextColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getTextSize() / 8);
        super.onDraw(canvas);
        setTextColor(fill);
        paint.setStyle(Paint.Style.FILL);
        stroking = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!stroking) {
            super.invalidate();
        }
    }
}
