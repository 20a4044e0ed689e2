/*
 * At registration it rewrites every eight-character time field in busOrders, busStops and busRides
 * to today's date plus "T" and that time, so the seeded trips fall on the day the server
 * registers. It then routes six bus queries. Handlers filter schedules by kgIds, trips by a
 * startTime prefix matching the requested date, and riders by the kindergarten of their child's
 * class. Results are wrapped by Server.envelope with code 10000, or 10001 for an unknown line.
 * Stations reverse DisplayOrder for runs other than shuttleType 1. Statistics counts a schedule as
 * unusual when none of its trips on checkDate has ended and its end time on that date is before
 * now.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * School bus, director's side (MobileAttendanceService.ashx, {Success, Message, RerurnValue}):
 * schedules, the day's counters, a line's stations, a schedule's children, and the day's stops
 * and ride records. Seed lists: busSchedules, busStations, busChildren (who rides a schedule);
 * busOrders (trips), busStops (a trip at a station) and busRides (a child on a trip), which the
 * teacher's side writes. Seeded times of day ("HH:mm:ss") in the last three mean today. The
 * teacher's side reads the schedules, stations and children too (BusScheduleKindergartenList and
 * ClassName are for it).
 */
final class BusEndpoints implements Server.Area {

    static final String PATH = "/WebServices/MobileAttendanceService.ashx?Option=";
    private static final String[] TIMES = {"startTime", "endTime", "toStationTime", "sendTime", "getInTime", "getOutTime"};

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String list : new String[] {"busOrders", "busStops", "busRides"}) {
            for (JsonElement e : store.list(list)) {
                for (String key : TIMES) {
                    String t = Store.str(e.getAsJsonObject(), key);
                    if (t != null && t.length() == 8) {
                        e.getAsJsonObject().addProperty(key, today + "T" + t);
                    }
                }
            }
        }
        server.route(PATH + "GetBusScheduleListByOrgId", this::schedules);
        server.route(PATH + "GetBusScheduleStatistics", this::statistics);
        server.route(PATH + "GetStationInfo", this::stations);
        server.route(PATH + "GetChildsByBusScheduleId", this::children);
        server.route(PATH + "GetBusStorpRecord", this::stops);
        server.route(PATH + "GetBusOrderDetails", this::rides);
    }

    /** The schedules that carry the kindergarten in kgIds. */
    private List<JsonObject> schedulesOf(int kgId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("busSchedules")) {
            for (JsonElement kg : e.getAsJsonObject().getAsJsonArray("kgIds")) {
                if (kg.getAsInt() == kgId) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The schedule's trips begun on date (yyyy-MM-dd). */
    private List<JsonObject> orders(int scheduleId, String date) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.where("busOrders", "busScheduleId", scheduleId)) {
            if (date != null && Store.str(o, "startTime") != null && Store.str(o, "startTime").startsWith(date)) {
                found.add(o);
            }
        }
        return found;
    }

    private boolean inKg(int childId, int kgId) {
        JsonObject child = store.find("children", "id", childId);
        JsonObject c = child == null ? null : store.find("classes", "id", child.get("classId").getAsInt());
        return c != null && c.get("kgId").getAsInt() == kgId;
    }

    /** A stored time as the app parses it, "yyyy-MM-dd'T'HH:mm:ss", or null. */
    private static String iso(JsonObject o, String key) {
        String t = Store.str(o, key);
        return t == null ? null : t.replace(' ', 'T');
    }

    private Object schedules(Request r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray list = new JsonArray();
        for (JsonObject s : schedulesOf(r.intParam("Id", -1))) {
            JsonObject teacher = store.find("users", "id", s.get("teacherId").getAsInt());
            JsonObject bean = new JsonObject();
            bean.addProperty("BusScheduleId", s.get("id").getAsInt());
            bean.addProperty("BusScheduleName", Store.str(s, "name"));
            bean.addProperty("AttendanceDirections", s.get("direction").getAsInt());
            bean.addProperty("TeacherName", Store.str(teacher, "nickname"));
            bean.addProperty("TeacherTelNumber", Store.str(teacher, "phone"));
            bean.addProperty("SendStartTime", today + "T" + Store.str(s, "start"));
            bean.addProperty("SendEndTime", today + "T" + Store.str(s, "end"));
            bean.addProperty("BusLicensePlate", Store.str(s, "plate"));
            bean.addProperty("LineId", s.get("lineId").getAsInt());
            JsonArray kgs = new JsonArray();
            for (JsonElement kgId : s.getAsJsonArray("kgIds")) {
                JsonObject kg = new JsonObject();
                kg.addProperty("OrganizationId", kgId.getAsInt());
                kg.addProperty("OrganizationName", Store.str(store.find("kindergartens", "id", kgId.getAsInt()), "name"));
                kgs.add(kg);
            }
            bean.add("BusScheduleKindergartenList", kgs);
            list.add(bean);
        }
        return Server.envelope(10000, "ok", list);
    }

    /** Sent: begun that day; ended: its trip ended; unusual: past its end time and not ended. */
    private Object statistics(Request r) {
        String date = r.param("checkDate");
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        List<JsonObject> schedules = schedulesOf(r.intParam("Id", -1));
        int sent = 0;
        int ended = 0;
        int unusual = 0;
        for (JsonObject s : schedules) {
            List<JsonObject> orders = orders(s.get("id").getAsInt(), date);
            boolean end = false;
            for (JsonObject o : orders) {
                end |= Store.str(o, "endTime") != null;
            }
            sent += orders.isEmpty() ? 0 : 1;
            ended += end ? 1 : 0;
            unusual += !end && (date + "T" + Store.str(s, "end")).compareTo(now) < 0 ? 1 : 0;
        }
        JsonObject value = new JsonObject();
        value.addProperty("UnusualBusSchedule", unusual);
        value.addProperty("SendBusSchedule", sent);
        value.addProperty("EndBusSchedule", ended);
        value.addProperty("SumBusSchedule", schedules.size());
        return Server.envelope(10000, "ok", value);
    }

    /** A line's stations; a run other than 上车 (1) goes the line the other way. */
    private Object stations(Request r) {
        List<JsonObject> stations = store.where("busStations", "lineId", r.intParam("lineId", -1));
        if (stations.isEmpty()) {
            return Server.envelope(10001, "线路不存在", null);
        }
        boolean up = r.intParam("shuttleType", 1) == 1;
        JsonArray list = new JsonArray();
        for (JsonObject s : stations) {
            JsonObject bean = new JsonObject();
            bean.addProperty("StationId", s.get("id").getAsInt());
            bean.addProperty("StationName", Store.str(s, "name"));
            int order = s.get("order").getAsInt();
            bean.addProperty("DisplayOrder", up ? order : stations.size() + 1 - order);
            list.add(bean);
        }
        return Server.envelope(10000, "ok", list);
    }

    /** On a 上车 run (1) a child gets on at Connect and off at ConnectEnd, else on at SendStart and off at Send. */
    private Object children(Request r) {
        int kgId = r.intParam("Id", -1);
        boolean up = r.intParam("shuttleType", 1) == 1;
        JsonArray list = new JsonArray();
        for (JsonObject rider : store.where("busChildren", "busScheduleId", r.intParam("BusScheduleId", -1))) {
            int childId = rider.get("childId").getAsInt();
            if (!inKg(childId, kgId)) {
                continue;
            }
            JsonObject child = store.find("children", "id", childId);
            JsonObject bean = new JsonObject();
            bean.addProperty("ChildId", childId);
            bean.addProperty("ChildName", Store.str(child, "name"));
            bean.addProperty("ClassName", Store.str(store.find("classes", "id", child.get("classId").getAsInt()), "name"));
            bean.addProperty(up ? "ConnectStation" : "SendStartStation", rider.get("boardStation").getAsInt());
            bean.addProperty(up ? "ConnectEndStation" : "SendStation", rider.get("alightStation").getAsInt());
            for (JsonElement p : child.getAsJsonArray("parents")) {
                String who = "爸爸".equals(Store.str(p.getAsJsonObject(), "relation")) ? "Father" : "Mother";
                bean.addProperty(who + "Name", Store.str(p.getAsJsonObject(), "name"));
                bean.addProperty(who + "Phone", Store.str(p.getAsJsonObject(), "phone"));
            }
            list.add(bean);
        }
        return Server.envelope(10000, "ok", list);
    }

    private Object stops(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders(r.intParam("busScheduleId", -1), r.param("datetime"))) {
            for (JsonObject stop : store.where("busStops", "busOrderId", order.get("id").getAsInt())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("StationId", stop.get("stationId").getAsInt());
                bean.addProperty("ToStationTime", iso(stop, "toStationTime"));
                bean.addProperty("SendTime", iso(stop, "sendTime"));
                list.add(bean);
            }
        }
        return Server.envelope(10000, "ok", list);
    }

    private Object rides(Request r) {
        int kgId = r.intParam("kgId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject order : orders(r.intParam("busScheduleId", -1), r.param("datetime"))) {
            for (JsonObject ride : store.where("busRides", "busOrderId", order.get("id").getAsInt())) {
                if (!inKg(ride.get("childId").getAsInt(), kgId)) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("ChildId", ride.get("childId").getAsInt());
                bean.addProperty("Status", ride.get("status").getAsInt());
                bean.addProperty("ConnectStation", ride.get("connectStation").getAsInt());
                bean.addProperty("SendStation", ride.get("sendStation").getAsInt());
                bean.addProperty("GetInTime", iso(ride, "getInTime"));
                bean.addProperty("GetOutTime", iso(ride, "getOutTime"));
                list.add(bean);
            }
        }
        return Server.envelope(10000, "ok", list);
    }
}
