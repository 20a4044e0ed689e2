package com.melroza.circledemo.utils;

import android.widget.Toast;

import com.melroza.circledemo.MyApplication;

public class ToastUitl {

    /** A short toast on the application context; call on the main thread. */
    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
