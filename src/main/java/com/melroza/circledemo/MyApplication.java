package com.melroza.circledemo;

import android.content.Context;

import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

/**
 * The circle module's hold on the application context. The manifest names one Application (the
 * app's, which extends LK_MyApplication), so this is no Application itself: getContext() answers
 * the context that Application keeps.
 */
public class MyApplication {

    public static Context getContext() {
        return LK_MyApplication.getContext();
    }
}
