/*
 * Builds an integer stepper inflated into itself the same way: the field starts at "5", plus
 * raises the value by 1 up to 10, and minus lowers it by 1 down to 2. Both listeners re-read the
 * field text on each click.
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

public class MyEditText_kaoqin extends LinearLayout {
	private EditText mEditText;
	private Button bReduce;
	private Button bAdd;

	public MyEditText_kaoqin(Context ctxt, AttributeSet attrs) {
		super(ctxt, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 3 转换layout文件
		LayoutInflater.from(getContext()).inflate(R.layout.myedittext_kaoqin, this);
		this.init_widget();
		// 4.添加监听(减少 增加)
		this.addListener();
	}

	// 1.绑定id--- 都从自己的布局文件里面来找的
	public void init_widget() {
		mEditText = (EditText) findViewById(R.id.et01);
		bReduce = (Button) findViewById(R.id.bt01);
		bAdd = (Button) findViewById(R.id.bt02);
		mEditText.setText("5");
	}

	// 4.添加监听
	public void addListener() {
		// 加的监听，最大为10
		bAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = mEditText.getText().toString();
				try {
					// Parsed here only to reject non-integer text. The value is parsed again in
					// the check below.
					Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}
	
				// At 10 the click does nothing, and so it does for text that is not an integer.
				if ((Integer.valueOf(s)+1)<=10){
					mEditText.setText((Integer.valueOf(s)+1)+"");
				}

			}
		});

		// 减的监听，最小为2
		bReduce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = mEditText.getText().toString();
				try {
					Integer.valueOf(s);
				} catch (NumberFormatException e) {
					return;
				}

				// 2 would become 1, so the field stays at 2. A typed value outside 2 to 10 still
				// moves one step per click; for example, 15 goes to 14.
				if ((Integer.valueOf(s)-1)>=2){
					mEditText.setText((Integer.valueOf(s)-1)+"");
				}
			}
		});
	}

}
