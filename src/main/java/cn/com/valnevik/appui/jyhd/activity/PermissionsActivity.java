/*
 * Runs a one-off runtime permission request for another screen. The caller starts it through
 * startActivityForResult with the permissions to ask for. onCreate asks the system once, and
 * onRequestPermissionsResult turns the answers into one result code and closes the screen.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import cn.com.valnevik.appui.activity.BaseActivity;

/**
 * 权限获取页面: asks the user for the runtime permissions its caller lacks and answers the
 * caller's request code with {@link #PERMISSIONS_GRANTED} or {@link #PERMISSIONS_DENIED}.
 */
public class PermissionsActivity extends BaseActivity {

    private static final int PERMISSIONS_GRANTED = 0; // 权限授权
    private static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final String EXTRA_PERMISSIONS = "cn.com.valnevik.appui.permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen, for example after rotation, comes with saved state, so the request
        // is not sent a second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system gives an empty answer when the request is interrupted, and that counts as
        // denied. Otherwise one denied permission is enough: the answers GRANTED, DENIED give 1.
        int result = grantResults.length == 0 ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED;
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                result = PERMISSIONS_DENIED;
            }
        }
        // Only a result code is returned, with no data intent, so the caller compares resultCode
        // with 0 and 1.
        setResult(result);
        finish();
    }
}
