package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The server's data: the seed file's top-level lists (groups, kindergartens, classes, functions,
 * users, children) as mutable gson objects. Areas add their own lists through {@link #list}.
 * Uploaded files and the seed's images are kept in {@link #files} and served by Server under
 * /upload/ and /Images/.
 */
public final class Store {

    public final JsonObject data;

    /** Uploaded files and the seed's images by their path (lower case). */
    public final Map<String, Server.Raw> files = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** The seed file's data, and the files that it names from the folder "files" beside it. */
    static Store load(Path seed) throws IOException {
        Store store;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            store = new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
        Path dir = seed.resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> all = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                    String type = URLConnection.guessContentTypeFromName(file.toString());
                    store.files.put(("/" + dir.relativize(file).toString().replace('\\', '/')).toLowerCase(Locale.ROOT),
                            new Server.Raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(file)));
                }
            }
        }
        return store;
    }

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The entries of a list whose key holds value (compared as text). */
    public List<JsonObject> where(String list, String key, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first entry whose key holds value, else null. */
    public JsonObject find(String list, String key, Object value) {
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest id in the list. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** A user by login name (any case), else null. */
    public JsonObject user(String userName) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (userName != null && u.get("userName").getAsString().equalsIgnoreCase(userName.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The kindergartens a user belongs to: their own, or every one of their group. */
    public List<JsonObject> kindergartens(JsonObject user) {
        if (user.has("kgId")) {
            return where("kindergartens", "id", user.get("kgId").getAsInt());
        }
        if (user.has("groupId")) {
            return where("kindergartens", "groupId", user.get("groupId").getAsInt());
        }
        return new ArrayList<>();
    }

    /** A user's classes: the listed classIds, else every class of their own kindergarten. */
    public List<JsonObject> classes(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        if (user.has("classIds")) {
            for (JsonElement id : user.getAsJsonArray("classIds")) {
                JsonObject c = find("classes", "id", id.getAsInt());
                if (c != null) {
                    found.add(c);
                }
            }
        } else if (user.has("kgId")) {
            found.addAll(where("classes", "kgId", user.get("kgId").getAsInt()));
        }
        return found;
    }

    /** The id the app sends as kgId/orgId: the kindergarten, or for a group user the group. */
    public int orgId(JsonObject user) {
        return user.has("kgId") ? user.get("kgId").getAsInt() : user.get("groupId").getAsInt();
    }

    /** The class if it is one of the user's, else null. */
    public JsonObject classOf(JsonObject user, int classId) {
        for (JsonObject c : classes(user)) {
            if (c.get("id").getAsInt() == classId) {
                return c;
            }
        }
        return null;
    }

    /** The children of the kindergarten's classes. */
    public List<JsonObject> children(int kgId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : where("classes", "kgId", kgId)) {
            found.addAll(where("children", "classId", c.get("id").getAsInt()));
        }
        return found;
    }

    /** The child's record of the day in "attendance" (date "yyyy-MM-dd", comeTime, goTime), else null. */
    public JsonObject attendance(int childId, LocalDate date) {
        for (JsonObject rec : where("attendance", "childId", childId)) {
            if (date.toString().equals(str(rec, "date"))) {
                return rec;
            }
        }
        return null;
    }

    /** The child's pending ("2") or approved ("3") entry in "leaves" that covers the day, else null. */
    public JsonObject leaveOn(int childId, LocalDate date) {
        for (JsonObject leave : where("leaves", "childId", childId)) {
            String state = str(leave, "state");
            if (("2".equals(state) || "3".equals(state)) && covers(leave, date)) {
                return leave;
            }
        }
        return null;
    }

    /** Whether the leave's startTime to endTime ("yyyy-MM-dd") holds the day. */
    public static boolean covers(JsonObject leave, LocalDate date) {
        return !date.isBefore(LocalDate.parse(str(leave, "startTime")))
                && !date.isAfter(LocalDate.parse(str(leave, "endTime")));
    }

    /** The present time as records keep it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A string member, or null when absent or null. */
    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
