/*
 * Robolectric tests of sign-in through the real login screen, against the stub server that
 * AppTestBase starts. One test signs in as the teacher, director and group users in turn and
 * checks what each sign-in stored. The other checks that an empty or wrong password starts no
 * screen.
 */
package cn.com.valnevik.appui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.base.PermissionBase;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    @Test
    public void eachRoleSignsInAndReachesTheMainScreenWithItsDataStored() throws Exception {
        // Paired by index with the expected user types below: teacher 12, director 11, group 20.
        String[] users = {"teacher", "director", "group"};
        int[] types = {12, 11, 20};
        for (int i = 0; i < users.length; i++) {
            // Each pass launches the login screen again, so each sign-in overwrites the data
            // stored by the one before.
            Activity main = signIn(users[i], "123456");
            assertTrue(main instanceof MainActivity);
            assertEquals(users[i], DemoApplication.getInstance().getUserName());
            LoginInfoDTO info = (LoginInfoDTO) AccessInfo.getInstance().queryInfo(AccessInfo.USER);
            assertEquals(types[i], info.getUserinfo().getUsertype());
            assertTrue(AccessInfo.getInstance().queryInfo(AccessInfo.PERMISSION) instanceof PermissionBase);
            // The preferences mirror the stored login: the user id as teacherId and the
            // organisation id as kgId.
            assertEquals(info.getUserinfo().getSysUserid(), PrefUtils.getInt(main, "teacherId", 0));
            assertEquals(info.getOrgId(), PrefUtils.getInt(main, "kgId", 0));
            LoginInfoDTO.ClassinfolistBean current = (LoginInfoDTO.ClassinfolistBean) AccessInfo.getInstance().queryInfo(AccessInfo.CLASS);
            // A group user (type 20) has no current class; the other roles start on the first
            // class in their list.
            if (types[i] == 20) {
                assertNull(current);
            } else {
                assertEquals(info.getClassinfolist().get(0).getClassinfoid(), current.getClassinfoid());
            }
        }
        // The teacher's contacts were synced into the local table after sign-in.
        waitFor(() -> {
            // Polled because the sync runs after sign-in; the cursor is closed on each try.
            try (Cursor c = DbOpenHelper.getInstance(DemoApplication.getContext()).getReadableDatabase()
                    .rawQuery("select count(*) from contacts", null)) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordStaysOnTheLoginScreen() throws Exception {
        Activity login = launch();
        // An empty password is rejected on the screen itself, so idling once is enough.
        typeAndSignIn(login, "teacher", "");
        idle();
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        assertNull(shadowOf(login).getNextStartedActivity());

        typeAndSignIn(login, "teacher", "wrong");
        // A wrong password needs the server's reply, so this check waits.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
