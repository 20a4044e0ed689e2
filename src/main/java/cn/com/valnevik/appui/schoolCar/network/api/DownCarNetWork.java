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
 * screen are dropped.
 */
public class DownCarNetWork {

    private static final int ERROR = 20000;

    private final Activity activity;
    private NetWorkListener listener;

    private DownCarNetWork(Activity activity) {
        this.activity = activity;
    }

    public static DownCarNetWork newInstance(Activity activity) {
        return new DownCarNetWork(activity);
    }

    public void setNetWorkListener(NetWorkListener listener) {
        this.listener = listener;
    }

    /** Sends the GET; cls is the reply class, UpDownCar. */
    public void setUrl(final int flag, String url, Class<?> cls) {
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                UpDownCar reply = (UpDownCar) result;
                LogUtils.d("上车 " + flag + ": " + reply.getSuccess() + " " + reply.getMessage());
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
        if (activity.isFinishing()) {
            return;
        }
        if (ok) {
            listener.NetWorkSuccess(flag);
        } else {
            listener.NetWorkError(ERROR);
        }
    }
}
