/*
 * Serves camera lists, live classes, their attachments and visit records from the shared Store
 * taken in register. Both camera routes build their replies through cameras. The teacher route
 * drops non-public cameras of classes that are not the user's own and sets Result only for user
 * type 12; the kindergarten route passes null and false, so it lists every camera of the
 * kindergarten. A live class is visible when its orgId is in orgIds: the user's group, their
 * kindergartens and those kindergartens' groups. liveClass applies the same check to attachments
 * and visits. Live classes and attachments always go out with State 1, and mobilepermission and
 * GuardianFunctionList are always empty. Each visit appends a record with the next id and the
 * present time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class cameras (ClassVideoListDTO), live classes (VideoLiveStreamingDTO), their attachments
 * (FileListDTO) and the visits the players report, kept in "liveClassVisits".
 */
final class VideoEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/GetKindergartenVideoList", this::kindergartenCameras);
        server.route("/Weixin/GetTeacherVideoList", this::teacherCameras);
        server.route("/Weixin/AppGetLiveClassList", this::liveClasses);
        server.route("/Weixin/GetAttachmentList", this::attachments);
        server.route("/Weixin/VisitLiveClass", this::visit);
    }

    /** Every camera of the kindergarten, without viewing windows imposed. */
    private Object kindergartenCameras(Request r) {
        return cameras(store.where("cameras", "kgId", r.intParam("KgId", -1)), null, false);
    }

    /** The public cameras of the kindergarten and those of the user's classes; Result tells the app to hold a teacher to the windows. */
    private Object teacherCameras(Request r) {
        JsonObject user = store.find("users", "id", r.intParam("UserId", -1));
        if (user == null) {
            return Server.error("用户不存在");
        }
        Set<Integer> classIds = new HashSet<>();
        for (JsonObject c : store.classes(user)) {
            classIds.add(c.get("id").getAsInt());
        }
        return cameras(store.where("cameras", "kgId", r.intParam("KgId", -1)), classIds, user.get("userType").getAsInt() == 12);
    }

    private static JsonObject cameras(List<JsonObject> cameras, Set<Integer> classIds, boolean limited) {
        JsonArray list = new JsonArray();
        for (JsonObject cam : cameras) {
            boolean isPublic = cam.get("isPublic").getAsInt() == 1;
            if (classIds != null && !isPublic && !classIds.contains(cam.get("classId").getAsInt())) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("CameraID", cam.get("id").getAsInt());
            bean.addProperty("KgId", cam.get("kgId").getAsInt());
            bean.addProperty("ClassId", cam.get("classId").getAsInt());
            bean.addProperty("IsPublic", cam.get("isPublic").getAsInt());
            bean.addProperty("CameraType", cam.get("type").getAsInt());
            bean.addProperty("CameraNo", Store.str(cam, "stream"));
            bean.addProperty("CameraDes", Store.str(cam, "name"));
            JsonArray times = new JsonArray();
            for (JsonElement e : cam.getAsJsonArray("times")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject window = new JsonObject();
                window.addProperty("CameraTimeId", t.get("id").getAsInt());
                window.addProperty("CameraPositionId", cam.get("id").getAsInt());
                window.addProperty("BeginHour", t.get("beginHour").getAsInt());
                window.addProperty("BeginMinute", t.get("beginMinute").getAsInt());
                window.addProperty("EndHour", t.get("endHour").getAsInt());
                window.addProperty("EndMinute", t.get("endMinute").getAsInt());
                times.add(window);
            }
            bean.add("cameraTimeList", times);
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.addProperty("Result", limited);
        reply.add("mobilepermission", new JsonArray());
        reply.add("GuardianFunctionList", new JsonArray());
        reply.add("CameraList", list);
        return reply;
    }

    /** The organisations whose live classes a user sees: their kindergartens and those kindergartens' group. */
    private Set<Integer> orgIds(JsonObject user) {
        Set<Integer> ids = new HashSet<>();
        if (user.has("groupId")) {
            ids.add(user.get("groupId").getAsInt());
        }
        for (JsonObject kg : store.kindergartens(user)) {
            ids.add(kg.get("id").getAsInt());
            ids.add(kg.get("groupId").getAsInt());
        }
        return ids;
    }

    /** The live class by id if the user may see it, else null. */
    private JsonObject liveClass(JsonObject user, int id) {
        JsonObject live = store.find("liveClasses", "id", id);
        return live != null && orgIds(user).contains(live.get("orgId").getAsInt()) ? live : null;
    }

    private Object liveClasses(Request r) {
        JsonObject user = store.user(r.param("username"));
        if (user == null) {
            return Server.error("用户不存在");
        }
        Set<Integer> orgIds = orgIds(user);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("liveClasses")) {
            JsonObject live = e.getAsJsonObject();
            int orgId = live.get("orgId").getAsInt();
            if (!orgIds.contains(orgId)) {
                continue;
            }
            JsonObject org = store.find("groups", "id", orgId);
            if (org == null) {
                org = store.find("kindergartens", "id", orgId);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("LiveClassId", live.get("id").getAsInt());
            bean.addProperty("OrgId", orgId);
            bean.addProperty("ClassName", Store.str(live, "name"));
            bean.addProperty("BeginTime", Store.str(live, "begin"));
            bean.addProperty("EndTime", Store.str(live, "end"));
            bean.addProperty("VideoType", live.get("videoType").getAsInt());
            bean.addProperty("VideoTypeName", Store.str(live, "videoTypeName"));
            bean.addProperty("LiveVideoUrl", Store.str(live, "liveUrl"));
            bean.addProperty("PlayVideoUrl", Store.str(live, "playUrl"));
            bean.addProperty("State", 1);
            bean.addProperty("TitleImage", Store.str(live, "titleImage"));
            bean.addProperty("Description", Store.str(live, "description"));
            bean.addProperty("MasterId", live.get("masterId").getAsInt());
            bean.addProperty("MasterTeacherName", Store.str(live, "presenter"));
            bean.addProperty("Presenter", Store.str(live, "presenter"));
            bean.addProperty("HuanxinRoomId", Store.str(live, "roomId"));
            bean.addProperty("OrganizationName", Store.str(org, "name"));
            bean.addProperty("LiveState", live.get("liveState").getAsInt());
            bean.addProperty("LiveStateName", Store.str(live, "liveStateName"));
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("liveClassList", list);
        return reply;
    }

    private Object attachments(Request r) {
        JsonObject user = store.user(r.param("username"));
        if (user == null) {
            return Server.error("用户不存在");
        }
        int id = r.intParam("LiveClassId", -1);
        if (liveClass(user, id) == null) {
            return Server.error("直播课不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject file : store.where("liveClassAttachments", "liveClassId", id)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("LiveClassFileId", file.get("id").getAsInt());
            bean.addProperty("LiveClassId", id);
            bean.addProperty("FileName", Store.str(file, "fileName"));
            bean.addProperty("FileUrl", Store.str(file, "url"));
            bean.addProperty("State", 1);
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("liveClassAttachment", list);
        return reply;
    }

    /** Appends one visit (user, class, time); a class's visit count is the number of its entries. */
    private Object visit(Request r) {
        JsonObject user = store.user(r.param("username"));
        if (user == null) {
            return Server.error("用户不存在");
        }
        JsonObject live = liveClass(user, r.intParam("LiveClassId", -1));
        if (live == null) {
            return Server.error("直播课不存在");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("id", store.nextId("liveClassVisits"));
        visit.addProperty("liveClassId", live.get("id").getAsInt());
        visit.addProperty("userId", user.get("id").getAsInt());
        visit.addProperty("time", Store.now());
        store.list("liveClassVisits").add(visit);
        return Server.ok();
    }
}
