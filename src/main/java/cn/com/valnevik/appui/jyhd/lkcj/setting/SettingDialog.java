/*
 * Edits the float "setting_temperature", which defaults to 0.0. onCreate shows the stored value in
 * both tv_tempera and et01, with a "+" before positive numbers. The confirm path parses et01 and
 * stores the result. The cancel path closes without saving.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

public class SettingDialog extends Dialog {
	
	private Button cancelButton, okButton;
	private EditText et;

	public SettingDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setting);
		setTitle("请调整温度校准值");
		TextView tv_Tempera = (TextView) findViewById(R.id.tv_tempera);
		et = (EditText) findViewById(R.id.et01);
		float setvalue = PrefUtils.getFloat(getContext(), "setting_temperature", 0.0f);
		// For example, 0.3 shows as "+0.3", 0.0 as "0.0" and -0.2 as "-0.2", the same forms the
		// 0.1 stepper writes.
		if (setvalue>0){
			tv_Tempera.setText("+"+setvalue);
			et.setText("+"+setvalue);
		}else {
			tv_Tempera.setText(""+setvalue);
			et.setText(""+setvalue);
		}
		

		cancelButton = (Button) findViewById(R.id.bt_setting_confirm);
		okButton = (Button) findViewById(R.id.bt_setting_cancel);
		// Both buttons share one listener that decides by view id alone, so which field holds
		// which button has no effect on behaviour.
		cancelButton.setOnClickListener(buttonDialogListener);
		okButton.setOnClickListener(buttonDialogListener);
	}


	private android.view.View.OnClickListener buttonDialogListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only bt_setting_cancel closes without saving. Every other id takes the save path.
			if (view.getId() == R.id.bt_setting_cancel) {
				cancel();
			} else {

				String value = et.getText().toString().trim();
				// parseFloat accepts the leading "+". Empty or non-numeric text is not saved and
				// leaves the dialog open.
				float parsed;
				try {
					parsed = Float.parseFloat(value);
				} catch (NumberFormatException e) {
					return;
				}
				// The toast and the save happen only after a successful parse. For example, "+0.2"
				// is stored as 0.2f.
				Toast.makeText(getContext(), "修改成功", Toast.LENGTH_LONG).show();
				PrefUtils.putFloat(getContext(), "setting_temperature", parsed);
				
				// dismiss is used rather than cancel, so after a save any cancel listener set on
				// this dialog is not run.
				dismiss();
			}
		}
	};

}
