/*
 * Serves five attendance and leave routes from the store's children, attendance and leaves lists,
 * resolving the user by username in each handler. A class, child or leave that the user's classOf
 * lookup does not return is refused. classDay and leaveList only read, returning one-element
 * arrays under childAttendanceList, while operate, rollCall and leaveState change records in
 * place. Sign-in and roll call skip children that leaveOn finds, and both create the day's record
 * through newRecord on first need, so a later sign-out or reset finds it by child and date.
 * Operate type 5 marks covering leaves cancelled and then falls into type 4, which deletes the
 * day's record.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Child attendance and leave, kept in two lists:
 * "attendance" = one entry per child and day {id, childId, classId, kgId, date "yyyy-MM-dd",
 * comeTime, goTime "yyyy-MM-dd HH:mm:ss" or absent, operator}; a reset removes the entry.
 * "leaves" = {id, childId, childName, classId, kgId, leaveType "1" sick | "2" personal,
 * startTime, endTime "yyyy-MM-dd", dayCount, explain, state "2" pending | "3" approved |
 * "5" cancelled, applicant, createTime}; a voided leave is removed. A child is on leave on a day
 * that a leave of state 2 or 3 covers.
 */
final class AttendanceEndpoints implements Server.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/AttendanceRegisterListMobile", this::classDay);
        server.route("/Weixin/AttendanceClickSignMobile", this::operate);
        server.route("/Weixin/BatchRollCalls", this::rollCall);
        server.route("/Weixin/AskForLeaveListMobile", this::leaveList);
        server.route("/Weixin/ChangeAskForLeaveStateMobile", this::leaveState);
    }

    /** TeacherMonthAttendanceDTO: the class's children on saDate with their times and leave. */
    private Object classDay(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        LocalDate date = Request.day(r.param("saDate"));
        if (clazz == null || date == null) {
            return Server.error(clazz == null ? "没有此班级" : "日期有误");
        }
        JsonArray children = new JsonArray();
        int sign = 0, signOut = 0, leave = 0;
        for (JsonObject child : store.where("children", "classId", clazz.get("id").getAsInt())) {
            int id = child.get("id").getAsInt();
            JsonObject rec = store.attendance(id, date);
            JsonObject onLeave = store.leaveOn(id, date);
            JsonObject bean = new JsonObject();
            bean.addProperty("child", String.valueOf(id));
            bean.addProperty("childname", Store.str(child, "name"));
            bean.addProperty("dateToday", date.toString());
            bean.addProperty("askForLeave", onLeave == null ? null : Store.str(onLeave, "leaveType"));
            bean.addProperty("description", onLeave == null ? null : Store.str(onLeave, "explain"));
            bean.addProperty("comeTime", rec == null ? null : Store.str(rec, "comeTime"));
            bean.addProperty("goTime", rec == null ? null : Store.str(rec, "goTime"));
            sign += Store.str(bean, "comeTime") != null ? 1 : 0;
            signOut += Store.str(bean, "goTime") != null ? 1 : 0;
            leave += onLeave != null ? 1 : 0;
            children.add(bean);
        }
        JsonObject day = new JsonObject();
        day.addProperty("allCount", String.valueOf(children.size()));
        day.addProperty("signCount", String.valueOf(sign));
        day.addProperty("signOutCount", String.valueOf(signOut));
        day.addProperty("leaveCount", String.valueOf(leave));
        day.add("childAttendance", children);
        JsonObject reply = Server.ok();
        reply.add("childAttendanceList", list(day));
        return reply;
    }

    /** One child: type 1 sign in, 2 sign out, 3 register a leave, 4 reset the day, 5 cancel the leave and reset. */
    private Object operate(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject child = store.find("children", "id", r.intParam("child", -1));
        if (user == null || child == null || store.classOf(user, child.get("classId").getAsInt()) == null) {
            return Server.error("不是本班幼儿无法操作");
        }
        LocalDateTime at = Request.time(r.param("saDate"));
        if (at == null) {
            return Server.error("时间有误");
        }
        int id = child.get("id").getAsInt();
        LocalDate date = at.toLocalDate();
        JsonObject rec = store.attendance(id, date);
        switch (r.intParam("type", 0)) {
            case 1:
                if (store.leaveOn(id, date) != null) {
                    return Server.error("幼儿已请假");
                }
                if (rec == null) {
                    rec = newRecord(child, date, user);
                }
                rec.addProperty("comeTime", at.format(TIME));
                return Server.ok();
            case 2:
                if (rec == null || Store.str(rec, "comeTime") == null) {
                    return Server.error("幼儿还没有签到");
                }
                rec.addProperty("goTime", at.format(TIME));
                return Server.ok();
            case 3:
                return addLeave(r, user, child);
            case 5:
                for (JsonObject leave : store.where("leaves", "childId", id)) {
                    if (Store.covers(leave, date)) {
                        leave.addProperty("state", "5");
                    }
                }
                // fall through: the day starts over
            case 4:
                if (rec != null) {
                    store.list("attendance").remove(rec);
                }
                return Server.ok();
            default:
                return Server.error("未知操作");
        }
    }

    private Object addLeave(Request r, JsonObject user, JsonObject child) {
        LocalDate start = Request.day(r.param("startTime"));
        LocalDate end = Request.day(r.param("endTime"));
        String explain = r.param("explain");
        if (start == null || end == null || end.isBefore(start)) {
            return Server.error("请假日期有误");
        }
        if (explain == null || explain.trim().isEmpty()) {
            return Server.error("请假原因不能为空");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("id", store.nextId("leaves"));
        leave.addProperty("childId", child.get("id").getAsInt());
        leave.addProperty("childName", Store.str(child, "name"));
        leave.addProperty("classId", child.get("classId").getAsInt());
        leave.addProperty("kgId", store.find("classes", "id", child.get("classId").getAsInt()).get("kgId").getAsInt());
        leave.addProperty("leaveType", "1".equals(r.param("leaveType")) ? "1" : "2");
        leave.addProperty("startTime", start.toString());
        leave.addProperty("endTime", end.toString());
        leave.addProperty("dayCount", ChronoUnit.DAYS.between(start, end) + 1);
        leave.addProperty("explain", explain);
        leave.addProperty("state", "2");
        leave.addProperty("applicant", Store.str(user, "userName"));
        leave.addProperty("createTime", Store.now());
        store.list("leaves").add(leave);
        return Server.ok();
    }

    /** 一键签到: every child of the class without a come time and without leave on that day comes at saDate. */
    private Object rollCall(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        LocalDateTime at = Request.time(r.param("saDate"));
        if (clazz == null || at == null) {
            return Server.error(clazz == null ? "没有此班级" : "时间有误");
        }
        LocalDate date = at.toLocalDate();
        for (JsonObject child : store.where("children", "classId", clazz.get("id").getAsInt())) {
            int id = child.get("id").getAsInt();
            JsonObject rec = store.attendance(id, date);
            if (store.leaveOn(id, date) == null && (rec == null || Store.str(rec, "comeTime") == null)) {
                (rec == null ? newRecord(child, date, user) : rec).addProperty("comeTime", at.format(TIME));
            }
        }
        return Server.ok();
    }

    /** LeaveDTO: the class's leaves (pending, approved, cancelled) that touch the month saDate ("yyyy-M"). */
    private Object leaveList(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        YearMonth month = Request.month(r.param("saDate"));
        if (clazz == null || month == null) {
            return Server.error(clazz == null ? "没有此班级" : "月份有误");
        }
        JsonArray entities = new JsonArray();
        for (JsonObject leave : store.where("leaves", "classId", clazz.get("id").getAsInt())) {
            if (!LocalDate.parse(Store.str(leave, "startTime")).isAfter(month.atEndOfMonth())
                    && !LocalDate.parse(Store.str(leave, "endTime")).isBefore(month.atDay(1))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", Store.str(leave, "id"));
                bean.addProperty("childname", Store.str(leave, "childName"));
                bean.addProperty("startTime", Store.str(leave, "startTime"));
                bean.addProperty("endTime", Store.str(leave, "endTime"));
                bean.addProperty("dayCount", Store.str(leave, "dayCount"));
                bean.addProperty("state", Store.str(leave, "state"));
                bean.addProperty("leaveType", Store.str(leave, "leaveType"));
                bean.addProperty("explain", Store.str(leave, "explain"));
                entities.add(bean);
            }
        }
        JsonObject listed = new JsonObject();
        listed.addProperty("leaveCount", String.valueOf(entities.size()));
        listed.add("leaveEntity", entities);
        JsonObject reply = Server.ok();
        reply.add("childAttendanceList", list(listed));
        return reply;
    }

    /** A pending leave ("2") is approved ("3"); any other is voided (removed). */
    private Object leaveState(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject leave = store.find("leaves", "id", r.intParam("id", -1));
        if (user == null || leave == null || store.classOf(user, leave.get("classId").getAsInt()) == null) {
            return Server.error("没有此请假");
        }
        if ("2".equals(Store.str(leave, "state"))) {
            leave.addProperty("state", "3");
            leave.addProperty("approver", Store.str(user, "userName"));
        } else {
            store.list("leaves").remove(leave);
        }
        return Server.ok();
    }

    private JsonObject newRecord(JsonObject child, LocalDate date, JsonObject user) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.nextId("attendance"));
        rec.addProperty("childId", child.get("id").getAsInt());
        rec.addProperty("classId", child.get("classId").getAsInt());
        rec.addProperty("kgId", store.find("classes", "id", child.get("classId").getAsInt()).get("kgId").getAsInt());
        rec.addProperty("date", date.toString());
        rec.addProperty("operator", Store.str(user, "userName"));
        store.list("attendance").add(rec);
        return rec;
    }

    private static JsonArray list(JsonElement one) {
        JsonArray array = new JsonArray();
        array.add(one);
        return array;
    }
}
