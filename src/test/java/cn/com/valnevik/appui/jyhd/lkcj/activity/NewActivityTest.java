/*
 * Drives the health-check screens, NewActivity and its rotating form NewActivity_auto, against the
 * test server. A card swipe arrives as a new Intent, a tap on the status text takes a reading, the
 * symptoms screen returns its choices as an activity result, and completing sends the check to the
 * server and into the records list. Each test sets the thermometer's reading through the
 * aibabe.temperature system property. The controllers are kept in fields so @After can take the
 * screens down and clear the property. Screens are started one by one, so results are handed back
 * by hand with receiveResult. The helpers follow one order: open with the thermometer, swipe or
 * choose a class, measure, then complete.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ExaminationSaveDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewActivityTest extends AppTestBase {

    private ActivityController<NewActivity> check;
    private ActivityController<NewActivity_auto> rotating;

    /** The user has granted the screens' permissions. */
    @Before
    public void grantPermissions() {
        // Granted before each test so that the screens find these permissions already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closing the screen releases the thermometer. */
    @After
    public void closeCheckScreen() {
        // Cleared so a reading set by one test cannot reach the next; the photo test sets none and
        // reads 36.5.
        System.clearProperty("aibabe.temperature");
        if (check != null) {
            // Pause, stop, destroy: the lifecycle order of a screen being closed.
            check.pause().stop().destroy();
        }
        if (rotating != null) {
            rotating.pause().stop().destroy();
        }
    }

    @Test
    public void aSwipedChildMeasuredWithASymptomIsCompletedAndListedAndUploaded() throws Exception {
        // This test's reading; measure waits for the same text.
        System.setProperty("aibabe.temperature", "36.8");
        NewActivity screen = openWithThermometer();
        // Card 12345601 belongs to a child of 大一班, so the swipe switches the screen to that class.
        check.newIntent(card(12345601));
        idle();
        assertEquals("大一班", text(screen, R.id.bt_select_class));
        measure(screen, "36.8");

        click(screen, R.id.bt_symptom);
        Intent toSymptoms = nextStarted(screen);
        Activity symptoms = start(toSymptoms);
        assertEquals("陈小明", text(symptoms, R.id.child_name_symptom));
        GridView grid = symptoms.findViewById(R.id.gv_symptom);
        grid.getChildAt(0).findViewById(R.id.cb_symptom).performClick();
        click(symptoms, R.id.bt_complete);
        // Hands the symptoms screen's result back to the check screen, with the original Intent as
        // the request.
        shadowOf(screen).receiveResult(toSymptoms, Activity.RESULT_OK, shadowOf(symptoms).getResultIntent());
        // One ticked symptom shows as 症状(1).
        assertEquals("症状(1)", text(screen, R.id.bt_symptom));

        click(screen, R.id.bt_right_complete);
        waitFor(() -> server.store().find("examinations", "childId", 30001) != null);
        JsonObject exam = server.store().find("examinations", "childId", 30001);
        assertEquals(36.8f, exam.get("temperature").getAsFloat(), 0.001f);
        assertEquals("[1]", exam.get("symptomIds").toString());
        assertEquals(1001, exam.get("kgId").getAsInt());
        // The uploaded checkType equals the position saved under last_type_position, which
        // defaults to 0.
        assertEquals(PrefUtils.getInt(screen, "last_type_position", 0), exam.get("checkType").getAsInt());
        // The progress dialog closes 1.2 s after the upload started; the child leaves the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // The completed child leaves the pending list, which ends empty.
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_child)).getAdapter().getCount());

        click(screen, R.id.bt_jilu);
        ListView records = screen.findViewById(R.id.lv_jilu);
        waitFor(() -> records.getAdapter().getCount() == 1);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("陈小明", text(row, R.id.tv_list_test1));
        assertEquals("36.8", text(row, R.id.tv_list_test3));
        // The records list prints symptoms as a bracketed list, so symptom 1 becomes [发热].
        assertEquals("[发热]", text(row, R.id.tv_list_test4));
    }

    /** Native graphics, as the start runs the app: photos are decoded from their files as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aClassChosenInTheDialogAndAPhotoShowInTheChildsHistoryAndOnTheServer() throws Exception {
        NewActivity screen = openWithThermometer();
        click(screen, R.id.ll_select_class);
        // SelectClassDialog.instance reaches the open class dialog; each item reads grade and
        // class separated by two spaces.
        ListView classes = SelectClassDialog.instance.findViewById(R.id.lv_class);
        assertEquals("大班  大二班", classes.getAdapter().getItem(1));
        // A null view with position 1 picks the second class.
        classes.performItemClick(null, 1, 1);
        idle();
        assertEquals("大二班", text(screen, R.id.bt_select_class));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_child)).getAdapter().getCount());
        // No reading property is set in this test, and the reading shows as 36.5.
        measure(screen, "36.5");

        click(screen, R.id.bt_symptom);
        Intent toSymptoms = nextStarted(screen);
        Activity symptoms = start(toSymptoms);
        GridView photos = symptoms.findViewById(R.id.gv_photo);
        takePhoto(symptoms, photos);
        // The newest photo comes first; the viewer deletes it and hands back what is left.
        photos.performItemClick(null, 0, 0);
        Intent toViewer = nextStarted(symptoms);
        Activity viewer = start(toViewer);
        click(viewer, R.id.bt_photo_delete);
        // Deleting the only photo leaves an empty path list in the viewer's result.
        assertEquals(0, shadowOf(viewer).getResultIntent().getStringArrayListExtra("imagePathList").size());
        shadowOf(symptoms).receiveResult(toViewer, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        // One item left means the grid holds only the add tile again.
        assertEquals(1, photos.getAdapter().getCount());
        // A second photo is taken so that exactly one is uploaded.
        takePhoto(symptoms, photos);
        click(symptoms, R.id.bt_complete);
        shadowOf(screen).receiveResult(toSymptoms, Activity.RESULT_OK, shadowOf(symptoms).getResultIntent());

        click(screen, R.id.bt_right_complete);
        // The condition requires both the child's examination and its single photo on the server.
        waitFor(() -> {
            JsonObject exam = server.store().find("examinations", "childId", 30003);
            return exam != null && exam.getAsJsonArray("photos").size() == 1;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        click(screen, R.id.bt_jilu);
        ListView records = screen.findViewById(R.id.lv_jilu);
        waitFor(() -> records.getAdapter().getCount() == 1);
        records.performItemClick(null, 0, 0);
        // Tapping the record opens the child's history screen.
        Activity history = start(nextStarted(screen));
        assertEquals("赵小刚", text(history, R.id.user_name));
        RecyclerView list = history.findViewById(R.id.jz_tj_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View item = list.getChildAt(0);
        assertEquals("36.5℃", text(item, R.id.tj_jz_tiwen));
        assertEquals(View.GONE, item.findViewById(R.id.photoNo).getVisibility());
        RecyclerView photoList = item.findViewById(R.id.jz_tj_tupian_list);
        // The check in the history carries the one photo that was kept.
        assertEquals(1, photoList.getAdapter().getItemCount());
        // The photo is read from its local file and drawn.
        waitFor(() -> photoList.getChildCount() == 1);
        ImageView photo = photoList.getChildAt(0).findViewById(R.id.iv_tijian_photo);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The 40-pixel width is checked against the picture written for the camera.
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, item.findViewById(R.id.symptomNo).getVisibility());

        // Leaving by the back button lets the class dialog go with the screen.
        click(screen, R.id.backToTemp);
    }

    /** A check with six photos, as the check screen saves it; the history's photo row scrolls. */
    @Test
    public void aPhotoTappedInTheHistoryAfterAnotherOpensTheOneShown() throws Exception {
        ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(RuntimeEnvironment.getApplication());
        // Writes the check straight into the DAO, then adds six photo rows under the id that
        // findCId returns for the child.
        dao.addExamination1(1001, 30003, 1, "2026-12-18 08:30:00", 36.5f, 3, 12128, "2026-12-18 08:30:00", null, "赵小刚", "大二班");
        int examinationId = dao.findCId(30003);
        for (int i = 0; i < 6; i++) {
            dao.addMonningCheckPoto(examinationId, "/photos/" + i + ".jpg", "2026-12-18 08:30:00");
        }
        Activity history = start(new Intent(RuntimeEnvironment.getApplication(), DetailJiLuActivity.class)
                .putExtra("UserId", 30003).putExtra("userName", "赵小刚").putExtra("className", "大二班"));
        RecyclerView list = history.findViewById(R.id.jz_tj_list);
        waitFor(() -> list.getChildCount() == 1);
        RecyclerView photos = list.getChildAt(0).findViewById(R.id.jz_tj_tupian_list);
        // Position 0 is laid out at once; position 5 needs the scroll first so that its holder
        // exists.
        assertEquals("/photos/0.jpg", openPhoto(photos, 0));
        photos.scrollToPosition(5);
        idle();
        // The viewer must open on the tapped photo, not on the first photo or one from an earlier
        // tap.
        assertEquals("/photos/5.jpg", openPhoto(photos, 5));
    }

    @Test
    public void aCalibratedReadingAbove42IsNotCompleted() throws Exception {
        // The raw 42.4 plus the 0.3 calibration gives 42.7, which is shown and refused: the child
        // stays pending and nothing reaches the server.
        System.setProperty("aibabe.temperature", "42.4");
        PrefUtils.putFloat(RuntimeEnvironment.getApplication(), "setting_temperature", 0.3f);
        NewActivity screen = openWithThermometer();
        check.newIntent(card(12345602));
        idle();
        measure(screen, "42.7");
        click(screen, R.id.bt_right_complete);
        assertTrue(ShadowToast.showedToast("体温异常，请重新测量 !"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_child)).getAdapter().getCount());
        assertNull(server.store().find("examinations", "childId", 30002));
    }

    @Test
    public void aChildAddedOnTheServerAfterSignInIsFoundByCardAfterUpdatingTheData() throws Exception {
        // The child is added after sign-in, so only the me tab's update brings it onto the device.
        Activity home = signIn("teacher", "123456");
        JsonObject child = new JsonObject();
        child.addProperty("id", 30099);
        child.addProperty("name", "孙小美");
        child.addProperty("classId", 5661);
        child.addProperty("sex", "女");
        child.addProperty("birthday", "2019-08-08");
        child.addProperty("cardNo", "0012345699");
        server.store().list("children").add(child);

        click(home, R.id.tab_me);
        // Counting toasts before the tap means the wait needs a new toast, not an earlier one with
        // the same text.
        int toasts = ShadowToast.shownToastCount();
        click(home, R.id.me_update_data);
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "更新数据成功 !".equals(ShadowToast.getTextOfLatestToast()));
        click(home, R.id.tab_home);
        // Built by Robolectric from the tile's Intent so that the test can deliver newIntent to
        // it.
        check = Robolectric.buildActivity(NewActivity.class, tapTile(home, "幼儿体检")).setup();
        idle();
        // This card number differs from the stored cardNo 0012345699 only by its two leading
        // zeros.
        check.newIntent(card(12345699));
        idle();
        ListView children = check.get().findViewById(R.id.lv_child);
        assertEquals(1, children.getAdapter().getCount());
        assertEquals("孙小美", text(children.getAdapter().getView(0, null, children), R.id.child_name));
    }

    /** The rest of the check is NewFragment1's, as in NewActivity: only the opening and the swipe differ. */
    @Test
    public void withRotationOnTheTileOpensTheRotatingScreenWhereASwipeFindsTheChild() throws Exception {
        Activity home = signIn("teacher", "123456");
        // The value the settings' rotation dialog stores for "on".
        PrefUtils.putInt(home, "auto_xuanzhuan", 1);
        Intent toCheck = tapTile(home, "幼儿体检");
        // With the pref at 1, the tile's Intent targets the rotating screen.
        assertEquals(NewActivity_auto.class.getName(), toCheck.getComponent().getClassName());
        rotating = Robolectric.buildActivity(NewActivity_auto.class, toCheck).setup();
        idle();
        // The swipe alone finds the child and its class on the rotating screen.
        rotating.newIntent(card(12345601));
        idle();
        assertEquals("大一班", text(rotating.get(), R.id.bt_select_class));
        ListView children = rotating.get().findViewById(R.id.lv_child);
        assertEquals(1, children.getAdapter().getCount());
        assertEquals("陈小明", text(children.getAdapter().getView(0, null, children), R.id.child_name));
    }

    /** Swipe, other class, second child tapped, type changed: the check goes to the highlighted child; after a reading, the next child chosen shows its own last check. */
    @Test
    public void aCheckGoesToTheHighlightedChildAndAnotherChildShowsItsOwnLastCheck() throws Exception {
        System.setProperty("aibabe.temperature", "36.8");
        NewActivity screen = openWithThermometer();
        check.newIntent(card(12345601));
        idle();
        click(screen, R.id.ll_select_class);
        ((ListView) SelectClassDialog.instance.findViewById(R.id.lv_class)).performItemClick(null, 1, 1);
        idle();
        ListView children = screen.findViewById(R.id.lv_child);
        // Tapping the second row highlights that child.
        children.performItemClick(null, 1, 1);
        idle();
        assertEquals("孙小美", highlighted(children));
        chooseType(screen, 3);
        // The highlighted name is read again after the type change, and the upload must go to
        // whichever child is highlighted at that point.
        String shown = highlighted(children);
        measure(screen, "36.8");
        click(screen, R.id.bt_right_complete);
        waitFor(() -> server.store().list("examinations").size() == 1);
        int saved = server.store().list("examinations").get(0).getAsJsonObject().get("childId").getAsInt();
        // The saved childId is turned back into a name through the children store and compared
        // with the highlighted name.
        assertEquals(shown, server.store().find("children", "id", saved).get("name").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        // Back to a regular type: 赵小刚, checked just now, comes first and shows that check.
        chooseType(screen, 0);
        assertEquals("赵小刚", highlighted(children));
        assertEquals("36.8", text(screen, R.id.last_temp));
        measure(screen, "36.8");
        children.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("孙小美", highlighted(children));
        // A child without a check shows -- for both the last temperature and the last time.
        assertEquals("--", text(screen, R.id.last_temp));
        assertEquals("--", text(screen, R.id.last_time));
    }

    /** With the 智温宝 chosen, the system announcing the plugged-in thermometer twice leaves the screen initialising. */
    @Test
    public void theThermometerAnnouncedPluggedInTwiceKeepsTheScreenInitialising() throws Exception {
        Activity home = signIn("teacher", "123456");
        // The value the settings' device dialog stores for 智温宝.
        PrefUtils.putInt(home, "device_type", 2);
        check = Robolectric.buildActivity(NewActivity.class, tapTile(home, "幼儿体检")).setup();
        idle();
        // The system's sticky plug broadcast, for a jack with a microphone, sent once more as the jack settles.
        Intent plugged = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1);
        home.sendStickyBroadcast(plugged);
        idle();
        assertEquals("初始化中", text(check.get(), R.id.textViewStatus));
        home.sendStickyBroadcast(plugged);
        idle();
        // The second announcement must leave the status unchanged.
        assertEquals("初始化中", text(check.get(), R.id.textViewStatus));
    }

    /** Signs the teacher in, opens the check screen by the health-check tile and plugs the thermometer in. */
    private NewActivity openWithThermometer() throws Exception {
        Activity home = signIn("teacher", "123456");
        check = Robolectric.buildActivity(NewActivity.class, tapTile(home, "幼儿体检")).setup();
        idle();
        // A plug broadcast with state 1 connects the thermometer; the screen is ready once the
        // status reads 请按下测温.
        home.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        waitFor(() -> "请按下测温".equals(text(check.get(), R.id.textViewStatus)));
        return check.get();
    }

    /** Taps the history's photo at this place, checks that it shows that photo, and returns the one the viewer opens on. */
    private String openPhoto(RecyclerView photos, int position) throws Exception {
        // findViewHolderForAdapterPosition needs this position laid out, so callers scroll to it
        // first.
        ImageView photo = photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_tijian_photo);
        // Each photo view carries its file path as its tag.
        assertEquals("/photos/" + position + ".jpg", photo.getTag());
        photo.performClick();
        Intent toViewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity viewer = start(toViewer);
        // The ViewPager's current index picks out, from the photolist extra, the path the viewer
        // shows.
        return toViewer.getStringArrayListExtra("photolist").get(((ViewPager) viewer.findViewById(R.id.vp_photo)).getCurrentItem());
    }

    /** Taps the add tile (the last one) and lets the camera write the picture into the file the app named. */
    private void takePhoto(Activity symptoms, GridView photos) throws Exception {
        // The add tile is the last grid item, so with n photos it sits at position n.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        Intent camera = nextStarted(symptoms);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A PNG is written into the file the app named, before the OK result arrives with no data
        // Intent.
        writePicture(MediaScanner.scanned, Bitmap.CompressFormat.PNG);
        shadowOf(symptoms).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps the check type row and picks the type at this place in its popup (0 晨检 … 3 临时). */
    private void chooseType(Activity screen, int type) {
        click(screen, R.id.tijian);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_class)).performItemClick(null, type, type);
        idle();
    }

    /** The name in the child row drawn highlighted (with age and photo). */
    private static String highlighted(ListView children) {
        // Each row is built fresh from the adapter, so this reads the adapter's state, not what is
        // on screen. The first row with sex_age visible counts as highlighted; the method returns
        // null if there is none.
        for (int i = 0; i < children.getAdapter().getCount(); i++) {
            View row = children.getAdapter().getView(i, null, children);
            if (row.findViewById(R.id.sex_age).getVisibility() == View.VISIBLE) {
                return text(row, R.id.child_name);
            }
        }
        return null;
    }

    private void measure(Activity screen, String shown) {
        // Tapping the status text takes a reading, and the wait lasts until tv_tem shows the
        // expected text.
        click(screen, R.id.textViewStatus);
        waitFor(() -> shown.equals(text(screen, R.id.tv_tem)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
