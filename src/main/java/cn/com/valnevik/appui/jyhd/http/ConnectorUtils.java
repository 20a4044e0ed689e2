/*
 * Toggles the app between two server configurations. The lazily created single instance's getUrl
 * checks whether Connector.URL holds the production address, then swaps both Connector.URL and
 * Connector.URLS to the other pair. It relabels the given TextView with the version text, marked
 * as a test build in the test branch, shows a toast, and calls Connector.upUrl() after either
 * branch.
 */
package cn.com.valnevik.appui.jyhd.http;

import android.widget.TextView;

import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

/**
 * 类描述：接口切换工具类
 */

public class ConnectorUtils {
    private static volatile ConnectorUtils instance;
    public static ConnectorUtils getInstance() {
        if (instance == null) {
            synchronized (ConnectorUtils.class) {
                if (instance == null) {
                    instance = new ConnectorUtils();
                }
            }
        }
        return instance;
    }
    public void getUrl(TextView tv,String banben){
        if (Connector.URL.equals("http://wx.app.example")) {
            Connector.URL = "http://192.168.1.128:8077";
            Connector.URLS = "http://192.168.1.128:8080";
            tv.setText(banben + "(测试)");
            ToastUtils.getInstance().show("开启测试版");
        }else {
            Connector.URL = "http://wx.app.example";
            Connector.URLS= "http://manage.app.example";
            ToastUtils.getInstance().show("开启正式版");
            tv.setText(banben);
        }

        Connector.upUrl();
    }

}
