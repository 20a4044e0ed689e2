// Stand-in for the Vitamio video player library (a renderer that is not rebuilt here): only the members this app calls.
package io.vov.vitamio;

import android.content.Context;

public final class Vitamio {
    private Vitamio() {
    }

    /** The real library reports whether its native decoders are unpacked; this player decodes nothing, so it is always ready. */
    public static boolean isInitialized(Context context) {
        return true;
    }
}
