package com.melroza.circledemo.photoCompress;

import android.content.Context;

import com.melroza.circledemo.MyApplication;

import java.io.File;

/**
 * Where compressed photos are written before upload.
 */
public class PathUtils {

    /** The app's "photoCompress" folder (on external storage when there is one), created if missing. */
    public static String getPath() {
        Context context = MyApplication.getContext();
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), "photoCompress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
