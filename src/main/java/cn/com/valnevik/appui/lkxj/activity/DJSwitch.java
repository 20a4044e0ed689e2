/*
 * A custom on/off switch view draws a background bitmap with a knob bitmap at its right end when
 * on and its left end when off. A click flips the state, redraws and reports the new state to the
 * listener.
 */
package cn.com.valnevik.appui.lkxj.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.valnevik.appui.R;

public class DJSwitch extends View {
	private int switchBtnX;
	private int switchBtnY;
	private Bitmap switch_bg_img;
	private Bitmap switch_btn_img;
	/**
	 * Starts in the on state, so the knob first appears at the right end.
	 */
	private boolean currentState = true;
	private OnListener changedLis;

	public DJSwitch(Context context) {
		super(context);
		initView();
	}

	public DJSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		switch_bg_img = BitmapFactory.decodeResource(getResources(),
				R.drawable.swith_dj_bg);
		switch_btn_img = BitmapFactory.decodeResource(getResources(),
				R.drawable.swith_dj_bt);

		setOnClickListener(new MyOnSwitchClickListener());
	}

	public void SetListener(OnListener l) {
		this.changedLis = l;
	}

	private class MyOnSwitchClickListener implements OnClickListener {

		public void onClick(View v) {
			switchBtnClick();
		}
	}

	private void switchBtnClick() {
		// Flips before notifying, so the listener gets the new state. The listener is called with
		// no null check, so SetListener must come before any click.
		currentState = !currentState;
		this.invalidate();

		if (currentState) {
			changedLis.OnChanged1(true);
		} else {
			changedLis.OnChanged1(false);
		}
	}

	public interface OnListener {
		void OnChanged1(boolean stateSwitch);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces the size the parent's measure specs allow with the background bitmap's exact
		// size.
		setMeasuredDimension(switch_bg_img.getWidth(),
				switch_bg_img.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(switch_bg_img, 0, 0, paint);
		if (currentState) {
			// For example, a 100-pixel background and a 40-pixel knob put the knob's left edge at
			// x=60.
			switchBtnX = switch_bg_img.getWidth() - switch_btn_img.getWidth();
		} else {

			switchBtnX = 0;
		}
		canvas.drawBitmap(switch_btn_img, switchBtnX, switchBtnY, paint);
	}

}
