package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.FristFaChe;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * The trip ends (AddBusOrderBySchedule, exerciseType 2). The reply (FristFaChe) goes to the
 * NetWorkListener as the flag sent when Success is 10000, else as 60001. Replies reaching a closed
 * screen are dropped.
 */
public class FristNetWork {

    private static final int ERROR = 60001;

    private final Activity activity;
    private NetWorkListener listener;

    private FristNetWork(Activity activity) {
        this.activity = activity;
    }

    public static FristNetWork newInstance(Activity activity) {
        return new FristNetWork(activity);
    }

    public void setNetWorkListener(NetWorkListener listener) {
        this.listener = listener;
    }

    /** Sends the GET; cls is the reply class, FristFaChe. */
    public void setUrl(final int flag, String url, Class<?> cls) {
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                FristFaChe reply = (FristFaChe) result;
                LogUtils.d("结束 " + flag + ": " + reply.getSuccess() + " " + reply.getMessage());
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
