/*
 * Tests the health-check settings screen reached from the me tab, where each row opens a dialog
 * and confirming it writes a preference the check screens read. The calibration row sits behind a
 * password dialog: a wrong password leaves it open with a toast, and the right one opens the
 * calibration dialog, where + steps the offset. The rotation, queue-style and device dialogs are
 * radio groups confirmed with the same wifiDialogCertain button, which choose drives. Two tests
 * clear a number field and check that neither + nor confirm writes a preference.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.setting.AutoXuanZhuanDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.ChenJianStyleDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.DeviceSelectDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.PswDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.SettingDialog;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChenJianSettingActivityTest extends AppTestBase {

    @Test
    public void aCalibrationOffsetSavedBehindThePasswordIsReadByTheCheckScreensPref() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.cj_wendu_setting);
        Dialog psw = ShadowDialog.getLatestDialog();
        // The calibration row opens the password dialog first, not the calibration dialog.
        assertTrue(psw instanceof PswDialog);

        // A wrong password is refused and the dialog stays.
        ((EditText) psw.findViewById(R.id.wifiDialogPsw)).setText("123456");
        psw.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("密码不正确"));
        // After a wrong password the same dialog is still showing, so the user can retry.
        assertTrue(psw.isShowing());

        ((EditText) psw.findViewById(R.id.wifiDialogPsw)).setText("ADMIN_PASSWORD_PLACEHOLDER");
        psw.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        Dialog setting = ShadowDialog.getLatestDialog();
        assertTrue(setting instanceof SettingDialog);
        // Three taps on bt02 step the offset to 0.3, that is 0.1 per tap from zero.
        for (int i = 0; i < 3; i++) {
            setting.findViewById(R.id.bt02).performClick();
        }
        setting.findViewById(R.id.bt_setting_confirm).performClick();
        idle();

        // NewActivity adds this pref to every reading.
        assertEquals(0.3f, PrefUtils.getFloat(DemoApplication.getContext(), "setting_temperature", 0.0f), 0.0001f);
    }

    @Test
    public void theRotationModeAndDeviceChosenInTheirDialogsAreTheCheckScreensPrefs() throws Exception {
        Activity settings = openSettings();

        // AnsUtils opens NewActivity_auto for the health-check tile when this is 1.
        Dialog rotation = choose(settings, R.id.cj_xuanzhuan, R.id.rb2);
        assertTrue(rotation instanceof AutoXuanZhuanDialog);
        // Choosing rb2 in the rotation dialog stores 1 under auto_xuanzhuan.
        assertEquals(1, PrefUtils.getInt(settings, "auto_xuanzhuan", 0));

        // Queue mode (NewActivity and NewActivity_auto read cjStyle), with the queue's wait in seconds.
        click(settings, R.id.cj_style);
        Dialog style = ShadowDialog.getLatestDialog();
        assertTrue(style instanceof ChenJianStyleDialog);
        ((RadioGroup) style.findViewById(R.id.rg)).check(R.id.rb2);
        ((EditText) style.findViewById(R.id.et01)).setText("3");
        style.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        assertEquals(1, PrefUtils.getInt(settings, "cjStyle", 0));
        // The defaults passed to getInt (0 and 5) differ from the expected values (1 and 3), so a
        // pref that was never written fails here.
        assertEquals(3, PrefUtils.getInt(settings, "setting_timer", 5));

        // DeviceManager reads the thermometer type when a check screen starts it.
        assertTrue(choose(settings, R.id.cj_device, R.id.rb2) instanceof DeviceSelectDialog);
        // Choosing rb2 in the device dialog stores 2 under device_type, whose default here is 1.
        assertEquals(2, PrefUtils.getInt(settings, "device_type", 1));
        assertTrue(ShadowToast.showedToast("修改成功"));
    }

    // The user clears the calibration field, taps + and confirms: nothing crashes, nothing is saved and the dialog stays.
    @Test
    public void aClearedCalibrationFieldIsNeitherSteppedNorSaved() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.cj_wendu_setting);
        Dialog psw = ShadowDialog.getLatestDialog();
        ((EditText) psw.findViewById(R.id.wifiDialogPsw)).setText("ADMIN_PASSWORD_PLACEHOLDER");
        psw.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        Dialog setting = ShadowDialog.getLatestDialog();
        assertTrue(setting instanceof SettingDialog);
        EditText field = (EditText) setting.findViewById(R.id.et01);
        // An empty field leaves nothing to parse: + must keep it empty and confirm must not save.
        field.setText("");

        setting.findViewById(R.id.bt02).performClick();
        assertEquals("", field.getText().toString());
        setting.findViewById(R.id.bt_setting_confirm).performClick();
        idle();

        assertFalse(ShadowToast.showedToast("修改成功"));
        assertTrue(setting.isShowing());
        // With -1 as the default, any written value, even 0, would show up here.
        assertEquals(-1f, PrefUtils.getFloat(DemoApplication.getContext(), "setting_temperature", -1f), 0f);
    }

    // The user picks queue mode, clears the wait field, taps + and confirms: no crash, a hint and the old wait kept.
    @Test
    public void aClearedQueueWaitFieldIsNeitherSteppedNorSaved() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.cj_style);
        Dialog style = ShadowDialog.getLatestDialog();
        ((RadioGroup) style.findViewById(R.id.rg)).check(R.id.rb2);
        EditText field = (EditText) style.findViewById(R.id.et01);
        field.setText("");

        style.findViewById(R.id.bt02).performClick();
        assertEquals("", field.getText().toString());
        style.findViewById(R.id.wifiDialogCertain).performClick();
        idle();

        // An empty wait gets a hint toast instead of being saved.
        assertTrue(ShadowToast.showedToast("请输入有效的数字"));
        assertFalse(ShadowToast.showedToast("修改成功"));
        assertTrue(style.isShowing());
        // The -1 default shows that the wait was never written, not even as its old value.
        assertEquals(-1, PrefUtils.getInt(settings, "setting_timer", -1));
    }

    /** Signs the teacher in and opens 晨检设置 from the me tab. */
    private Activity openSettings() throws Exception {
        Activity main = signIn("teacher", "123456");
        click(main, R.id.tab_me);
        click(main, R.id.me_chenjian_setting);
        // The settings row starts an Intent on the main screen, and that Intent is run here.
        return start(nextStarted(main));
    }

    /** Taps a settings row, checks a radio button in the dialog it opens and confirms. */
    private Dialog choose(Activity settings, int row, int radio) {
        click(settings, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(radio);
        dialog.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        // choose fails the calling test if the dialog stays open after confirm.
        assertFalse(dialog.isShowing());
        return dialog;
    }
}
