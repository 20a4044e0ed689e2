/*
 * Robolectric tests of the class photo screens, run against the stub server's "albums" list. Each
 * test signs in, grants camera and storage permissions and opens the screen from its tile. It then
 * works the album lists, the new-album dialog, uploads through the gallery picker and the camera,
 * the picture pager's download, and the productions tab. The field styles holds the open screen,
 * and albums, openFirstAlbum and addAlbum all read it, so openStyles must come first. Albums and
 * pictures a test needs beforehand are put into the store by album and upload before the screen
 * opens, so they are already there on its first load.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Class photos (teacher tile 4): albums, new album, upload into an album, picture pager with download. */
@RunWith(RobolectricTestRunner.class)
public class ChildStylesActivityTest extends AppTestBase {

    /**
     * Set by openStyles. The first test cycles it through stop and restart so the album counts
     * reload.
     */
    private ActivityController<ChildStylesActivity> styles;

    /** Signs in and opens the class-photo screen by its tile; waits for the album page. */
    private ChildStylesActivity openStyles(String user) throws Exception {
        Activity main = signIn(user, "123456");
        // Granted before setup, so the screen starts with both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        styles = Robolectric.buildActivity(ChildStylesActivity.class, tapTile(main, "班级风采")).setup();
        // A set adapter shows the album page has been created and bound.
        waitFor(() -> albums().getAdapter() != null);
        return styles.get();
    }

    private RecyclerView albums() {
        // Fragment 0 is the photos page; the last test reads fragment 1 as the productions page.
        return (RecyclerView) styles.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_zhaopian);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the first album and opens its pictures. */
    private StylesPhotographLookActivity openFirstAlbum() throws Exception {
        waitFor(() -> albums().getChildCount() > 0);
        albums().getChildAt(0).performClick();
        // Clicks the first attached album row and starts the activity that the click requested.
        return (StylesPhotographLookActivity) start(nextStarted(styles.get()));
    }

    private void addAlbum(String name) {
        click(styles.get(), R.id.photos_add_album);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the create request and the list refresh run before the caller checks them.
        idle();
    }

    @Test
    public void teacherCreatesAnAlbumUploadsTwoPicturesAndSeesThemAndTheCount() throws Exception {
        openStyles("teacher");
        addAlbum("春游");
        waitFor(() -> albums().getChildCount() == 1);
        assertEquals("春游", text(albums().getChildAt(0), R.id.name_styles_xc));
        assertEquals("共0张", text(albums().getChildAt(0), R.id.num_styles_xc));
        // An album created from the photos page is stored with albumType 2.
        assertEquals(2, server.store().find("albums", "name", "春游").get("albumType").getAsInt());

        // The album's first load empties the picker's folder, where picks are copied: pick after it came back.
        File loading = new File(PictureFileUtils.cacheDir(RuntimeEnvironment.getApplication()), "loading");
        // Creates a marker file named loading in the picker's cache folder; when it is gone, the
        // folder has been emptied.
        loading.getParentFile().mkdirs();
        loading.createNewFile();
        StylesPhotographLookActivity look = openFirstAlbum();
        waitFor(() -> !loading.exists());
        assertEquals(View.VISIBLE, look.findViewById(R.id.img_add_styles).getVisibility());
        click(look, R.id.img_add_styles);
        // Two local files become the picker's answer as ClipData, the form a multi-select result
        // takes.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(picture(look, "a.png", "first")));
        picked.addItem(new ClipData.Item(Uri.fromFile(picture(look, "b.png", "second"))));
        Intent answer = new Intent();
        answer.setClipData(picked);
        // The result answers the very intent that the add button started.
        shadowOf(look).receiveResult(shadowOf(look).getNextStartedActivity(), Activity.RESULT_OK, answer);
        RecyclerView grid = (RecyclerView) look.findViewById(R.id.rc_styles_photo_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertTrue(ShadowToast.showedToast("上传结束"));
        assertEquals(2, server.store().find("albums", "name", "春游").getAsJsonArray("images").size());

        // The picker offers the camera beside the gallery: the camera writes its photo into the file named.
        click(look, R.id.img_add_styles);
        Intent chooser = shadowOf(look).getNextStartedActivity();
        // The add button starts a chooser, and its first initial intent is the camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());
        // Writes a JPEG at MediaScanner.scanned before the result arrives, so the screen finds a
        // photo to upload.
        writePicture(MediaScanner.scanned, Bitmap.CompressFormat.JPEG);
        // The camera's answer carries no data intent, only RESULT_OK.
        shadowOf(look).receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, server.store().find("albums", "name", "春游").getAsJsonArray("images").size());

        // Restarting the album screen reloads the album, so its row now counts the three pictures.
        styles.pause().stop().restart().start().resume();
        waitFor(() -> "共3张".equals(text(albums().getChildAt(0), R.id.num_styles_xc)));
    }

