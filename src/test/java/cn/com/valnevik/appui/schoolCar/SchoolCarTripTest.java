/*
 * Drives a teacher's bus trip in Robolectric against the test server's store. startTrip opens the
 * first schedule's station list. station opens one stop and keeps its controller, so cards can
 * arrive as new intents. depart leaves a stop by its button. The first test boards a child by
 * card, lets the child off at the last stop and ends the trip, checking the order, ride and stop
 * records. The other tests cover an unknown card, boarding by hand, two quick swipes and a row
 * tapped after batch selection is cancelled.
 */
package cn.com.valnevik.appui.schoolCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.ui.ChildShangXiaViewPagerActivity;
import cn.com.valnevik.appui.schoolCar.ui.MainActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolCarTripTest extends AppTestBase {

    @Test
    public void aTeacherRunsATripFromBoardingByCardToTheEnd() throws Exception {
        Activity stations = startTrip();
        // The order is read once and kept. The ride and the end time are read from this same
        // object later, so the store is expected to update it in place.
        JsonObject order = server.store().find("busOrders", "busScheduleId", 51);

        ActivityController<ChildShangXiaViewPagerActivity> first = station(stations, 0);
        first.newIntent(card(12345601));
        waitFor(() -> ShadowToast.showedToast("陈小明上车"));
        // The boarded list must hold exactly one row.
        assertEquals(1, ((RecyclerView) first.get().findViewById(R.id.rv_recyle_shang)).getAdapter().getItemCount());
        // After bt_production is clicked, the planned list's first row shows the child as boarded.
        click(first.get(), R.id.bt_production);
        View planned = ((RecyclerView) first.get().findViewById(R.id.rv_jihua_fragment)).getChildAt(0);
        assertEquals("陈小明", ((TextView) planned.findViewById(R.id.child_name)).getText().toString());
        assertEquals("已上车", ((TextView) planned.findViewById(R.id.child_state)).getText().toString());
        // Departing writes the ride and the stop: the child boarded at station 401, the first
        // stop.
        depart(first);
        JsonObject ride = server.store().find("busRides", "busOrderId", order.get("id").getAsInt());
        assertEquals(30001, ride.get("childId").getAsInt());
        assertEquals(401, ride.get("connectStation").getAsInt());
        assertEquals(401, server.store().find("busStops", "busOrderId", order.get("id").getAsInt()).get("stationId").getAsInt());
        // The middle stop is left without anyone boarding.
        depart(station(stations, 1));

        ActivityController<ChildShangXiaViewPagerActivity> last = station(stations, 2);
        // Opens the on-bus list of the last stop. The row's button lets the child off, and the
        // list screen then finishes.
        click(last.get(), R.id.select_child_xia);
        Activity onBus = start(nextStarted(last.get()));
        ((RecyclerView) onBus.findViewById(R.id.rv_childlist)).getChildAt(0).findViewById(R.id.btn_xiache).performClick();
        waitFor(onBus::isFinishing);
        // The same ride now carries 403, the last stop, as its drop-off and has a get-off time.
        assertEquals(403, ride.get("sendStation").getAsInt());
        assertTrue(ride.has("getOutTime") && !ride.get("getOutTime").isJsonNull());
        depart(last);

        // Reopening the last stop after leaving it shows the end label on the departure button.
        ActivityController<ChildShangXiaViewPagerActivity> end = station(stations, 2);
        assertEquals("结束", ((Button) end.get().findViewById(R.id.btn_fache)).getText().toString());
        click(end.get(), R.id.btn_fache);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmation take effect: the station list finishes, the main screen starts and
        // the order gets an end time.
        idle();
        assertTrue(stations.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(end.get()).getComponent().getClassName());
        assertTrue(order.has("endTime") && !order.get("endTime").isJsonNull());
    }

    @Test
    public void anUnknownCardIsRefused() throws Exception {
        ActivityController<ChildShangXiaViewPagerActivity> first = station(startTrip(), 0);
        // A number that no seeded card has.
        first.newIntent(card(99999999));
        idle();
        assertTrue(ShadowToast.showedToast("没有找到幼儿"));
        int order = server.store().find("busOrders", "busScheduleId", 51).get("id").getAsInt();
        // The refused card must not write any ride.
        assertNull(server.store().find("busRides", "busOrderId", order));
    }

    @Test
    public void aChildChosenByHandBoardsAtTheStation() throws Exception {
        ActivityController<ChildShangXiaViewPagerActivity> first = station(startTrip(), 0);
        click(first.get(), R.id.select_child);
        // Item 0 of the class dialog picks the first class, whose name becomes the child list's
        // title.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Activity select = start(nextStarted(first.get()));
        assertEquals("大一班", ((TextView) select.findViewById(R.id.title_tv)).getText().toString());
        ListView children = select.findViewById(R.id.lv_child);
        // The adapter's items are plain names.
        assertEquals("陈小明", children.getAdapter().getItem(0));
        children.performItemClick(null, 0, 0);
        waitFor(select::isFinishing);
        assertTrue(ShadowToast.showedToast("陈小明上车"));
        int order = server.store().find("busOrders", "busScheduleId", 51).get("id").getAsInt();
        // Boarding by hand writes the ride at the first stop, 401, just as a card would.
        assertEquals(401, server.store().find("busRides", "busOrderId", order).get("connectStation").getAsInt());
        // The boarded list is read after a pause and resume, so the screen is expected to refresh
        // it on resume.
        first.pause().resume();
        idle();
        View row = ((RecyclerView) first.get().findViewById(R.id.rv_recyle_shang)).getChildAt(0);
        assertEquals("陈小明", ((TextView) row.findViewById(R.id.tv_child_name)).getText().toString());
    }

    @Test
    public void twoCardsSwipedInQuickSuccessionBoardBothChildren() throws Exception {
        // The teacher swipes two cards, the second before the first reply is in: both children are listed on board.
        ActivityController<ChildShangXiaViewPagerActivity> first = station(startTrip(), 0);
        // Both intents are delivered back to back, before any reply is handled.
        first.newIntent(card(12345601)).newIntent(card(12345604));
        RecyclerView boarded = first.get().findViewById(R.id.rv_recyle_shang);
        // Waits on both the adapter's count and the laid-out rows, because the loop below reads
        // the rows.
        waitFor(() -> boarded.getAdapter().getItemCount() == 2 && boarded.getChildCount() == 2);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) boarded.getChildAt(i).findViewById(R.id.tv_child_name)).getText().toString());
        }
        // Compared as a set, because the replies may come back in either order.
        assertEquals(new HashSet<>(Arrays.asList("陈小明", "孙小美")), names);
    }

    @Test
    public void aRowTappedAfterCancellingBatchSelectionSelectsNothing() throws Exception {
        // With two children on board the teacher opens batch selection, cancels it and taps a row: no 下车 button.
        ActivityController<ChildShangXiaViewPagerActivity> first = station(startTrip(), 0);
        first.newIntent(card(12345601));
        // Each swipe waits for its toast, so these two boardings do not overlap.
        waitFor(() -> ShadowToast.showedToast("陈小明上车"));
        first.newIntent(card(12345604));
        waitFor(() -> ShadowToast.showedToast("孙小美上车"));
        click(first.get(), R.id.select_child_xia);
        Activity onBus = start(nextStarted(first.get()));
        // The first tap turns batch selection on, and the title shows cancel; the second tap turns
        // it off again.
        click(onBus, R.id.title_right_tv);
        assertEquals("取消", ((TextView) onBus.findViewById(R.id.title_right_tv)).getText().toString());
        click(onBus, R.id.title_right_tv);
        ((RecyclerView) onBus.findViewById(R.id.rv_childlist)).getChildAt(0).performClick();
        idle();
        // A row tapped after cancelling must leave the confirm button hidden.
        assertEquals(View.GONE, onBus.findViewById(R.id.btn_queding).getVisibility());
    }

    /** Signs the teacher in, opens the bus tile's screen and starts the morning schedule: the station list. */
    private Activity startTrip() throws Exception {
        Activity home = signIn("teacher", "123456");
        Activity banci = openTile(home, "校车");
        ListView list = banci.findViewById(R.id.lv_banci);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Checks that row 0 is the morning schedule before starting it.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("一号车早班（上学）07:30~08:30"));
        list.performItemClick(null, 0, 0);
        return start(nextStarted(banci));
    }

    /** Opens a station of the list; it keeps its controller so that cards can reach it as new intents. */
    private ActivityController<ChildShangXiaViewPagerActivity> station(Activity stations, int position) {
        ((ListView) stations.findViewById(R.id.lv_station)).performItemClick(null, position, position);
        ActivityController<ChildShangXiaViewPagerActivity> controller =
                Robolectric.buildActivity(ChildShangXiaViewPagerActivity.class, nextStarted(stations)).setup();
        // Runs pending main-thread work so the stop's content is loaded before the caller uses it.
        idle();
        return controller;
    }

    private void depart(ActivityController<ChildShangXiaViewPagerActivity> station) {
        click(station.get(), R.id.btn_fache);
        // The wait ends when the stop's screen finishes after its departure button is clicked.
        waitFor(station.get()::isFinishing);
    }
}
