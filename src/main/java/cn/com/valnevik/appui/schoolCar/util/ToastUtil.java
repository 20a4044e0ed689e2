package cn.com.valnevik.appui.schoolCar.util;

import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;

/**
 * Short toasts of the bus screens.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(DemoApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
