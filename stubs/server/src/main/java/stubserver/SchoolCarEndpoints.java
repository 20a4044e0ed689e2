package stubserver;

import com.google.gson.JsonObject;

/**
 * School bus, teacher's side (MobileAttendanceService.ashx, {Success, Message, RerurnValue}): a trip
 * starts and ends (AddBusOrderBySchedule), departs from a station (AddStopStation), a child boards
 * or alights (GetChildsSwipeCardRecord). Trips, stops and rides go to the lists busOrders, busStops
 * and busRides that the director's side reads; schedules, stations and riders come from the seed's
 * busSchedules, busStations and busChildren. The reads that load a trip are BusEndpoints' (schedules,
 * a line's stations, a schedule's children) and HealthSyncEndpoints' (the children with their cards).
 */
final class SchoolCarEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route(BusEndpoints.PATH + "AddBusOrderBySchedule", this::order);
        server.route(BusEndpoints.PATH + "AddStopStation", this::stop);
        server.route(BusEndpoints.PATH + "GetChildsSwipeCardRecord", this::ride);
    }

    private static JsonObject refused(String message) {
        return Server.envelope(10001, message, null);
    }

    /** exerciseType 1 starts a trip of schedule busScheduleId (its id is the reply); 2 ends the trip whose id busScheduleId carries. */
    private Object order(Request r) {
        String time = r.param("tTime");
        int type = r.intParam("exerciseType", 0);
        if (type == 1) {
            JsonObject schedule = store.find("busSchedules", "id", r.intParam("busScheduleId", -1));
            if (schedule == null) {
                return refused("班次不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", store.nextId("busOrders"));
            order.addProperty("busScheduleId", schedule.get("id").getAsInt());
            order.addProperty("kgId", r.intParam("kgId", 0));
            order.addProperty("userId", r.intParam("userId", 0));
            order.addProperty("startTime", time);
            order.add("endTime", null);
            store.list("busOrders").add(order);
            return Server.envelope(10000, "发车成功", order.get("id"));
        }
        JsonObject order = store.find("busOrders", "id", r.intParam("busScheduleId", -1));
        if (type != 2 || order == null || Store.str(order, "endTime") != null) {
            return refused("没有进行中的班次");
        }
        order.addProperty("endTime", time);
        return Server.envelope(10000, "本班次已结束", null);
    }

    /** The running trip at a station: Exercisetype 1 arrives, 2 departs (having arrived then, unless recorded earlier). */
    private Object stop(Request r) {
        JsonObject order = running(r.intParam("BusOrderId", -1));
        int stationId = r.intParam("StationId", -1);
        if (order == null || store.find("busStations", "id", stationId) == null) {
            return refused("班次或站点不存在");
        }
        JsonObject stop = null;
        for (JsonObject s : store.where("busStops", "busOrderId", order.get("id").getAsInt())) {
            if (s.get("stationId").getAsInt() == stationId) {
                stop = s;
            }
        }
        if (stop == null) {
            stop = new JsonObject();
            stop.addProperty("id", store.nextId("busStops"));
            stop.addProperty("busOrderId", order.get("id").getAsInt());
            stop.addProperty("stationId", stationId);
            stop.add("toStationTime", null);
            stop.add("sendTime", null);
            store.list("busStops").add(stop);
        }
        String time = r.param("datetime");
        if (Store.str(stop, "toStationTime") == null) {
            stop.addProperty("toStationTime", time);
        }
        if (r.intParam("Exercisetype", 0) == 2) {
            stop.addProperty("sendTime", time);
        }
        return Server.envelope(10000, "成功", null);
    }

    /** takeType 1: the child boards the running trip at stationNum; 2: the child on it alights there. */
    private Object ride(Request r) {
        JsonObject order = running(r.intParam("busOrderId", -1));
        int childId = r.intParam("childId", -1);
        if (order == null) {
            return refused("没有进行中的班次");
        }
        if (store.find("children", "id", childId) == null) {
            return refused("幼儿不存在");
        }
        JsonObject ride = null;
        for (JsonObject o : store.where("busRides", "busOrderId", order.get("id").getAsInt())) {
            if (o.get("childId").getAsInt() == childId) {
                ride = o;
            }
        }
        int station = r.intParam("stationNum", 0);
        String time = r.param("takeTime");
        if (r.intParam("takeType", 0) == 2) {
            if (ride == null || Store.str(ride, "getInTime") == null) {
                return refused("幼儿未上车");
            }
            ride.addProperty("sendStation", station);
            ride.addProperty("getOutTime", time);
            return Server.envelope(10000, "下车成功", null);
        }
        if (ride == null) {
            ride = new JsonObject();
            ride.addProperty("id", store.nextId("busRides"));
            ride.addProperty("busOrderId", order.get("id").getAsInt());
            ride.addProperty("childId", childId);
            ride.addProperty("sendStation", plannedAlight(order, childId));
            ride.add("getOutTime", null);
            store.list("busRides").add(ride);
        }
        ride.addProperty("status", r.intParam("status", 1));
        ride.addProperty("connectStation", station);
        ride.addProperty("getInTime", time);
        return Server.envelope(10000, "上车成功", null);
    }

    /** The trip, unless unknown or ended. */
    private JsonObject running(int orderId) {
        JsonObject order = store.find("busOrders", "id", orderId);
        return order == null || Store.str(order, "endTime") != null ? null : order;
    }

    /** Where the child is due to alight on the trip's schedule, else 0. */
    private int plannedAlight(JsonObject order, int childId) {
        for (JsonObject rider : store.where("busChildren", "busScheduleId", order.get("busScheduleId").getAsInt())) {
            if (rider.get("childId").getAsInt() == childId) {
                return rider.get("alightStation").getAsInt();
            }
        }
        return 0;
    }
}
