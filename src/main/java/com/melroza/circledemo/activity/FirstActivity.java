/*
 * Shows the user's count of new circle notifications and opens the list on a tap. onCreate builds
 * the title bar, binds a CirclePresenter to this screen and asks it for the count for Base.userId.
 * The reply comes back on update2getNotificationCount, which fills the text and only then makes it
 * clickable, passing both access times on as extras. onDestroy unbinds the presenter so that a
 * late reply never reaches a finished screen.
 */
package com.melroza.circledemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroza.circledemo.R;
import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.mvp.notification.CircleContract;
import com.melroza.circledemo.mvp.notification.CirclePresenter;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.utils.ToastUitl;
import com.melroza.circledemo.widgets.TitleBar;

import java.util.List;

/**
 * 班级圈 home (Base.userId / Base.kgId set by the app): shows how many notifications came since the
 * user's last visit; a tap opens them in NotificationActivity with the two access times.
 */
public class FirstActivity extends YWActivity implements CircleContract.View {

    private TextView tv_NewNotification;
    private CirclePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_first);
        TitleBar titleBar = (TitleBar) findViewById(R.id.main_title_bar);
        titleBar.setTitle(getString(R.string.circle_title));
        titleBar.setTitleColor(getResources().getColor(R.color.white_circle));
        titleBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftText("  ");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_NewNotification = (TextView) findViewById(R.id.tv_new_notification);
        presenter = new CirclePresenter(this);
        // Base.userId must already be set; the answer arrives later on
        // update2getNotificationCount, or on showError.
        presenter.getNotificationCount(Base.userId);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the activity goes, so the presenter's null check drops any reply still in
        // flight.
        presenter.recycle();
        super.onDestroy();
    }

    @Override
    public void update2getNotificationCount(int count, final String lastAccessTime, final String nowAccessTime) {
        tv_NewNotification.setText(getString(R.string.circle_new_notifications, count));
        // The listener exists only once the count is in, so a tap before that does nothing; the
        // extra keys, with their differing capitals, must match what NotificationActivity reads.
        tv_NewNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, NotificationActivity.class)
                        .putExtra("lastAccessTime", lastAccessTime)
                        .putExtra("NowAccessTime", nowAccessTime));
            }
        });
    }

    /**
     * Left empty: this screen asks only for the count, never for a page.
     */
    @Override
    public void update2GetNotification(List<NotificationMessage.NotificationBean> notificationDatas, int flag) {
    }

    /**
     * No loading dialog is needed here: the presenter shows one only for page requests, which this
     * screen never makes.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }
}
