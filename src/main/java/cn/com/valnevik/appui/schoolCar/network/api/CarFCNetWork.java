package cn.com.valnevik.appui.schoolCar.network.api;

import android.app.Activity;

/**
 * The bus departs from a station (AddStopStation). The reply (StationFADAOBean) goes to the
 * NetWorkListener as the flag sent when Success is 10000, else as 70101.
 */
public class CarFCNetWork extends DownCarNetWork {

    private CarFCNetWork(Activity activity) {
        super(activity, 70101, "发车");
    }

    public static CarFCNetWork newInstance(Activity activity) {
        return new CarFCNetWork(activity);
    }
}
