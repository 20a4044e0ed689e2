package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Patrol assessment (the kindergarten's staff records, seed list "workerExtensions") and the class
 * circle's notifications (seed lists "circleNotifications" and "circleAccess": each user's last
 * visit, which the count request moves to the time of the request).
 */
final class CircleEndpoints implements Server.Area {

    private static final int PAGE = 10;

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/WebServices/WorkerExtensionService.ashx?Option=GetWorkerExtensionList", this::workers);
        server.route("/Circle/GetNotificationCount", this::notificationCount);
        server.route("/Circle/GetNotification", this::notifications);
    }

    /** WorkerExtensionBean: Success 1 with the staff records of KgId, else Success 0 and a Message. */
    private Object workers(Request r) {
        int kgId = r.intParam("KgId", -1);
        if (store.find("kindergartens", "id", kgId) == null) {
            return Server.envelope(0, "幼儿园不存在", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject w : store.where("workerExtensions", "kgId", kgId)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("WorkerExtensionId", w.get("id").getAsInt());
            bean.addProperty("Name", Store.str(w, "name"));
            bean.addProperty("UserId", w.has("userId") ? w.get("userId").getAsInt() : 0);
            bean.addProperty("KgId", kgId);
            bean.addProperty("JobDes", Store.str(w, "jobDes"));
            bean.addProperty("MobilePhone", Store.str(w, "phone"));
            bean.addProperty("EntryDate", Store.str(w, "entryDate"));
            bean.addProperty("DepartureDate", Store.str(w, "departureDate"));
            list.add(bean);
        }
        return Server.envelope(1, "", list);
    }

    /** New notifications since the user's last visit; this request becomes the last visit. */
    private Object notificationCount(Request r) {
        int userId = r.intParam("userId", -1);
        if (store.find("users", "id", userId) == null) {
            return Server.error("用户不存在");
        }
        JsonObject access = store.find("circleAccess", "userId", userId);
        if (access == null) {
            access = new JsonObject();
            access.addProperty("userId", userId);
            store.list("circleAccess").add(access);
        }
        String last = Store.str(access, "lastAccessTime");
        String now = Store.now();
        JsonObject reply = Server.ok();
        reply.addProperty("count", between(userId, last, now).size());
        reply.addProperty("lastAccessTime", last == null ? "" : last);
        reply.addProperty("nowAccessTime", now);
        access.addProperty("lastAccessTime", now);
        return reply;
    }

    /** flag 0: after lastAccessTime up to nowAccessTime; flag 1: up to lastAccessTime. Newest first, page index from 1. */
    private Object notifications(Request r) {
        int userId = r.intParam("userId", -1);
        String last = r.param("lastAccessTime");
        List<JsonObject> found = r.intParam("flag", 0) == 0
                ? between(userId, last, r.param("nowAccessTime"))
                : between(userId, null, last);
        found.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        JsonArray page = new JsonArray();
        int from = (Math.max(r.intParam("index", 1), 1) - 1) * PAGE;
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            JsonObject n = found.get(i);
            JsonObject bean = new JsonObject();
            bean.addProperty("nickName", Store.str(n, "nickName"));
            bean.addProperty("content", Store.str(n, "content"));
            bean.addProperty("createTime", Store.str(n, "createTime"));
            page.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("data", page);
        return reply;
    }

    /** The user's notifications with after &lt; createTime &lt;= upTo ("yyyy-MM-dd HH:mm:ss" compares as text; null after = from the start). */
    private List<JsonObject> between(int userId, String after, String upTo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("circleNotifications")) {
            JsonObject n = e.getAsJsonObject();
            String time = Store.str(n, "createTime");
            if (n.get("userId").getAsInt() == userId && (after == null || after.isEmpty() || time.compareTo(after) > 0)
                    && upTo != null && time.compareTo(upTo) <= 0) {
                found.add(n);
            }
        }
        return found;
    }
}
