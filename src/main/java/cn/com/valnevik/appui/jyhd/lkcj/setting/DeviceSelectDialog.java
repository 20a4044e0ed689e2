/*
 * Lets the user pick the temperature device, stored under "device_type" as 1 or 2 rather than 0 or
 * 1. onCreate preselects from the stored value. OK saves 1 for rb1 and 2 otherwise, toasts, and
 * cancels the dialog.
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

//选择测温设备对话框
public class DeviceSelectDialog extends Dialog {


	private Button okButton;
	private RadioGroup mRg;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radioButtonId;

	
	public DeviceSelectDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_device_select);
		setTitle("请选择测温设备");
		//初始化控件
		mRg = (RadioGroup) findViewById(R.id.rg);
		radio1 = (RadioButton) findViewById(R.id.rb1);
		radio2 = (RadioButton) findViewById(R.id.rb2);
		// Defaults to 1, so with nothing stored rb1 is preselected. Stored values other than 1 or
		// 2 preselect nothing.
		int type = PrefUtils.getInt(getContext(), "device_type", 1);
		switch (type) {
			case 1:
				mRg.check(R.id.rb1);
				break;
			case 2:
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
				// If no button is checked, the lookup yields null, which is not radio1, so 2 is
				// saved.
				if(radioButtonId == radio1){
					PrefUtils.putInt(getContext(),"device_type",1);
				}else{
					PrefUtils.putInt(getContext(),"device_type",2);
				}
				Toast.makeText(getContext(), "选择成功", Toast.LENGTH_SHORT).show();
				//关闭Dialog
				cancel();
		}
	};

}
