package cn.com.valnevik.appui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.ChangePasswordActivity;
import cn.com.valnevik.appui.jyhd.activity.MyInformationActivity;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.fragment.HomePagerFragment;
import cn.com.valnevik.appui.jyhd.interfaces.OnNotifiactionListener;
import cn.com.valnevik.appui.jyhd.lkcj.activity.ChenJianSettingActivity;
import cn.com.valnevik.appui.jyhd.lkcj.activity.UpdateUtil;
import cn.com.valnevik.appui.jyhd.utils.ContactListUtils;
import cn.com.valnevik.appui.jyhd.utils.NotifiactionUtils;

import java.util.List;

/**
 * 主页: the screen after sign-in. Its tab bar switches between the home tab (fragment_container,
 * holding HomePagerFragment: the kindergarten, the banner and the tiles) and the "me" tab
 * (me_page: my profile, change password, health-check settings, update data). main lets other
 * screens close it (ChangePasswordActivity, on logout).
 */
public class MainActivity extends BaseActivity {

    public static MainActivity main;

    private View homePage, mePage;
    private HomePagerFragment home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        setContentView(R.layout.activity_main);
        homePage = findViewById(R.id.fragment_container);
        mePage = findViewById(R.id.me_page);
        home = (HomePagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (home == null) {
            home = new HomePagerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, home).commit();
        }
        // 同步通讯录
        ContactListUtils.getInstance().initializeContacts();
    }

    /**
     * 未读通知: on each return to this screen the unread count is fetched again, and the notice
     * tile's badge shows it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotifiactionUtils.getInstance().httpNotificationAcce(this, 1, new OnNotifiactionListener() {
            @Override
            public void OnNotifiactionHttpListener(List<NotificationDTO> list) {
                home.home_adAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 底部标签 (android:onClick of tab_home and tab_me): shows that tab's page.
     */
    public void onTabClicked(View view) {
        boolean me = view.getId() == R.id.tab_me;
        homePage.setVisibility(me ? View.GONE : View.VISIBLE);
        mePage.setVisibility(me ? View.VISIBLE : View.GONE);
    }

    /**
     * The "me" tab's entries (android:onClick of me_profile, me_password, me_chenjian_setting,
     * me_update_data).
     */
    public void onMeClicked(View view) {
        int id = view.getId();
        if (id == R.id.me_profile) {
            startActivity(new Intent(this, MyInformationActivity.class));
        } else if (id == R.id.me_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.me_chenjian_setting) {
            startActivity(new Intent(this, ChenJianSettingActivity.class));
        } else if (id == R.id.me_update_data) {
            UpdateUtil.getInstance().upDateInfo(this);
        }
    }
}
