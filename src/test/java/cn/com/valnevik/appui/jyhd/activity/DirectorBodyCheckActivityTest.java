/*
 * Checks the director's body-check statistics screen against a live stub server. The first test
 * uploads one fever check over HTTP and then reads the screen. The per-class table must count that
 * check for 大一班 only. The chart view's morning-check row must open a list naming the child. The
 * second test uploads nothing, so the ad-hoc check type's count stays zero and tapping it must
 * start no activity.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Director tile 2: per-class check table, pie charts per check type, children of one category. */
@RunWith(RobolectricTestRunner.class)
public class DirectorBodyCheckActivityTest extends AppTestBase {

    /** Signs the director in and opens the screen by its tile. */
    private Activity open() throws Exception {
        // signIn and openTile come from AppTestBase; the tile is found by its visible label, so
        // renaming that label breaks every test here.
        Activity main = signIn("director", "123456");
        return openTile(main, "幼儿体检");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The teacher's morning check of 陈小明 (大一班) with 38.5 ℃ and 发热, sent as the check screen uploads it. */
    private void uploadFever() throws Exception {
        ExaminationDTO check = new ExaminationDTO();
        // CheckTime and CreateDate get the same upload timestamp, in the format TimeUtil gives for
        // uploads.
        check.CheckTime = check.CreateDate = TimeUtil.uploadTime();
        check.CheckType = 1;
        check.ChildId = 30001;
        check.CreatorID = 12128;
        check.KgId = 1001;
        check.ProcessModeType = 1;
        check.Temperature = 38.5f;
        ExaminationSymptomDTO fever = new ExaminationSymptomDTO();
        fever.SymptomId = 1;
        // Collections.singletonList is immutable, so it is copied into an ArrayList before the DTO
        // gets it.
        check.examinationSymptom = new ArrayList<>(Collections.singletonList(fever));
        // The check goes to the server as a one-element JSON array in the ExaminationInfo query
        // parameter of a GET request, under the base URL from the app.server system property.
        HttpUrl url = HttpUrl.get(System.getProperty("app.server") + "/WebServices/MedicalRecordsService.ashx").newBuilder()
                .addQueryParameter("Option", "UpLoadExamination").addQueryParameter("KgId", "1001")
                .addQueryParameter("ExaminationInfo", new Gson().toJson(Collections.singletonList(check))).build();
        // The call is synchronous, so the record exists before the screen opens; close releases
        // the response. The status is not checked, so a failed upload only shows up as a failed
        // assertion below.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
    }

    @Test
    public void afterAFeverCheckTheDirectorSeesOneAbnormalChildOfTheClassAndItsName() throws Exception {
        uploadFever();
        Activity screen = open();
        RecyclerView classes = (RecyclerView) screen.findViewById(R.id.class_statistical_recyclerview);
        // Class rows load asynchronously, so the test polls until both classes are bound before it
        // reads them.
        waitFor(() -> classes.getChildCount() == 2);
        View firstClass = classes.getChildAt(0);
        assertEquals("大一班", text(firstClass, R.id.class_name_statistical));
        assertEquals("1", text(firstClass, R.id.check_count));
        assertEquals("1", text(firstClass, R.id.symptom_info_count));
        // The second class has no check of its own, so its abnormal count stays 0; this shows the
        // count is kept per class.
        assertEquals("0", text(classes.getChildAt(1), R.id.symptom_info_count));
        // Tapping a class opens its records: JiLuActivityTest.

        click(screen, R.id.bt_tuxing);
        RecyclerView types = (RecyclerView) screen.findViewById(R.id.yz_tj_tongji);
        // Polls until the first row names the morning check, so the assertions read loaded data
        // and not an earlier bind.
        waitFor(() -> types.getChildCount() > 0 && "晨检".equals(text(types.getChildAt(0), R.id.type_tj_name)));
        View morning = types.getChildAt(0);
        assertEquals("(25.00%)", text(morning, R.id.yichang_text));
        morning.findViewById(R.id.ll_yichang).performClick();
        // Tapping the abnormal share starts the child list; nextStarted takes that intent and
        // start launches it.
        RecyclerView children = (RecyclerView) start(nextStarted(screen)).findViewById(R.id.yz_tj_tongji_xiangqing);
        waitFor(() -> children.getChildCount() == 1);
        assertEquals("陈小明", text(children.getChildAt(0), R.id.tijian_name));
        assertEquals("异常", text(children.getChildAt(0), R.id.tijian_type));
    }

    @Test
    public void aZeroCountOfTheAdHocCheckOpensNoList() throws Exception {
        Activity screen = open();
        click(screen, R.id.bt_tuxing);
        RecyclerView types = (RecyclerView) screen.findViewById(R.id.yz_tj_tongji);
        // Waits on the adapter's item count and not on child views, because the fourth row may lie
        // off screen and have no view yet.
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        types.scrollToPosition(3);
        // findViewHolderForAdapterPosition returns null until the scrolled-to row is laid out, so
        // the test waits for it.
        waitFor(() -> types.findViewHolderForAdapterPosition(3) != null);
        View adHoc = types.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("0", text(adHoc, R.id.zong_yz_cj));
        adHoc.findViewById(R.id.zong_yz_cj).performClick();
        // A zero count must start nothing, so the shadow has no started activity to return.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
