/*
 * Answers five sync requests by turning seeded store records into the device's bean fields,
 * building each reply fresh on every call. Fields the store does not hold are filled with fixed
 * values, such as State 1 and CardType 1. Class and class-type display orders and card ids are
 * numbered from 1 in output order rather than read from the store. attendanceUser is shared with
 * the attendance queue in HealthCheckEndpoints, so both send the same user shape.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health check: the five MedicalRecordsService options that fill the device's local
 * database (symptoms, the teacher's classes, class types, cards, children), each in the
 * {Success, Message, RerurnValue} envelope, computed from the seed's symptoms, classTypes,
 * classes and children.
 */
final class HealthSyncEndpoints implements Server.Area {

    static final String SERVICE = "/WebServices/MedicalRecordsService.ashx?Option=";

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route(SERVICE + "GetBCSymptomInfo", this::symptoms);
        server.route(SERVICE + "GetUserClassInfoByUserId", this::classes);
        server.route(SERVICE + "GetClassType", this::classTypes);
        server.route(SERVICE + "GetChildInfo", this::cards);
        server.route(SERVICE + "GetAttendanceUserInfo", this::users);
    }

    private Object symptoms(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where("symptoms", "kgId", r.intParam("KgId", -1))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("SymptomId", s.get("id").getAsInt());
            bean.addProperty("KgId", s.get("kgId").getAsInt());
            bean.addProperty("Name", Store.str(s, "name"));
            bean.addProperty("HeadImage", Store.str(s, "headImage") == null ? "" : Store.str(s, "headImage"));
            bean.addProperty("State", 1);
            bean.addProperty("DisplayOrder", s.get("displayOrder").getAsInt());
            list.add(bean);
        }
        return Server.envelope(10000, "成功", list);
    }

    /** The classes the user may check, of the kindergarten asked for. */
    private Object classes(Request r) {
        JsonObject user = store.find("users", "id", r.intParam("userId", -1));
        if (user == null) {
            return Server.envelope(10001, "用户不存在", new JsonArray());
        }
        int kgId = r.intParam("kgId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.classes(user)) {
            if (c.get("kgId").getAsInt() == kgId) {
                JsonObject bean = new JsonObject();
                bean.addProperty("ClassInfoID", c.get("id").getAsInt());
                bean.addProperty("KgId", kgId);
                bean.addProperty("ClassName", Store.str(c, "name"));
                bean.addProperty("ClassType", c.get("classType").getAsInt());
                bean.addProperty("State", 1);
                bean.addProperty("DispayOrder", list.size() + 1);
                list.add(bean);
            }
        }
        return Server.envelope(10000, "成功", list);
    }

    private Object classTypes(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("classTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("DataDictionaryId", t.get("id").getAsInt());
            bean.addProperty("DataDictionaryName", Store.str(t, "name"));
            bean.addProperty("DataDictionaryType", "ClassType");
            bean.addProperty("DisplayOrder", list.size() + 1);
            list.add(bean);
        }
        return Server.envelope(10000, "成功", list);
    }

    /** One card per child with a card number; the card's user is the child. */
    private Object cards(Request r) {
        int kgId = r.intParam("KgId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject child : store.children(kgId)) {
            String cardNo = Store.str(child, "cardNo");
            if (cardNo != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("Id", list.size() + 1);
                bean.addProperty("KgId", kgId);
                bean.addProperty("UserId", child.get("id").getAsInt());
                bean.addProperty("CardNo", cardNo);
                bean.addProperty("CardType", 1);
                bean.addProperty("RelateId", child.get("id").getAsInt());
                bean.addProperty("State", 1);
                list.add(bean);
            }
        }
        return Server.envelope(10000, "成功", list);
    }

    /** The kindergarten's children as attendance users; the seed keeps no change times, so modifyTime selects every child. */
    private Object users(Request r) {
        int kgId = r.intParam("KgId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject child : store.children(kgId)) {
            JsonObject bean = attendanceUser(child, kgId);
            bean.addProperty("AutoSendMsg", 0);
            bean.addProperty("WorkerExtensionId", 0);
            list.add(bean);
        }
        return Server.envelope(10000, "成功", list);
    }

    /** A child as an attendance user (UserType 1, State 1; Sex 0 girl, 1 boy) of the kindergarten. */
    static JsonObject attendanceUser(JsonObject child, int kgId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("UserId", child.get("id").getAsInt());
        bean.addProperty("KgId", kgId);
        bean.addProperty("UserType", 1);
        bean.addProperty("State", 1);
        bean.addProperty("UserName", Store.str(child, "name"));
        bean.addProperty("Sex", "女".equals(Store.str(child, "sex")) ? 0 : 1);
        bean.addProperty("HeadImage", Store.str(child, "headImage") == null ? "" : Store.str(child, "headImage"));
        bean.addProperty("BirthDay", Store.str(child, "birthday"));
        bean.addProperty("SACardNo", Store.str(child, "cardNo"));
        bean.addProperty("ClassInfoID", child.get("classId").getAsInt());
        return bean;
    }
}
