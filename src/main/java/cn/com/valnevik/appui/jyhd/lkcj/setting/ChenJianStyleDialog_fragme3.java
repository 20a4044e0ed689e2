/*
 * Offers the two check modes as an instant choice with no OK button. onCreate preselects from
 * "cjStyle". As soon as the selection changes, it reports 0 for rb1 or 1 otherwise to the
 * OnCheckedListener and cancels itself. The dialog never writes cjStyle; the listener decides what
 * to do with the choice.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

//晨检体检模式选择对话框
public class ChenJianStyleDialog_fragme3 extends Dialog {
	private RadioGroup mRg;
	/**
	 * Supplied through the constructor and called without a null check on every selection change.
	 */
	OnCheckedListener mListener;

	public interface OnCheckedListener{
		void onChecked(int style);
	}

	public ChenJianStyleDialog_fragme3(Context context,OnCheckedListener listener) {
		super(context);
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cj_style_fragment3);
		setTitle("请选择体检模式：");
		mRg = (RadioGroup) findViewById(R.id.rg);
		int cjStyle = PrefUtils.getInt(getContext(), "cjStyle", 0);
		switch (cjStyle) {
			case 0:
				// check() runs before the change listener is attached, so the preselection neither
				// fires the callback nor closes the dialog.
				mRg.check(R.id.rb1);
				break;
			case 1:
				mRg.check(R.id.rb2);
				break;
		}

		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.rb1){
					//体检模式1
					mListener.onChecked(0);
				}else{
					mListener.onChecked(1);
				}
				cancel();
			}
		});
	}


}
