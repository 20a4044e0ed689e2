package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

/**
 * A child alights (GetChildsSwipeCardRecord, takeType 2). The reply (UpDownCar) goes to the
 * NetWorkListener as the flag sent (success) or 1103; flags from 2204 on are a batch, reported to
 * the NetWorkSelectListener as (flag, flag - 2204) or 1103. Replies reaching a closed screen are
 * dropped.
 */
public class UpCarNetWork extends DownCarNetWork {

    public interface NetWorkSelectListener {
        void NetWorkSuccess(int Flag, int key);

        void NetWorkError(int Flag);
    }

    private static final int SELECT = 2204;

    private NetWorkSelectListener selectListener;

    private UpCarNetWork(Activity activity) {
        super(activity, 1103, "下车");
    }

    public static UpCarNetWork newInstance(Activity activity) {
        return new UpCarNetWork(activity);
    }

    public void onSetSelectListener(NetWorkSelectListener listener) {
        selectListener = listener;
    }

    @Override
    void answer(int flag, boolean ok, int error) {
        if (flag < SELECT) {
            super.answer(flag, ok, error);
        } else if (ok) {
            selectListener.NetWorkSuccess(flag, flag - SELECT);
        } else {
            selectListener.NetWorkError(error);
        }
    }
}
