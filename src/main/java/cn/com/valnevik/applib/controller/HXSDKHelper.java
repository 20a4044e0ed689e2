package cn.com.valnevik.applib.controller;

import com.easemob.EMCallBack;

/**
 * Holds the chat session of the signed-in user. There is one instance, created by the
 * Application; getInstance() returns it.
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper me = null;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * Ends the chat session and drops its data. The callback comes on a worker thread, so
     * callers post their UI work with runOnUiThread. No push device token is bound in this app,
     * so unbindDeviceToken changes nothing.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /** Forgets what the session kept. */
    protected abstract void reset();
}
