/*
 * Routes three director statistics requests and answers each by recomputing from the store on
 * every call, with no stored totals. Each handler checks the day, and where asked the type and
 * category, and returns an error envelope before reading the store when one is out of range. For
 * types 1 to 3, lastChecks keeps one check per child, a later check in list order replacing an
 * earlier one. Category then places every child of the kindergarten in exactly one of categories 1
 * to 4. Type 4 instead walks the plain list from checks, so a child checked twice is counted
 * twice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The director's health-check statistics, computed from the checks that the upload stores in
 * "examinations" (see HealthCheckEndpoints), the seeded children and, where the attendance area
 * stored them, the day's sign-ins in "attendance" {childId, date "yyyy-MM-dd", comeTime}.
 * For check types 1-3 each child of the kindergarten is in one category on a day: checked (the last
 * check of that type counts) as normal (1) or abnormal (3, a symptom or above 37.5 ℃, the top of
 * the app's normal band), else unchecked (4) when signed in, else absent (2). Type 4 (临检) counts
 * every check: total (5) and abnormal (3).
 */
final class HealthStatsEndpoints implements Server.Area {

    private static final String[] TYPE_NAMES = {"", "晨检", "午检", "晚检", "临检"};
    private static final String NO_TIME = "0001-01-01T00:00:00";

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/GetExaminationStatistics", this::classStatistics);
        server.route(HealthSyncEndpoints.SERVICE + "GetCheckStatistics", this::statistics);
        server.route(HealthSyncEndpoints.SERVICE + "GetExaminationlist", this::details);
    }

    /** ClassStatisticalDTO: per class of the kindergarten, children, present, checked and abnormal. */
    private Object classStatistics(Request r) {
        LocalDate day = Request.day(r.param("examDate"));
        int checkType = r.intParam("checkType", -1);
        if (day == null || checkType < 1 || checkType > 4) {
            return Server.error(day == null ? "日期有误" : "检查类型有误");
        }
        int kgId = r.intParam("kgId", -1);
        Map<Integer, JsonObject> checks = lastChecks(kgId, day, checkType);
        JsonArray result = new JsonArray();
        for (JsonObject c : store.where("classes", "kgId", kgId)) {
            List<JsonObject> children = store.where("children", "classId", c.get("id").getAsInt());
            int present = 0, checked = 0, abnormal = 0;
            for (JsonObject child : children) {
                JsonObject check = checks.get(child.get("id").getAsInt());
                present += check != null || signedIn(child, day) ? 1 : 0;
                checked += check != null ? 1 : 0;
                abnormal += check != null && abnormal(check) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ClassInfoID", c.get("id").getAsInt());
            row.addProperty("ClassName", Store.str(c, "name"));
            row.addProperty("ClassType", c.get("classType").getAsInt());
            row.addProperty("ChildCount", children.size());
            row.addProperty("AttendanceCount", present);
            row.addProperty("CheckCount", checked);
            row.addProperty("SymptomInfoCount", abnormal);
            result.add(row);
        }
        JsonObject reply = Server.ok();
        reply.add("Result", result);
        return reply;
    }

    /** DirectorBodyCheckDTO: one count per check type and category, all types always present. */
    private Object statistics(Request r) {
        LocalDate day = Request.day(r.param("checkTime"));
        if (day == null) {
            return Server.envelope(10001, "日期有误", new JsonArray());
        }
        int kgId = r.intParam("KgId", -1);
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            int[] counts = new int[6];
            if (type == 4) {
                for (JsonObject check : checks(kgId, day, 4)) {
                    counts[5]++;
                    counts[3] += abnormal(check) ? 1 : 0;
                }
            } else {
                Map<Integer, JsonObject> checks = lastChecks(kgId, day, type);
                for (JsonObject child : store.children(kgId)) {
                    counts[category(child, checks.get(child.get("id").getAsInt()), day)]++;
                }
            }
            for (int category : type == 4 ? new int[] {5, 3} : new int[] {1, 2, 3, 4}) {
                JsonObject bean = new JsonObject();
                bean.addProperty("CheckType", type);
                bean.addProperty("CheckTypeName", TYPE_NAMES[type]);
                bean.addProperty("StatisticalType", category);
                bean.addProperty("SumCount", counts[category]);
                list.add(bean);
            }
        }
        return Server.envelope(10000, "成功", list);
    }

    /** DirectorBodyCheckDetailsDTO: the children (with their check, if any) of one category. */
    private Object details(Request r) {
        LocalDate day = Request.day(r.param("checkTime"));
        int type = r.intParam("healthCheckType", -1);
        int category = r.intParam("statisticalType", -1);
        if (day == null || type < 1 || type > 4 || category < 1 || category > (type == 4 ? 5 : 4)) {
            return Server.envelope(10001, day == null ? "日期有误" : "统计类型有误", new JsonArray());
        }
        int kgId = r.intParam("kgId", -1);
        JsonArray list = new JsonArray();
        if (type == 4) {
            for (JsonObject check : checks(kgId, day, 4)) {
                if (category == 5 || (category == 3 && abnormal(check))) {
                    list.add(row(store.find("children", "id", check.get("childId").getAsInt()), check, type));
                }
            }
        } else {
            Map<Integer, JsonObject> checks = lastChecks(kgId, day, type);
            for (JsonObject child : store.children(kgId)) {
                JsonObject check = checks.get(child.get("id").getAsInt());
                if (category(child, check, day) == category) {
                    list.add(row(child, check, type));
                }
            }
        }
        return Server.envelope(10000, "成功", list);
    }

    private JsonObject row(JsonObject child, JsonObject check, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("ChildName", Store.str(child, "name"));
        row.addProperty("SexName", Store.str(child, "sex"));
        row.addProperty("RelateId", child.get("id").getAsInt());
        row.addProperty("RelateType", 3);
        row.addProperty("CheckType", type);
        row.addProperty("ExaminationId", check == null ? 0 : check.get("id").getAsInt());
        row.addProperty("KgId", check == null ? 0 : check.get("kgId").getAsInt());
        row.addProperty("CheckTime", check == null ? NO_TIME : Store.str(check, "checkTime").replace(' ', 'T'));
        row.addProperty("Temperature", check == null ? 0 : check.get("temperature").getAsDouble());
        row.addProperty("ProcessModeType", check == null ? 0 : check.get("processModeType").getAsInt());
        row.addProperty("CreatorID", check == null ? 0 : check.get("creatorId").getAsInt());
        row.addProperty("CreateDate", check == null ? NO_TIME : Store.str(check, "createDate"));
        return row;
    }

    private int category(JsonObject child, JsonObject check, LocalDate day) {
        if (check != null) {
            return abnormal(check) ? 3 : 1;
        }
        return signedIn(child, day) ? 4 : 2;
    }

    private static boolean abnormal(JsonObject check) {
        return check.get("temperature").getAsDouble() > 37.5 || check.getAsJsonArray("symptomIds").size() > 0;
    }

    private boolean signedIn(JsonObject child, LocalDate day) {
        JsonObject rec = store.attendance(child.get("id").getAsInt(), day);
        return rec != null && Store.str(rec, "comeTime") != null;
    }

    /** The kindergarten's checks of one type on one day, in upload order. */
    private List<JsonObject> checks(int kgId, LocalDate day, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject check : store.where("examinations", "kgId", kgId)) {
            String time = Store.str(check, "checkTime");
            if (check.get("checkType").getAsInt() == type && time != null && day.equals(Request.day(time.substring(0, 10)))) {
                found.add(check);
            }
        }
        return found;
    }

    /** Child id to that child's last check of the type on the day. */
    private Map<Integer, JsonObject> lastChecks(int kgId, LocalDate day, int type) {
        Map<Integer, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject check : checks(kgId, day, type)) {
            last.put(check.get("childId").getAsInt(), check);
        }
        return last;
    }
}
