/*
 * Shows a two-option dialog whose choice is stored as an int under "auto_xuanzhuan" through
 * PrefUtils. onCreate preselects rb1 for 0 and rb2 for 1. The OK button's listener then writes 0
 * for rb1 and 1 for anything else, shows a toast and cancels the dialog.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

public class AutoXuanZhuanDialog extends Dialog{

	private Button okButton;
	private RadioGroup mRg;
	private RadioButton radio1;
	private RadioButton radio2;
	/**
	 * Set on each OK click to the view found for the checked id. It is compared by reference with
	 * radio1.
	 */
	private RadioButton radioButtonId;
	
	public AutoXuanZhuanDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_auto_xuanzhuan);
		setTitle("晨检是否自动旋转?");
		//初始化控件
		mRg = (RadioGroup) findViewById(R.id.rg);
		radio1 = (RadioButton) findViewById(R.id.rb1);
		radio2 = (RadioButton) findViewById(R.id.rb2);
		// The stored value defaults to 0 when read. Any value other than 0 or 1 matches no case,
		// so this code preselects neither button.
		int auto_xuanzhuan = PrefUtils.getInt(getContext(), "auto_xuanzhuan", 0);
		switch (auto_xuanzhuan) {
			case 0:
				mRg.check(R.id.rb1);
				break;
			case 1:
				mRg.check(R.id.rb2);
				break;
		}
		okButton = (Button) findViewById(R.id.wifiDialogCertain);
		okButton.setOnClickListener(buttonDialogListener);
	}


	private android.view.View.OnClickListener buttonDialogListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			//确认时
				int checkedId = mRg.getCheckedRadioButtonId();
				radioButtonId = (RadioButton) findViewById(checkedId);
				// If nothing is checked, getCheckedRadioButtonId returns -1 and findViewById
				// returns null. That is not radio1, so 1 is saved.
				if(radioButtonId == radio1){
					//自动
					PrefUtils.putInt(getContext(),"auto_xuanzhuan",0);
				}else{
					PrefUtils.putInt(getContext(),"auto_xuanzhuan",1);
				}
				Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
				//关闭Dialog
				cancel();
		}
	};

}
