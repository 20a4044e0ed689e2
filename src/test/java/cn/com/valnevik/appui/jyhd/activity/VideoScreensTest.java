/*
 * Drives the teacher's class-camera and live-class screens against the test server. Each test
 * signs in, opens a home tile, taps a list row found by its text, and starts the screen that row
 * launches. rowOf searches the view tree for a TextView with exactly that text and climbs to the
 * row the RecyclerView holds. files and fileNames read the attachment list straight from the
 * player's adapter, so the tests can wait on loaded data rather than on drawn views. The refusal
 * test edits a camera's viewing times in the store before the list is opened.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.adapter.FileListAdapter;
import cn.com.valnevik.appui.jyhd.base.FileListDTO;

import com.google.gson.JsonParser;

import io.vov.vitamio.widget.VideoView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Class cameras (teacher tile 5) and live classes (teacher tile 17), opened by their tiles. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest extends AppTestBase {

    /** Signs in as the teacher and opens the screen of the tile with this label. */
    private Activity teacherTile(String label) throws Exception {
        return openTile(signIn("teacher", "123456"), label);
    }

    /** Waits for the row that shows text in a list (or in a list inside it), taps it and returns the screen it starts. */
    private Intent tapRow(Activity activity, int listId, String text) {
        // A one-element array lets the lambda pass the found row back out, because a lambda may
        // only capture effectively final locals.
        View[] row = new View[1];
        // The search runs inside the condition and not once before it, because the row may not
        // exist until the list's data has arrived; the assignment keeps the latest result.
        waitFor(() -> (row[0] = rowOf(activity.findViewById(listId), text)) != null);
        row[0].performClick();
        // The returned Intent has been started but not run, so callers can check its target class
        // before starting it themselves.
        return nextStarted(activity);
    }

    /**
     * Depth-first search in child order, with the first match winning. A TextView whose text
     * equals the given text exactly is the hit, and from it the walk climbs parents until the next
     * parent is a RecyclerView, so the result is the whole row. Callers search inside a
     * RecyclerView so that this climb has somewhere to stop. Returns null when nothing matches.
     */
    private static View rowOf(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // The loop condition also ends at once for a view that is not a group, so a non-matching
        // leaf returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<FileListDTO.LiveClassAttachmentBean> files(Activity player) {
        // Reads the adapter's list field directly; it can be null before the attachments load, and
        // fileNames guards for that.
        return ((FileListAdapter) ((RecyclerView) player.findViewById(R.id.rv_file_list)).getAdapter()).list;
    }

    private static String fileNames(Activity player) {
        StringBuilder names = new StringBuilder();
        // Each name is followed by ';', so files a and b give "a;b;" and no files gives "". That
        // is the exact form the tests compare against.
        for (int i = 0; files(player) != null && i < files(player).size(); i++) {
            names.append(files(player).get(i).getFileName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void aTeacherListsTheCamerasAndWatchesOne() throws Exception {
        Activity list = teacherTile("班级视频");
        // Tapping this row also waits for the list to fill, so the rows checked next are already
        // there.
        Intent camera = tapRow(list, R.id.list_video, "操场");
        assertNotNull(rowOf(list.findViewById(R.id.list_video), "班级视频"));
        assertNotNull(rowOf(list.findViewById(R.id.list_video), "大一班教室"));
        assertNotNull(rowOf(list.findViewById(R.id.list_video), "公共视频"));

        Activity player = start(camera);
        waitFor(((VideoView) player.findViewById(R.id.surface_view))::isPlaying);
        // Waits until the controller's time label holds five characters, such as "00:03".
        waitFor(() -> ((TextView) player.findViewById(R.id.mediacontroller_time)).getText().length() == 5);
        assertEquals("操场", ((TextView) player.findViewById(R.id.mediacontroller_file_name)).getText().toString());
        assertFalse(player.isFinishing());
    }

    @Test
    public void aTeacherIsRefusedACameraOutsideItsViewingWindow() throws Exception {
        // Places the only allowed window two hours ahead, wrapping past midnight. At 10:xx, from
        // is 12 and the window is 12:00–13:00; at 23:xx, from is (23+2)%24 = 1. In every case the
        // current hour lies outside the window.
        int from = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        // The window goes on camera id 1, and the test then opens the 大一班教室 row and expects a
        // refusal; the two must be the same camera.
        server.store().find("cameras", "id", 1).add("times", JsonParser.parseString(
                "[{\"id\":1,\"beginHour\":" + from + ",\"beginMinute\":0,\"endHour\":" + (from + 1) + ",\"endMinute\":0}]"));

        Activity player = start(tapRow(teacherTile("班级视频"), R.id.list_video, "大一班教室"));
        // Instead of playing, the player finishes itself and shows the refusal toast.
        waitFor(player::isFinishing);
        assertTrue(ShadowToast.showedToast("该时段无法观看视频！"));
    }

    @Test
    public void aRecordedClassPlaysNativelyWithSeekBarAttachmentsAndVisits() throws Exception {
        Intent intent = tapRow(teacherTile("直播培训"), R.id.re_video_list, "幼儿安全教育");
        // This recorded class opens the native player activity, while the web class below opens
        // the WebView activity: the list chooses the screen per item.
        assertEquals(VideoLiveStreamingActivity.class.getName(), intent.getComponent().getClassName());

        Activity player = start(intent);
        assertEquals(View.VISIBLE, player.findViewById(R.id.mediacontroller_seekbar).getVisibility());
        waitFor(() -> fileNames(player).equals("安全教育讲义.pdf;应急演练流程.docx;"));
        waitFor(((VideoView) player.findViewById(R.id.vitamio))::isPlaying);
        // Opening the class must store exactly one visit for class 1, so a second visit record
        // would also fail this wait.
        waitFor(() -> server.store().where("liveClassVisits", "liveClassId", 1).size() == 1);
    }

    @Test
    public void aWebLiveClassOpensItsPageAndDownloadsAnAttachment() throws Exception {
        Intent intent = tapRow(teacherTile("直播培训"), R.id.re_video_list, "教师礼仪培训");
        assertEquals(VideoLiveStreamingWebActivity.class.getName(), intent.getComponent().getClassName());

        Activity player = start(intent);
        waitFor(() -> fileNames(player).equals("礼仪培训课件.pptx;"));
        assertEquals("http://live.example/room/3", shadowOf((WebView) player.findViewById(R.id.web_video)).getLastLoadedUrl());

        // Tapping the attachment opens a confirm dialog, and its positive button starts the
        // download.
        rowOf(player.findViewById(R.id.rv_file_list), "礼仪培训课件.pptx").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the download starts, the item's ifFile flag is 1 and it carries a DownloadManager
        // id; that id finds the queued request so its URI can be checked.
        assertEquals(1, files(player).get(0).getIfFile());
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://files.example/live/3/manners.pptx",
                shadowOf(shadowOf(downloads).getRequest(files(player).get(0).getDownloadId())).getUri().toString());
    }
}
