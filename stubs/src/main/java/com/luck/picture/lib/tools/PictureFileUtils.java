// Stand-in for PictureSelector 2.0's PictureFileUtils (not served by any registry): only the members this app calls,
// plus cacheDir, where the stand-in's PictureSelector keeps its copies.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** The folder that holds the picked pictures' copies and compressed files. */
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /** Deletes the copies and compressed files of earlier picks. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
