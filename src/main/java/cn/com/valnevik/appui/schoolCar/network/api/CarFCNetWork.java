package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.StationFADAOBean;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * The bus departs from a station (AddStopStation). The reply (StationFADAOBean) goes to the
 * NetWorkListener as the flag sent when Success is 10000, else as 70101. Replies reaching a closed
 * screen are dropped.
 */
public class CarFCNetWork {

    private static final int ERROR = 70101;

    private final Activity activity;
    private NetWorkListener listener;

    private CarFCNetWork(Activity activity) {
        this.activity = activity;
    }

    public static CarFCNetWork newInstance(Activity activity) {
        return new CarFCNetWork(activity);
    }

    public void setNetWorkListener(NetWorkListener listener) {
        this.listener = listener;
    }

    /** Sends the GET; cls is the reply class, StationFADAOBean. */
    public void setUrl(final int flag, String url, Class<?> cls) {
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                StationFADAOBean reply = (StationFADAOBean) result;
                LogUtils.d("发车 " + flag + ": " + reply.getSuccess() + " " + reply.getMessage());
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
