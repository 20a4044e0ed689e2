/*
 * Robolectric tests of the circle's notification screen against the stub server. Each test signs a
 * user in and waits for FirstActivity's new-message count. It then opens the screen that
 * FirstActivity launches and checks either the paging of new notifications and the older-messages
 * button, or the messages shown when there is nothing to list.
 */
package com.melroza.circledemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.melroza.circledemo.R;
import com.melroza.circledemo.utils.Base;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends AppTestBase {

    /** Signs in, opens the circle as teacher code 16 / director code 13 do, and taps its new-message line. */
    private Activity openNotifications(String user, String count) throws Exception {
        Activity main = signIn(user, "123456");
        Base.userId = UserInfoUtils.getInstance().getUserID();
        Base.kgId = UserInfoUtils.getInstance().getUserKgId();
        Activity first = start(new Intent(main, FirstActivity.class));
        TextView entry = (TextView) first.findViewById(R.id.tv_new_notification);
        // The count reaches FirstActivity from the server after it starts, so the test waits for
        // the label to show it before clicking. CircleEndpoints.notificationCount also moves the
        // user's last visit to the time of that request.
        waitFor(() -> entry.getText().toString().equals(count));
        entry.performClick();
        // Robolectric records the started intent instead of launching it, so the notification
        // screen is built here from that recorded intent.
        return start(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void newNotificationsLoadPageByPageThenTheEarlierButtonLoadsOlderOnes() throws Exception {
        Activity screen = openNotifications("teacher", "12条新消息");
        SuperRecyclerView list = (SuperRecyclerView) screen.findViewById(R.id.recyclerView);
        // Pages hold ten items (PAGE in CircleEndpoints) and come newest first, so twelve new
        // notifications arrive as 10 and then 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("2024-06-13 09:15:00", text(list, 0, R.id.circle_time));
        // The visit was stored: the times handed to the list are the user's new last visit.
        assertEquals(screen.getIntent().getStringExtra("NowAccessTime"),
                server.store().find("circleAccess", "userId", 12128).get("lastAccessTime").getAsString());

        list.getRecyclerView().scrollToPosition(9);
        // Advances the main looper's clock so that delayed work queued by the scroll runs before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        View more = screen.findViewById(R.id.bt_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        click(screen, R.id.bt_more);
        // Going from twelve items to fifteen means three older notifications were added after the
        // new ones, and the button then hides.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(View.GONE, more.getVisibility());
        list.getRecyclerView().scrollToPosition(14);
        // Lets the scroll lay out row 14, because text() needs that row's view holder, which is
        // null for rows not on screen.
        idle();
        assertEquals("2024-05-20 18:30:00", text(list, 14, R.id.circle_time));
    }

    @Test
    public void withNothingNewOrOlderTheScreenSaysSo() throws Exception {
        Activity screen = openNotifications("director", "0条新消息");
        TextView note = (TextView) screen.findViewById(R.id.tv_notification);
        waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals("暂无新消息", note.getText().toString());
        click(screen, R.id.bt_more);
        waitFor(() -> "无更早消息".equals(note.getText().toString()));
    }

    private static String text(SuperRecyclerView list, int position, int id) {
        View row = list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
