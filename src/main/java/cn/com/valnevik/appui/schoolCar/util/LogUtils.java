package cn.com.valnevik.appui.schoolCar.util;

import android.util.Log;

/**
 * Debug log of the bus screens.
 */
public class LogUtils {

    private static final String TAG = "schoolCar";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
