package cn.com.valnevik.appui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.http.ConnectorUtils;
import cn.com.valnevik.appui.jyhd.lkcj.activity.UpdateUtil1;
import cn.com.valnevik.appui.jyhd.lkcj.global.Constants;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 登录: the launcher. A successful sign-in stores the user, the first class, the permissions and
 * the health-check ids, then opens MainActivity. A teacher's sign-in also updates the health-check
 * data (UpdateUtil1).
 */
public class LoginActivity extends BaseActivity {

    private EditText et_username, et_password;
    private TextView tv_version;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_version = (TextView) findViewById(R.id.tv_version);
        versionName = getVersionName();
        tv_version.setText(versionName);
        // Long press on the version: switch between the test and the production server.
        tv_version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ConnectorUtils.getInstance().getUrl(tv_version, versionName);
                return true;
            }
        });
    }

    /**
     * 登录按钮 (android:onClick="login").
     */
    public void login(View v) {
        final String username = et_username.getText().toString().trim();
        final String password = et_password.getText().toString();
        if (username.isEmpty()) {
            ToastUtils.getInstance().show(getString(R.string.User_name_cannot_be_empty));
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.getInstance().show(getString(R.string.Password_cannot_be_empty));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        MyProgressDialog.getInstance().show(getString(R.string.Is_landing), this);
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.LOGIN, param, LoginInfoDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                LoginInfoDTO dto = (LoginInfoDTO) o;
                if (dto.getStatus().equals("ok")) {
                    saveLogin(username, password, dto);
                    if (dto.getUserinfo().getUsertype() == 12) {
                        // 教师: fill the health-check tables (symptoms, classes, cards, children)
                        UpdateUtil1.getInstance().upDateInfo();
                    }
                    loadPermission();
                } else {
                    MyProgressDialog.getInstance().dismiss();
                    ToastUtils.getInstance().show(dto.getDescription());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                MyProgressDialog.getInstance().dismiss();
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                MyProgressDialog.getInstance().dismiss();
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * Keeps what the other screens read: name and password, the login reply, the current class
     * (the first one; none for a user without classes) and the ids of the health-check screens.
     * An earlier user's cached profile is dropped, so my profile loads this user's own.
     */
    private void saveLogin(String username, String password, LoginInfoDTO dto) {
        DemoApplication.getInstance().setUserName(username);
        DemoApplication.getInstance().setPassword(password);
        AccessInfo.getInstance().saveInfo(AccessInfo.USER, dto);
        AccessInfo.getInstance().saveInfo(AccessInfo.USERGX, null);
        List<LoginInfoDTO.ClassinfolistBean> classes = dto.getClassinfolist();
        AccessInfo.getInstance().saveInfo(AccessInfo.CLASS, classes == null || classes.isEmpty() ? null : classes.get(0));
        PrefUtils.putInt(this, Constants.YEYID, dto.getOrgId());
        PrefUtils.putInt(this, Constants.TEACHER_ID, dto.getUserinfo().getSysUserid());
    }

    /**
     * The home page needs the permissions (saved as "PERMISSION"), so MainActivity opens only
     * after they have loaded.
     */
    private void loadPermission() {
        PermissionUtils.getInstance().getHttpPermission(new PermissionUtils.Permission() {
            @Override
            public void onSuccess() {
                MyProgressDialog.getInstance().dismiss();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(String error) {
                MyProgressDialog.getInstance().dismiss();
                ToastUtils.getInstance().show(error);
            }
        });
    }

    private String getVersionName() {
        String name = getString(R.string.Version_number_is_wrong);
        try {
            name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
