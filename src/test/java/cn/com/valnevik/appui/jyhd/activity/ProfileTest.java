/*
 * Tests the "me" tab's profile and account screens against the stub server's user records.
 * openProfile signs in as the teacher, builds the profile through a controller and waits for the
 * loaded phone number; edit types into the phone and e-mail editor and confirms. The tests check
 * that edits show after the profile resumes and that a second user sees their own data. They also
 * check that a bad phone number is refused, that a password change signs out and only the new
 * password works, and that an uploaded avatar is stored and served.
 */
package cn.com.valnevik.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.LoginActivity;
import cn.com.valnevik.appui.activity.MainActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The "me" tab: my profile, phone and e-mail, avatar, change password and sign out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /**
     * Set by openProfile and by the password test, which checks that this main screen finishes.
     */
    private MainActivity main;

    /** Signs in as the teacher and opens my profile from the "me" tab, once its phone shows. */
    private ActivityController<MyInformationActivity> openProfile() throws Exception {
        main = (MainActivity) signIn("teacher", "123456");
        click(main, R.id.tab_me);
        click(main, R.id.me_profile);
        ActivityController<MyInformationActivity> profile =
                Robolectric.buildActivity(MyInformationActivity.class, nextStarted(main)).setup();
        // The profile loads from the server, so the test polls until the teacher's phone shows.
        waitFor(() -> "13800000012".equals(text(profile.get(), R.id.dh_grzl_yl)));
        assertEquals("王老师", text(profile.get(), R.id.username_grzl_yl));
        return profile;
    }

    /** Opens the phone and e-mail editor from the profile and types into it. */
    private Activity edit(MyInformationActivity profile, String phone, String email) throws Exception {
        click(profile, R.id.btn_my_info_edit);
        Activity edit = start(nextStarted(profile));
        ((EditText) edit.findViewById(R.id.dh_ed)).setText(phone);
        ((EditText) edit.findViewById(R.id.yx_ed)).setText(email);
        click(edit, R.id.btn_change_info_ok);
        return edit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedPhoneAndEmailShowOnTheProfile() throws Exception {
        ActivityController<MyInformationActivity> profile = openProfile();
        Activity edit = edit(profile.get(), "13912345678", "new@example.com");
        // The profile is stopped while the editor finishes and is then resumed, as when the user
        // returns from the editor; resuming reloads the edited values.
        profile.pause().stop();
        waitFor(edit::isFinishing);
        profile.restart().resume();
        waitFor(() -> "13912345678".equals(text(profile.get(), R.id.dh_grzl_yl)));
        assertEquals("new@example.com", text(profile.get(), R.id.yx_grzl_yl));
    }

    @Test
    public void aUserWhoSignsInAfterAnotherSeesTheirOwnProfile() throws Exception {
        openProfile();
        Activity main = signIn("director", "123456");
        click(main, R.id.tab_me);
        click(main, R.id.me_profile);
        // Right after the teacher's profile, the director's profile must show the director's phone
        // and e-mail, not the teacher's.
        Activity profile = start(nextStarted(main));
        waitFor(() -> "13800000011".equals(text(profile, R.id.dh_grzl_yl)));
        assertEquals("zhang@example.com", text(profile, R.id.yx_grzl_yl));
    }

    @Test
    public void aBadPhoneNumberIsRefused() throws Exception {
        Activity edit = edit(openProfile().get(), "2391234567", "new@example.com");
        assertTrue(ShadowToast.showedToast("手机或电话输入不正确！"));
        assertFalse(edit.isFinishing());
        // A refused number keeps the editor open and leaves the stored phone unchanged.
        assertEquals("13800000012", Store.str(server.store().user("teacher"), "phone"));
    }

    @Test
    public void aChangedPasswordSignsOutAndIsTheOnlyOneAccepted() throws Exception {
        main = (MainActivity) signIn("teacher", "123456");
        click(main, R.id.tab_me);
        click(main, R.id.me_password);
        Activity change = start(nextStarted(main));
        ((EditText) change.findViewById(R.id.et_change_pass1)).setText("123456");
        ((EditText) change.findViewById(R.id.et_change_pass2)).setText("654321");
        ((EditText) change.findViewById(R.id.et_change_pass3)).setText("654321");
        click(change, R.id.btn_change_pass_ok);
        Intent next = nextStarted(change);
        // A successful change starts LoginActivity and finishes the main screen, which is the
        // sign-out.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity login = start(next);
        typeAndSignIn(login, "teacher", "123456");
        // The old password now gets the error toast; the new one then leads to MainActivity.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        typeAndSignIn(login, "teacher", "654321");
        assertTrue(start(nextStarted(login)) instanceof MainActivity);
    }

    @Test
    public void anUploadedAvatarIsStoredAndServed() throws Exception {
        MyInformationActivity profile = openProfile().get();
        click(profile, R.id.user_head_avatar);
        Activity upload = start(nextStarted(profile));
        click(upload, R.id.btn_avatar_pick);
        File picture = new File(upload.getCacheDir(), "me.png");
        // The source path is relative, so the test must run from the module directory that holds
        // src/main/res.
        Files.copy(Paths.get("src/main/res/drawable/jz.png"), picture.toPath());
        // The avatar picker is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(upload, R.id.btn_avatar_up);
        waitFor(upload::isFinishing);

        String path = Store.str(server.store().user("teacher"), "headImage");
        // The app's avatar URL is Connector.IMGURL followed by the path the server stored for the
        // teacher.
        assertEquals(Connector.IMGURL + path, UserInfoUtils.getInstance().getUserAvatar());
        // The image is fetched by that path from the stub server's base URL, and its width is
        // checked below.
        try (InputStream served = new URL(System.getProperty("app.server") + path).openStream()) {
            byte[] image = served.readAllBytes();
            // The picked 16 x 16 picture comes back.
            assertEquals(16, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        }
    }
}
