/*
 * Gates the settings dialog behind a password. The cancel and OK buttons share one listener that
 * branches on view id. On OK, empty input shows a toast. Input equal to the fixed string dismisses
 * this dialog and opens a SettingDialog. Any other input shows a toast, and the dialog stays open.
 */
package cn.com.valnevik.appui.jyhd.lkcj.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.valnevik.appui.R;

public class PswDialog extends Dialog {
	private EditText pswEdit;
	private Button cancelButton, okButton;

	public PswDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setCancelable(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_psw);
		setTitle("请输入管理员密码");
		pswEdit = (EditText) findViewById(R.id.wifiDialogPsw);
		pswEdit.setFocusable(true); 

		cancelButton = (Button) findViewById(R.id.wifiDialogCancel);
		okButton = (Button) findViewById(R.id.wifiDialogCertain);
		cancelButton.setOnClickListener(buttonDialogListener);
		okButton.setOnClickListener(buttonDialogListener);
	}

	private OnCustomDialogListener customDialogListener;

	public interface OnCustomDialogListener {
		public void back(String psw);
	}

	private android.view.View.OnClickListener buttonDialogListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.wifiDialogCancel) {
				pswEdit = null;
				cancel();
			} else {
				// Trimming ignores leading and trailing spaces, so input of only spaces counts as
				// empty.
				String psw = pswEdit.getText().toString().trim();
				if(TextUtils.isEmpty(psw)){
					Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
				}else {
					if(TextUtils.equals("ADMIN_PASSWORD_PLACEHOLDER",psw)){
						//输入正确时关闭Dialog，弹出设置对话框
						dismiss();
						SettingDialog settingDialog = new SettingDialog(getContext());
						settingDialog.show();
					}else{
						Toast.makeText(getContext(), "密码不正确", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};

}
