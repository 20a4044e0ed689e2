// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.utils;

import android.widget.Toast;

public class LK_ToastUtil {

    /** A short toast on the application context; call on the main thread. */
    public static void show(String msg) {
        Toast.makeText(LK_MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
