/*
 * Edits two settings in one dialog: the check mode under "cjStyle" (0 for rb1, 1 otherwise) and an
 * integer "setting_timer" typed into et01. The kaoqin_setting section is visible only while rb2 is
 * selected. onCreate sets its visibility from the stored style, and the checked-change listener
 * keeps it in step afterwards. On OK, the style is saved first, then the timer text is parsed.
 * Only when parsing succeeds does the dialog toast and cancel.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

//晨检体检模式选择对话框
public class ChenJianStyleDialog extends Dialog {
	private EditText et;
	private Button okButton;
	private RadioGroup mRg;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radioButtonId;
	/**
	 * Hidden with GONE while rb1 is chosen. A hidden et still keeps its text, so the timer is
	 * parsed and saved on OK even when the section is not shown.
	 */
	private LinearLayout mKaoqinSetting;

	
	public ChenJianStyleDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cj_style);
		setTitle("请选择体检模式：");
		
		mKaoqinSetting = (LinearLayout) findViewById(R.id.kaoqin_setting);
		//初始化控件
		mRg = (RadioGroup) findViewById(R.id.rg);
		radio1 = (RadioButton) findViewById(R.id.rb1);
		radio2 = (RadioButton) findViewById(R.id.rb2);
		et = (EditText) findViewById(R.id.et01);
		int setvalue = PrefUtils.getInt(getContext(), "setting_timer", 5);
		// The "" + prefix turns the int into a String; setText(int) would treat the number as a
		// resource id. With nothing stored, the field shows 5.
		et.setText(""+setvalue);
		int cjStyle = PrefUtils.getInt(getContext(), "cjStyle", 0);
		// A stored value other than 0 or 1 preselects nothing and leaves the section's visibility
		// as the layout defines it.
		switch (cjStyle) {
			case 0:
				mRg.check(R.id.rb1);
				mKaoqinSetting.setVisibility(View.GONE);
				break;
			case 1:
				mRg.check(R.id.rb2);
				mKaoqinSetting.setVisibility(View.VISIBLE);
				break;
		}
		okButton = (Button) findViewById(R.id.wifiDialogCertain);
		okButton.setOnClickListener(buttonDialogListener);

		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than rb1, including -1 after the group is cleared, shows the
				// section.
				if(checkedId == R.id.rb1){
					mKaoqinSetting.setVisibility(View.GONE);
				}else{
					mKaoqinSetting.setVisibility(View.VISIBLE);
				}
			}
		});


	}


	private android.view.View.OnClickListener buttonDialogListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			//确认时
 				int checkedId = mRg.getCheckedRadioButtonId();
				radioButtonId = (RadioButton) findViewById(checkedId);
				// With nothing checked, findViewById(-1) is null, which is not radio1, so style 1
				// is saved.
				if(radioButtonId == radio1){
					PrefUtils.putInt(getContext(),"cjStyle",0);
				}else{
					PrefUtils.putInt(getContext(),"cjStyle",1);
				}


				String value = et.getText().toString().trim();

				// Empty or non-numeric text is not saved and the dialog stays open. cjStyle is
				// already saved by then, so the style change stays.
				int timer;
				try {
					timer = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					Toast.makeText(getContext(), "请输入有效的数字", Toast.LENGTH_SHORT).show();
					return;
				}
				// Any value parseInt accepts is stored as is. For example, "12" gives 12 and "+7"
				// gives 7.
				PrefUtils.putInt(getContext(),"setting_timer",timer);

				
				Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
				//关闭Dialog
				cancel();
		}
	};

}
