/*
 * Lists the examination records stored locally as not uploaded and lets the user send all of them
 * to the server in one request. On creation it registers a listener with the shared JKHttp
 * instance and loads the records on a worker thread. Then, on the UI thread, it either builds the
 * list with its upload button or shows the empty view. Pressing the button opens a modal spinner
 * and hands the same list to JKHttp. The listener's state callbacks close the spinner and, on
 * success, delete the stored records and clear the list; on failure they relabel the button for a
 * retry.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity.noupload;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.dao.NoUploadDao;
import cn.com.valnevik.appui.jyhd.lkcj.global.JKHttp;

import java.util.ArrayList;

import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class RecyclerViewActivity extends BaseActivity {
    private MyAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Filled by initData on the worker thread and shared by reference with the adapter and the
     * upload call.
     */
    private ArrayList<ExaminationDTO> mList;
    private LinearLayout mLl1;
    private LinearLayout mLl2;
    /**
     * Created only in showProgress and cancelled by stateChange.
     */
    private ProgressDialog mypDialog;
    private Button mConfirm;
    private JKHttp jk;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_noupload);

        jk=JKHttp.getInstance();
        // Registered before any upload can start so that upload callbacks reach this activity.
        jk.setUploadListener(onUploadListener);

        findViewById(R.id.backToTemp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mPb = (ProgressBar) findViewById(R.id.pb);
        mLl1 = (LinearLayout) findViewById(R.id.ll1);
        mLl2 = (LinearLayout) findViewById(R.id.ll2);

        // The DAO query runs off the UI thread; mList is read only inside the runOnUiThread block,
        // which is posted after initData has assigned it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With records, ll1 stays visible and init builds the list. With none, ll1
                        // is hidden and ll2 is shown, and init never runs, so mConfirm and
                        // mRecyclerView stay unset; an upload can only start from the button that
                        // init wires.
                        if (mList.size() > 0) {
                            mPb.setVisibility(View.GONE);
                            mLl2.setVisibility(View.GONE);
                            init();
                        } else {
                            mPb.setVisibility(View.GONE);
                            mLl1.setVisibility(View.GONE);
                            mLl2.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Wires the upload button and the list; runs on the UI thread, and only when records exist.
     */
    private void init() {
        mConfirm = (Button) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadData();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_noupload);
        //创建线性LayoutManager
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // 创建并设置Adapter
        mAdapter = new MyAdapter(mList, getApplicationContext());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Assigns mList as a side effect and closes the DAO right after the query; onCreate ignores
     * the return value.
     */
    private ArrayList<ExaminationDTO> initData() {
        //查询所有未上传的记录
        NoUploadDao dao = new NoUploadDao(getApplicationContext());
        mList = dao.queryAllNoUpload();
        dao.close();
        Log.d("未上传记录共有------",mList.size()+"个");
        return mList;
    }

    /**
     * Opens a short-lived DAO just for the delete and closes it afterwards; stateChange calls this
     * on whichever thread delivers the callback.
     */
    private void delete() {
        NoUploadDao d = new NoUploadDao(getApplicationContext());
        d.delete();
        d.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    //重写的接口-------------上传温度---------------
    public JKHttp.OnUploadListener onUploadListener = new JKHttp.OnUploadListener() {
        @Override
        public void onSuccess(String json, int tag) {
            // Responses are only logged, under a label chosen by tag 11 or 12.
            switch (tag) {
                case 11:
                    Log.d("温度返回的json------", json);
                    break;
                case 12:
                    Log.d("照片返回的json------", json);
                    break;
            }
        }

        @Override
        public void stateChange(int state) {
            // Only states 11 and 0 touch the UI, and they post that work with runOnUiThread;
            // states 6 and 2 are only logged.
            switch (state) {
                //成功
                case 11:
                    Log.d("wzz-----1", " 上传温度完成-------");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mypDialog.cancel();
                            LK_ToastUtil.show("数据上传成功");
                            mRecyclerView.setVisibility(View.GONE);
                            mLl1.setVisibility(View.GONE);
                            mLl2.setVisibility(View.VISIBLE);
                        }
                    });
                    //删除所有未上传的记录
                    delete();
                    // Once the list is cleared, the size check in upLoadData makes any further
                    // press of the upload button send nothing.
                    mList.clear();
                    break;
                case 0:
                    Log.d("wzz1-----", " 上传温度失败--------");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mypDialog.cancel();
                            LK_ToastUtil.show("数据上传失败，请重新上传");
                            // mList is left intact, so pressing the relabelled button resends the
                            // same records.
                            mConfirm.setText("重新上传");
                        }
                    });
                    break;
                case 6:
                    Log.d("wzz1-----", "取消上传转圈对话框-----");
                    break;
                case 2:
                    Log.d("wzz-----1", " 上传温度失败，success != 10000--------");
                    break;
            }
        }
    };

    //点击上传数据
    private void upLoadData() {
        // An empty list starts no request and shows no dialog.
        if (mList.size() > 0) {
            // The dialog is created before the request starts, so mypDialog exists when
            // stateChange cancels it.
            showProgress();
            //提交
            jk.upLoadExamination_Post(mList);
        }
    }

    //显示上传圈
    private void showProgress() {
        // Builds a new spinner on each call; because it is not cancelable, Back cannot close it,
        // and it stays until stateChange cancels it on state 11 or 0.
        mypDialog = new ProgressDialog(RecyclerViewActivity.this);
        // 实例化
        // 设置进度条风格，风格为圆形
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog提示信息
        mypDialog.setMessage("上传数据中...");
        // 设置ProgressDialog 的进度条是否不明确
        mypDialog.setIndeterminate(false);
        // 设置ProgressDialog 是否可以按退回按键取消
        mypDialog.setCancelable(false);

        // 让ProgressDialog显示
        mypDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same result as the back button. Only Back is consumed; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("wzz-----", "KEYCODE_BACK");
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
