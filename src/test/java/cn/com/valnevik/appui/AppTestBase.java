package cn.com.valnevik.appui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.dao.CheckDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

/**
 * Runs the app as its host does: the server replacement in this JVM on a free port, the app
 * pointed at it by the app.server setting, the launcher activity started from the launch intent,
 * and the user signed in through the login screen's own fields and button.
 */
public abstract class AppTestBase {

    protected Server server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new Server();
        System.setProperty("app.server", "http://127.0.0.1:" + server.start(0));
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // The app's singletons outlive one test's Application: point them at this one, and drop
        // the database ones, so that no test sees another's tables (a trip left running, say).
        AccessInfo.getInstance().queryInfo(AccessInfo.USER);
        UserInfoUtils.getInstance().remove();
        for (Class<?> type : new Class<?>[] {DbOpenHelper.class, CheckDao_cj.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        // Destroy what the test started, so that no screen's timer reaches into the next test.
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the launcher activity the way the host does. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Starts the activity that an intent names, as the system would for startActivity. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Types the user and password into the login screen and taps its button. */
    protected void typeAndSignIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Signs in from the launcher and returns the screen that the login screen opens. A teacher's
     * sign-in also syncs the health-check data; it is waited for, so that its toast comes first.
     */
    protected Activity signIn(String user, String password) throws Exception {
        Activity login = launch();
        typeAndSignIn(login, user, password);
        Activity main = start(nextStarted(login));
        if (UserInfoUtils.getInstance().getUserType() == 12) {
            waitFor(() -> PrefUtils.getString(main, "last_time", null) != null);
        }
        return main;
    }

    /**
     * Taps the tile with this label in the home grid of the main screen, as the user does, and
     * returns the intent it sent.
     */
    protected Intent tapTile(Activity main, String label) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_ans);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            TextView tile = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.icon_but);
            if (label.equals(tile.getText().toString())) {
                tile.performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps the tile with this label in the home grid and starts the screen it opens. */
    protected Activity openTile(Activity main, String label) throws Exception {
        return start(tapTile(main, label));
    }

    /** Waits (idling the main looper) until the activity has started another one. */
    protected Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Idles the main looper until the condition holds, for up to 30 s of replies from the server. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** A card held to the reader: a tag whose id bytes are the card number, little-endian. */
    protected static Intent card(int number) {
        byte[] id = {(byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) (number >> 24)};
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** Picks a day (month from 0) in the date picker that the field opens. */
    protected void pick(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Puts a pending leave for today of a child of 大一班 in the server's store, as a parent's request would. */
    protected JsonObject addLeave(int childId, String childName, String leaveType, String explain) {
        JsonObject leave = new JsonObject();
        leave.addProperty("id", server.store().nextId("leaves"));
        leave.addProperty("childId", childId);
        leave.addProperty("childName", childName);
        leave.addProperty("classId", 5661);
        leave.addProperty("leaveType", leaveType);
        leave.addProperty("startTime", LocalDate.now().toString());
        leave.addProperty("endTime", LocalDate.now().toString());
        leave.addProperty("dayCount", 1);
        leave.addProperty("explain", explain);
        leave.addProperty("state", "2");
        server.store().list("leaves").add(leave);
        return leave;
    }

    /** Writes a 40 x 30 picture into the file, as a camera or the gallery would hold it. */
    protected static void writePicture(String path, Bitmap.CompressFormat format) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    /**
     * The device's media provider: for an app that targets an API below 30, Android has the
     * camera's output file scanned and hands the camera the content uri it gets.
     */
    public static class MediaScanner extends ContentProvider {
        public static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
