package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLConnection;

/**
 * My profile: read (MyInformationDTO), change phone and e-mail, change password (the one sign-in
 * then accepts), and avatar upload (the picture is kept and served under the returned path).
 */
final class ProfileEndpoints implements Server.Area {

    /** Where uploaded avatars are served; the path is relative to the image host. */
    private static final String AVATARS = "/upload/head/";

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/GetUserInfo", this::userInfo);
        server.route("/Weixin/ChangeUserInfo", this::changeUserInfo);
        server.route("/Weixin/ChangePassword", this::changePassword);
        server.route("/Weixin/TeacherChangeHeadImage", this::changeHeadImage);
    }

    private Object userInfo(Request r) {
        JsonObject user = store.user(r.param("username"));
        if (user == null) {
            return Server.error("用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("nickname", Store.str(user, "nickname"));
        info.add("relationship", JsonNull.INSTANCE);
        info.addProperty("relationshipid", 0);
        info.add("relationships", JsonNull.INSTANCE);
        info.addProperty("email", Store.str(user, "email"));
        info.addProperty("phone", Store.str(user, "phone"));
        JsonObject reply = Server.ok();
        reply.add("myuserinfo", info);
        reply.add("mychildinfo", JsonNull.INSTANCE);
        return reply;
    }

    private Object changeUserInfo(Request r) {
        JsonObject user = store.user(r.param("username"));
        String phone = r.param("phone");
        String email = r.param("email");
        if (user == null) {
            return Server.error("用户不存在");
        }
        if (phone == null || phone.isEmpty() || email == null || email.isEmpty()) {
            return Server.error("电话和邮箱不能为空");
        }
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        return Server.ok();
    }

    private Object changePassword(Request r) {
        JsonObject user = store.user(r.param("username"));
        String newPassword = r.param("newPassword");
        if (user == null || !Store.str(user, "password").equals(r.param("password"))) {
            return Server.error("原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return Server.error("新密码不能为空");
        }
        user.addProperty("password", newPassword);
        return Server.ok();
    }

    private Object changeHeadImage(Request r) {
        JsonObject user = store.find("users", "id", r.intParam("userId", -1));
        Request.Part file = r.files.get("file");
        if (user == null) {
            return Server.error("用户不存在");
        }
        if (file == null || file.bytes.length == 0) {
            return Server.error("没有上传图片");
        }
        String type = URLConnection.guessContentTypeFromName(file.fileName);
        String path = AVATARS + user.get("id").getAsInt() + "_" + (store.files.size() + 1)
                + (file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')).toLowerCase() : "");
        store.files.put(path, new Server.Raw(type == null ? "application/octet-stream" : type, file.bytes));
        user.addProperty("headImage", path);
        JsonObject reply = Server.ok();
        reply.addProperty("imageUrl", path);
        return reply;
    }
}
