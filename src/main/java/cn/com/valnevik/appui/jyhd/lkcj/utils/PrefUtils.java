/*
 * Reads and writes typed values in one private preferences file named "config", whatever context
 * is passed. Each put calls commit(), which writes synchronously, so the value is on disk when the
 * call returns but the disk work runs on the calling thread.
 */
package cn.com.valnevik.appui.jyhd.lkcj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The health-check settings (keys in lkcj.global.Constants, plus kgId and teacherId that login
 * writes). One preferences file, whichever context is passed.
 */
public class PrefUtils {

    /**
     * Renaming this would leave every value saved under the old file unread.
     */
    private static final String PREF_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key already holds a value of
        // another type, for example a String stored under the same key.
        return getSp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getSp(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        getSp(context).edit().putFloat(key, value).commit();
    }
}
