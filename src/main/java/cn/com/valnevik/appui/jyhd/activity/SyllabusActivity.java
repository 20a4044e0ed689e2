/*
 * Shows the timetable of the user's current class as a vertical list and reloads it when another
 * class is picked from a popup. The class label opens the shared PopupWindowUtils popup, and this
 * activity is registered as that popup's item listener in initView and removed in onDestroy. Each
 * load goes through httpData, and parsonData creates the adapter the first time and then only
 * updates its data.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.SyllabusAdapter;
import cn.com.valnevik.appui.jyhd.base.SyllabusDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 描述:课程表
 */

public class SyllabusActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, OnRecyclerViewItemClickListener {
    private RecyclerView mLv;
    private SyllabusAdapter adapter;
    private SyllabusDTO syllabus;
    private TextView class_select;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        initView();
        httpData();
    }

    @Override
    protected void onDestroy() {
        // PopupWindowUtils is a shared singleton, so the listener is cleared to stop it keeping a
        // reference to this destroyed activity.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onDestroy();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mLv = (RecyclerView) findViewById(R.id.kc_lv);
        class_select = (TextView) findViewById(R.id.class_select);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLv.setLayoutManager(mLayoutManager);
        // Entries picked in the popup are reported to onItemClick in this activity.
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setOnClickListener(this);
        // The label starts with the name of the class that UserInfoUtils currently holds for the
        // user.
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
    }

    /**
     * 用于请求网络得到数据
     */
    private void httpData() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
        // The URL is filled with the user name, 0 and the class id. The class id is read on each
        // call, so a reload uses whichever class UserInfoUtils holds at that time.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.SYLLABUS, DemoApplication.getInstance().getUserName(),0,UserInfoUtils.getInstance().getUserClass().getClassinfoid()),SyllabusDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int id) {
                syllabus = (SyllabusDTO) o;
                // A status of "ok" fills the list, and any other status shows the server's
                // description; the progress dialog is closed in all three callbacks.
                if (syllabus.getStatus().equals("ok")) {
                    parsonData();
                } else {
                    ToastUtils.getInstance().show(syllabus.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int e, Exception error) {
                ToastUtils.getInstance().show("错误提示：" + e);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    private void parsonData() {
        // The first successful load creates the adapter and attaches it; later loads pass the new
        // course list to the same adapter, so the RecyclerView keeps its adapter.
        if (adapter == null) {
            adapter = new SyllabusAdapter(this, syllabus.getCourselist(),this);
            mLv.setAdapter(adapter);
        } else {
            adapter.setData(syllabus.getCourselist());
        }
    }

    /**
     * 描述：班级切换的点击事件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.class_select) {
            // The label view is passed as both the anchor and the target, together with the user's
            // list of classes.
            PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserClassList(), class_select);
        }
    }

    /**
     * 描述：班级切换的item 的回调点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The picked position is not used; the reload reads the class again from UserInfoUtils.
        httpData();
    }

    /**
     * RecyclerView item 接口回调
     */
    @Override
    public <T> void OnItemClickListener(int pos, T t) {

    }
}
