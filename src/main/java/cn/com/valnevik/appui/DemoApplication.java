package cn.com.valnevik.appui;

import android.content.Context;

import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

/**
 * The app's Application (named in the manifest). Its onCreate runs before any screen, so
 * AccessInfo, ToastUtils and PermissionUtils can reach the context through getInstance(), and the
 * library's LK_MyApplication.getContext() answers the same context.
 */
public class DemoApplication extends LK_MyApplication {

    public static Context applicationContext;
    private static DemoApplication instance;

    /** Login name and password of the signed-in user, set by LoginActivity. */
    private String userName = null;
    private String password = null;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        instance = this;
        // 聊天帮助类: from now on HXSDKHelper.getInstance() returns it
        new DemoHXSDKHelper();
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return applicationContext;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String username) {
        userName = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String pwd) {
        password = pwd;
    }

    /**
     * Action of the broadcast that hands a pushed notice (extra "TZ") to the notice screen.
     */
    public String getCheckVersion() {
        return getPackageName() + ".NOTIFICATION";
    }

    /**
     * Sent as appType with the permission request. 2 = the teachers' app (the contact list marks
     * teachers "2" and parents "1").
     */
    public int getAppType() {
        return 2;
    }
}
