// Stand-in for Luban 1.1's OnCompressListener (not served by any registry): only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
