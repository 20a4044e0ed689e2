/*
 * Draws a gauge from three values that the setters change, each setter calling invalidate so the
 * next onDraw picks the value up. onDraw fits a square box into the view and draws the full grey
 * track. It then draws the progress arc over the track from the same start angle, and the integer
 * value and the unit text centred in the box.
 */
package cn.com.valnevik.appui.jyhd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270° arc gauge: a grey track, a coloured arc for current / max, the current value as a
 * number in the middle and the unit text below it.
 */
public class ColorArcProgressBar extends View {

    /**
     * Android angles run clockwise from three o'clock, so 135° starts at the lower left and the
     * 270° sweep ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private float maxValues = 100;
    private float currentValues = 0;
    private String unit = "";

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(10 * density);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        // The progress paint copies the track's stroke style, width and round cap, so only its
        // colour differs.
        arcPaint.set(trackPaint);
        arcPaint.setColor(Color.parseColor("#3F9FE0"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(40 * density);
        valuePaint.setColor(Color.parseColor("#333333"));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(13 * density);
        unitPaint.setColor(Color.parseColor("#666666"));
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by one stroke width keeps the half of the stroke that lies outside the box on
        // screen; e.g. a 300×200 view at density 2 (stroke 20) gives a 160 px square at left 70,
        // top 20, centred at (150,100).
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Fraction of the sweep, capped at 1, and 0 when max is not positive; e.g. current 30 of
        // max 120 sweeps 67.5°.
        float part = maxValues > 0 ? Math.min(currentValues / maxValues, 1f) : 0f;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * part, false, arcPaint);
        // The value is cast to int, so 7.9 shows as 7; its baseline sits on the box centre, so the
        // digits stand above it.
        canvas.drawText(String.valueOf((int) currentValues), arcRect.centerX(), arcRect.centerY(), valuePaint);
        // The unit's baseline lies two unit text sizes below the centre, clear of the large
        // number.
        canvas.drawText(unit, arcRect.centerX(), arcRect.centerY() + 2 * unitPaint.getTextSize(), unitPaint);
    }
}
