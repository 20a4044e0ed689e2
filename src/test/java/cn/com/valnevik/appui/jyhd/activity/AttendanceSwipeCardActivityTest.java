/*
 * Robolectric tests of the child attendance screens, run against a stub server whose store the
 * tests seed directly and then read back. Each test signs the teacher in with AppTestBase helpers
 * and opens the swipe screen from its home tile. From there it delivers card swipes as new
 * intents, opens the attendance grid, answers its dialogs and walks through the leave screens,
 * checking both the text on screen and the stored attendance and leave records. The field swipe
 * holds the current swipe screen, and signInPage, swipeCard and openGrid all read it, so openSwipe
 * or an equivalent build must run first. Grid rows are looked up by child name among the
 * RecyclerView's attached children.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.fragment.SignInFragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Child attendance (teacher tile 1): card swipes, the day's grid, one-tap sign-in, leave registration and approval. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSwipeCardActivityTest extends AppTestBase {

    /**
     * Controller of the swipe screen under test. openSwipe sets it, and so does the test that
     * builds the screen itself; signInPage and swipeCard read it, so they throw if it is still
     * null.
     */
    private ActivityController<AttendanceSwipeCardActivity> swipe;

    /** Signs the teacher in, opens the screen by its tile and waits for 大一班's two children. */
    private AttendanceSwipeCardActivity openSwipe() throws Exception {
        Activity main = signIn("teacher", "123456");
        swipe = Robolectric.buildActivity(AttendanceSwipeCardActivity.class, tapTile(main, "幼儿考勤")).setup();
        // The class has two children. The first test expects num to drop to 1 after one swipe, so
        // this wait on 2 marks the moment both children have been loaded.
        waitFor(() -> signInPage().num == 2);
        return swipe.get();
    }

    private SignInFragment signInPage() {
        // Returns the first attached SignInFragment. It returns null if none is attached, and
        // callers then fail when they read num or xx_text_bu.
        for (Fragment page : swipe.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof SignInFragment) {
                return (SignInFragment) page;
            }
        }
        return null;
    }

    private void swipeCard(int cardNumber) {
        // The card number reaches the screen that is already running as a new intent built by
        // card. idle then lets the main looper handle it before anything is asserted.
        swipe.newIntent(card(cardNumber));
        idle();
    }

    private AttendanceActivity openGrid(AttendanceSwipeCardActivity screen) throws Exception {
        // The sign-in page's button starts the grid. Its intent is taken from the swipe screen and
        // the grid activity is created from it.
        signInPage().xx_text_bu.performClick();
        return (AttendanceActivity) start(nextStarted(screen));
    }

    private static View row(AttendanceActivity grid, String name) {
        // Only rows currently attached to the RecyclerView are searched, so a row that has not
        // been laid out comes back as null.
        RecyclerView rows = (RecyclerView) grid.findViewById(R.id.gv_kq);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.child_name))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String state(AttendanceActivity grid, String name) {
        View row = row(grid, name);
        // Null when no row carries the name; otherwise the row's state text, such as 已签到 or 未出勤.
        return row == null ? null : text(row, R.id.child_state);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The child's card was taken this morning, and a leave for today was entered afterwards. */
    private void cameInThenOnLeave(int childId, String name, String leaveType) {
        // Written straight into the store with today's ISO date and a come time, in class 5661 of
        // kindergarten 1001, the class whose children the other tests see.
        JsonObject come = new JsonObject();
        come.addProperty("id", server.store().nextId("attendance"));
        come.addProperty("childId", childId);
        come.addProperty("classId", 5661);
        come.addProperty("kgId", 1001);
        come.addProperty("date", LocalDate.now().toString());
        come.addProperty("comeTime", Store.now());
        come.addProperty("operator", "teacher");
        server.store().list("attendance").add(come);
        // The leave is added after the come record, so the store holds both a come time and a
        // leave for the same child and day.
        addLeave(childId, name, leaveType, "早退");
    }

    @Test
    public void aCardSignsItsChildInTheGridShowsItAndOnTheSecondTabTheCardSignsOut() throws Exception {
        AttendanceSwipeCardActivity screen = openSwipe();
        // Card 12345601 belongs to 陈小明, child 30001, as the expected toast and the record lookup
        // show.
        swipeCard(12345601);
        waitFor(() -> ShadowToast.showedToast("陈小明签到成功"));
        // The count on the sign-in page falls from 2 to 1 after this one sign-in.
        assertEquals(1, signInPage().num);
        JsonObject record = server.store().find("attendance", "childId", 30001);
        assertNotNull(Store.str(record, "comeTime"));

        AttendanceActivity grid = openGrid(screen);
        assertEquals("已签到", state(grid, "陈小明"));
        assertEquals("未出勤", state(grid, "刘小红"));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab index 1 puts the screen into sign-out, so the same card now fills goTime on the
        // child's record.
        swipeCard(12345601);
        waitFor(() -> ShadowToast.showedToast("陈小明签退成功"));
        assertNotNull(Store.str(record, "goTime"));
    }

    @Test
    public void oneTapSignsTheWholeClassIn() throws Exception {
        AttendanceActivity grid = openGrid(openSwipe());
        // one_qd opens a confirmation dialog, and its positive button signs in every child of the
        // class.
        click(grid, R.id.one_qd);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已签到".equals(state(grid, "陈小明")) && "已签到".equals(state(grid, "刘小红")));
        // One attendance record per child of class 5661, two in all.
        assertEquals(2, server.store().where("attendance", "classId", 5661).size());
    }

    @Test
    public void aLeaveIsRegisteredShownInTheGridListedAndApproved() throws Exception {
        AttendanceSwipeCardActivity screen = openSwipe();
        signInPage().xx_text_bu.performClick();
        // The grid gets its own controller here, not start, so the test can later cycle it through
        // stop and restart.
        ActivityController<AttendanceActivity> gridScreen = Robolectric.buildActivity(AttendanceActivity.class, nextStarted(screen)).setup();
        AttendanceActivity grid = gridScreen.get();
        row(grid, "陈小明").performClick();
        // Item 1 of the row's dialog opens the leave form; item 0 is the sign-in toggle used in
        // another test.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        LeaveSettingActivity form = (LeaveSettingActivity) start(nextStarted(grid));
        ((EditText) form.findViewById(R.id.add_content)).setText("咳嗽");
        click(form, R.id.qj_an);
        waitFor(form::isFinishing);
        JsonObject leave = server.store().find("leaves", "explain", "咳嗽");
        // Nothing in the form is changed but the text, so the stored type "1" is the form's
        // default; it is shown as 病假.
        assertEquals("1", Store.str(leave, "leaveType"));

        // Stopping and restarting the grid brings it back to the front, where it reloads and shows
        // the new leave.
        gridScreen.pause().stop().restart().start().resume();
        waitFor(() -> "病假".equals(state(grid, "陈小明")));

        click(grid, R.id.kq_leave_list);
        LeaveActivity list = (LeaveActivity) start(nextStarted(grid));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lv_qj);
        waitFor(() -> rows.getChildCount() == 1);
        // A newly registered leave is listed as pending.
        assertEquals("【待审核】", text(rows.getChildAt(0), R.id.child_zt));
        rows.getChildAt(0).findViewById(R.id.qj_ck).performClick();
        LeaveExamineActivity examine = (LeaveExamineActivity) start(nextStarted(list));
        assertEquals("病假", text(examine.getWindow().getDecorView(), R.id.type_qj));
        click(examine, R.id.shenhe);
        // Approving from the examine screen sets the stored state to "3".
        waitFor(() -> "3".equals(Store.str(leave, "state")));
    }

    @Test
    public void aSignInMadeInTheGridIsResetThere() throws Exception {
        AttendanceActivity grid = openGrid(openSwipe());
        row(grid, "陈小明").performClick();
        // Item 0 toggles: on an absent child it signs in, and on a signed-in child (the second
        // tap) it resets.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "已签到".equals(state(grid, "陈小明")));
        assertNotNull(server.store().find("attendance", "childId", 30001));

        row(grid, "陈小明").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "未出勤".equals(state(grid, "陈小明")));
        // The reset removes the attendance record from the store entirely.
        assertNull(server.store().find("attendance", "childId", 30001));
    }

    @Test
    public void aPendingLeaveIsApprovedThenVoidedFromTheLeaveList() throws Exception {
        AttendanceActivity grid = openGrid(openSwipe());
        // A type "2" leave inserted straight into the store; it starts out pending.
        JsonObject leave = addLeave(30001, "陈小明", "2", "探亲");
        int id = leave.get("id").getAsInt();

        click(grid, R.id.kq_leave_list);
        LeaveActivity list = (LeaveActivity) start(nextStarted(grid));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lv_qj);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("【待审核】", text(rows.getChildAt(0), R.id.child_zt));
        // On a pending leave, qj_zf followed by confirmation approves it; the same button on the
        // approved leave, below, deletes it.
        rows.getChildAt(0).findViewById(R.id.qj_zf).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "【已审核】".equals(text(rows.getChildAt(0), R.id.child_zt)));
        assertEquals("3", Store.str(leave, "state"));
        rows.getChildAt(0).findViewById(R.id.qj_zf).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getChildCount() == 0);
        // tv_qj shows how many leaves are listed, 0 once the only one is gone.
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_qj)).getText().toString());
        assertNull(server.store().find("leaves", "id", id));
    }

    // 陈小明 came in and then got a sick leave, 刘小红 came in and then got a personal leave: the sign-in grid still lists both.
    @Test
    public void aChildOnLeaveWhoCameInStaysInTheGrid() throws Exception {
        // Seeded before sign-in so the screen's first load already sees both come records and
        // leaves.
        cameInThenOnLeave(30001, "陈小明", "1");
        cameInThenOnLeave(30002, "刘小红", "2");
        Activity main = signIn("teacher", "123456");
        // Built by hand because openSwipe waits for num == 2, which this test does not rely on
        // when both children have already come in.
        swipe = Robolectric.buildActivity(AttendanceSwipeCardActivity.class, tapTile(main, "幼儿考勤")).setup();
        // childMap is a static map on the activity. The wait ends when both children are held with
        // a come time and a leave.
        waitFor(() -> AttendanceSwipeCardActivity.childMap.values().stream()
                .filter(c -> c.getComeTime() != null && c.getAskForLeave() != null).count() == 2);
        AttendanceActivity grid = openGrid(swipe.get());
        assertNotNull("陈小明 is missing from the grid", row(grid, "陈小明"));
        assertNotNull("刘小红 is missing from the grid", row(grid, "刘小红"));
    }

    // The teacher picks the end date tomorrow, then a start date three days out: the end moves to the start day and the leave is stored.
    @Test
    public void aStartPickedAfterTheEndMovesTheEndToIt() throws Exception {
        AttendanceActivity grid = openGrid(openSwipe());
        row(grid, "陈小明").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        LeaveSettingActivity form = (LeaveSettingActivity) start(nextStarted(grid));
        LocalDate end = LocalDate.now().plusDays(1);
        LocalDate start = LocalDate.now().plusDays(3);
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        pick(form, R.id.add_qj_etime_ed, end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        pick(form, R.id.add_qj_stime_ed, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        // The field shows unpadded numbers, for example 2024-5-9, while the stored times use
        // LocalDate's ISO form, 2024-05-09.
        String shown = start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth();
        assertEquals(shown, text(form.getWindow().getDecorView(), R.id.add_qj_stime_ed));
        assertEquals(shown, text(form.getWindow().getDecorView(), R.id.add_qj_etime_ed));

        ((EditText) form.findViewById(R.id.add_content)).setText("探亲");
        click(form, R.id.qj_an);
        waitFor(form::isFinishing);
        JsonObject leave = server.store().find("leaves", "explain", "探亲");
        assertEquals(start.toString(), Store.str(leave, "startTime"));
        // Both stored dates equal the start, so the end really moved and was not just shown moved.
        assertEquals(start.toString(), Store.str(leave, "endTime"));
    }

    @Test
    public void anUnknownCardIsRefused() throws Exception {
        openSwipe();
        // No child has card 99999999.
        swipeCard(99999999);
        assertTrue(ShadowToast.showedToast("无此卡信息，请重新刷卡"));
        // The refused swipe creates no attendance record.
        assertNull(server.store().find("attendance", "childId", 30001));
    }
}
