package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.UpDownCar;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * A child alights (GetChildsSwipeCardRecord, takeType 2). The reply (UpDownCar) goes to the
 * NetWorkListener as the flag sent (success) or 1103; flags from 2204 on are a batch, reported to
 * the NetWorkSelectListener as (flag, flag - 2204) or 1103. Replies reaching a closed screen are
 * dropped.
 */
public class UpCarNetWork {

    public interface NetWorkSelectListener {
        void NetWorkSuccess(int Flag, int key);

        void NetWorkError(int Flag);
    }

    private static final int SELECT = 2204;
    private static final int ERROR = 1103;

    private final Activity activity;
    private NetWorkListener listener;
    private NetWorkSelectListener selectListener;

    private UpCarNetWork(Activity activity) {
        this.activity = activity;
    }

    public static UpCarNetWork newInstance(Activity activity) {
        return new UpCarNetWork(activity);
    }

    public void setNetWorkListener(NetWorkListener listener) {
        this.listener = listener;
    }

    public void onSetSelectListener(NetWorkSelectListener listener) {
        selectListener = listener;
    }

    /** Sends the GET; cls is the reply class, UpDownCar. */
    public void setUrl(final int flag, String url, Class<?> cls) {
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                UpDownCar reply = (UpDownCar) result;
                LogUtils.d("下车 " + flag + ": " + reply.getSuccess() + " " + reply.getMessage());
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
        if (flag >= SELECT) {
            if (ok) {
                selectListener.NetWorkSuccess(flag, flag - SELECT);
            } else {
                selectListener.NetWorkError(ERROR);
            }
        } else if (ok) {
            listener.NetWorkSuccess(flag);
        } else {
            listener.NetWorkError(ERROR);
        }
    }
}
