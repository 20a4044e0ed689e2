/*
 * Checks the class records screen a director reaches through the class statistics of the 幼儿体检
 * tile. One examination is put into the server's store before sign-in. The records list must then
 * show that child's name, sex, temperature, symptom and check time, and tapping the row shows the
 * symptom in a dialog.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A class's check records, opened from the director's class statistics. */
@RunWith(RobolectricTestRunner.class)
public class JiLuActivityTest extends AppTestBase {

    @Test
    public void theDirectorOpensAClassesRecordsAndAChildsSymptoms() throws Exception {
        // This morning's check of 陈小明 (大一班), as the check device uploaded it.
        server.store().list("examinations").add(JsonParser.parseString("{id: 1, kgId: 1001, childId: 30001, classId: 5661,"
                + " checkType: 1, checkTime: '" + TimeUtil.getTodayTime() + " 08:30:00', temperature: 38.5,"
                + " processModeType: 3, creatorId: 12128, symptomIds: [1], photos: []}"));
        Activity main = signIn("director", "123456");
        Activity statistics = openTile(main, "幼儿体检");
        RecyclerView classes = statistics.findViewById(R.id.class_statistical_recyclerview);
        // The statistics list draws two class rows; the first is the class of the stored check.
        waitFor(() -> classes.getChildCount() == 2);
        classes.getChildAt(0).performClick();

        Activity records = start(nextStarted(statistics));
        ListView list = records.findViewById(R.id.lv_jilu);
        waitFor(() -> list.getAdapter() != null);
        // Only the one stored check is listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈小明", text(row, R.id.tv_list_test1));
        assertEquals("男", text(row, R.id.tv_list_test2));
        assertEquals("38.5", text(row, R.id.tv_list_test3));
        // Symptom id 1 is shown by its name, with no brackets here.
        assertEquals("发热", text(row, R.id.tv_list_test4));
        // The time column keeps hours and minutes of checkTime, so 08:30:00 shows as 08:30.
        assertEquals("08:30", text(row, R.id.tv_list_test5));

        list.performItemClick(row, 0, 0);
        // The row's tap shows the same symptom text as the dialog message.
        assertEquals("发热", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
