// Stand-in for small-video-record2's Log (not served by any registry): only the member this app calls.
package com.mabeijianxi.smallvideorecord2;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
