/*
 * Drives the health-check screen in queue mode through Robolectric. Each test signs a teacher in,
 * stores the mode preference and opens the check screen from the home tile, then works its views,
 * its toasts and the test server's store. The first test queues a child by a card swipe on the
 * attendance screen and waits until the check reaches the server. The second picks a child by hand
 * through a class popup and a grid screen, makes the upload fail by pointing the server property
 * at a closed port, then resends the kept record from the not-uploaded list. The third reopens the
 * queue and counts the poller threads that are left.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.AttendanceSwipeCardActivity;
import cn.com.valnevik.appui.jyhd.lkcj.dao.NoUploadDao;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Health check in attendance-queue mode (cjStyle 1), the child picked by hand, and the not-uploaded list. */
@RunWith(RobolectricTestRunner.class)
public class NewFragment3Test extends AppTestBase {

    /**
     * Controller of the check screen. openQueue sets it; the teardown and the poller test drive
     * its lifecycle through it.
     */
    private ActivityController<NewActivity> check;
    /**
     * Controller of the attendance swipe screen. Only the first test sets it, so it stays null in
     * the other tests and the teardown skips it.
     */
    private ActivityController<AttendanceSwipeCardActivity> swipe;

    @Before
    public void grantPermissions() {
        // Granted before each test and before any screen is built, because the thermometer is
        // brought in as a headset-plug device (see openQueue).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** Closing the screens stops the queue's polling and releases the thermometer. */
    @After
    public void closeScreens() {
        // Both controllers are checked for null: only the first test sets swipe, and a test that
        // fails before openQueue leaves check unset.
        for (ActivityController<?> controller : new ActivityController<?>[] {check, swipe}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aChildSignedInByCardSwipeIsQueuedCheckedAndLeavesTheQueue() throws Exception {
        Activity home = signIn("teacher", "123456");
        // The child comes in: the attendance tile's screen takes the card.
        swipe = Robolectric.buildActivity(AttendanceSwipeCardActivity.class, tapTile(home, "幼儿考勤")).setup();
        // The card reaches the running swipe screen as a new intent built by card(). Waiting on
        // the sign-in toast makes sure the child is signed in before the queue opens.
        swipe.newIntent(card(12345602));
        waitFor(() -> ShadowToast.showedToast("刘小红签到成功"));

        NewActivity screen = openQueue(home);
        ListView queue = screen.findViewById(R.id.lv_child);
        // The queue fills from its own data fetch after the screen opens, so the count is waited
        // on rather than read at once.
        waitFor(() -> queue.getAdapter().getCount() == 1);
        View current = queue.getAdapter().getView(0, null, queue);
        assertEquals("刘小红", text(current, R.id.child_name));
        assertEquals("大一班", text(current, R.id.child_age));

        measure(screen, "36.5");
        click(screen, R.id.bt_right_complete);
        // The finished check is found in the store by the child's id. checkType 1 is the value
        // expected for a check done in this mode.
        waitFor(() -> server.store().find("examinations", "childId", 30002) != null);
        assertEquals(1, server.store().find("examinations", "childId", 30002).get("checkType").getAsInt());
        // Moves the main looper on 1.3 s. That is past the 1.2 s delay (stated in the second test)
        // after which the saving dialog closes and the child leaves the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(0, queue.getAdapter().getCount());
    }

    @Test
    public void aChildPickedByHandWhoseUploadFailedIsSentLaterFromTheNotUploadedList() throws Exception {
        NewActivity screen = openQueue(signIn("teacher", "123456"));
        // Completing the check with nobody queued must only raise the prompt toast.
        click(screen, R.id.bt_right_complete);
        assertTrue(ShadowToast.showedToast("请先刷卡或选择幼儿 !"));

        click(screen, R.id.add_youer);
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_class);
        // Position 1 of the class popup. The grid it opens shows the second class, whose title is
        // checked next.
        classes.performItemClick(null, 1, 1);
        Intent toGrid = nextStarted(screen);
        Activity grid = start(toGrid);
        assertEquals("大二班", ((TextView) grid.findViewById(R.id.class_name)).getText().toString());
        GridView children = grid.findViewById(R.id.gv);
        waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2);
        children.performItemClick(null, 0, 0);
        // The grid's result intent is delivered to the check screen as the answer to toGrid. The
        // child tapped at position 0 then heads the queue.
        shadowOf(screen).receiveResult(toGrid, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        ListView queue = screen.findViewById(R.id.lv_child);
        assertEquals("赵小刚", text(queue.getAdapter().getView(0, null, queue), R.id.child_name));

        // The network is down while the check is completed: the record is kept on the device.
        String up = System.getProperty("app.server");
        // Binding port 0 takes a free port. Closing the socket at the end of the block leaves
        // nothing listening there, so uploads to that address fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        measure(screen, "36.5");
        click(screen, R.id.bt_right_complete);
        // The saving dialog closes 1.2 s after the upload was tried, and the child leaves the list.
        waitFor(() -> {
            // Each pass moves the looper on 1.3 s, more than the 1.2 s delay. The failed
            // connection may be noticed only after several passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            return queue.getAdapter().getCount() == 0;
        });
        // Exactly one record must be kept on the device, read back through the DAO.
        waitFor(() -> new NoUploadDao(screen).queryAllNoUpload().size() == 1);
        // Restores the earlier server address before the resend, so the not-uploaded list reaches
        // the test server.
        System.setProperty("app.server", up);

        click(screen, R.id.bt_jilu);
        click(screen, R.id.bt_noupload);
        Activity notUploaded = start(nextStarted(screen));
        RecyclerView records = notUploaded.findViewById(R.id.recyclerView_noupload);
        waitFor(() -> records.getAdapter() != null && records.getChildCount() == 1);
        assertEquals("赵小刚", text(records.getChildAt(0), R.id.noupload_name));
        assertEquals("大二班", text(records.getChildAt(0), R.id.noupload_classname));
        click(notUploaded, R.id.confirm);
        // ll2 becoming visible marks the end of the resend; only then is the store read.
        waitFor(() -> notUploaded.findViewById(R.id.ll2).getVisibility() == View.VISIBLE);
        JsonObject exam = server.store().find("examinations", "childId", 30003);
        // The resent record keeps the measured 36.5 and kgId 1001.
        assertEquals(36.5f, exam.get("temperature").getAsFloat(), 0.001f);
        assertEquals(1001, exam.get("kgId").getAsInt());
        // Once the record is sent, it is removed from the device.
        assertTrue(new NoUploadDao(screen).queryAllNoUpload().isEmpty());
    }

    /** The teacher leaves the queue screen and comes back within one poll: a single poller is left running. */
    @Test
    public void comingBackToTheQueueWithinAPollLeavesOnePoller() throws Exception {
        Activity home = signIn("teacher", "123456");
        // The queue's wait in seconds, as the settings' mode dialog stores it.
        PrefUtils.putInt(home, "setting_timer", 1);
        openQueue(home);
        // The screen is stopped and then brought straight back, well within the 1 s wait stored
        // above. The first poller may therefore still be alive when the second one starts.
        check.pause().stop();
        check.restart().start().resume();
        idle();
        // Counts the live threads of the poller type across the whole JVM. Exactly one must remain
        // once the old one has ended.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NewFragment3.GetDataThread).count() == 1);
    }

    /**
     * Switches to queue mode as the settings' mode dialog does, opens the check screen by the
     * health-check tile and plugs the thermometer in.
     */
    private NewActivity openQueue(Activity home) {
        // Stored before the screen is built, so that the screen opens in queue mode.
        PrefUtils.putInt(home, "cjStyle", 1);
        check = Robolectric.buildActivity(NewActivity.class, tapTile(home, "幼儿体检")).setup();
        idle();
        // A headset-plug broadcast with state 1 stands for the thermometer being plugged in. The
        // status text switching to the press prompt marks it as ready.
        home.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        waitFor(() -> "请按下测温".equals(text(check.get().getWindow().getDecorView(), R.id.textViewStatus)));
        return check.get();
    }

    private void measure(Activity screen, String shown) {
        // Tapping the status view takes a reading. The wait ends when the temperature view shows
        // the expected text.
        click(screen, R.id.textViewStatus);
        waitFor(() -> shown.equals(text(screen.getWindow().getDecorView(), R.id.tv_tem)));
    }

    /**
     * Finds the TextView by id under the given view; a missing id throws a NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
