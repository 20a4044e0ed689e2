package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;

/**
 * 常见问题: help for the health check (devices, calibration, modes), opened from the settings
 * screen. The title bar's back button calls back().
 */
public class QuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_question);
    }
}
