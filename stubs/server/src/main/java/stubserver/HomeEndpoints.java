package stubserver;

import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * The home screen's unseen auto-logon page (/Weixin/MobileAutoLogon?isFirst=N): its script asks the
 * app's loginApp.getLoginInfo() for the signed-in user's name and password and posts them back to
 * the same path, which checks them against the users and answers who is signed in.
 * The kindergarten intro page is served by CoursesEndpoints (/MobileSite/KgIntro).
 */
final class HomeEndpoints implements Server.Area {

    private Store store;

    @Override
    public void register(Server server) {
        store = server.store();
        server.route("/Weixin/MobileAutoLogon", this::autoLogon);
    }

    private Object autoLogon(Request r) {
        String name = r.param("username");
        if (!"POST".equals(r.method) || name == null) {
            return Server.html("自动登录", "<form id=\"f\" method=\"post\"><input type=\"hidden\" name=\"username\">"
                    + "<input type=\"hidden\" name=\"password\"></form><script>"
                    + "var info = JSON.parse(window.loginApp.getLoginInfo())[0], f = document.getElementById('f');"
                    + "f.username.value = info.username; f.password.value = info.password; f.submit();</script>");
        }
        JsonObject user = store.user(name);
        if (user == null || !Objects.equals(Store.str(user, "password"), r.param("password"))) {
            return Server.html("自动登录", "<p>用户名或密码错误</p>");
        }
        return Server.html("自动登录", "<p>已登录：" + Server.esc(Store.str(user, "nickname")) + "</p>");
    }
}
