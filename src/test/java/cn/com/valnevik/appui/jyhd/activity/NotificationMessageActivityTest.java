/*
 * Tests the notice screen from sending to reading, against the stub server's messages and
 * messageReceivers tables. openNotices signs in, builds the screen through a controller kept in a
 * field and waits for the requested tab. The field lets a test reopen the screen as another user,
 * and the @After method destroys what is left. The tests cover a notice with a picture, read marks
 * set by a tap or by dragging the bubble, and the sender's receipts. They also cover a
 * broadcast-pushed notice, a stored notice with an empty body, and refusal of a notice without a
 * title.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Notices (tile 0): send, sent list, received list and read marks, receipts, pushed notice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageActivityTest extends AppTestBase {

    /**
     * Holds the open notice screen; null when none is open. closeNotices and openNotices both
     * depend on it.
     */
    private ActivityController<NotificationMessageActivity> notices;

    /** Signs in, opens the notice screen by its tile and waits for the list of that tab. */
    private NotificationMessageActivity openNotices(String user, int tab) throws Exception {
        // Closes any screen a previous openNotices left open, so a test can switch users in the
        // middle.
        closeNotices();
        Activity main = signIn(user, "123456");
        notices = Robolectric.buildActivity(NotificationMessageActivity.class, tapTile(main, "通知")).setup();
        // The tab's list loads asynchronously; the test polls until it has at least one row.
        waitFor(() -> list(tab).getChildCount() > 0);
        return notices.get();
    }

    @After
    public void closeNotices() {
        if (notices != null) {
            notices.pause().stop().destroy();
            notices = null;
        }
    }

    /** The list of tab 0 (received) or 1 (sent). */
    private RecyclerView list(int tab) {
        // Both tabs use the same list id, so the list is looked up inside the tab's fragment; a
        // lookup on the activity could find the other tab's list.
        Fragment page = notices.get().getSupportFragmentManager().getFragments().get(tab);
        return (RecyclerView) page.getView().findViewById(R.id.list_notification_message_accepted);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherSendsANoticeWithAPictureToHerClassAndSeesItInHerSentList() throws Exception {
        Activity screen = openNotices("teacher", 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_new_contact).getVisibility());
        click(screen, R.id.iv_new_contact);
        AddNotificationActivity add = (AddNotificationActivity) start(nextStarted(screen));
        ((EditText) add.findViewById(R.id.add_title_ed)).setText("春游通知");
        ((EditText) add.findViewById(R.id.add_content)).setText("下周三春游，请带好水壶。");
        click(add, R.id.add_js_ed);
        // Item 1 of the class dialog is the second class, 大二班.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("大二班", ((EditText) add.findViewById(R.id.add_js_ed)).getText().toString());

        File picture = new File(add.getCacheDir(), "outing.png");
        writePicture(picture.getPath(), Bitmap.CompressFormat.PNG);
        click(add, R.id.tz_add_img);
        // Answers the picker intent the screen started with the picture's file URI, as a picker
        // would return it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The cancel control shows only once a picture is attached.
        assertEquals(View.VISIBLE, add.findViewById(R.id.cancel_tz).getVisibility());
        click(add, R.id.tz_add_button);
        waitFor(add::isFinishing);

        JsonObject sent = server.store().find("messages", "title", "春游通知");
        // The stored message keeps the target made from the class choice, and has one receiver row
        // per addressee, three here.
        assertEquals("4", sent.get("targetType").getAsString());
        assertEquals(5662, sent.get("targetId").getAsInt());
        assertEquals(3, server.store().where("messageReceivers", "msgId", sent.get("id").getAsInt()).size());
        // The message content is itself a JSON string, and the picture's uploaded URL sits under
        // kqimgUrl inside it.
        String image = JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject().get("kqimgUrl").getAsString();
        assertTrue(image, image.startsWith("http://image.app.example/upload/notice/"));

        // Returning to the screen reloads it; afterwards the pager is on the sent tab, index 1,
        // which now holds the new notice.
        notices.pause().stop().restart().start().resume();
        waitFor(() -> list(1).getChildCount() == 1 && "春游通知".equals(text(list(1).getChildAt(0), R.id.title_n)));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager_nm)).getCurrentItem());

        list(1).getChildAt(0).performClick();
        Activity detail = start(nextStarted(screen));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgurl).getVisibility());
        click(detail, R.id.imgurl);
        Intent look = nextStarted(detail);
        // The detail hands the same picture URL to the viewer in the URL extra.
        assertEquals(image, look.getStringExtra("URL"));
        assertTrue(start(look) instanceof PhotographLookDanActivity);
    }

    @Test
    public void directorReadsAStaffNoticeAndTheSenderSeesItReadInTheReceipts() throws Exception {
        Activity screen = openNotices("director", 0);
        View row = list(0).getChildAt(0);
        assertEquals("消防安全检查", text(row, R.id.title_n));
        // Both the row's unread mark and the bubble are shown while this notice is unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_state).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dragBubbleView).getVisibility());

        row.performClick();
        Intent detail = nextStarted(screen);
        // The read flag is stored by the tap itself, before the detail activity has even started.
        assertEquals(1, server.store().find("messageReceivers", "receiverId", 11021).get("readFlag").getAsInt());
        Activity examine = start(detail);
        assertEquals("消防安全检查", ((TextView) examine.findViewById(R.id.send_title)).getText().toString());
        // A receiver gets no receipts button; the sender's own detail shows it below.
        assertEquals(View.GONE, examine.findViewById(R.id.txt_huizhi).getVisibility());

        // The group user sent the director's notice, so their sent list opens that notice's
        // receipts.
        Activity sender = openNotices("group", 1);
        list(1).getChildAt(0).performClick();
        Activity own = start(nextStarted(sender));
        assertEquals(View.VISIBLE, own.findViewById(R.id.txt_huizhi).getVisibility());
        click(own, R.id.txt_huizhi);
        Activity receipts = start(nextStarted(own));
        RecyclerView sections = (RecyclerView) receipts.findViewById(R.id.rec_huizhi);
        // Receipts are grouped into sections: the first is 已读 and holds the director, while the
        // teacher appears in the second section.
        assertEquals("已读", text(sections.getChildAt(0), R.id.type_huizhi));
        assertEquals("张园长", text(((RecyclerView) sections.getChildAt(0).findViewById(R.id.item_huizhi)).getChildAt(0), R.id.item_name_huidiao));
        assertEquals("王老师", text(((RecyclerView) sections.getChildAt(1).findViewById(R.id.item_huizhi)).getChildAt(0), R.id.item_name_huidiao));
    }

    @Test
    public void draggingTheBubbleAwayMarksAllRead() throws Exception {
        Activity screen = openNotices("director", 0);
        View bubble = screen.findViewById(R.id.dragBubbleView);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A synthetic drag sharing one down time: down at (5, 5), then a move and an up at (200,
        // 300) 50 ms apart.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 300, 0));
        waitFor(() -> bubble.getVisibility() == View.GONE);
        assertEquals(1, server.store().find("messageReceivers", "receiverId", 11021).get("readFlag").getAsInt());
        // After the drag the notice is stored as read and its row's unread mark is INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, list(0).getChildAt(0).findViewById(R.id.message_state).getVisibility());
    }

    @Test
    public void aPushedNoticeAppearsAtTheTopOfTheReceivedList() throws Exception {
        openNotices("teacher", 0);
        NotificationDTO pushed = new NotificationDTO();
        pushed.setUuid(99);
        pushed.setTitle("临时停课");
        pushed.setMessage_content("明日停课一天。");
        pushed.setTime("2026-12-15 08:00:00");
        pushed.setAddresser("张园长");
        pushed.setNotifiactionType("员工通知");
        pushed.setMessageState(true);
        // The notice goes out as the TZ extra of a broadcast whose action is getCheckVersion(), as
        // the received list listens for it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DemoApplication.getInstance().getCheckVersion()).putExtra("TZ", pushed));
        waitFor(() -> "临时停课".equals(text(list(0).getChildAt(0), R.id.title_n)));
        // The pushed notice goes to the top and the existing one moves down to the second row.
        assertEquals("消防安全检查", text(list(0).getChildAt(1), R.id.title_n));
    }

    @Test
    public void aNoticeWithAnEmptyBodyIsLeftOutAndTheOthersShow() throws Exception {
        // The office sent the teacher a notice with a title only: her list opens, without it.
        server.store().list("messages").add(JsonParser.parseString("{id: 2, senderId: 20031, senderName: '李主任', orgId: 900,"
                + " sendTime: '2026-12-15 09:00:00', targetType: 8, targetId: 0, title: '元旦放假', content: ''}"));
        // The receiver row addresses the empty-bodied notice to 12128; both rows are in the store
        // before the teacher signs in.
        server.store().list("messageReceivers").add(JsonParser.parseString("{id: 3, msgId: 2, receiverId: 12128, readFlag: 0,"
                + " readTime: null, name: '王老师', userType: 12, userTypeName: '教师', classId: 0, className: ''}"));
        openNotices("teacher", 0);
        // Only the notice with a body is listed.
        assertEquals(1, list(0).getChildCount());
        assertEquals("消防安全检查", text(list(0).getChildAt(0), R.id.title_n));
    }

    @Test
    public void aNoticeWithoutTitleIsRefused() throws Exception {
        Activity main = signIn("teacher", "123456");
        // The add screen is started directly by an Intent, without the tile, since no picture or
        // list is needed.
        AddNotificationActivity add = (AddNotificationActivity) start(new Intent(main, AddNotificationActivity.class));
        ((EditText) add.findViewById(R.id.add_js_ed)).setText("大一班");
        ((EditText) add.findViewById(R.id.add_content)).setText("内容");
        click(add, R.id.tz_add_button);
        assertTrue(ShadowToast.showedToast("标题不能为空！"));
        assertFalse(add.isFinishing());
        // The store still holds only its one seeded message, so nothing was sent.
        assertEquals(1, server.store().list("messages").size());
    }
}
