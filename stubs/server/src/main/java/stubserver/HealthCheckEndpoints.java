package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Health check: a check and its photos uploaded from the check device, the per-class
 * records read back from them, and the attendance queue (children signed in and not yet checked).
 * A check is kept in the list "examinations" as {id, kgId, childId, classId, checkType,
 * checkTime ("yyyy-MM-dd HH:mm:ss"), temperature, processModeType, creatorId, createDate, checkDes,
 * symptomIds: [...], photos: [paths]}; its photos are served under /upload/examination/.
 */
final class HealthCheckEndpoints implements Server.Area {

    private static final String PHOTOS = "/upload/examination/";
    private static final Pattern PHOTO_PART = Pattern.compile("photo(\\d+)_(\\d+)");

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route(HealthSyncEndpoints.SERVICE + "UpLoadExamination", this::upLoadExamination);
        server.route(HealthSyncEndpoints.SERVICE + "UpLoadRecordsImage", this::upLoadRecordsImage);
        server.route(HealthSyncEndpoints.SERVICE + "GetChildInfoListByAttendance", this::queue);
        server.route("/Weixin/GetExaminationRecords", this::records);
    }

    /**
     * GET (KgId and the JSON list ExaminationInfo in the query) or POST (the same as form fields):
     * stores each check; RerurnValue is the id of the last one stored.
     */
    private Object upLoadExamination(Request r) {
        JsonArray list;
        try {
            list = JsonParser.parseString(r.param("ExaminationInfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Server.envelope(10001, "ExaminationInfo 无法解析", null);
        }
        int kgId = r.intParam("KgId", -1);
        int id = 0;
        for (JsonElement e : list) {
            JsonObject dto = e.getAsJsonObject();
            JsonObject child = store.find("children", "id", dto.get("ChildId").getAsInt());
            if (child == null) {
                return Server.envelope(10002, "幼儿不存在", null);
            }
            JsonObject exam = new JsonObject();
            id = store.nextId("examinations");
            exam.addProperty("id", id);
            exam.addProperty("kgId", kgId);
            exam.addProperty("childId", child.get("id").getAsInt());
            exam.addProperty("classId", child.get("classId").getAsInt());
            exam.addProperty("checkType", dto.get("CheckType").getAsInt());
            exam.addProperty("checkTime", Store.str(dto, "CheckTime"));
            exam.addProperty("temperature", dto.get("Temperature").getAsFloat());
            exam.addProperty("processModeType", dto.get("ProcessModeType").getAsInt());
            exam.addProperty("creatorId", dto.get("CreatorID").getAsInt());
            exam.addProperty("createDate", Store.str(dto, "CreateDate"));
            exam.addProperty("checkDes", Store.str(dto, "CheckDes"));
            JsonArray symptomIds = new JsonArray();
            if (dto.has("examinationSymptom")) {
                for (JsonElement s : dto.getAsJsonArray("examinationSymptom")) {
                    symptomIds.add(s.getAsJsonObject().get("SymptomId").getAsInt());
                }
            }
            exam.add("symptomIds", symptomIds);
            exam.add("photos", new JsonArray());
            store.list("examinations").add(exam);
        }
        return Server.envelope(10000, "成功", new JsonPrimitive(id));
    }

    /**
     * The attendance queue of a kindergarten on checkTime ("yyyy-MM-dd"): the children signed in
     * that day (list "attendance") who have no morning check (type 1) of that day yet, in the
     * order they came, as attendance users with their class name.
     */
    private Object queue(Request r) {
        String date = r.param("checkTime");
        JsonArray list = new JsonArray();
        List<JsonObject> came = new ArrayList<>();
        for (JsonObject rec : store.where("attendance", "kgId", r.intParam("kgId", -1))) {
            if (date != null && date.equals(Store.str(rec, "date")) && Store.str(rec, "comeTime") != null
                    && !checked(rec.get("childId").getAsInt(), date)) {
                came.add(rec);
            }
        }
        came.sort(Comparator.comparing(rec -> Store.str(rec, "comeTime")));
        for (JsonObject rec : came) {
            JsonObject child = store.find("children", "id", rec.get("childId").getAsInt());
            JsonObject clazz = store.find("classes", "id", child.get("classId").getAsInt());
            JsonObject bean = HealthSyncEndpoints.attendanceUser(child, clazz.get("kgId").getAsInt());
            bean.addProperty("ClassName", Store.str(clazz, "name"));
            list.add(bean);
        }
        return Server.envelope(10000, "成功", list);
    }

    /** Whether the child has a morning check on the day ("yyyy-MM-dd"). */
    private boolean checked(int childId, String date) {
        for (JsonObject exam : store.where("examinations", "childId", childId)) {
            String time = Store.str(exam, "checkTime");
            if (exam.get("checkType").getAsInt() == 1 && time != null && time.startsWith(date)) {
                return true;
            }
        }
        return false;
    }

    /** Multipart: each file part photo{n}_{examinationId} becomes photo n of that check. */
    private Object upLoadRecordsImage(Request r) {
        int saved = 0;
        for (Map.Entry<String, Request.Part> part : r.files.entrySet()) {
            Matcher m = PHOTO_PART.matcher(part.getKey());
            JsonObject exam = m.matches() ? store.find("examinations", "id", m.group(2)) : null;
            if (exam != null) {
                String path = PHOTOS + exam.get("id").getAsInt() + "_" + m.group(1) + ".jpg";
                store.files.put(path, new Server.Raw("image/jpeg", part.getValue().bytes));
                exam.getAsJsonArray("photos").add(path);
                saved++;
            }
        }
        return saved == 0 ? Server.envelope(10001, "没有照片", null)
                : Server.envelope(10000, "成功", new JsonPrimitive(saved));
    }

    /**
     * One class's checks of one type on one day (examDate "yyyy-M-d" or "yyyy-MM-dd"), in the
     * status envelope: {status: "ok", Result: [...]}.
     */
    private Object records(Request r) {
        int classId = r.intParam("classId", -1);
        int checkType = r.intParam("checkType", -1);
        LocalDate day = Request.day(r.param("examDate"));
        JsonArray result = new JsonArray();
        for (JsonObject exam : store.where("examinations", "classId", classId)) {
            String time = Store.str(exam, "checkTime");
            if (exam.get("checkType").getAsInt() != checkType || time == null || day == null
                    || !day.equals(Request.day(time.substring(0, 10)))) {
                continue;
            }
            JsonObject child = store.find("children", "id", exam.get("childId").getAsInt());
            StringBuilder names = new StringBuilder();
            for (JsonElement id : exam.getAsJsonArray("symptomIds")) {
                JsonObject symptom = store.find("symptoms", "id", id.getAsInt());
                if (symptom != null) {
                    names.append(names.length() == 0 ? "" : ",").append(Store.str(symptom, "name"));
                }
            }
            JsonArray photoList = new JsonArray();
            for (JsonElement path : exam.getAsJsonArray("photos")) {
                JsonObject p = new JsonObject();
                p.addProperty("ExaminationId", exam.get("id").getAsInt());
                p.add("PotoUrl", path);
                photoList.add(p);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ExaminationId", exam.get("id").getAsInt());
            row.addProperty("KgId", exam.get("kgId").getAsInt());
            row.addProperty("ChildName", Store.str(child, "name"));
            row.addProperty("ClassInfoID", classId);
            row.addProperty("Sex", "女".equals(Store.str(child, "sex")) ? 0 : 1);
            row.addProperty("RelateId", child.get("id").getAsInt());
            row.addProperty("RelateType", 3);
            row.addProperty("CheckType", checkType);
            row.addProperty("CheckTime", time.replace(' ', 'T'));
            row.addProperty("CheckTimeString", time);
            row.addProperty("State", 0);
            row.addProperty("Temperature", exam.get("temperature").getAsFloat());
            row.addProperty("SymptomNames", names.length() == 0 ? null : names.toString());
            row.add("MonningCheckPhotoList", photoList);
            row.addProperty("ProcessModeType", exam.get("processModeType").getAsInt());
            row.addProperty("CreateDate", Store.str(exam, "createDate"));
            row.addProperty("CreatorID", exam.get("creatorId").getAsInt());
            row.addProperty("CheckDes", Store.str(exam, "checkDes"));
            result.add(row);
        }
        JsonObject reply = Server.ok();
        reply.add("Result", result);
        return reply;
    }
}
