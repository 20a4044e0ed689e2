// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.utils;

import android.app.Application;
import android.content.Context;

/** The app's Application extends this, so getContext() returns the application context. */
public class LK_MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
