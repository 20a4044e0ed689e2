package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notices: send (one receiver row per target user, the sender left out), inbox, outbox, receipts,
 * mark one / all read.
 * Store lists "messages" {id, senderId, senderName, orgId, sendTime, targetType, targetId, title,
 * content} and "messageReceivers" {id, msgId, receiverId, readFlag, readTime, name, userType,
 * userTypeName, classId, className}; uploaded pictures are served under /upload/notice/.
 */
final class NoticeEndpoints implements Server.Area {

    /** The app's image host (Connector.IMGURL): the picture's full URL goes into the notice. */
    private static final String IMAGE_HOST = "http://image.app.example";
    private static final int PAGE = 10;

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/AppPushMessage", this::send);
        server.route("/weixin/GetBizMessageListByReceiverNew", this::inbox);
        server.route("/weixin/GetBizMessageListBySenderNew", this::outbox);
        server.route("/weixin/GetBizMessageListBySenderReceipt", this::receipts);
        server.route("/Weixin/AppReadMessage", this::readOne);
        server.route("/weixin/AppReadAllMessage", this::readAll);
    }

    private Object send(Request r) {
        JsonObject sender = store.find("users", "id", r.intParam("sendId", -1));
        if (sender == null) {
            return Server.error("用户不存在");
        }
        JsonObject content;
        try {
            content = JsonParser.parseString(r.param("transmissionContent")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Server.error("通知内容无效");
        }
        int targetType = r.intParam("targetType", -1);
        List<JsonObject> targets = targets(sender, targetType, r.intParam("targetId", 0));
        if (targets == null) {
            return Server.error("接收对象无效");
        }
        int id = store.nextId("messages");
        String imageUrl = "";
        Request.Part file = r.files.get("file");
        if (file != null && file.bytes.length > 0) {
            String path = "/upload/notice/" + id + ".jpg";
            store.files.put(path, new Server.Raw("image/jpeg", file.bytes));
            imageUrl = IMAGE_HOST + path;
        }
        content.addProperty("kqimgUrl", imageUrl);
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("senderId", sender.get("id").getAsInt());
        message.addProperty("senderName", Store.str(sender, "nickname"));
        message.addProperty("orgId", store.orgId(sender));
        message.addProperty("sendTime", Store.now());
        message.addProperty("targetType", targetType);
        message.addProperty("targetId", r.intParam("targetId", 0));
        message.addProperty("title", Store.str(content, "title"));
        message.addProperty("content", content.toString());
        store.list("messages").add(message);
        Set<Integer> done = new HashSet<>();
        done.add(sender.get("id").getAsInt());
        for (JsonObject t : targets) {
            if (!done.add(t.get("receiverId").getAsInt())) {
                continue;
            }
            t.addProperty("id", store.nextId("messageReceivers"));
            t.addProperty("msgId", id);
            t.addProperty("readFlag", 0);
            t.add("readTime", null);
            store.list("messageReceivers").add(t);
        }
        JsonObject reply = Server.ok();
        reply.addProperty("description", "发布成功");
        reply.addProperty("orgId", id);
        reply.addProperty("imageUrl", imageUrl);
        return reply;
    }

    /**
     * Receiver rows (without ids) for a target: 1 staff and parents, 2 staff, 3 parents (of the
     * sender's kindergartens), 4 the parents of class targetId, 7 the group office, 8 the
     * kindergartens' staff, 9 both; null for any other type.
     */
    private List<JsonObject> targets(JsonObject sender, int type, int classId) {
        List<JsonObject> kgs = store.kindergartens(sender);
        List<JsonObject> found = new ArrayList<>();
        if (type == 1 || type == 2 || type == 8 || type == 9) {
            for (JsonObject kg : kgs) {
                for (JsonElement e : store.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    int userType = u.get("userType").getAsInt();
                    if ((userType == 11 || userType == 12) && kg.get("id").equals(u.get("kgId"))) {
                        found.add(receiver(u.get("id").getAsInt(), Store.str(u, "nickname"), userType, Store.str(u, "position"), null));
                    }
                }
            }
        }
        if (type == 1 || type == 3) {
            for (JsonObject kg : kgs) {
                for (JsonObject c : store.where("classes", "kgId", kg.get("id").getAsInt())) {
                    found.addAll(parents(c));
                }
            }
        }
        if (type == 4) {
            JsonObject c = store.find("classes", "id", classId);
            if (c == null) {
                return null;
            }
            found.addAll(parents(c));
        }
        if (type == 7 || type == 9) {
            int groupId = sender.has("groupId") ? sender.get("groupId").getAsInt()
                    : store.find("kindergartens", "id", sender.get("kgId").getAsInt()).get("groupId").getAsInt();
            for (JsonObject u : store.where("users", "groupId", groupId)) {
                found.add(receiver(u.get("id").getAsInt(), Store.str(u, "nickname"), u.get("userType").getAsInt(), Store.str(u, "position"), null));
            }
        }
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 7 || type == 8 || type == 9 ? found : null;
    }

    private List<JsonObject> parents(JsonObject c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject child : store.where("children", "classId", c.get("id").getAsInt())) {
            for (JsonElement p : child.getAsJsonArray("parents")) {
                JsonObject parent = p.getAsJsonObject();
                found.add(receiver(parent.get("id").getAsInt(), Store.str(child, "name") + Store.str(parent, "relation"), 1, "家长", c));
            }
        }
        return found;
    }

    private static JsonObject receiver(int id, String name, int userType, String typeName, JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("receiverId", id);
        row.addProperty("name", name);
        row.addProperty("userType", userType);
        row.addProperty("userTypeName", typeName);
        row.addProperty("classId", c == null ? 0 : c.get("id").getAsInt());
        row.addProperty("className", c == null ? "" : Store.str(c, "name"));
        return row;
    }

    /** The receiver's notices, newest first, from row startRowIndex (1-based), with the unread count. */
    private Object inbox(Request r) {
        int receiverId = r.intParam("receiverId", -1);
        List<JsonObject> rows = newestFirst(store.where("messageReceivers", "receiverId", receiverId), "msgId");
        int unread = 0;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            if (row.get("readFlag").getAsInt() == 0) {
                unread++;
            }
        }
        for (JsonObject row : page(rows, r)) {
            JsonObject item = item(store.find("messages", "id", row.get("msgId").getAsInt()));
            item.addProperty("BizMessageReceiverId", row.get("id").getAsInt());
            item.addProperty("ReceiverId", receiverId);
            item.addProperty("ReadFlag", row.get("readFlag").getAsInt());
            item.add("ReadTime", row.get("readTime"));
            list.add(item);
        }
        JsonObject reply = Server.ok();
        reply.addProperty("unreadMessageCount", unread);
        reply.add("bizMessageList", list);
        return reply;
    }

    /** The sender's notices, newest first, from row startRowIndex (1-based). */
    private Object outbox(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : page(newestFirst(store.where("messages", "senderId", r.intParam("senderId", -1)), "id"), r)) {
            JsonObject item = item(m);
            item.addProperty("ReadFlag", 1);
            list.add(item);
        }
        JsonObject reply = Server.ok();
        reply.addProperty("unreadMessageCount", 0);
        reply.add("bizMessageList", list);
        return reply;
    }

    private static JsonObject item(JsonObject m) {
        JsonObject item = new JsonObject();
        item.addProperty("MsgId", m.get("id").getAsInt());
        item.addProperty("BizMessageSendResultId", m.get("id").getAsInt());
        item.addProperty("SendMethod", 1);
        item.addProperty("SendMethods", 1);
        item.addProperty("MessageType", 1);
        item.addProperty("OrgId", m.get("orgId").getAsInt());
        item.addProperty("TargetId", m.get("targetId").getAsInt());
        item.addProperty("SendTime", Store.str(m, "sendTime"));
        item.addProperty("SenderId", m.get("senderId").getAsInt());
        item.addProperty("SenderName", Store.str(m, "senderName"));
        item.addProperty("Title", Store.str(m, "title"));
        item.addProperty("Content", Store.str(m, "content"));
        return item;
    }

    /** Who a notice went to, each with its read flag and time. */
    private Object receipts(Request r) {
        int msgId = r.intParam("msgId", -1);
        if (store.find("messages", "id", msgId) == null) {
            return Server.error("通知不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("messageReceivers", "msgId", msgId)) {
            JsonObject item = new JsonObject();
            item.addProperty("BizMessageReceiverId", row.get("id").getAsInt());
            item.addProperty("MsgId", msgId);
            item.addProperty("ReceiverId", row.get("receiverId").getAsInt());
            item.addProperty("BizMessageSendResultId", msgId);
            item.addProperty("SendMethod", 1);
            item.addProperty("ReadFlag", row.get("readFlag").getAsInt());
            item.add("ReadTime", row.get("readTime"));
            item.addProperty("Name", Store.str(row, "name"));
            item.addProperty("UserType", row.get("userType").getAsInt());
            item.addProperty("UserTypeName", Store.str(row, "userTypeName"));
            item.addProperty("ClassInfoID", row.get("classId").getAsInt());
            item.addProperty("ClassName", Store.str(row, "className"));
            list.add(item);
        }
        JsonObject reply = Server.ok();
        reply.add("bizMessageList", list);
        return reply;
    }

    private Object readOne(Request r) {
        int receiverId = r.intParam("ReceiverId", -1);
        for (JsonObject row : store.where("messageReceivers", "msgId", r.intParam("msgId", -1))) {
            if (row.get("receiverId").getAsInt() == receiverId) {
                markRead(row);
                return Server.ok();
            }
        }
        return Server.error("通知不存在");
    }

    private Object readAll(Request r) {
        for (JsonObject row : store.where("messageReceivers", "receiverId", r.intParam("ReceiverId", -1))) {
            markRead(row);
        }
        return Server.ok();
    }

    private static void markRead(JsonObject row) {
        if (row.get("readFlag").getAsInt() == 0) {
            row.addProperty("readFlag", 1);
            row.addProperty("readTime", Store.now());
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> b.get(key).getAsInt() - a.get(key).getAsInt());
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request r) {
        int from = Math.max(r.intParam("startRowIndex", 1), 1) - 1;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }
}
