package cn.com.valnevik.appui.jyhd.lkcj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, kept by initScreen for the photo loaders, and dp to pixels.
 */
public class ScreenUtils {

    private static int screenW;
    private static int screenH;

    public static void initScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }

    /** Width saved by the last initScreen (0 before any). */
    public static int getScreenW() {
        return screenW;
    }

    /** Height saved by the last initScreen (0 before any). */
    public static int getScreenH() {
        return screenH;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Needs no initScreen: uses the system density. */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
