/*
 * Lets the signed-in user change the account password, then forces a fresh login. onOk reads the
 * three password fields and has PanDuan check them against the password held by DemoApplication;
 * only then does it post the change request. When the server answers with status "ok", the screen
 * closes and logout signs out through DemoHXSDKHelper, finishes the main screen and opens
 * LoginActivity. Any other answer, or a failed request, leaves the user here with a toast. A
 * shared progress dialog is shown before each asynchronous call and dismissed from its callbacks.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.DemoHXSDKHelper;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.activity.LoginActivity;
import cn.com.valnevik.appui.activity.MainActivity;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import com.easemob.EMCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Old, new and confirmation password inputs, bound in viewInit after the layout is set. onOk
     * reads them, so viewInit must have run first.
     */
    private EditText etjiu, etxin, etque;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        viewInit();
    }

    private void viewInit(){
        etjiu = (EditText) findViewById(R.id.et_change_pass1);
        etxin = (EditText) findViewById(R.id.et_change_pass2);
        etque = (EditText) findViewById(R.id.et_change_pass3);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Click handler for the confirm button. Nothing is sent unless PanDuan passes. PanDuan shows
     * its own toast on failure, so this method stays silent in that case.
     */
    public void onOk(View v){
        String username=DemoApplication.getInstance().getUserName();
        String userpass=DemoApplication.getInstance().getPassword();
        String jiupass=etjiu.getText().toString();
        String xinpass=etxin.getText().toString();
        String quepass=etque.getText().toString();
        boolean panDuan = PanDuan(userpass,jiupass,xinpass,quepass);
        if (panDuan) {
            //点击完成，进行网络请求
            Map<String, String> param = new HashMap<>();
            param.put("username", username);
            // The stored password is sent as the current one. PanDuan has already required the
            // typed old password to equal it.
            param.put("password", userpass);
            param.put("newPassword", xinpass);
            MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan), this);
            LK_OkHttpUtil.getOkHttpUtil().post(Connector.CHANGEPASSWORD, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object object, int method) {
                    PostOkDTO ok = (PostOkDTO) object;
                    // Only status "ok" counts as success. Any other status shows the server's
                    // description text instead.
                    if (ok.getStatus().equals("ok")) {
                        finish();
                        //注销帐号
                        logout();
                    } else {
                        ToastUtils.getInstance().show(ok.getDescription().toString());
                    }
                    MyProgressDialog.getInstance().dismiss();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    ToastUtils.getInstance().show("错误提示：" + errorCode);
                    MyProgressDialog.getInstance().dismiss();
                }

                @Override
                public void onFailure(IOException e) {
                    ToastUtils.getInstance().show("网络出现问题");
                    MyProgressDialog.getInstance().dismiss();

                }
            });
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: old password empty, old
     * password different from the stored one, new password empty, confirmation different from new.
     * For example, an empty old field with every other field also empty shows only the
     * empty-old-password toast. A new password identical to the old one passes.
     */
    private boolean PanDuan (String userpass,String jiupass,String xinpass,String quepass){
        boolean z = false;
        if (jiupass.isEmpty()) {
            ToastUtils.getInstance().show("旧密码不能为空");
        } else if (!userpass.equals(jiupass)) {
            ToastUtils.getInstance().show("旧密码输入错误");

        } else if (xinpass.isEmpty()) {
            ToastUtils.getInstance().show("新密码不能为空");

        } else if (!quepass.equals(xinpass)) {
            ToastUtils.getInstance().show("确认密码与新密码不相符");

        }else {
            z=true;
        }
        return z;
    }
    void logout(){
        MyProgressDialog.getInstance().show(getResources().getString(R.string.Are_logged_out), this);

        // The SDK callbacks are moved onto the main thread with runOnUiThread because they dismiss
        // the dialog, start an activity and show toasts.
        DemoHXSDKHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        MyProgressDialog.getInstance().dismiss();
                        // 重新显示登陆页面
                        MainActivity.main.finish();
                        startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // On failure the dialog is closed and a toast is shown, and no navigation
                        // happens.
                        MyProgressDialog.getInstance().dismiss();
                        ToastUtils.getInstance().show("unbind devicetokens failed");
                    }
                });
            }
        });
    }
}
