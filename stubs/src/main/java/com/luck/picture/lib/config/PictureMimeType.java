// Stand-in for PictureSelector 2.0's PictureMimeType (not served by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Pictures only (the only kind the app picks). */
    public static int ofImage() {
        return 1;
    }
}
