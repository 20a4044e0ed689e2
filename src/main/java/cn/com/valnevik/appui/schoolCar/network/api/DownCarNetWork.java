package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.UpDownCar;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * A child boards (GetChildsSwipeCardRecord, takeType 1). The reply (UpDownCar) goes to the
 * NetWorkListener as the flag sent when Success is 10000, else as 20000. Replies reaching a closed
 * screen are dropped. The other bus writes send the same way with their own error flag.
 */
public class DownCarNetWork {

    private static final int ERROR = 20000;

    private final Activity activity;
    private final int error;
    private final String action;
    NetWorkListener listener;

    DownCarNetWork(Activity activity, int error, String action) {
        this.activity = activity;
        this.error = error;
        this.action = action;
    }

    public static DownCarNetWork newInstance(Activity activity) {
        return new DownCarNetWork(activity, ERROR, "上车");
    }

    public void setNetWorkListener(NetWorkListener listener) {
        this.listener = listener;
    }

    /** Sends the GET; cls is the reply class, UpDownCar or one that extends it. */
    public void setUrl(final int flag, String url, Class<?> cls) {
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                UpDownCar reply = (UpDownCar) result;
                LogUtils.d(action + " " + flag + ": " + reply.getSuccess() + " " + reply.getMessage());
                reply(flag, reply.getSuccess() == 10000);
            }

            @Override
            public void onError(int code, Exception e) {
                reply(flag, false);
            }

            @Override
            public void onFailure(IOException e) {
                reply(flag, false);
            }
        });
    }

    private void reply(int flag, boolean ok) {
        if (!activity.isFinishing()) {
            answer(flag, ok, error);
        }
    }

    void answer(int flag, boolean ok, int error) {
        if (ok) {
            listener.NetWorkSuccess(flag);
        } else {
            listener.NetWorkError(error);
        }
    }
}
