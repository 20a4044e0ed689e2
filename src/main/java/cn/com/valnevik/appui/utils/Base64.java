package cn.com.valnevik.appui.utils;

/**
 * Base64 text for the objects AccessInfo keeps in preferences (one line, no wrapping).
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
