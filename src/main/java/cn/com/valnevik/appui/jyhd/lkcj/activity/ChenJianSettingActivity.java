/*
 * Settings screen for the check feature: six layout rows share the activity as their click
 * listener, and onClick dispatches on the clicked view's id. Most rows open a dialog, and one
 * starts QuestionActivity.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.lkcj.setting.AutoXuanZhuanDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.ChenJianStyleDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.DeviceSelectDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.PswDialog;
import cn.com.valnevik.appui.jyhd.lkcj.setting.TiJianPositionDialog;

public class ChenJianSettingActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout mWenDuSetting,mDeviceSetting,mQuestion,mAuto,mCJ_Style,mTiJian_Style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chenjian_setting);
        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * findViewById results are only valid after setContentView, which is why onCreate calls this
     * after setting the layout.
     */
    private void initView() {
        mWenDuSetting = (LinearLayout) findViewById(R.id.cj_wendu_setting);

        mDeviceSetting = (LinearLayout) findViewById(R.id.cj_device);

        mQuestion = (LinearLayout) findViewById(R.id.cj_question);

        mAuto = (LinearLayout) findViewById(R.id.cj_xuanzhuan);

         mCJ_Style = (LinearLayout) findViewById(R.id.cj_style);

         mTiJian_Style = (LinearLayout) findViewById(R.id.tijian_style);


        mWenDuSetting.setOnClickListener(this);

        mDeviceSetting.setOnClickListener(this);

        mQuestion.setOnClickListener(this);

        mAuto.setOnClickListener(this);

        mCJ_Style.setOnClickListener(this);

        mTiJian_Style.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.backToTemp) {
            finish();
        } else if (i == R.id.cj_device) {
            // Each click builds and shows a fresh dialog instance; nothing is kept between clicks.
            DeviceSelectDialog dialog1 = new DeviceSelectDialog(this);
            dialog1.show();
        } else if (i == R.id.cj_wendu_setting) {
            PswDialog pswDialog = new PswDialog(this);
            pswDialog.show();
        } else if (i == R.id.cj_question) {
            // Opens the question screen on top of this one, so back returns here.
            startActivity(new Intent(ChenJianSettingActivity.this,QuestionActivity.class));
        } else if (i == R.id.cj_xuanzhuan) {
            AutoXuanZhuanDialog dialog = new AutoXuanZhuanDialog(this);
            dialog.show();
        } else if (i == R.id.cj_style) {
            ChenJianStyleDialog dialog_style = new ChenJianStyleDialog(this);
            dialog_style.show();
        } else if (i == R.id.tijian_style) {
            TiJianPositionDialog tijian_position = new TiJianPositionDialog(this);
            tijian_position.show();
        }
    }
}
