package cn.com.valnevik.appui.jyhd.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Holds a single ProgressDialog reference.
 */
public class MyProgressDialog {

    private static volatile MyProgressDialog instance;
    private ProgressDialog mProgressDialog;

    public static MyProgressDialog getInstance() {
        if (instance == null) {
            synchronized (MyProgressDialog.class) {
                if (instance == null) {
                    instance = new MyProgressDialog();
                }
            }
        }

        return instance;
    }

    /**
     * 显示加载弹窗
     *
     * @param str
     * @param activity
     */
    public void show(String str, Activity activity) {
        // A dialog still showing is dismissed first. Each show then builds a new dialog and
        // replaces the reference, so setMessage and dismiss reach only the latest one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(str);
        // Touching outside does not close it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void setMessage(String str) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(str);
        }
    }

    public void dismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
