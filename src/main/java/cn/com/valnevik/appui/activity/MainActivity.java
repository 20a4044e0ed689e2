package cn.com.valnevik.appui.activity;

import android.os.Bundle;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.utils.ContactListUtils;

/**
 * 主页: the screen after sign-in. Its tabs go into fragment_container. main lets other screens
 * close it (ChangePasswordActivity, on logout).
 */
public class MainActivity extends BaseActivity {

    public static MainActivity main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        setContentView(R.layout.activity_main);
        // 同步通讯录
        ContactListUtils.getInstance().initializeContacts();
    }
}
