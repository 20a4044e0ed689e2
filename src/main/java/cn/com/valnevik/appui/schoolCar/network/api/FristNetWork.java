package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

/**
 * The trip ends (AddBusOrderBySchedule, exerciseType 2). The reply (FristFaChe) goes to the
 * NetWorkListener as the flag sent when Success is 10000, else as 60001.
 */
public class FristNetWork extends DownCarNetWork {

    private FristNetWork(Activity activity) {
        super(activity, 60001, "结束");
    }

    public static FristNetWork newInstance(Activity activity) {
        return new FristNetWork(activity);
    }
}
