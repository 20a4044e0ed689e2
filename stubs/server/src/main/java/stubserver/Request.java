package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request: method, path, and its parameters (query string, urlencoded or multipart form fields)
 * in one map whose names match in any case; multipart file parts go to {@link #files}.
 */
public final class Request {

    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, Part> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Request of(HttpExchange ex) throws IOException {
        Request request = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        request.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            request.parseMultipart(body, type);
        } else if (body.length > 0) {
            request.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    /** The value of the first of these names that was sent, else null. */
    public String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** The parameter as an int; def when it is missing or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The numbers of a date or time as the app sends them, unpadded or padded: "2024-5-6 8:5" gives 2024,5,6,8,5. */
    private static int[] numbers(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}(-\\d{1,2}( \\d{1,2}:\\d{1,2}(:\\d{1,2})?)?)?")) {
            return null;
        }
        String[] parts = text.trim().split("[- :]");
        int[] n = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            n[i] = Integer.parseInt(parts[i]);
        }
        return n;
    }

    /** The day of "yyyy-M-d" (padded or not, a time of day may follow), else null. */
    public static LocalDate day(String text) {
        int[] n = numbers(text);
        try {
            return n == null || n.length < 3 ? null : LocalDate.of(n[0], n[1], n[2]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The time of "yyyy-M-d H:m" or "yyyy-M-d H:m:s" (padded or not), else null. */
    public static LocalDateTime time(String text) {
        int[] n = numbers(text);
        try {
            return n == null || n.length < 5 ? null : LocalDateTime.of(n[0], n[1], n[2], n[3], n[4], n.length > 5 ? n[5] : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The month of "yyyy-M" or of a day or time as {@link #day} reads it, else null. */
    public static YearMonth month(String text) {
        int[] n = numbers(text);
        try {
            return n == null ? null : YearMonth.of(n[0], n[1]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void parseForm(String form) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits on the boundary; the body is read as ISO-8859-1 so each char is one byte. */
    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] sections = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String section : sections) {
            int headEnd = section.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : section.substring(0, headEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            String content = section.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, new Part(fileName, partType, bytes));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
