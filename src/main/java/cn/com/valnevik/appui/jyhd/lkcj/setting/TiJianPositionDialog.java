/*
 * A dialog for choosing the noon and night check times and the check-recording style, all kept in
 * PrefUtils preferences. On open, onCreate reads the stored spinner positions (noon default 0,
 * night default 6) and the style (default 1), then wires each spinner and the radio group. Spinner
 * choices are written at once, while the style is written only when the OK button is pressed. The
 * two spinner listeners share mPosition1 and mPosition2 to keep the noon position below the night
 * position.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class TiJianPositionDialog extends Dialog{

	private RadioButton radioButtonId;
	private LinearLayout mKaoqinSetting;
	private Spinner sp1;
	private Spinner sp2;
	private Button okButton;
	private int mPosition1;
	private int mPosition2;
	private RadioButton radio2;
	private RadioButton radio1;
	private RadioGroup mRg;
	
	public TiJianPositionDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tijian_position);
		setTitle("请设置体检类型：");
		mKaoqinSetting = (LinearLayout) findViewById(R.id.kaoqin_setting);
		mRg = (RadioGroup) findViewById(R.id.rg);
		radio1 = (RadioButton) findViewById(R.id.rb1);
		radio2 = (RadioButton) findViewById(R.id.rb2);
		sp1 = (Spinner) findViewById(R.id.sp1);
		sp2 = (Spinner) findViewById(R.id.sp2);
		
		// These stored positions are the bounds each spinner listener checks against, so they must
		// be loaded before either listener runs.
		mPosition1 = PrefUtils.getInt(getContext(), "noon_tijian_position", 0);
		mPosition2 = PrefUtils.getInt(getContext(), "night_tijian_position", 6);
		
		sp1.setSelection(mPosition1);
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			// 设置午检时间
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Keeps noon strictly before night; with night at position 6, picking noon
				// position 6 or later shows the toast and puts the spinner back on the last
				// accepted noon position.
				if(position>=mPosition2){
					LK_ToastUtil.show("午检时间必须小于晚检时间");
					sp1.setSelection(mPosition1);
				}else{
					mPosition1 = position;
					PrefUtils.putInt(getContext(), "noon_tijian_position", position);
					// The first two characters of the item text are parsed as the hour, so an item
					// whose text starts with "11" stores 11. Any item not starting with two digits
					// would throw here.
					int LeaveTime = Integer.valueOf(((String) sp1.getSelectedItem()).substring(0, 2));
					PrefUtils.putInt(LK_MyApplication.getContext(), "noon_tijian_time", LeaveTime);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		sp2.setSelection(mPosition2);
		
		sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			// 设置晚检时间
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Mirror of the noon check. With noon at position 2, choosing night position 2 or
				// lower is rejected and reverted.
				if(position<=mPosition1){
					LK_ToastUtil.show("晚检时间必须大于午检时间");
					sp2.setSelection(mPosition2);
				}else{
					mPosition2 = position;
					PrefUtils.putInt(getContext(), "night_tijian_position", position);
					// Same two-character hour parse as the noon spinner, stored under its own key.
					int LeaveTime = Integer.valueOf(((String) sp2.getSelectedItem()).substring(0, 2));
					PrefUtils.putInt(LK_MyApplication.getContext(), "night_tijian_time", LeaveTime);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		int tjStyle = PrefUtils.getInt(getContext(), "tj_Style", 1);
		// Style 0 checks rb1 and hides the time block, and 1 checks rb2 and shows it. Any other
		// stored value leaves the group unchecked and the block as the layout sets it.
		switch (tjStyle) {
		case 0:
			mRg.check(R.id.rb1);
			mKaoqinSetting.setVisibility(View.GONE);
			break;
		case 1:
			mRg.check(R.id.rb2);
			mKaoqinSetting.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		okButton = (Button) findViewById(R.id.wifiDialogCertain);
		okButton.setOnClickListener(buttonDialogListener);
		
		// 体检记录方式切换时显示或隐藏时间设置
		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.rb1){
					mKaoqinSetting.setVisibility(View.GONE);
				}else{
					mKaoqinSetting.setVisibility(View.VISIBLE);	
				}
			}
		});
		
	}
	
	
	private View.OnClickListener buttonDialogListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			//体检记录方式
			int checkedId = mRg.getCheckedRadioButtonId();
			radioButtonId = (RadioButton) findViewById(checkedId);
			if(radioButtonId==radio1){
				PrefUtils.putInt(getContext(), "tj_Style", 0);
			}else{
				PrefUtils.putInt(getContext(), "tj_Style", 1);
			}
			Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
			cancel();
		}
	};
}
