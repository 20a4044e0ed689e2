/*
 * Serves sign-in, the permission tree and the contact list from the shared Store, which register
 * takes from the Server before routing the three paths. The sign-in reply always carries an empty
 * childinfolist. The permission route needs the functions list to give each family (a code without
 * an underscore) before its codes; a family joins the tree only with its first held code, so
 * families with no held code are left out. The contact list has one parent entry for each parent
 * of each child, so a parent of two children in the user's kindergartens appears twice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app's start: sign-in (LoginInfoDTO), permissions (PermissionBase), contact list (ContactlistDTO). */
final class StartEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/AppLogon", this::logon);
        server.route("/Weixin/GetUserPermission", this::permission);
        server.route("/Weixin/GetContactList", this::contacts);
    }

    private Object logon(Request r) {
        String name = r.param("username", "loginName", "account");
        String password = r.param("password", "pwd");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return Server.error("请输入用户名和密码");
        }
        JsonObject user = store.user(name);
        if (user == null || !password.equals(Store.str(user, "password"))) {
            return Server.error("用户名或密码错误");
        }
        List<JsonObject> kgs = store.kindergartens(user);
        JsonObject info = new JsonObject();
        info.addProperty("sysUserid", user.get("id").getAsInt());
        info.addProperty("nickname", Store.str(user, "nickname"));
        info.addProperty("usertype", user.get("userType").getAsInt());
        info.addProperty("headimage", Store.str(user, "headImage"));
        if (user.has("kgId")) {
            JsonObject kg = kgs.get(0);
            info.addProperty("kgname", Store.str(kg, "name"));
            info.addProperty("kgdomainname", Store.str(kg, "introPage"));
        } else {
            info.addProperty("kgname", Store.str(store.find("groups", "id", user.get("groupId").getAsInt()), "name"));
        }
        info.addProperty("workerExtension", user.has("workerExtension") ? user.get("workerExtension").getAsInt() : 0);

        JsonArray classes = new JsonArray();
        for (JsonObject c : store.classes(user)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("classinfoid", c.get("id").getAsInt());
            bean.addProperty("classname", Store.str(c, "name"));
            classes.add(bean);
        }
        JsonArray kinderList = new JsonArray();
        for (JsonObject kg : kgs) {
            JsonObject bean = new JsonObject();
            bean.addProperty("KgName", Store.str(kg, "name"));
            bean.addProperty("KgId", kg.get("id").getAsInt());
            kinderList.add(bean);
        }
        JsonObject reply = Server.ok();
        reply.addProperty("description", "登录成功");
        reply.addProperty("orgId", store.orgId(user));
        reply.add("userinfo", info);
        reply.add("classinfolist", classes);
        reply.add("childinfolist", new JsonArray());
        reply.add("kindergartenlist", kinderList);
        return reply;
    }

    /** Level 1 = the family of the user's codes (LS/YZ/JT), level 2 = each code the user holds. */
    private Object permission(Request r) {
        JsonObject user = store.find("users", "id", r.intParam("UserId", -1));
        if (user == null) {
            return Server.error("用户不存在");
        }
        Set<String> held = new HashSet<>();
        for (JsonElement code : user.getAsJsonArray("permissions")) {
            held.add(code.getAsString());
        }
        JsonArray tree = new JsonArray();
        JsonObject family = null;
        for (JsonElement e : store.list("functions")) {
            JsonObject f = e.getAsJsonObject();
            String code = Store.str(f, "code");
            if (!code.contains("_")) {
                family = function(f);
                family.add("permission", new JsonArray());
            } else if (held.contains(code) && family != null && code.startsWith(Store.str(family, "FctionItemCode") + "_")) {
                if (family.getAsJsonArray("permission").size() == 0) {
                    tree.add(family);
                }
                family.getAsJsonArray("permission").add(function(f));
            }
        }
        JsonObject reply = Server.ok();
        reply.add("mobilepermission", tree);
        return reply;
    }

    private static JsonObject function(JsonObject f) {
        JsonObject bean = new JsonObject();
        bean.addProperty("FctionItemID", f.get("id").getAsInt());
        bean.addProperty("FunctionItemName", Store.str(f, "name"));
        bean.addProperty("FctionItemCode", Store.str(f, "code"));
        return bean;
    }

    /** Staff (user types 11, 12) and parents of the user's kindergartens; the app drops the user's own entry. */
    private Object contacts(Request r) {
        JsonObject user = store.user(r.param("Username"));
        if (user == null) {
            return Server.error("用户不存在");
        }
        Set<Integer> kgIds = new HashSet<>();
        for (JsonObject kg : store.kindergartens(user)) {
            kgIds.add(kg.get("id").getAsInt());
        }
        JsonArray teachers = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            int type = u.get("userType").getAsInt();
            if ((type == 11 || type == 12) && u.has("kgId") && kgIds.contains(u.get("kgId").getAsInt())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("userid", u.get("id").getAsInt());
                bean.addProperty("teachername", Store.str(u, "nickname"));
                bean.addProperty("headimage", Store.str(u, "headImage"));
                bean.addProperty("workertype", Store.str(u, "position"));
                bean.addProperty("phone", Store.str(u, "phone"));
                teachers.add(bean);
            }
        }
        JsonArray parents = new JsonArray();
        List<JsonObject> classes = new ArrayList<>();
        for (int kgId : kgIds) {
            classes.addAll(store.where("classes", "kgId", kgId));
        }
        for (JsonObject c : classes) {
            for (JsonObject child : store.where("children", "classId", c.get("id").getAsInt())) {
                for (JsonElement p : child.getAsJsonArray("parents")) {
                    JsonObject parent = p.getAsJsonObject();
                    JsonObject bean = new JsonObject();
                    bean.addProperty("userid", parent.get("id").getAsInt());
                    bean.addProperty("childname", Store.str(child, "name"));
                    bean.addProperty("relation", Store.str(parent, "relation"));
                    bean.addProperty("headimage", Store.str(parent, "headImage"));
                    bean.addProperty("classname", Store.str(c, "name"));
                    bean.addProperty("phone", Store.str(parent, "phone"));
                    parents.add(bean);
                }
            }
        }
        JsonObject reply = Server.ok();
        reply.add("teacherlist", teachers);
        reply.add("parentlist", parents);
        return reply;
    }
}
