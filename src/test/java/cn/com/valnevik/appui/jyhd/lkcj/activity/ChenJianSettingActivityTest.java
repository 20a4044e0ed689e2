package cn.com.valnevik.appui.jyhd.lkcj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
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
        Activity main = signIn("teacher", "123456");
        click(main, R.id.tab_me);
        click(main, R.id.me_chenjian_setting);
        Activity settings = start(nextStarted(main));
        click(settings, R.id.cj_wendu_setting);
        Dialog psw = ShadowDialog.getLatestDialog();
        assertTrue(psw instanceof PswDialog);

        // A wrong password is refused and the dialog stays.
        ((EditText) psw.findViewById(R.id.wifiDialogPsw)).setText("123456");
        psw.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("密码不正确"));
        assertTrue(psw.isShowing());

        ((EditText) psw.findViewById(R.id.wifiDialogPsw)).setText("ADMIN_PASSWORD_PLACEHOLDER");
        psw.findViewById(R.id.wifiDialogCertain).performClick();
        idle();
        Dialog setting = ShadowDialog.getLatestDialog();
        assertTrue(setting instanceof SettingDialog);
        for (int i = 0; i < 3; i++) {
            setting.findViewById(R.id.bt02).performClick();
        }
        setting.findViewById(R.id.bt_setting_confirm).performClick();
        idle();

        // NewActivity adds this pref to every reading.
        assertEquals(0.3f, PrefUtils.getFloat(DemoApplication.getContext(), "setting_temperature", 0.0f), 0.0001f);
    }
}
