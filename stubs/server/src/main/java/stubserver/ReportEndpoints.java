package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluations and the attendance reports.
 * Read here: the children's sign-ins as AttendanceEndpoints stores them ("attendance": childId,
 * date "yyyy-MM-dd", comeTime, goTime; "leaves": childId, state "2"/"3" in force, startTime,
 * endTime "yyyy-MM-dd"), the staff ("workerExtensions") and the seeded "staffAttendance" (workerId,
 * date, comeTime, goTime "HH:mm", askForLeave "0" | "1" sick | "2" personal, description).
 * Kept here: "behaviorComments" = one evaluation per child, type (1 teacher, 2 parent) and month
 * {id, childId, classId, kgId, type, month "yyyy-MM", date, comment, scores [{itemId, score}],
 * author}; the parents' ones are seeded. "behaviorItems" = the items scored {id, kgId, name, imageUrl}.
 */
final class ReportEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/KinderAttendanceMobile", this::childReport);
        server.route("/Weixin/WorkerAttendanceMobile", this::staffReport);
        server.route("/Weixin/EmployeeAttendanceMobile", this::myAttendance);
        server.route("/Weixin/KinderBehaviorReport", this::evaluationReport);
        server.route("/Weixin/ClassChildBcIndexMobile", this::classEvaluations);
        server.route("/Weixin/BehaviorCommentCustomMobile", this::evaluation);
        server.route("/Weixin/BehaviorCommentMobileCustom", this::saveEvaluation);
    }

    /** DirectorChildrenAttendanceDTO: the kindergarten's children on datetime, per class and in all. */
    private Object childReport(Request r) {
        JsonObject user = store.user(r.param("username"));
        LocalDate date = Request.day(r.param("datetime"));
        if (user == null || date == null) {
            return Server.error(user == null ? "用户不存在" : "日期有误");
        }
        int all = 0, sign = 0, signOut = 0, leave = 0;
        JsonArray classes = new JsonArray();
        for (JsonObject c : kgClasses(user)) {
            int count = 0, in = 0, out = 0, off = 0;
            for (JsonObject child : store.where("children", "classId", c.get("id").getAsInt())) {
                int id = child.get("id").getAsInt();
                JsonObject rec = store.attendance(id, date);
                count++;
                in += rec != null && Store.str(rec, "comeTime") != null ? 1 : 0;
                out += rec != null && Store.str(rec, "goTime") != null ? 1 : 0;
                off += store.leaveOn(id, date) != null ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classid", c.get("id").getAsInt());
            row.addProperty("className", Store.str(c, "name"));
            row.addProperty("childCount", String.valueOf(count));
            row.addProperty("childSignCount", String.valueOf(in));
            row.addProperty("childSignOutCount", String.valueOf(out));
            row.addProperty("childLeaveCount", String.valueOf(off));
            row.addProperty("childAttendanceRate", rate(in, count));
            classes.add(row);
            all += count;
            sign += in;
            signOut += out;
            leave += off;
        }
        JsonObject totals = totals(all, sign, signOut, leave);
        totals.add("classAttendanceList", classes);
        return reply("kinderAttendanceList", totals);
    }

    /** DirectorEmployeesAttendanceDTO: the kindergarten's staff in service on datetime and their day. */
    private Object staffReport(Request r) {
        JsonObject user = store.user(r.param("username"));
        LocalDate date = Request.day(r.param("datetime"));
        if (user == null || date == null) {
            return Server.error(user == null ? "用户不存在" : "日期有误");
        }
        int sign = 0, signOut = 0, leave = 0;
        JsonArray staff = new JsonArray();
        for (JsonObject kg : store.kindergartens(user)) {
            for (JsonObject worker : store.where("workerExtensions", "kgId", kg.get("id").getAsInt())) {
                if (!inService(worker, date)) {
                    continue;
                }
                JsonObject row = staffDay(worker, date);
                sign += Store.str(row, "comeTime") != null ? 1 : 0;
                signOut += Store.str(row, "goTime") != null ? 1 : 0;
                leave += "0".equals(Store.str(row, "askForLeave")) ? 0 : 1;
                staff.add(row);
            }
        }
        JsonObject totals = totals(staff.size(), sign, signOut, leave);
        totals.add("employeeAttendanceList", staff);
        return reply("kinderAttendanceList", totals);
    }

    /** MyAttendanceDTO: the user's own day, with the days present and on leave in its month up to it. */
    private Object myAttendance(Request r) {
        JsonObject user = store.user(r.param("username"));
        LocalDate date = Request.day(r.param("datetime"));
        JsonObject worker = user == null || !user.has("workerExtension") ? null
                : store.find("workerExtensions", "id", user.get("workerExtension").getAsInt());
        if (worker == null || date == null) {
            return Server.error(worker == null ? "没有考勤信息" : "日期有误");
        }
        int present = 0, away = 0;
        for (JsonObject rec : store.where("staffAttendance", "workerId", worker.get("id").getAsInt())) {
            LocalDate d = LocalDate.parse(Store.str(rec, "date"));
            if (YearMonth.from(d).equals(YearMonth.from(date)) && !d.isAfter(date)) {
                present += Store.str(rec, "comeTime") != null ? 1 : 0;
                away += "0".equals(Store.str(rec, "askForLeave")) ? 0 : 1;
            }
        }
        JsonObject row = staffDay(worker, date);
        row.addProperty("attendanceDays", String.valueOf(present));
        row.addProperty("askForLeaveDays", String.valueOf(away));
        return reply("kinderAttendanceList", row);
    }

    /** DirectorEvaluateReportDTO: per class and in all, how many children the teachers and the parents evaluated in the month. */
    private Object evaluationReport(Request r) {
        JsonObject user = store.user(r.param("username"));
        YearMonth month = Request.month(r.param("checkDate"));
        if (user == null || month == null) {
            return Server.error(user == null ? "用户不存在" : "月份有误");
        }
        int all = 0, teacher = 0, parent = 0;
        JsonArray classes = new JsonArray();
        for (JsonObject c : kgClasses(user)) {
            int count = 0, byTeacher = 0, byParent = 0;
            for (JsonObject child : store.where("children", "classId", c.get("id").getAsInt())) {
                count++;
                byTeacher += comment(child.get("id").getAsInt(), 1, month) != null ? 1 : 0;
                byParent += comment(child.get("id").getAsInt(), 2, month) != null ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("classId", Store.str(c, "id"));
            row.addProperty("className", Store.str(c, "name"));
            row.addProperty("teaEvaluationCount", String.valueOf(byTeacher));
            row.addProperty("parEvaluationCount", String.valueOf(byParent));
            row.addProperty("teaUnEvaluationCount", String.valueOf(count - byTeacher));
            row.addProperty("parUnEvaluationCount", String.valueOf(count - byParent));
            classes.add(row);
            all += count;
            teacher += byTeacher;
            parent += byParent;
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("allCount", String.valueOf(all));
        totals.addProperty("teacherHasCount", String.valueOf(teacher));
        totals.addProperty("parentHasCount", String.valueOf(parent));
        totals.addProperty("teacherUnCount", String.valueOf(all - teacher));
        totals.addProperty("parentUnCount", String.valueOf(all - parent));
        totals.add("classEvaluationList", classes);
        return reply("kinderBehaviorReportList", totals);
    }

    /** TeacherEvaluateDTO: one class of the user in the month of newdate, each child with its done marks. */
    private Object classEvaluations(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        YearMonth month = Request.month(r.param("newdate"));
        if (clazz == null || month == null) {
            return Server.error(clazz == null ? "没有此班级" : "日期有误");
        }
        int teacher = 0, parent = 0;
        JsonArray children = new JsonArray();
        for (JsonObject child : store.where("children", "classId", clazz.get("id").getAsInt())) {
            int id = child.get("id").getAsInt();
            JsonObject byTeacher = comment(id, 1, month);
            JsonObject byParent = comment(id, 2, month);
            JsonObject row = new JsonObject();
            row.addProperty("child", String.valueOf(id));
            row.addProperty("childName", Store.str(child, "name"));
            row.addProperty("childBehaviorId", byTeacher == null ? "0" : Store.str(byTeacher, "id"));
            row.addProperty("teaEvaluation", byTeacher == null ? "0" : "1");
            row.addProperty("parEvaluation", byParent == null ? "0" : "1");
            children.add(row);
            teacher += byTeacher == null ? 0 : 1;
            parent += byParent == null ? 0 : 1;
        }
        JsonObject row = new JsonObject();
        row.addProperty("className", Store.str(clazz, "name"));
        row.addProperty("allCount", String.valueOf(children.size()));
        row.addProperty("teacherHasCount", String.valueOf(teacher));
        row.addProperty("parentHasCount", String.valueOf(parent));
        row.add("childEvaluationList", children);
        return reply("teacherBehaviorList", row);
    }

    /** PingJiaDTO: the child's evaluation of that type in the month of newdate; the items at score 0 when there is none. */
    private Object evaluation(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject child = store.find("children", "id", r.intParam("child", -1));
        YearMonth month = Request.month(r.param("newdate"));
        int type = r.intParam("type", 0);
        if (user == null || child == null || store.classOf(user, child.get("classId").getAsInt()) == null) {
            return Server.error("不是本班幼儿");
        }
        if (month == null || (type != 1 && type != 2)) {
            return Server.error("参数有误");
        }
        JsonObject saved = comment(child.get("id").getAsInt(), type, month);
        JsonArray items = new JsonArray();
        for (JsonObject item : items(child)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("ItemId", Store.str(item, "id"));
            bean.addProperty("ItemName", Store.str(item, "name"));
            bean.addProperty("ImageUrl", Store.str(item, "imageUrl"));
            bean.addProperty("Score", "0");
            for (JsonElement s : saved == null ? new JsonArray() : saved.getAsJsonArray("scores")) {
                if (Store.str(s.getAsJsonObject(), "itemId").equals(Store.str(item, "id"))) {
                    bean.addProperty("Score", Store.str(s.getAsJsonObject(), "score"));
                }
            }
            items.add(bean);
        }
        JsonObject behavior = new JsonObject();
        behavior.addProperty("childBehaviorId", saved == null ? "0" : Store.str(saved, "id"));
        behavior.addProperty("behaviorComment", saved == null ? null : Store.str(saved, "comment"));
        behavior.add("ItemList", items);
        JsonObject reply = Server.ok();
        reply.add("teacherBehaviorList", behavior);
        return reply;
    }

    /** Stores the teacher's scores and comment (childBehavior, as the app sends it) as the child's evaluation for the month. */
    private Object saveEvaluation(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject child = store.find("children", "id", r.intParam("child", -1));
        if (user == null || child == null || store.classOf(user, child.get("classId").getAsInt()) == null) {
            return Server.error("不是本班幼儿");
        }
        LocalDate date = Request.day(r.param("commentTime"));
        if (date == null || !"1".equals(r.param("type"))) {
            return Server.error(date == null ? "日期有误" : "只能提交老师评价");
        }
        JsonObject sent;
        try {
            sent = JsonParser.parseString(r.param("childBehavior")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Server.error("评价内容有误");
        }
        JsonArray scores = new JsonArray();
        for (JsonElement e : sent.has("ItemList") ? sent.getAsJsonArray("ItemList") : new JsonArray()) {
            String itemId = Store.str(e.getAsJsonObject(), "ItemId");
            String score = Store.str(e.getAsJsonObject(), "Score");
            if (!isItem(child, itemId) || !isScore(score)) {
                return Server.error("评分有误");
            }
            JsonObject s = new JsonObject();
            s.addProperty("itemId", itemId);
            s.addProperty("score", score);
            scores.add(s);
        }
        int id = child.get("id").getAsInt();
        JsonObject saved = comment(id, 1, YearMonth.from(date));
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("id", store.nextId("behaviorComments"));
            saved.addProperty("childId", id);
            saved.addProperty("classId", child.get("classId").getAsInt());
            saved.addProperty("kgId", store.find("classes", "id", child.get("classId").getAsInt()).get("kgId").getAsInt());
            saved.addProperty("type", 1);
            saved.addProperty("month", YearMonth.from(date).toString());
            store.list("behaviorComments").add(saved);
        }
        saved.addProperty("date", date.toString());
        saved.addProperty("comment", Store.str(sent, "behaviorComment"));
        saved.add("scores", scores);
        saved.addProperty("author", Store.str(user, "userName"));
        return Server.ok();
    }

    private JsonObject comment(int childId, int type, YearMonth month) {
        for (JsonObject c : store.where("behaviorComments", "childId", childId)) {
            if (c.get("type").getAsInt() == type && month.toString().equals(Store.str(c, "month"))) {
                return c;
            }
        }
        return null;
    }

    private List<JsonObject> items(JsonObject child) {
        return store.where("behaviorItems", "kgId", store.find("classes", "id", child.get("classId").getAsInt()).get("kgId").getAsInt());
    }

    private boolean isItem(JsonObject child, String itemId) {
        for (JsonObject item : items(child)) {
            if (Store.str(item, "id").equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isScore(String score) {
        try {
            float f = Float.parseFloat(score);
            return f >= 0 && f <= 5;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean inService(JsonObject worker, LocalDate date) {
        String entry = Store.str(worker, "entryDate");
        String departure = Store.str(worker, "departureDate");
        return (entry == null || !date.isBefore(LocalDate.parse(entry)))
                && (departure == null || date.isBefore(LocalDate.parse(departure)));
    }

    /** One staff member's day: the seeded record, or present without times when there is none. */
    private JsonObject staffDay(JsonObject worker, LocalDate date) {
        JsonObject rec = null;
        for (JsonObject a : store.where("staffAttendance", "workerId", worker.get("id").getAsInt())) {
            if (date.toString().equals(Store.str(a, "date"))) {
                rec = a;
            }
        }
        String leave = rec == null ? "0" : Store.str(rec, "askForLeave");
        JsonObject row = new JsonObject();
        row.addProperty("employeeName", Store.str(worker, "name"));
        row.addProperty("sex", Store.str(worker, "sex"));
        row.addProperty("position", Store.str(worker, "jobDes"));
        row.addProperty("askForLeave", leave);
        row.addProperty("askForLeaveName", "1".equals(leave) ? "病假" : "2".equals(leave) ? "事假" : null);
        row.addProperty("description", rec == null ? null : Store.str(rec, "description"));
        row.addProperty("comeTime", rec == null ? null : Store.str(rec, "comeTime"));
        row.addProperty("goTime", rec == null ? null : Store.str(rec, "goTime"));
        return row;
    }

    /** The classes of the user's kindergartens. */
    private List<JsonObject> kgClasses(JsonObject user) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject kg : store.kindergartens(user)) {
            classes.addAll(store.where("classes", "kgId", kg.get("id").getAsInt()));
        }
        return classes;
    }

    private static JsonObject totals(int all, int sign, int signOut, int leave) {
        JsonObject totals = new JsonObject();
        totals.addProperty("allCount", String.valueOf(all));
        totals.addProperty("signCount", String.valueOf(sign));
        totals.addProperty("signOutCount", String.valueOf(signOut));
        totals.addProperty("leaveCount", String.valueOf(leave));
        totals.addProperty("attendanceRate", rate(sign, all));
        return totals;
    }

    private static String rate(int part, int all) {
        return (all == 0 ? 0 : Math.round(part * 100f / all)) + "%";
    }

    private static JsonObject reply(String list, JsonObject one) {
        JsonArray array = new JsonArray();
        array.add(one);
        JsonObject reply = Server.ok();
        reply.add(list, array);
        return reply;
    }
}
