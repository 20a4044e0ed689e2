/*
 * Covers evaluations from three sides against the stub server: the teacher's class list, the
 * per-child scoring page and the director's report. The main test scores one child and checks the
 * saved record, then the class list's changed icon and count. It then checks the director's totals
 * and the read-only view the report opens. The other tests pick a past month to show parents'
 * evaluations, and drop the server so that a failed load keeps the page open on submit. Small
 * helpers read rows by adapter position, text views and the resource an ImageView was made from.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Evaluations: the class list (teacher tile 6), scoring a child, the director's report (director tile 6). */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends AppTestBase {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers wait
     * for the list to fill before they use this.
     */
    private static View row(Activity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id Robolectric records for the drawable, so the row's icon can be
     * compared with R.drawable constants.
     */
    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The child's page of the given tab (0 teacher, 1 parents) once its items are shown. */
    private View page(Activity pj, int tab) {
        // The fragment index is the tab index. The page is ready only when its view exists and all
        // five evaluation items are bound.
        Fragment f = ((EvaluatePJActivity) pj).getSupportFragmentManager().getFragments().get(tab);
        waitFor(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.pj_list)).getChildCount() == 5);
        return f.getView();
    }

    private static float rating(View page, int item) {
        return ((RatingBar) ((RecyclerView) page.findViewById(R.id.pj_list)).getChildAt(item).findViewById(R.id.jc_rb)).getRating();
    }

    @Test
    public void teacherScoresAChildTheClassListMarksItAndTheDirectorsReportCountsIt() throws Exception {
        Activity main = signIn("teacher", "123456");
        // Built through a controller so the same class list can later be cycled through restart
        // and show the saved evaluation.
        ActivityController<TeacherEvaluateActivity> controller =
                Robolectric.buildActivity(TeacherEvaluateActivity.class, tapTile(main, "幼儿评价")).setup();
        Activity classList = controller.get();
        waitFor(() -> ((RecyclerView) classList.findViewById(R.id.lv_st)).getChildCount() == 2);
        assertEquals("大一班", text(classList.getWindow().getDecorView(), R.id.class_name_pj));
        assertEquals("0", text(classList.getWindow().getDecorView(), R.id.ls_pj));
        assertEquals("陈小明", text(row(classList, R.id.lv_st, 0), R.id.name));
        // Before scoring, the child's teacher-evaluation icon is ddd; after a saved evaluation it
        // becomes zzz.
        assertEquals(R.drawable.ddd, image(row(classList, R.id.lv_st, 0), R.id.img_ls));

        row(classList, R.id.lv_st, 0).findViewById(R.id.bt_pj).performClick();
        Activity pj = start(nextStarted(classList));
        assertEquals("陈小明", text(pj.getWindow().getDecorView(), R.id.name_ye));
        View page = page(pj, 0);
        RecyclerView items = (RecyclerView) page.findViewById(R.id.pj_list);
        assertEquals("生活自理", text(items.getChildAt(0), R.id.jc));
        // The item's icon is the server's 48 x 48 picture, not the placeholder (picasso hands on
        // its results in batches, after 200 ms of the clock).
        ImageView icon = (ImageView) items.getChildAt(0).findViewById(R.id.icon_pj);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48;
        });
        // Item i gets i + 1 stars, so the five items get 1 to 5 and the third item gets 3, as the
        // saved record is checked below.
        for (int i = 0; i < 5; i++) {
            ((RatingBar) items.getChildAt(i).findViewById(R.id.jc_rb)).setRating(i + 1);
        }
        ((EditText) page.findViewById(R.id.add_content)).setText("乐于助人");
        page.findViewById(R.id.tj).performClick();
        // Submitting finishes the page once the server saves, so the test waits for finishing
        // before it reads the store.
        waitFor(pj::isFinishing);

        JsonObject saved = server.store().find("behaviorComments", "type", 1);
        assertEquals(30001, saved.get("childId").getAsInt());
        assertEquals("乐于助人", saved.get("comment").getAsString());
        // The third score comes back as a string, so it is compared with "3" and not with a
        // number.
        assertEquals("3", saved.getAsJsonArray("scores").get(2).getAsJsonObject().get("score").getAsString());

        // Cycling the controller makes the list reload on return; the icon changes asynchronously,
        // so the test polls for it.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> image(row(classList, R.id.lv_st, 0), R.id.img_ls) == R.drawable.zzz);
        assertEquals("1", text(classList.getWindow().getDecorView(), R.id.ls_pj));
        // The teacher's list is destroyed before the director signs in, so only one user's screens
        // stay alive.
        controller.pause().stop().destroy();

        Activity report = openTile(signIn("director", "123456"), "评价报告");
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.kindergarten_leader_ypj_list)).getChildCount() == 2);
        View top = report.getWindow().getDecorView();
        // The figures agree with one evaluated child out of four in all (1 / 4 = 25.00%) and out
        // of two in 大一班 (1 / 2 = 50.00%).
        assertEquals("4人", text(top, R.id.zong_ren));
        assertEquals("1人", text(top, R.id.ls_yp_tv));
        assertEquals("25.00%", text(top, R.id.ls_wp_tv));
        View first = row(report, R.id.kindergarten_leader_ypj_list, 0);
        assertEquals("大一班", text(first, R.id.class_name));
        assertEquals("50.00%", text(first, R.id.class_tui));

        // The report opens the class tapped, read-only.
        row(report, R.id.kindergarten_leader_ypj_list, 1).performClick();
        Activity other = start(nextStarted(report));
        waitFor(() -> ((RecyclerView) other.findViewById(R.id.lv_st)).getChildCount() == 2);
        assertEquals("大二班", text(other.getWindow().getDecorView(), R.id.class_name_pj));
        // Opened from the report, the class list hides its class selector, so the director sees
        // only the class tapped.
        assertEquals(View.GONE, other.findViewById(R.id.class_select).getVisibility());
        row(other, R.id.lv_st, 0).findViewById(R.id.bt_pj).performClick();
        View readOnly = page(start(nextStarted(other)), 0);
        assertEquals(View.GONE, readOnly.findViewById(R.id.tj).getVisibility());
        assertFalse(readOnly.findViewById(R.id.add_content).isEnabled());
        // Taps on the read-only page bring the 此页只供查看 toast in place of editing.
        readOnly.findViewById(R.id.ll_evaluate).performClick();
        readOnly.findViewById(R.id.ll_evaluate).performClick();
        assertTrue(ShadowToast.showedToast("此页只供查看"));
    }

    @Test
    public void aPickedMonthShowsTheParentsEvaluationsReadOnly() throws Exception {
        Activity classList = openTile(signIn("teacher", "123456"), "幼儿评价");
        waitFor(() -> ((RecyclerView) classList.findViewById(R.id.lv_st)).getChildCount() == 2);
        click(classList, R.id.time_pj);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June and the label reads 2024-6.
        picker.updateDate(2024, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The parents' count turns to 1 once that month's evaluations load, so the test polls on
        // it.
        waitFor(() -> "1".equals(text(classList.getWindow().getDecorView(), R.id.jz_pj)));
        assertEquals("2024-6", text(classList.getWindow().getDecorView(), R.id.time_pj));
        // Only the first child has a parents' evaluation for June: zzz marks it, while the second
        // child keeps ddd.
        assertEquals(R.drawable.zzz, image(row(classList, R.id.lv_st, 0), R.id.img_jz));
        assertEquals(R.drawable.ddd, image(row(classList, R.id.lv_st, 1), R.id.img_jz));

        row(classList, R.id.lv_st, 0).findViewById(R.id.bt_pj).performClick();
        Activity pj = start(nextStarted(classList));
        // Switches the child's page to the parents' tab, page index 1.
        click(pj, R.id.patriarch_pj);
        View parents = page(pj, 1);
        assertEquals("2024-6-15", text(parents, R.id.time_tv_pj));
        assertEquals("在家能自己穿衣吃饭", text(parents, R.id.add_content));
        assertEquals(5f, rating(parents, 0), 0f);
        assertEquals(3f, rating(parents, 3), 0f);
        assertEquals(View.GONE, parents.findViewById(R.id.tj).getVisibility());
        // The same month has no teacher evaluation, so the teacher's tab shows zero stars.
        assertEquals(0f, rating(page(pj, 0), 0), 0f);
    }

    @Test
    public void submittingAChildsPageThatFailedToLoadLeavesItOpen() throws Exception {
        // The network drops as the teacher opens a child's page: she taps submit, the page stays.
        Activity classList = openTile(signIn("teacher", "123456"), "幼儿评价");
        waitFor(() -> ((RecyclerView) classList.findViewById(R.id.lv_st)).getChildCount() == 2);
        // The server stops after the class list loads but before the child's page does, so only
        // the page's load fails.
        server.stop();
        row(classList, R.id.lv_st, 0).findViewById(R.id.bt_pj).performClick();
        EvaluatePJActivity pj = (EvaluatePJActivity) start(nextStarted(classList));
        waitFor(() -> ShadowToast.showedToast("网络出现问题"));
        pj.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tj).performClick();
        // Runs pending main-looper tasks, so the page would be finishing by now if submit had
        // closed it.
        idle();
        assertFalse(pj.isFinishing());
    }
}
