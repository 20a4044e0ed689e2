/*
 * Shows one child's check records. It reads className, userName and UserId from the launching
 * Intent and fills the header with today's date parts. It then loads records through DataInit on a
 * worker thread and sends FIND_COMPLETE to a handler, which hides the progress bar and attaches
 * the adapter on the main thread.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.lkcj.utils.ScreenUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;
import cn.com.valnevik.appui.jyhd.lkcj.watch.DTO.JiaZhangTiJianDTO;
import cn.com.valnevik.appui.jyhd.lkcj.watch.adapter.JiZhangChenJianAdapter;
import cn.com.valnevik.appui.jyhd.lkcj.watch.utils.DataInit;

import java.util.List;

public class DetailJiLuActivity extends BaseActivity {
    /**
     * Written on the worker thread before FIND_COMPLETE is sent and read only when the handler
     * receives that message.
     */
    private List<JiaZhangTiJianDTO> list;
    private RecyclerView jz_tj_list;
    private ImageView mBack;
    private TextView mDay;
    private TextView mYearMon;
    private TextView mWeek;
    private TextView mClassName;
    private TextView mUserName;
    private JiZhangChenJianAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ProgressBar mPb;
    /**
     * Message code the worker sends once the records are loaded.
     */
    private static final int FIND_COMPLETE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detailedjilu);
        ScreenUtils.initScreen(this);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.backToTemp);
        mPb = (ProgressBar) findViewById(R.id.pb);
        mDay = (TextView) findViewById(R.id.new_day);
        mYearMon = (TextView) findViewById(R.id.new_yearmonth);
        mWeek = (TextView) findViewById(R.id.new_week);
        mClassName = (TextView) findViewById(R.id.class_name);
        mUserName = (TextView) findViewById(R.id.user_name);
    }

    private void initData() {
        String className = getIntent().getStringExtra("className");
        String userName = getIntent().getStringExtra("userName");
        mClassName.setText(className);
        mUserName.setText(userName);
        mDay.setText(TimeUtil.getDay());
        mYearMon.setText(TimeUtil.getYearMon());
        mWeek.setText(TimeUtil.getWeek());
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The RecyclerView gets its layout manager now but no adapter until loading finishes, so
        // the list stays empty behind the progress bar meanwhile.
        viewInit();

        // Missing extra defaults to 0, which is passed unchanged to DataInit.
        final int userId = getIntent().getIntExtra("UserId", 0);
        Log.d("wzz此幼儿的UserId：----", userId + "-------");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // data(userId) runs before getTiJianDTO on the same thread, so the read follows
                // the load for this user on the shared DataInit instance.
                DataInit.getInstance().data(userId);
                list = DataInit.getInstance().getTiJianDTO();
                Log.d("wzz此幼儿的体检记录个数为：----", list.size() + "-------");
                handler.sendEmptyMessage(FIND_COMPLETE);
            }
        }).start();
    }

    private void viewInit() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jz_tj_list = (RecyclerView) findViewById(R.id.jz_tj_list);
        jz_tj_list.setLayoutManager(layoutManager);
    }

    /**
     * Created during activity construction on the main thread, so this no-argument Handler runs
     * its messages there, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case FIND_COMPLETE:
                    mPb.setVisibility(View.GONE);
                    // The adapter is built only once the list exists, and a new one is made each
                    // time FIND_COMPLETE arrives.
                    adapter = new JiZhangChenJianAdapter(DetailJiLuActivity.this, list);
                    jz_tj_list.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };
}
