/*
 * Answers the app's schedule, child-list, menu, task and web-page requests from the shared Store.
 * register() must run before any handler, since it sets store and maps each path to a handler.
 * JSON replies are built with Server.ok() or Server.error(), and pages with Server.html() through
 * page(). addMenu and saveTask write into the store: new records take their ids from nextId, and a
 * menu picture is kept in store.files under /upload/menu/<id>.jpg. Task lists come newest first,
 * PAGE (10) at a time, below the articleId cursor.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Course schedule, children's information, weekly recipes, extracurricular tasks, and the web
 * pages the app opens in its WebView (web tiles, kindergarten intro, task articles).
 * Store lists: "courseArrangements" {id, classId, weekDay, weekDayName, apm, apmName, scheduleId,
 * scheduleName}; "weekMenus" {id, kgId, classInfoId, begin, end, isExpired, state, modifyDate,
 * modifier, modifierId, name, menuType, image, days [{name, meals [{name, dishes [{name, photo}]}]}]};
 * "homeworks" {id, kgId, classId, title, content, body, author, creatorId, mediaType, publishDate};
 * "knowledge" {id, type "amusement" | "daai", title, body}. Children's "address" and "allergy"
 * fill the details. Uploaded menu pictures are served under /upload/menu/.
 */
final class CoursesEndpoints implements Server.Area {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE = 10;

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/ChildCourseArrageMobile", this::schedule);
        server.route("/weixin/ChildInfoList", this::children);
        server.route("/weixin/RecipesList", this::menus);
        server.route("/weixin/RcipesAdd", this::addMenu);
        server.route("/weixin/RecipesMobileView", this::menu);
        server.route("/weixin/GetCmsHomeWorkList", this::tasks);
        server.route("/weixin/AppAddCmsHomeWork", r -> saveTask(r, false));
        server.route("/weixin/AppUpdateCmsHomeWork", r -> saveTask(r, true));
        server.route("/MobileSite/HomeWork", this::taskPage);
        server.route("/MobileSite/KnowledgeList", this::knowledgePage);
        server.route("/MobileSite/KgIntro", this::introPage);
        server.route("/Weixin/XjkpStaistics", r -> staffPage(store.where("kindergartens", "id", r.intParam("kgid", -1))));
        server.route("/Weixin/XjkpGroupStatistics", r -> staffPage(store.where("kindergartens", "groupId", r.intParam("groupId", -1))));
        server.route("/Weixin/GroupAttendanceStatistics", this::attendancePage);
    }

    /** SyllabusDTO: the class's lessons by week day, then morning before afternoon. */
    private Object schedule(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        if (clazz == null) {
            return Server.error("没有此班级");
        }
        List<JsonObject> lessons = store.where("courseArrangements", "classId", clazz.get("id").getAsInt());
        lessons.sort((a, b) -> a.get("weekDay").getAsInt() != b.get("weekDay").getAsInt()
                ? a.get("weekDay").getAsInt() - b.get("weekDay").getAsInt()
                : a.get("apm").getAsInt() - b.get("apm").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject l : lessons) {
            JsonObject bean = new JsonObject();
            bean.addProperty("CourseArrangeId", l.get("id").getAsInt());
            bean.addProperty("ClassInfoID", l.get("classId").getAsInt());
            bean.addProperty("WeekDay", l.get("weekDay").getAsInt());
            bean.addProperty("WeekDayName", Store.str(l, "weekDayName"));
            bean.addProperty("ScheduleID", l.get("scheduleId").getAsInt());
            bean.addProperty("ScheduleName", Store.str(l, "scheduleName"));
            bean.addProperty("APM", l.get("apm").getAsInt());
            bean.addProperty("APMName", Store.str(l, "apmName"));
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("courseArrangeList", list);
        return reply;
    }

    /** InfantInformationDTO: the class's children; the first parent is the guardian. */
    private Object children(Request r) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        if (clazz == null) {
            return Server.error("没有此班级");
        }
        JsonArray list = new JsonArray();
        for (JsonObject child : store.where("children", "classId", clazz.get("id").getAsInt())) {
            JsonArray parents = child.getAsJsonArray("parents");
            JsonObject guardian = parents.size() > 0 ? parents.get(0).getAsJsonObject() : new JsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("childname", Store.str(child, "name"));
            bean.addProperty("stuCardNo", Store.str(child, "cardNo"));
            bean.addProperty("headimage", child.has("headImage") ? Store.str(child, "headImage") : "");
            bean.addProperty("sex", Store.str(child, "sex"));
            bean.addProperty("entrance", Store.str(child, "entrance"));
            bean.addProperty("guardianName", Store.str(guardian, "name"));
            bean.addProperty("guardianPhone", Store.str(guardian, "phone"));
            bean.addProperty("presentaddress", Store.str(child, "address"));
            bean.addProperty("drugallergy", Store.str(child, "allergy"));
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("childInfoList", list);
        return reply;
    }

    private static JsonObject weekMenu(JsonObject m) {
        JsonObject bean = new JsonObject();
        bean.addProperty("WeeklyMenuID", m.get("id").getAsInt());
        bean.addProperty("KgId", m.get("kgId").getAsInt());
        bean.addProperty("ClassInfoId", m.get("classInfoId").getAsInt());
        bean.addProperty("WeeklyMenuBegin", Store.str(m, "begin"));
        bean.addProperty("EndDate", Store.str(m, "end"));
        bean.addProperty("IsExpired", m.get("isExpired").getAsInt());
        bean.addProperty("State", m.get("state").getAsInt());
        bean.addProperty("ModifyDate", Store.str(m, "modifyDate"));
        bean.addProperty("Modifier", Store.str(m, "modifier"));
        bean.addProperty("MenuName", Store.str(m, "name"));
        bean.addProperty("MenuType", m.get("menuType").getAsInt());
        bean.addProperty("ModifierId", m.get("modifierId").getAsInt());
        bean.addProperty("MenuImage", Store.str(m, "image"));
        return bean;
    }

    /** RecipeDTO.weekMenuList: the kindergarten's menus, newest first. */
    private Object menus(Request r) {
        List<JsonObject> found = store.where("weekMenus", "kgId", r.intParam("kgId", -1));
        JsonArray list = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            list.add(weekMenu(found.get(i)));
        }
        JsonObject reply = Server.ok();
        reply.add("weekMenuList", list);
        return reply;
    }

    /** One menu with its days (RecipeDTO.weekMenu and dailylDishList). */
    private Object menu(Request r) {
        JsonObject m = store.find("weekMenus", "id", r.intParam("weekMenuId", -1));
        if (m == null || m.get("kgId").getAsInt() != r.intParam("kgId", -1)) {
            return Server.error("没有此食谱");
        }
        JsonArray days = new JsonArray();
        for (JsonElement d : m.has("days") ? m.getAsJsonArray("days") : new JsonArray()) {
            JsonArray meals = new JsonArray();
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("meals")) {
                JsonArray dishes = new JsonArray();
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("dishes")) {
                    JsonObject dish = new JsonObject();
                    dish.addProperty("Name", Store.str(x.getAsJsonObject(), "name"));
                    dish.addProperty("Poto", Store.str(x.getAsJsonObject(), "photo"));
                    dishes.add(dish);
                }
                JsonObject meal = new JsonObject();
                meal.addProperty("MealName", Store.str(e.getAsJsonObject(), "name"));
                meal.add("DishsList", dishes);
                meals.add(meal);
            }
            JsonObject day = new JsonObject();
            day.addProperty("WeekDayName", Store.str(d.getAsJsonObject(), "name"));
            day.add("MealNameList", meals);
            days.add(day);
        }
        JsonObject reply = Server.ok();
        reply.add("weekMenu", weekMenu(m));
        reply.add("dailylDishList", days);
        return reply;
    }

    /** An image menu (multipart, the picture in MenuImage). */
    private Object addMenu(Request r) {
        int kgId = r.intParam("KgId", -1);
        String name = r.param("MenuName");
        Request.Part file = r.files.get("MenuImage");
        if (store.find("kindergartens", "id", kgId) == null) {
            return Server.error("幼儿园不存在");
        }
        if (name == null || name.trim().isEmpty() || r.param("WeeklyMenuBegin") == null || r.param("EndDate") == null) {
            return Server.error("请填写食谱名称和日期");
        }
        if (file == null || file.bytes.length == 0) {
            return Server.error("没有食谱图片");
        }
        int id = store.nextId("weekMenus");
        String path = "/upload/menu/" + id + ".jpg";
        store.files.put(path, new Server.Raw("image/jpeg", file.bytes));
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("kgId", kgId);
        m.addProperty("classInfoId", r.intParam("ClassInfoId", 0));
        m.addProperty("begin", r.param("WeeklyMenuBegin"));
        m.addProperty("end", r.param("EndDate"));
        m.addProperty("isExpired", r.intParam("IsExpired", 0));
        m.addProperty("state", r.intParam("State", 1));
        m.addProperty("modifyDate", r.param("ModifyDate"));
        m.addProperty("modifier", r.param("Modifier"));
        m.addProperty("modifierId", r.intParam("ModifierId", 0));
        m.addProperty("name", name);
        m.addProperty("menuType", r.intParam("MenuType", 1));
        m.addProperty("image", path);
        store.list("weekMenus").add(m);
        JsonObject reply = Server.ok();
        reply.addProperty("description", "添加成功");
        reply.addProperty("orgId", id);
        return reply;
    }

    /** ExtracurricularMissionList: the class's tasks, newest first, PAGE at a time below articleId. */
    private Object tasks(Request r) {
        int before = r.intParam("articleId", 0);
        List<JsonObject> found = store.where("homeworks", "classId", r.intParam("classId", -1));
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject h : found) {
            if (h.get("kgId").getAsInt() != r.intParam("kgId", -1) || (before > 0 && h.get("id").getAsInt() >= before)) {
                continue;
            }
            if (list.size() == PAGE) {
                break;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("ArticleId", h.get("id").getAsInt());
            bean.addProperty("Title", Store.str(h, "title"));
            bean.addProperty("Content", Store.str(h, "content"));
            bean.addProperty("Author", Store.str(h, "author"));
            bean.addProperty("CreatorId", h.get("creatorId").getAsInt());
            bean.addProperty("MediaType", h.get("mediaType").getAsInt());
            bean.addProperty("PublishDate", Store.str(h, "publishDate"));
            list.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.add("articleList", list);
        return reply;
    }

    /** Adds a text task (MediaType 4) to a class of the user, or changes one (articleId). */
    private Object saveTask(Request r, boolean update) {
        JsonObject user = store.user(r.param("username"));
        JsonObject clazz = user == null ? null : store.classOf(user, r.intParam("classId", -1));
        String title = r.param("title");
        String content = r.param("content");
        if (clazz == null) {
            return Server.error("没有此班级");
        }
        if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
            return Server.error("标题和内容不能为空");
        }
        JsonObject task;
        if (update) {
            task = store.find("homeworks", "id", r.intParam("articleId", -1));
            if (task == null || task.get("kgId").getAsInt() != store.orgId(user)) {
                return Server.error("没有此任务");
            }
        } else {
            task = new JsonObject();
            task.addProperty("id", store.nextId("homeworks"));
            task.addProperty("kgId", store.orgId(user));
            task.addProperty("mediaType", 4);
            store.list("homeworks").add(task);
        }
        task.addProperty("classId", clazz.get("id").getAsInt());
        task.addProperty("title", title);
        task.addProperty("content", content);
        task.addProperty("author", Store.str(user, "nickname"));
        task.addProperty("creatorId", user.get("id").getAsInt());
        task.addProperty("publishDate", LocalDateTime.now().format(MINUTE));
        JsonObject reply = Server.ok();
        reply.addProperty("description", update ? "修改成功" : "布置成功");
        reply.addProperty("orgId", task.get("id").getAsInt());
        return reply;
    }

    /** A plain page: a heading, then one paragraph per entry (already escaped). */
    private static Server.Raw page(String title, List<String> paragraphs) {
        StringBuilder body = new StringBuilder("<h1>" + Server.esc(title) + "</h1>");
        for (String p : paragraphs) {
            body.append("<p>").append(p).append("</p>");
        }
        return Server.html(title, body.toString());
    }

    private Object taskPage(Request r) {
        JsonObject h = store.find("homeworks", "id", r.intParam("articleId", -1));
        if (h == null) {
            return page("没有此任务", new ArrayList<>());
        }
        List<String> lines = new ArrayList<>();
        lines.add(Server.esc(Store.str(h, "author")) + " " + Server.esc(Store.str(h, "publishDate")));
        lines.add(Server.esc(Store.str(h, "body")));
        return page(Store.str(h, "title"), lines);
    }

    /** 乐学乐园 (no type) or 大爱培训 (type=daai): the articles of that kind. */
    private Object knowledgePage(Request r) {
        if (store.find("users", "id", r.intParam("userId", -1)) == null) {
            return page("用户不存在", new ArrayList<>());
        }
        boolean training = "daai".equals(r.param("type"));
        List<String> lines = new ArrayList<>();
        for (JsonObject k : store.where("knowledge", "type", training ? "daai" : "amusement")) {
            lines.add("<b>" + Server.esc(Store.str(k, "title")) + "</b><br>" + Server.esc(Store.str(k, "body")));
        }
        return page(training ? "大爱培训" : "乐学乐园", lines);
    }

    /** The kindergarten: its group, its classes with their numbers of children, its staff. */
    private Object introPage(Request r) {
        JsonObject kg = store.find("kindergartens", "id", r.intParam("kgId", -1));
        if (kg == null) {
            return page("幼儿园不存在", new ArrayList<>());
        }
        List<String> lines = new ArrayList<>();
        JsonObject group = store.find("groups", "id", kg.get("groupId").getAsInt());
        if (group != null) {
            lines.add("所属集团：" + Server.esc(Store.str(group, "name")));
        }
        for (JsonObject c : store.where("classes", "kgId", kg.get("id").getAsInt())) {
            lines.add(Server.esc(Store.str(c, "name")) + "：幼儿 " + store.where("children", "classId", c.get("id").getAsInt()).size() + " 名");
        }
        lines.add("在职教职工 " + staff(kg).size() + " 名");
        return page(Store.str(kg, "name"), lines);
    }

    /** The kindergarten's staff still in service. */
    private List<JsonObject> staff(JsonObject kg) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : store.where("workerExtensions", "kgId", kg.get("id").getAsInt())) {
            if (Store.str(w, "departureDate") == null) {
                found.add(w);
            }
        }
        return found;
    }

    /** 巡检统计: for each kindergarten, its staff in service under patrol, counted by post. */
    private Object staffPage(List<JsonObject> kgs) {
        List<String> lines = new ArrayList<>();
        for (JsonObject kg : kgs) {
            Map<String, Integer> posts = new LinkedHashMap<>();
            for (JsonObject w : staff(kg)) {
                posts.merge(Store.str(w, "jobDes"), 1, Integer::sum);
            }
            StringBuilder line = new StringBuilder("<b>" + Server.esc(Store.str(kg, "name")) + "</b>");
            posts.forEach((post, n) -> line.append("<br>").append(Server.esc(post)).append("：").append(n).append(" 名"));
            lines.add(line.toString());
        }
        return page(kgs.isEmpty() ? "没有此幼儿园" : "巡检统计", lines);
    }

    /** 考勤统计: for each kindergarten of the group, its children and how many came in today. */
    private Object attendancePage(Request r) {
        LocalDate today = LocalDate.now();
        List<String> lines = new ArrayList<>();
        for (JsonObject kg : store.where("kindergartens", "groupId", r.intParam("GroupId", -1))) {
            List<JsonObject> children = store.children(kg.get("id").getAsInt());
            int came = 0;
            for (JsonObject child : children) {
                JsonObject rec = store.attendance(child.get("id").getAsInt(), today);
                came += rec != null && Store.str(rec, "comeTime") != null ? 1 : 0;
            }
            lines.add(Server.esc(Store.str(kg, "name")) + "：幼儿 " + children.size() + " 名，今日入园 " + came + " 名");
        }
        return page(lines.isEmpty() ? "没有此集团" : "考勤统计 " + today, lines);
    }
}
