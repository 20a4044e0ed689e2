/*
 * Drives the attendance screens end to end against the stub server: a teacher records a child by
 * card, a director reads the children's and staff reports, and a teacher reads her own days. The
 * text and row helpers read views by id. row needs its item already laid out, so each test first
 * waits for the list's child count or for a text that the reply fills. Day picks go through
 * AppTestBase.pick, whose month counts from 0.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance reports: children (director tile 1), staff (director tile 3), my attendance (teacher tile 10). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceReportTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so call this
     * only after waiting on the list.
     */
    private static View row(Activity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theChildrenReportCountsAChildTheTeacherSignedIn() throws Exception {
        // 陈小明 comes in: the teacher's attendance screen takes his card.
        ActivityController<AttendanceSwipeCardActivity> swipe = Robolectric.buildActivity(AttendanceSwipeCardActivity.class,
                tapTile(signIn("teacher", "123456"), "幼儿考勤")).setup();
        // Hands the card to the running screen the way a tag discovery does.
        swipe.newIntent(card(12345601));
        waitFor(() -> ShadowToast.showedToast("陈小明签到成功"));
        // Built directly rather than through start(), so it is not in AppTestBase's list; the test
        // destroys it itself before the director signs in.
        swipe.pause().stop().destroy();

        Activity report = openTile(signIn("director", "123456"), "幼儿考勤");
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.kindergarten_leader_ye_list)).getChildCount() == 2);
        // Report totals: 1 of 4 children came, and 1 / 4 gives 25%.
        assertEquals("4人", text(report, R.id.child_report_zong));
        assertEquals("1人", text(report, R.id.child_report_dao));
        assertEquals("25%", text(report, R.id.child_report_lv));
        View first = row(report, R.id.kindergarten_leader_ye_list, 0);
        assertEquals("大一班", text(first, R.id.class_name));
        assertEquals("1人", text(first, R.id.class_dao));
        // The class has 2 children, so its 1 arrival is 50%; the detail below lists those two.
        assertEquals("50%", text(first, R.id.class_cql));

        first.performClick();
        // The row's tap sends an intent, and start() runs the detail screen it names.
        Activity detail = start(nextStarted(report));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.mingxi)).getChildCount() == 2);
        assertEquals("陈小明", text(row(detail, R.id.mingxi, 0), R.id.child_name));
        assertEquals("已签到", text(row(detail, R.id.mingxi, 0), R.id.child_state));
        // The second child never swiped in.
        assertEquals("未出勤", text(row(detail, R.id.mingxi, 1), R.id.child_state));
    }

    @Test
    public void aChildSignedInAndThenOnLeaveStaysInTheClassDetail() throws Exception {
        // 陈小明 comes in by card, then falls ill and his father asks a sick leave for today: the
        // director's class detail still shows him, with the leave reason on a tap.
        ActivityController<AttendanceSwipeCardActivity> swipe = Robolectric.buildActivity(AttendanceSwipeCardActivity.class,
                tapTile(signIn("teacher", "123456"), "幼儿考勤")).setup();
        swipe.newIntent(card(12345601));
        waitFor(() -> ShadowToast.showedToast("陈小明签到成功"));
        swipe.pause().stop().destroy();
        // The leave goes into the store after the swipe, so the same child is both signed in and
        // on leave today.
        addLeave(30001, "陈小明", "1", "发烧");

        Activity report = openTile(signIn("director", "123456"), "幼儿考勤");
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.kindergarten_leader_ye_list)).getChildCount() == 2);
        row(report, R.id.kindergarten_leader_ye_list, 0).performClick();
        Activity detail = start(nextStarted(report));
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.mingxi);
        waitFor(() -> grid.getChildCount() > 0);
        // Two rows, not three: a child who is signed in and on leave is listed once.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("陈小明", text(row(detail, R.id.mingxi, 0), R.id.child_name));
        assertEquals("刘小红", text(row(detail, R.id.mingxi, 1), R.id.child_name));
        row(detail, R.id.mingxi, 0).performClick();
        // Tapping the child shows the leave's explain text.
        assertEquals("发烧", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theStaffReportOfAPickedDayShowsWhoCameAndALeaveReason() throws Exception {
        Activity report = openTile(signIn("director", "123456"), "职工考勤");
        // Three staff rows load for the current day first.
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.kindergarten_leader_list)).getChildCount() == 3);
        // Month 5 counts from 0, so this picks the sixth month.
        pick(report, R.id.kindergarten_leader_time, 2024, 5, 4);
        // Waits on the leave label rather than the row count, because the first load already had
        // three rows.
        waitFor(() -> "病假".equals(text(row(report, R.id.kindergarten_leader_list, 2), R.id.qj_tv)));
        assertEquals("3", text(report, R.id.yuangong_g));
        assertEquals("2", text(report, R.id.yuangong_d));
        assertEquals("1", text(report, R.id.yuangong_j));
        // 2 of 3 staff came: 66.7% is shown rounded to 67%.
        assertEquals("67%", text(report, R.id.yuangong_l));
        View teacher = row(report, R.id.kindergarten_leader_list, 0);
        assertEquals("王老师", text(teacher, R.id.staff_name));
        assertEquals("07:55", text(teacher, R.id.zt_tv));
        // With no leave time recorded, the field shows the placeholder.
        assertEquals("--:--", text(teacher, R.id.zt1_tv));

        row(report, R.id.kindergarten_leader_list, 2).performClick();
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title names the kind of leave; the message gives its reason.
        assertEquals("病假原因：", shadowOf(reason).getTitle().toString());
        assertEquals("感冒发烧", shadowOf(reason).getMessage().toString());
    }

    @Test
    public void myAttendanceShowsAPickedDay() throws Exception {
        Activity mine = openTile(signIn("teacher", "123456"), "我的考勤");
        // Waits until the profile reply has filled in the name.
        waitFor(() -> "王老师".equals(text(mine, R.id.name)));
        assertEquals("教师", text(mine, R.id.zc));
        pick(mine, R.id.l_my_time, 2024, 5, 4);
        waitFor(() -> "07:55".equals(text(mine, R.id.kqqk_lai)));
        // The field shows the picked day with the month counted from 1 and no zero padding.
        assertEquals("2024-6-4", text(mine, R.id.l_my_time));
        assertEquals("--:--", text(mine, R.id.kqqk_li));
        assertEquals("2", text(mine, R.id.cq));
        assertEquals("0", text(mine, R.id.qj));

        pick(mine, R.id.l_my_time, 2024, 5, 5);
        // A day on leave puts 请假 in the arrival field, raises the leave count to 1 and hides the
        // leave-time field.
        waitFor(() -> "请假".equals(text(mine, R.id.kqqk_lai)));
        assertEquals("1", text(mine, R.id.qj));
        assertEquals(View.GONE, mine.findViewById(R.id.kqqk_li).getVisibility());
    }

    /**
     * The reverse of the order above: the fields that a leave day hides must come back for a day
     * worked.
     */
    @Test
    public void myAttendanceShowsTheArrivalAndLeaveLabelsAgainAfterADayOnLeave() throws Exception {
        // The teacher picks 6-5, a day on leave, then 6-4, a day she came: both labels are back.
        Activity mine = openTile(signIn("teacher", "123456"), "我的考勤");
        waitFor(() -> "王老师".equals(text(mine, R.id.name)));
        pick(mine, R.id.l_my_time, 2024, 5, 5);
        waitFor(() -> "请假".equals(text(mine, R.id.kqqk_lai)));
        pick(mine, R.id.l_my_time, 2024, 5, 4);
        waitFor(() -> "07:55".equals(text(mine, R.id.kqqk_lai)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_lai).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_li).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.kqqk_li).getVisibility());
    }
}
