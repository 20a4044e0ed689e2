package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement for the app's backend: one JDK HTTP server on 127.0.0.1 that routes by path
 * (case-insensitive) to the handlers that each app area registers, over one in-memory Store.
 * A handler's result is sent as JSON with HTTP 200, unless it is a {@link Raw}. Files that areas
 * keep in {@link Store#files}, and the seed's images, are served under /upload/ and /Images/.
 */
public final class Server {

    /** The app areas served; a new area adds its line here. */
    private static Area[] areas() {
        return new Area[] {
                new StartEndpoints(),
                new CircleEndpoints(),
                new HealthSyncEndpoints(),
                new BusEndpoints(),
                new NoticeEndpoints(),
                new VideoEndpoints(),
                new ProfileEndpoints(),
                new SchoolCarEndpoints(),
                new AttendanceEndpoints(),
                new ReportEndpoints(),
                new PhotoEndpoints(),
                new CoursesEndpoints(),
                new HealthCheckEndpoints(),
                new HealthStatsEndpoints(),
                new HomeEndpoints(),
        };
    }

    public interface Area {
        void register(Server server);
    }

    public interface Handler {
        Object handle(Request request);
    }

    /** A reply that is not JSON (a page, an image). */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public Server() throws IOException {
        this(Paths.get(DEFAULT_SEED));
    }

    public Server(Path seed) throws IOException {
        store = Store.load(seed);
        Handler files = r -> {
            Raw file = store.files.get(r.path.toLowerCase(Locale.ROOT));
            return file == null ? error("no such file: " + r.path) : file;
        };
        route("/upload/*", files);
        route("/Images/*", files);
        for (Area area : areas()) {
            area.register(this);
        }
    }

    public Store store() {
        return store;
    }

    /**
     * Serves path (any method, any case). "/x.ashx?Option=Name" serves only that Option of the path;
     * a path ending in "/*" serves everything below it.
     */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port listened on. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private Handler find(Request request) {
        String path = request.path.toLowerCase(Locale.ROOT);
        String option = request.param("Option");
        Handler handler = option == null ? null : routes.get(path + "?option=" + option.toLowerCase(Locale.ROOT));
        if (handler == null) {
            handler = routes.get(path);
        }
        for (int slash = path.lastIndexOf('/'); handler == null && slash >= 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = routes.get(path.substring(0, slash) + "/*");
        }
        return handler;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            Request request = Request.of(ex);
            Handler handler = find(request);
            if (handler == null) {
                code = 404;
                result = error("no such path: " + request.path);
            } else {
                synchronized (store) {
                    result = handler.handle(request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            result = error(String.valueOf(e));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw("application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    /** The status envelope of a refused request: a status other than "ok" and a description. */
    public static JsonObject error(String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("description", description);
        return reply;
    }

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        return reply;
    }

    /** The {Success, Message, RerurnValue} envelope of the .ashx services. */
    public static JsonObject envelope(int success, String message, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        reply.addProperty("Message", message);
        reply.add("RerurnValue", value);
        return reply;
    }

    /** Text made safe to put into a page. */
    public static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A page with this title (escaped here) and body (already markup). */
    public static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Arguments: port (0 = a free one), then optionally the seed file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Server server = args.length > 1 ? new Server(Paths.get(args[1])) : new Server();
        port = server.start(port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }
}
