/*
 * Handles its own drag. ACTION_DOWN records the raw screen position and stops the parent from
 * intercepting, MOVE shifts the view by translation so its layout position never changes, and UP
 * or CANCEL decides between restore and dismiss. The flags dragging and dismissed are shared by
 * onTouchEvent, onDraw and reCreate. Once dismissed, the view draws nothing and ignores touches
 * until reCreate clears both flags. The listener is optional and is null-checked before each call.
 */
package cn.com.valnevik.appui.jyhd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The unread-count bubble: a red circle with its text. It follows the finger while dragged; let go
 * within twice its size of home it springs back (onRestore), further away it is gone (onDismiss)
 * until reCreate().
 */
public class DragBubbleView extends View {

    /**
     * Called in touch order: onDrag once on press, onMove on each move, then one of onRestore or
     * onDismiss on release.
     */
    public interface OnBubbleStateListener {
        void onDrag();

        void onMove();

        void onRestore();

        void onDismiss();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean dragging;
    private boolean dismissed;
    private float downX, downY;
    private OnBubbleStateListener listener;

    public DragBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnBubbleStateListener(OnBubbleStateListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** Back at home and shown again, after a dismiss or a drag. */
    public void reCreate() {
        dragging = false;
        dismissed = false;
        setTranslationX(0);
        setTranslationY(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dismissed) {
            return;
        }
        // The circle fills the shorter side, and the text size equals its radius, so the text
        // scales with the view.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        textPaint.setTextSize(r);
        // Lowering the baseline by half of ascent plus descent centres the glyphs vertically; e.g.
        // ascent −30 and descent 8 move it 11 px down.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Raw coordinates are relative to the screen, so they do not shift while the view
                // itself is being translated.
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps a scrolling parent from taking the gesture away mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onDrag();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setTranslationX(event.getRawX() - downX);
                    setTranslationY(event.getRawY() - downY);
                    if (listener != null) listener.onMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Only a real lift can dismiss, and CANCEL always restores; e.g. a 40×40 bubble
                // must be released more than 80 px from where it was pressed.
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dx, dy) > 2 * Math.max(getWidth(), getHeight());
                // reCreate resets translation and dragging in both cases, so dismissed has to be
                // set after it, or reCreate would clear it again.
                reCreate();
                if (away) {
                    dismissed = true;
                    if (listener != null) listener.onDismiss();
                } else if (listener != null) {
                    listener.onRestore();
                }
                return true;
        }
        // Other actions, such as a second pointer, fall through to the default handling.
        return super.onTouchEvent(event);
    }
}
