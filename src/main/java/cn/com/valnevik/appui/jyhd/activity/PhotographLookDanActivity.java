package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * 查看单张图片: shows one picture full screen. Extra "URL" is a web address, or a local file
 * when extra "TYPE" is 1.
 */
public class PhotographLookDanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph_look_dan);
        ImageView img = (ImageView) findViewById(R.id.img_look_dan);
        UserInfoUtils.getInstance().setImage(getIntent().getIntExtra("TYPE", 0), img, getIntent().getStringExtra("URL"), ImageShowType.NORMAL);
    }
}
