/*
 * Reacts to a broadcast by checking connectivity: if Wi-Fi is connected, or failing that the
 * mobile network is, it logs which one and calls initData on a new Line instance; with neither
 * connected it does nothing.
 */
package cn.com.valnevik.appui.schoolCar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        boolean success = false;
        Line line=new Line();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 检查网络连接
        State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState();
        // 判断wifi是否开启
        if (State.CONNECTED == wifi) {
            System.out.println("wzz--------:您的网络已连接到wifi");
            line.initData();
        } else {
            NetworkInfo mobileInfo = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo returns null for a network type the device does not support, so a
            // missing mobile entry becomes a null state and the CONNECTED comparison below is
            // simply false instead of throwing.
            State mobile = mobileInfo == null ? null : mobileInfo.getState();
            if (State.CONNECTED == mobile) {
                System.out.println("wzz--------:您的网络已连接到net");
                line.initData();
            }
        }
    }
}