    @Test
    public void withoutTheSendPermissionNoUploadIsOfferedAndEachClassHasItsOwnAlbums() throws Exception {
        // Without LS_ClassPictureSend among the teacher's permissions, the album page hides the
        // upload button.
        server.store().user("teacher").getAsJsonArray("permissions").remove(new JsonPrimitive("LS_ClassPictureSend"));
        // One seeded album, so the refused blank name can be checked against a list size of 1.
        album("运动会");
        openStyles("teacher");
        // A name made only of spaces is refused with a toast, and no album is stored.
        addAlbum("  ");
        assertTrue(ShadowToast.showedToast("相册名不能为空"));
        assertEquals(1, server.store().list("albums").size());

        StylesPhotographLookActivity look = openFirstAlbum();
        assertEquals(View.GONE, look.findViewById(R.id.img_add_styles).getVisibility());

        click(styles.get(), R.id.class_select);
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_class);
        // Position 1 of the class popup is 大二班, which has no albums.
        classes.performItemClick(null, 1, 1);
        waitFor(() -> albums().getAdapter().getItemCount() == 0);
        assertEquals("大二班", ((TextView) styles.get().findViewById(R.id.class_select)).getText().toString());
    }

    @Test
    public void longPressingAPictureOpensThePagerWhichDownloadsThatPicture() throws Exception {
        int albumId = album("手工");
        // Two uploads in order, so picture index 1 holds "second".
        upload(albumId, "first".getBytes());
        upload(albumId, "second".getBytes());
        openStyles("teacher");
        StylesPhotographLookActivity look = openFirstAlbum();
        RecyclerView grid = (RecyclerView) look.findViewById(R.id.rc_styles_photo_list);
        waitFor(() -> grid.getChildCount() == 2);
        // A long press on the second picture opens the pager with ITEM 1.
        grid.getChildAt(1).performLongClick();
        Intent open = nextStarted(look);
        assertEquals(1, open.getIntExtra("ITEM", -1));
        PhotographLookActivity pager = (PhotographLookActivity) start(open);

        click(pager, R.id.photo_chaka_bianji);
        // Item 0 of the pager's edit dialog, confirmed with the positive button, downloads the
        // current picture.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("下载完成"));
        File[] saved = new File(pager.getPhotoDownloadPath()).listFiles();
        assertEquals(1, saved.length);
        // Waits for 6 bytes, the length of "second", because the file can exist before writing
        // ends.
        waitFor(() -> saved[0].length() == 6);
        assertArrayEquals("second".getBytes(), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aCameraShotIsUploadedIntoTheAlbum() throws Exception {
        int albumId = album("郊游");
        openStyles("teacher");
        StylesPhotographLookActivity look = openFirstAlbum();
        // The camera (started by testDialog, which no screen calls) writes its shot and answers request 2000.
        writePicture(ChildStylesActivity.getPhotopath(), Bitmap.CompressFormat.JPEG);
        // Delivered by hand with request code 2000 and no data, the answer that the comment above
        // describes.
        look.onActivityResult(2000, Activity.RESULT_OK, null);
        // This result starts an upload screen, and its sc_bu button sends the photo.
        Activity upload = start(nextStarted(look));
        click(upload, R.id.sc_bu);
        waitFor(upload::isFinishing);
        assertEquals(1, server.store().find("albums", "id", albumId).getAsJsonArray("images").size());
    }

    @Test
    public void aProductionAlbumCreatedOnTheProductionsTabIsListedThereAsAProduction() throws Exception {
        openStyles("teacher");
        click(styles.get(), R.id.bt_production);
        addAlbum("画展");
        RecyclerView productions = (RecyclerView) styles.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_zhaopian);
        waitFor(() -> productions.getChildCount() == 1);
        assertEquals("画展", text(productions.getChildAt(0), R.id.name_styles_xc));
        // Type 4 is what the photos page (albumtag 1, type 2) leaves out.
        assertEquals(4, server.store().find("albums", "name", "画展").get("albumType").getAsInt());
    }

    /** A class album of the teacher's first class, stored as the server keeps it. */
    private int album(String name) {
        // Class 5661 and albumType 2 make the album show on the teacher's photos page.
        JsonObject album = new JsonObject();
        album.addProperty("id", server.store().nextId("albums"));
        album.addProperty("classId", 5661);
        album.addProperty("albumType", 2);
        album.addProperty("name", name);
        album.addProperty("createDate", "2024-05-06");
        // Starts with an empty images array; each upload appends to it.
        album.add("images", new JsonArray());
        server.store().list("albums").add(album);
        return album.get("id").getAsInt();
    }

    /** Sends a picture to the server replacement as the app's upload does. */
    private void upload(int albumId, byte[] bytes) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                .addFormDataPart("username", "teacher")
                .addFormDataPart("relateTargetId", String.valueOf(albumId)).build();
        // The app.server system property gives the stub server's base URL. The response is only
        // closed, since the store is checked instead.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("app.server") + "/Weixin/AddCommonImgUploadInfo")
                .post(body).build()).execute().close();
    }

    private static File picture(Activity activity, String name, String content) throws Exception {
        // Written into the activity's cache directory, with the given text as the file's bytes.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }
}
