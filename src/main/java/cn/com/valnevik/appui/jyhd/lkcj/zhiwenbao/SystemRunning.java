/*
 * Gives this package one shared context for registering receivers, starting services and reading
 * preferences; getMainActivity returns the application context from DemoApplication.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.content.Context;

import cn.com.valnevik.appui.DemoApplication;

public class SystemRunning {
    private Context mainActivity;
    static SystemRunning systemRunning;

    public static SystemRunning sharedSystemRunning() {
        if (systemRunning == null) {
            systemRunning = new SystemRunning();
        }
        return systemRunning;
    }
    public Context getMainActivity() {
        return DemoApplication.getContext() ;
    }

    public void setMainActivity(Context mainActivity) {
        this.mainActivity = mainActivity;
    }



}
