// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls.
package testlibrary.hylk.com.loginlibrary.okhttp.coreprogress;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class LK_FileUtils {

    /** Streams the response body into the file at path and closes the response; a failure is only logged. */
    public static void saveFile2Local(Response response, String path) {
        try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
            sink.writeAll(body.source());
        } catch (IOException e) {
            Log.e("LK_FileUtils", "saving " + path + " failed", e);
        }
    }
}
