// Stand-in for PictureSelector 2.0's PictureConfig (not served by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Single choice is passed by the app as the literal 1. */
    public static final int MULTIPLE = 2;
    /** The app also passes it as the literal 2; whatever the mode, pictures are compressed with the Bitmap API here. */
    public static final int LUBAN_COMPRESS_MODE = 2;
    /** The app handles this request as {@code case 188}. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
