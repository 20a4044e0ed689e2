/*
 * Checks the inspection tile's staff list for a director. Each row is read as name and role from
 * the two standard text views. First only staff still in service are listed; after the switch is
 * clicked, the same rows are followed by the member who left.
 */
package cn.com.valnevik.appui.lkxj.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LkxjMainActivityTest extends AppTestBase {

    @Test
    public void theTileShowsTheStaffInServiceAndTheSwitchAddsThoseWhoLeft() throws Exception {
        Activity main = signIn("director", "123456");
        Activity lkxj = openTile(main, "巡检考评");
        ListView list = (ListView) lkxj.findViewById(R.id.lv_worker);
        // Rows are read from the laid-out children, so the test waits until there is at least one.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("王老师 教师", "张园长 园长", "刘阿姨 保育员"), rows(list));

        click(lkxj, R.id.dj_switch);
        assertEquals(Arrays.asList("王老师 教师", "张园长 园长", "刘阿姨 保育员", "赵老师 教师"), rows(list));
    }

    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Joins each row's two texts with a space, in on-screen order. Only rows laid out as
        // children are included.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }
}
