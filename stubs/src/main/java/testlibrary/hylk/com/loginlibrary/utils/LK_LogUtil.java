// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.utils;

import android.util.Log;

/** Debug logging. */
public class LK_LogUtil {

    private static final String TAG = "LK_LogUtil";

    public static void D(String msg) {
        D(TAG, msg);
    }

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
