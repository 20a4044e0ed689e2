/*
 * Builds a stepper from a text field between a minus and a plus button, starting at "0.0" and
 * moving by 0.1 per click. The LinearLayout inflates myedittext into itself in onFinishInflate,
 * then binds the child views and attaches the click listeners. Only the two-argument constructor
 * used by layout inflation is declared.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.valnevik.appui.R;

import java.math.BigDecimal;

public class MyEditText extends LinearLayout {
	/**
	 * Its text is the only state. Each click re-reads it, so a typed value becomes the starting
	 * point of the next step.
	 */
	private EditText mEditText;
	private Button bReduce;
	private Button bAdd;

	public MyEditText(Context ctxt, AttributeSet attrs) {
		super(ctxt, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 3 转换layout文件
		LayoutInflater.from(getContext()).inflate(R.layout.myedittext, this);
		this.init_widget();
		// 4.添加监听(减少 增加)
		this.addListener();
	}

	// 1.绑定id--- 都从自己的布局文件里面来找的
	public void init_widget() {
		mEditText = (EditText) findViewById(R.id.et01);
		bReduce = (Button) findViewById(R.id.bt01);
		bAdd = (Button) findViewById(R.id.bt02);
		mEditText.setText("0.0");
	}

	// 4.添加监听
	public void addListener() {
		// 减的监听
		bReduce.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				BigDecimal b1;
				try {
					b1 =new BigDecimal (mEditText.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				// Float.toString(0.1f) is "0.1", so the step is exactly one tenth in decimal. For
				// example, "+0.3" minus 0.1 is 0.2 in BigDecimal, and floatValue then
				// Float.toString give "0.2".
				BigDecimal b2 =new BigDecimal(Float.toString(0.1f));
				float ss = b1.subtract(b2).floatValue();
				mEditText.setText(Float.toString(ss));
				// Positive results get a "+" sign, e.g. "+0.1", and BigDecimal accepts that sign
				// on the next click. Zero shows "0.0" and negatives show "-0.1". Non-numeric text
				// is left as it is.
				if (ss > 0){
					mEditText.setText("+"+Float.toString(ss));
				}
			}
		});

		// 加的监听
		bAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BigDecimal b1;
				try {
					b1 =new BigDecimal (mEditText.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				BigDecimal b2 =new BigDecimal(Float.toString(0.1f));
				// For example, "0.0" plus 0.1 gives 0.1, shown as "+0.1". "-0.1" plus 0.1 gives 0,
				// shown as "0.0" with no sign.
				float ss = b1.add(b2).floatValue();
				mEditText.setText(Float.toString(ss));
				if (ss > 0){
					mEditText.setText("+"+Float.toString(ss));
				}
			}
		});
	}

}
