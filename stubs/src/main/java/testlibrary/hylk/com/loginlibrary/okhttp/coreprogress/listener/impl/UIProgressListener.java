// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl;

/**
 * Progress of an upload (bytes of the request written) or a download (bytes of the reply read).
 * LK_OkHttpUtil calls these on the main thread; contentLength is -1 when unknown.
 */
public abstract class UIProgressListener {

    /** With the first progress step. */
    public abstract void onUIStart(long bytes, long contentLength, boolean done);

    /** With every progress step. */
    public abstract void onUIProgress(long bytes, long contentLength, boolean done);

    /** Once, after the last step (done is true). */
    public abstract void onUIFinish(long bytes, long contentLength, boolean done);
}
