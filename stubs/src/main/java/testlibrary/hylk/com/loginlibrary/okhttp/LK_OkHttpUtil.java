// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls. HTTP through okhttp 3, replies parsed with gson.
package testlibrary.hylk.com.loginlibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;

/**
 * Sends the app's requests. OnRequestListener and UIProgressListener callbacks run on the main
 * thread; OnMyDownLoadListener callbacks run on okhttp's background thread.
 */
public class LK_OkHttpUtil {

    public interface OnRequestListener {
        /** result: the reply parsed into the class passed (the raw body for String.class); code: the tag of get(url, cls, tag), else 0. */
        void onSuccess(Object result, int code);

        /** code: the HTTP status of a non-2xx reply, or of a reply that does not parse into the class. */
        void onError(int code, Exception e);

        /** The request could not be sent or the reply not read. */
        void onFailure(IOException e);
    }

    public interface OnMyDownLoadListener {
        void onFailure(IOException e);

        /** The live, unread response; its body reports the bytes read to the UIProgressListener. */
        void onSuccess(Response response);
    }

    private static LK_OkHttpUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private OnRequestListener tagListener;

    public static synchronized LK_OkHttpUtil getOkHttpUtil() {
        if (instance == null) {
            instance = new LK_OkHttpUtil();
        }
        return instance;
    }

    /**
     * The server setting: when the system property app.server names a server (e.g.
     * http://127.0.0.1:8123), an http(s) url gets its scheme, host and port; path and query stay.
     * Other urls, and every url without the setting, are returned unchanged. The query comes back in the form
     * java.net.URI accepts (e.g. the braces of JSON that the app puts unencoded into a query are percent-encoded),
     * which the server's HTTP parser requires.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        HttpUrl to = server == null ? null : HttpUrl.parse(server);
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        if (to == null || from == null) {
            return url;
        }
        return HttpUrl.get(from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().uri()).toString();
    }

    public void get(String url, Class<?> cls, OnRequestListener listener) {
        send(new Request.Builder().url(serverUrl(url)).build(), cls, 0, listener);
    }

    /** Answered through the listener set last with setOnRequestListener; onSuccess gets tag as its int. */
    public void get(String url, Class<?> cls, int tag) {
        send(new Request.Builder().url(serverUrl(url)).build(), cls, tag, tagListener);
    }

    public void setOnRequestListener(OnRequestListener listener) {
        tagListener = listener;
    }

    /** POST of params as form fields. */
    public void post(String url, Map<String, String> params, Class<?> cls, OnRequestListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(serverUrl(url)).post(form.build()).build(), cls, 0, listener);
    }

    /** Multipart POST: a File value is a file part named by its key, any other value a text field. progress may be null. */
    public void upLoad(String url, Map<String, Object> params, Class<?> cls, UIProgressListener progress,
                       OnRequestListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                body.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        RequestBody counted = countWrites(body.build(), new Progress(progress));
        send(new Request.Builder().url(serverUrl(url)).post(counted).build(), cls, 0, listener);
    }

    /** GET whose response is handed over unread; progress counts the bytes read from its body. */
    public void download(String url, UIProgressListener progress, final OnMyDownLoadListener listener) {
        final Progress reports = new Progress(progress);
        client.newCall(new Request.Builder().url(serverUrl(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure(new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                Response counted = response.newBuilder().body(countReads(response.body(), reports)).build();
                try {
                    listener.onSuccess(counted);
                } finally {
                    counted.close();
                }
            }
        });
    }

    private void send(Request request, final Class<?> cls, final int tag, final OnRequestListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onMain(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body;
                try (ResponseBody b = response.body()) {
                    body = b.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    final Exception e = new Exception("HTTP " + code + " " + response.message() + ": " + body);
                    onMain(() -> listener.onError(code, e));
                    return;
                }
                try {
                    final Object result = cls == String.class ? body : gson.fromJson(body, cls);
                    if (result == null) {
                        throw new JsonParseException("empty reply");
                    }
                    onMain(() -> listener.onSuccess(result, tag));
                } catch (JsonParseException e) {
                    onMain(() -> listener.onError(code, e));
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static RequestBody countWrites(final RequestBody body, final Progress progress) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long[] written = {0};
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written[0] += byteCount;
                        progress.report(written[0], total, written[0] == total);
                    }
                });
                body.writeTo(counting);
                counting.flush();
                progress.report(written[0], total, true);
            }
        };
    }

    private static ResponseBody countReads(final ResponseBody body, final Progress progress) {
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n != -1) {
                    read += n;
                }
                progress.report(read, body.contentLength(), n == -1);
                return n;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }

    /** Hands one transfer's byte counts to a UIProgressListener (may be null) on the main thread: start once, then every step, finish once. */
    private static final class Progress {
        private final UIProgressListener listener;
        private boolean started;
        private boolean finished;

        Progress(UIProgressListener listener) {
            this.listener = listener;
        }

        void report(final long bytes, final long total, final boolean done) {
            if (listener == null || finished) {
                return;
            }
            final boolean first = !started;
            started = true;
            finished = done;
            onMain(() -> {
                if (first) {
                    listener.onUIStart(bytes, total, done);
                }
                listener.onUIProgress(bytes, total, done);
                if (done) {
                    listener.onUIFinish(bytes, total, done);
                }
            });
        }
    }
}
