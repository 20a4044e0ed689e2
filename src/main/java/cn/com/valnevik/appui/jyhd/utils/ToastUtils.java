/*
 * Shows short toasts from any caller through a lazily created singleton. It uses the application
 * context, so callers need not pass an activity.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;

public class ToastUtils {
    private static volatile ToastUtils instance;

    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public void show(String str) {
        Toast.makeText(DemoApplication.getInstance().getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
}
