/*
 * Robolectric tests of several teacher and director screens: course schedule, children's details,
 * weekly recipes, extracurricular tasks and tile web pages. Each test signs in and opens a screen
 * by its home-tile label. It then waits on RecyclerView row counts and checks the text on screen
 * against the stub server's data. Screens that must reload after an edit are opened with openList,
 * which keeps their controller in the field list. backToList replays onRestart on that controller,
 * and closeList destroys it after each test. The page helper fetches over HTTP the page a WebView
 * was given, so its content can be checked.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/** Course schedule, children's information, weekly recipes, extracurricular tasks, in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class ClassLifeScreensTest extends AppTestBase {

    /** A list screen the test brings back to the front (onRestart reloads it). */
    private ActivityController<? extends Activity> list;

    @After
    public void closeList() {
        // Only screens opened through openList are tracked here; screens opened with openTile or
        // start are not destroyed.
        if (list != null) {
            list.pause().stop().destroy();
        }
    }

    /** Opens the list screen of the tile with this label. */
    private Activity openList(Activity main, String label) throws Exception {
        Intent intent = tapTile(main, label);
        // The tile's intent names the activity class, and reflection turns that name into a
        // controller.
        list = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return list.get();
    }

    private void backToList() {
        // Sends the list screen through stop and restart, so its onRestart reload runs.
        list.pause().stop().restart().start().resume();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView rows = (RecyclerView) screen.findViewById(id);
        // Returns only after the RecyclerView has exactly count attached rows.
        waitFor(() -> rows.getChildCount() == count);
        return rows;
    }

    @Test
    public void teacherSeesTheCourseScheduleOfHerClassAndSwitchesClass() throws Exception {
        Activity screen = openTile(signIn("teacher", "123456"), "课程安排");
        assertEquals("大一班", text(screen, R.id.class_select));
        // 大一班 has four lessons, starting with 星期一 上午 美术 and ending with 数学.
        RecyclerView lessons = rows(screen, R.id.kc_lv, 4);
        View first = lessons.getChildAt(0);
        assertEquals("星期一 上午 美术", text(first, R.id.kc_week) + " " + text(first, R.id.kc_apm) + " " + text(first, R.id.kc_name));
        assertEquals("数学", text(lessons.getChildAt(3), R.id.kc_name));

        click(screen, R.id.class_select);
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_class);
        // Position 1 of the class popup is 大二班, which has two lessons, the first being 体育.
        classes.performItemClick(null, 1, 1);
        waitFor(() -> lessons.getChildCount() == 2 && "体育".equals(text(lessons.getChildAt(0), R.id.kc_name)));
        assertEquals("大二班", text(screen, R.id.class_select));
    }

    @Test
    public void teacherListsTheChildrenOfHerClassAndOpensOnesDetails() throws Exception {
        Activity screen = openTile(signIn("teacher", "123456"), "幼儿信息");
        RecyclerView children = rows(screen, R.id.lv, 2);
        assertEquals("陈小明", text(children.getChildAt(0), R.id.name));
        assertEquals("0012345602", text(children.getChildAt(1), R.id.xuehao));

        children.getChildAt(0).performClick();
        Activity details = start(nextStarted(screen));
        assertEquals("陈小明", text(details, R.id.tv_name));
        assertEquals("2022-09-01", text(details, R.id.rytime));
        assertEquals("陈华", text(details, R.id.jzname));
        assertEquals("对花生过敏", text(details, R.id.zhuyi));
        TextView phone = (TextView) details.findViewById(R.id.jzdianhua);
        // The parent's phone number is linked: its text carries a tel: URLSpan.
        URLSpan[] links = ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class);
        assertEquals("tel:139-0000-0001", links[0].getURL());
    }

    @Test
    public void teacherOpensAWeeklyMenuDayByDay() throws Exception {
        Activity screen = openTile(signIn("teacher", "123456"), "每周食谱");
        View menu = rows(screen, R.id.sp_list, 1).getChildAt(0);
        // The date range is shown without zero padding.
        assertEquals("2024-5-6 至 2024-5-10", text(menu, R.id.sp_list_time));
        menu.findViewById(R.id.img_sp).performClick();
        Activity recipe = start(nextStarted(screen));
        RecyclerView meals = rows(recipe, R.id.sp_meals, 2);
        assertEquals("第19周食谱", text(recipe, R.id.sp_title));
        assertEquals("午餐", text(meals.getChildAt(1), R.id.tv_zaocanname));
        TabLayout days = (TabLayout) recipe.findViewById(R.id.sp_days);
        // Tab 1 is the second day, which has only breakfast.
        days.getTabAt(1).select();
        waitFor(() -> meals.getChildCount() == 1 && "早餐".equals(text(meals.getChildAt(0), R.id.tv_zaocanname)));
    }

    private static void pickDate(Activity screen, int field, int year, int month, int day) {
        // A click on the field opens a DatePickerDialog. Months are zero-based, so 4 means May.
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void directorAddsAnImageMenuAndFindsItInTheList() throws Exception {
        Activity screen = openList(signIn("director", "123456"), "每周食谱");
        rows(screen, R.id.sp_list, 1);
        click(screen, R.id.iv_new_recipes);
        Activity add = start(nextStarted(screen));

        click(add, R.id.sp_add_button);
        assertTrue(ShadowToast.showedToast("请填写食谱名称"));
        // The failed check leaves the store with only its seeded menu.
        assertEquals(1, server.store().list("weekMenus").size());
        ((EditText) add.findViewById(R.id.add_sp_name)).setText("第20周食谱");
        pickDate(add, R.id.add_start_time, 2024, 4, 13);
        pickDate(add, R.id.add_end_time, 2024, 4, 17);
        File picture = new File(add.getCacheDir(), "menu.png");
        writePicture(picture.getPath(), Bitmap.CompressFormat.PNG);
        click(add, R.id.sp_add_img);
        // The gallery answer carries the picture's file URI as its data.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(add, R.id.sp_add_button);
        waitFor(add::isFinishing);

        backToList();
        // The new menu appears first in the list, which now has two.
        View added = rows(screen, R.id.sp_list, 2).getChildAt(0);
        assertEquals("第20周食谱", text(added, R.id.sp_list_name));
        assertEquals("2024-5-13 至 2024-5-17", text(added, R.id.sp_list_time));
        added.findViewById(R.id.img_sp).performClick();
        Intent look = nextStarted(screen);
        // The picture opened is Connector.IMGURL followed by the image path the server stored for
        // the menu.
        assertEquals(Connector.IMGURL + server.store().find("weekMenus", "name", "第20周食谱").get("image").getAsString(), look.getStringExtra("URL"));
        assertTrue(start(look) instanceof PhotographLookDanActivity);
    }

    @Test
    public void teacherAddsATaskEditsItAndTheListShowsTheEdit() throws Exception {
        Activity screen = openList(signIn("teacher", "123456"), "课外任务");
        rows(screen, R.id.recy_zy, 2);
        click(screen, R.id.add_mission);
        Activity add = start(nextStarted(screen));
        click(add, R.id.zy_add_button);
        assertTrue(ShadowToast.showedToast("标题不能为空！"));
        ((EditText) add.findViewById(R.id.add_title_zy)).setText("周末种植");
        ((EditText) add.findViewById(R.id.add_content_zy)).setText("和孩子种一盆花");
        click(add, R.id.zy_add_button);
        waitFor(add::isFinishing);

        backToList();
        RecyclerView tasks = (RecyclerView) screen.findViewById(R.id.recy_zy);
        // The new task appears first among three.
        waitFor(() -> tasks.getChildCount() == 3 && "周末种植".equals(text(tasks.getChildAt(0), R.id.title_mission)));
        tasks.getChildAt(0).performClick();
        Activity browse = start(nextStarted(screen));
        assertEquals("和孩子种一盆花", text(browse, R.id.zy_content));
        click(browse, R.id.zy_edit);
        Activity edit = start(nextStarted(browse));
        assertEquals("周末种植", ((EditText) edit.findViewById(R.id.add_title_zy)).getText().toString());
        ((EditText) edit.findViewById(R.id.add_title_zy)).setText("周末种植（修改）");
        click(edit, R.id.zy_add_button);
        waitFor(edit::isFinishing);

        backToList();
        waitFor(() -> tasks.getChildCount() == 3 && "周末种植（修改）".equals(text(tasks.getChildAt(0), R.id.title_mission)));
        // The row shows the task's author, 王老师.
        assertEquals("王老师", text(tasks.getChildAt(0), R.id.name));
    }

    @Test
    public void webTilePageAndTaskArticleAreServedFromTheServersData() throws Exception {
        Activity main = signIn("teacher", "123456");
        // Connector.KNOWLEDGELIST is a format string; 12128 fills its id.
        String url = String.format(Connector.KNOWLEDGELIST, 12128);
        Activity web = openTile(main, "大爱培训");
        assertEquals("大爱培训", text(web, R.id.message_title));
        // The share button is hidden on this page.
        assertEquals(View.GONE, web.findViewById(R.id.share).getVisibility());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.function_webview)).getLastLoadedUrl());
        assertTrue(page(url).contains("幼儿安全教育培训"));
        // The kindergarten intro the home title opens (URL + kgdomainname).
        assertTrue(page(UserInfoUtils.getInstance().getUserKgIntroduction()).contains("大一班：幼儿 2 名"));

        Activity tasks = openTile(main, "课外任务");
        rows(tasks, R.id.recy_zy, 2).getChildAt(0).performClick();
        Intent article = nextStarted(tasks);
        assertEquals("课外任务查看", article.getStringExtra("TITLE"));
        assertTrue(page(article.getStringExtra("URL")).contains("找一找春天的花草"));
    }

    /** The page the WebView is given, as the server replacement serves it. */
    private static String page(String url) throws Exception {
        // LK_OkHttpUtil.serverUrl maps the app's URL onto the server replacement. The body is read
        // whole as a string.
        return new OkHttpClient().newCall(new Request.Builder().url(LK_OkHttpUtil.serverUrl(url)).build()).execute().body().string();
    }
}
