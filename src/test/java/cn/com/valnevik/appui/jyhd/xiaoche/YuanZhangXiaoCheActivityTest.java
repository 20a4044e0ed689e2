/*
 * Drives the bus screens that a director opens from the home tile, in Robolectric against the test
 * server's seeded schedules. It checks the schedule list with driver, phone and time, each
 * station's boarded-of-planned count, and a station's children with their state. The second test
 * boards a child by card on the teacher's side, then signs the director in to see that state. The
 * third test starts the station screen straight from a hand-built schedule to check that the list
 * is empty. Two private helpers tap a row and read a row's text through the RecyclerView's view
 * holders.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.ui.ChildShangXiaViewPagerActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YuanZhangXiaoCheActivityTest extends AppTestBase {

    /** Taps a row of the list and returns the screen it opens once the list has rows. */
    private Activity open(Activity from, int listId, int position, int nextListId) throws Exception {
        ((RecyclerView) from.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent started by the tap is taken from the screen and brought up on its own.
        Activity next = start(nextStarted(from));
        RecyclerView list = (RecyclerView) next.findViewById(nextListId);
        // Waits for rows, because the next list fills from its own data load; a list with no rows
        // would keep this waiting.
        waitFor(() -> list.getChildCount() > 0);
        return next;
    }

    private static String text(Activity a, int listId, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Callers therefore wait on the list before reading a row.
        View row = ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void directorSeesTheSchedulesAScheduleStationsWithTheDayRidesAndAStationsChildrenByState() throws Exception {
        Activity bus = openTile(signIn("director", "123456"), "校车");
        int list = R.id.yuanzhang_list_xiaoche;
        // Two schedules are seeded. Waiting on laid-out children rather than the adapter makes
        // sure the rows can be read.
        waitFor(() -> ((RecyclerView) bus.findViewById(list)).getChildCount() == 2);
        assertEquals("一号车早班", text(bus, list, 0, R.id.che_hao));
        assertEquals("王老师", text(bus, list, 0, R.id.che_js_name));
        assertEquals("138-0000-0012", text(bus, list, 0, R.id.che_js_phone));
        assertEquals("07:30~08:30", text(bus, list, 0, R.id.che_js_time));
        // The counters are filled apart from the list, so they are waited on as well.
        waitFor(() -> "1/2".equals(((TextView) bus.findViewById(R.id.cc_banci_num)).getText().toString()));
        assertEquals("0/2", ((TextView) bus.findViewById(R.id.js_banci_num)).getText().toString());

        // Row 1 is the second schedule, the afternoon run described below; its plate shows on the
        // station screen.
        Activity stations = open(bus, list, 1, R.id.yuanzheng_list_zhandian);
        assertEquals("京A·12345", ((TextView) stations.findViewById(R.id.zhan_che_pai)).getText().toString());
        int zhan = R.id.yuanzheng_list_zhandian;
        // The afternoon run starts at the kindergarten: two of its four children boarded there.
        waitFor(() -> "2/4".equals(text(stations, zhan, 0, R.id.yz_zhan_down)));
        assertEquals("阳光幼儿园站", text(stations, zhan, 0, R.id.yz_zhan_name));
        assertEquals("花园小区站", text(stations, zhan, 1, R.id.yz_zhan_name));
        assertEquals("幸福路站", text(stations, zhan, 2, R.id.yz_zhan_name));
        // Times are shown as hours and minutes only.
        assertEquals("16:35", text(stations, zhan, 0, R.id.yz_zhan_time));
        assertEquals("16:45", text(stations, zhan, 1, R.id.yz_zhan_time));
        assertEquals("1/2", text(stations, zhan, 1, R.id.yz_zhan_down));

        Activity detail = open(stations, zhan, 0, R.id.list_you_er_zhan);
        int kids = R.id.list_you_er_zhan;
        // Expected rows in display order, each as name, state and parent phone; children not yet
        // on board come first.
        String[][] rows = {{"孙小美", "未上车", "139-0000-0005"}, {"刘小红", "家长接送", "139-0000-0002"},
                {"陈小明", "已上车", "139-0000-0001"}, {"赵小刚", "已上车", "139-0000-0004"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(detail, kids, i, R.id.xiang_you_er_name));
            assertEquals(rows[i][1], text(detail, kids, i, R.id.xiang_you_er_xiang_type));
            assertEquals(rows[i][2], text(detail, kids, i, R.id.xiang_jz_phone));
        }
    }

    @Test
    public void aChildBoardedOnTheTeachersSideShowsBoardedAtTheStation() throws Exception {
        // The teacher boards a child by card at the first station of the first schedule. The
        // director then opens that same schedule's stations.
        Activity banci = openTile(signIn("teacher", "123456"), "校车");
        ListView schedules = banci.findViewById(R.id.lv_banci);
        waitFor(() -> schedules.getAdapter().getCount() == 2);
        schedules.performItemClick(null, 0, 0);
        Activity teacherStations = start(nextStarted(banci));
        ((ListView) teacherStations.findViewById(R.id.lv_station)).performItemClick(null, 0, 0);
        Robolectric.buildActivity(ChildShangXiaViewPagerActivity.class, nextStarted(teacherStations))
                .setup().newIntent(card(12345601));
        // The boarding toast shows that the ride has been handled before the director's view is
        // read.
        waitFor(() -> ShadowToast.showedToast("陈小明上车"));

        Activity bus = openTile(signIn("director", "123456"), "校车");
        int list = R.id.yuanzhang_list_xiaoche;
        waitFor(() -> ((RecyclerView) bus.findViewById(list)).getChildCount() == 2);
        Activity stations = open(bus, list, 0, R.id.yuanzheng_list_zhandian);
        int zhan = R.id.yuanzheng_list_zhandian;
        // The first station now counts one of its two children as boarded.
        waitFor(() -> "1/2".equals(text(stations, zhan, 0, R.id.yz_zhan_down)));
        assertEquals("幸福路站", text(stations, zhan, 0, R.id.yz_zhan_name));
        Activity detail = open(stations, zhan, 0, R.id.list_you_er_zhan);
        // Those not yet on board come first: 孙小美, who boards here too, then 陈小明.
        assertEquals("未上车", text(detail, R.id.list_you_er_zhan, 0, R.id.xiang_you_er_xiang_type));
        assertEquals("陈小明", text(detail, R.id.list_you_er_zhan, 1, R.id.xiang_you_er_name));
        assertEquals("已上车", text(detail, R.id.list_you_er_zhan, 1, R.id.xiang_you_er_xiang_type));
    }

    @Test
    public void aScheduleWhoseLineHasNoStationsShowsAnEmptyList() throws Exception {
        Activity main = signIn("director", "123456");
        BanCiDTO banCi = new Gson().fromJson("{\"BusScheduleId\":51,\"LineId\":99,\"AttendanceDirections\":1,"
                + "\"BusLicensePlate\":\"京A·12345\",\"SendStartTime\":\"2024-05-06T07:30:00\","
                + "\"SendEndTime\":\"2024-05-06T08:30:00\"}", BanCiDTO.class);
        Activity stations = start(new Intent(main, YuanZhangZhanDianActivity.class).putExtra("BANCI", banCi));
        // The loading dialog closing marks the end of the station fetch.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) stations.findViewById(R.id.yuanzheng_list_zhandian)).getAdapter().getItemCount());
        // An empty result leaves the screen open rather than finishing it.
        assertFalse(stations.isFinishing());
    }
}
