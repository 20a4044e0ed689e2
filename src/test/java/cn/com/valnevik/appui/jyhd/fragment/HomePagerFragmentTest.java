/*
 * Checks the home tab against the test server's data. It covers which tiles each signed-in role
 * sees and in what order, the unread count on the notice tile, what tapping the title, the icon
 * and a group tile starts, and the hidden WebView's JavaScript bridge used for automatic logon.
 * tiles turns the whole grid into one list of strings, so a role's grid is compared in a single
 * assertion. Within one test, several accounts sign in one after another, and the order matters
 * for the shown badge.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.FunctionWebViewActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/** The home tab: the kindergarten, the tiles per role, the notice tile's badge, the auto-logon page. */
@RunWith(RobolectricTestRunner.class)
public class HomePagerFragmentTest extends AppTestBase {

    /** The home grid's tiles in their order: label, and the badge when it shows. */
    private List<String> tiles(Activity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_ans);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolling to each position and idling makes the RecyclerView bind that holder;
            // without this, findViewHolderForAdapterPosition returns null for tiles not laid out.
            grid.scrollToPosition(i);
            idle();
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView badge = (TextView) tile.findViewById(R.id.icon_num);
            // A tile 通知 with a visible badge of 1 becomes "通知(1)"; a hidden badge adds nothing.
            tiles.add(((TextView) tile.findViewById(R.id.icon_but)).getText()
                    + (badge.getVisibility() == View.VISIBLE ? "(" + badge.getText() + ")" : ""));
        }
        return tiles;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRoleSeesTheTilesItsPermissionsAllowAndTheUnreadCountOnTheNoticeTile() throws Exception {
        // Removing LS_Video before sign-in drops 班级视频 from the teacher's grid, while the director,
        // whose permissions are untouched, still sees it.
        server.store().user("teacher").getAsJsonArray("permissions").remove(new JsonPrimitive("LS_Video"));

        Activity main = signIn("teacher", "123456");
        // Waits on the first tile because its badge count can change after the grid is first
        // drawn.
        waitFor(() -> tiles(main).get(0).equals("通知(1)"));
        assertEquals(Arrays.asList("通知(1)", "幼儿考勤", "幼儿体检", "班级风采", "幼儿评价", "课程安排", "校车", "幼儿信息",
                "我的考勤", "每周食谱", "巡检考评", "课外任务", "乐学乐园", "大爱培训", "直播培训"), tiles(main));
        assertEquals("阳光幼儿园", text(main, R.id.message_title));

        Activity director = signIn("director", "123456");
        waitFor(() -> tiles(director).get(0).equals("通知(1)"));
        assertEquals(Arrays.asList("通知(1)", "幼儿考勤", "幼儿体检", "职工考勤", "班级视频", "班级风采", "评价报告", "每周食谱",
                "校车", "巡检考评", "巡检统计", "乐学乐园", "大爱培训", "直播培训"), tiles(director));

        Activity group = signIn("group", "123456");
        // The count shown until the group's own count arrives is the one stored at the last sign-in.
        waitFor(() -> tiles(group).get(0).equals("通知"));
        assertEquals(Arrays.asList("通知", "巡检统计", "大爱培训", "考勤统计", "直播培训"), tiles(group));
        assertEquals("阳光教育集团", text(group, R.id.message_title));
    }

    @Test
    public void aGroupTileOpensItsPageAndTheGroupsTitleOpensNothing() throws Exception {
        Activity main = signIn("group", "123456");
        click(main, R.id.message_title);
        click(main, R.id.home_icon);
        // Neither the title nor the home icon starts any screen for a group account.
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent page = tapTile(main, "考勤统计");
        // The page URL is the connector's format string filled with 900.
        assertEquals(String.format(Connector.GROUPATTENDANCESTATISTICS, 900), page.getStringExtra("URL"));
        Activity web = start(page);
        assertTrue(web instanceof FunctionWebViewActivity);
        assertEquals("考勤统计", text(web, R.id.message_title));
    }

    @Test
    public void theKindergartenNameOpensItsIntroAndTheHiddenPageSignsInThroughTheBridge() throws Exception {
        Activity main = signIn("teacher", "123456");
        click(main, R.id.message_title);
        Intent intro = nextStarted(main);
        assertEquals(Connector.URL + "/MobileSite/KgIntro?kgId=1001", intro.getStringExtra("URL"));
        // IF_INTRODUCE set to 1 is what the web screen receives for this intro page; it shows the
        // share button and the kindergarten's name as its title.
        assertEquals(1, intro.getIntExtra("IF_INTRODUCE", 0));
        Activity web = start(intro);
        assertEquals("阳光幼儿园", text(web, R.id.message_title));
        assertEquals(View.VISIBLE, web.findViewById(R.id.share).getVisibility());

        WebView hidden = (WebView) main.findViewById(R.id.webview_login);
        // The hidden login page loads the auto-logon address with 0 appended.
        assertEquals(Connector.AUTOLOGON + 0, shadowOf(hidden).getLastLoadedUrl());
        // The bridge is registered under the name loginApp. getLoginInfo returns a JSON array
        // whose first object carries username and password.
        HomePagerFragment.JavaClass bridge = (HomePagerFragment.JavaClass) shadowOf(hidden).getJavascriptInterface("loginApp");
        JsonObject info = JsonParser.parseString(bridge.getLoginInfo()).getAsJsonArray().get(0).getAsJsonObject();
        // What the page's script does with it: post the user and password back to the page.
        FormBody form = new FormBody.Builder().add("username", info.get("username").getAsString())
                .add("password", info.get("password").getAsString()).build();
        // The form is posted to the address LK_OkHttpUtil.serverUrl gives for the auto-logon URL.
        // An answer naming the signed-in teacher shows that the bridge's credentials are accepted.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(LK_OkHttpUtil.serverUrl(Connector.AUTOLOGON + 0))
                .post(form).build()).execute().body().string();
        assertTrue(answer, answer.contains("已登录：王老师"));
    }
}
