package com.melroza.circledemo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.melroza.circledemo.R;
import com.melroza.circledemo.adapter.CircleAdapter_notification;
import com.melroza.circledemo.bean.NotificationMessage;
import com.melroza.circledemo.mvp.notification.CircleContract;
import com.melroza.circledemo.mvp.notification.CirclePresenter;
import com.melroza.circledemo.utils.Base;
import com.melroza.circledemo.widgets.TitleBar;
import com.melroza.circledemo.widgets.dialog.MyPictureDialog;

import java.util.List;

public class NotificationActivity extends YWActivity implements CircleContract.View {

    private TitleBar titleBar;
    private SuperRecyclerView recyclerView;
    private CircleAdapter_notification circleAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tv_Notification;
    private Button bt_More;

    private MyPictureDialog uploadDialog;
    private CirclePresenter presenter;
    public int index = 1;
    public static final int FLAG_NEW = 0;       //未读
    public static final int FLAG_OLD = 1;       // 旧的 已读的 old

    public int flag = FLAG_NEW;
    private String mLastTime;
    private String mNowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notification);
        presenter = new CirclePresenter(this);
        Intent intent = getIntent();
        mLastTime = intent.getStringExtra("lastAccessTime");
        mNowTime = intent.getStringExtra("NowAccessTime");
        initView();
        presenter.getNotification(Base.userId, mLastTime, mNowTime, index, flag);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.recycle();
        }
        scrollListener = null;
        recyclerView.setOnScrollListener(scrollListener);
        super.onDestroy();
    }


    private void initUploadDialog() {
        uploadDialog = new MyPictureDialog(this);
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initView() {

        initTitle();
        initUploadDialog();
        bt_More = (Button) findViewById(R.id.bt_more);
        tv_Notification = (TextView) findViewById(R.id.tv_notification);
        bt_More.setVisibility(View.GONE);
        tv_Notification.setVisibility(View.GONE);
        bt_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == FLAG_NEW) {
                    flag = FLAG_OLD;
                    index = 1;
                }
                setMoreListener();
                presenter.getNotification(Base.userId, mLastTime, mNowTime, index, flag);
                bt_More.setVisibility(View.GONE);
                tv_Notification.setVisibility(View.GONE);
            }
        });

        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setOnScrollListener(scrollListener);
        circleAdapter = new CircleAdapter_notification(this);
        recyclerView.setAdapter(circleAdapter);
        setMoreListener();
    }

    private void setMoreListener() {
        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getNotification(Base.userId, mLastTime, mNowTime, index + 1, flag);
                        index++;
                        Log.d("wzz-------", "index:" + index);
                    }
                }, 500);
            }
        }, 1);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //暂停或开启应该加载
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(NotificationActivity.this).resumeRequests();
            } else {
                Glide.with(NotificationActivity.this).pauseRequests();
            }
        }
    };

    private void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.main_title_bar);
        titleBar.setTitle("消息");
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
    }


    @Override
    public void update2GetNotification(List<NotificationMessage.NotificationBean> notificationDatas, int flag) {
        if (flag == FLAG_NEW) {
            Log.d("wzz----", "未读notificationDatas:" + notificationDatas.size());
            if (notificationDatas.size() < 10) {
                recyclerView.removeMoreListener();
                Log.d("wzz----", "移除监听了");
                bt_More.setVisibility(View.VISIBLE);
            }
        } else if (flag == FLAG_OLD) {
            Log.d("wzz----", "更早notificationDatas:" + notificationDatas.size());
            if (notificationDatas.size() < 10) {
                recyclerView.removeMoreListener();
                recyclerView.hideMoreProgress();
                Log.d("wzz----", "移除监听了");
            }
        }

        circleAdapter.getDatas().addAll(notificationDatas);
        circleAdapter.notifyDataSetChanged();
        if (circleAdapter.getDatas().size() == 0) {
            if (flag == FLAG_NEW) {
                tv_Notification.setVisibility(View.VISIBLE);
            } else {
                tv_Notification.setVisibility(View.VISIBLE);
                tv_Notification.setText("无更早消息");
            }
        }

    }

    @Override
    public void update2getNotificationCount(int count, String lastAccessTime, String nowAccessTime) {

    }

    @Override
    public void showLoading(String msg) {
        uploadDialog.show();
        uploadDialog.setMessage(msg);
    }

    @Override
    public void hideLoading() {
        uploadDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {

    }
}
