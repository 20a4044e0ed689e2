/*
 * Lists the children of the user's current class and opens a detail screen for a tapped child.
 * onCreate wires the views and then fetches the child list over HTTP for the current user name and
 * class id. The first "ok" response creates the adapter, and later responses only swap its data.
 * Class switching goes through the shared PopupWindowUtils singleton: this activity is its item
 * listener while resumed, and an item click there refetches, reading the class id from
 * UserInfoUtils again at request time.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.InfantInformationAdapter;
import cn.com.valnevik.appui.jyhd.base.InfantInformationDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.io.Serializable;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class InfantInformationActivity extends BaseActivity implements View.OnClickListener, OnRecyclerViewItemClickListener, AdapterView.OnItemClickListener {

    private TextView class_select;
    private RecyclerView mLv;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the last response with status "ok" or a later failed one. Item clicks read it, so it
     * must be set before rows can be tapped.
     */
    private InfantInformationDTO infantInformationDTO;

    private InfantInformationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infant_information);
        viewInit();
        httpData();
    }

    private void viewInit() {
        class_select = (TextView) findViewById(R.id.class_select);
        mLv = (RecyclerView) findViewById(R.id.lv);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);   //默认是VERTICAL
        mLv.setLayoutManager(mLayoutManager);
        // Registered here and again in onResume. onPause clears it, so a paused screen does not
        // react to popup selections.
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setOnClickListener(this);

        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
    }

    private void httpData() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The URL is Connector.INFANTINFORMATION formatted with the user name, then the class id.
        // Each call shows the progress dialog, and each of the three callbacks dismisses it.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.INFANTINFORMATION, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid()), InfantInformationDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                infantInformationDTO = (InfantInformationDTO) o;
                // Only the exact status "ok" fills the list. Any other status toasts the server
                // description and keeps the rows already shown.
                if (infantInformationDTO.getStatus().equals("ok")) {
                    data();
                } else {
                    ToastUtils.getInstance().show(infantInformationDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    private void data() {
        // The first response creates the adapter and attaches it. Later responses, for example
        // after a class switch, reuse it through setData, so the RecyclerView keeps the same
        // adapter.
        if (adapter == null) {
            adapter = new InfantInformationAdapter(this, infantInformationDTO.getChildInfoList(), this);
            mLv.setAdapter(adapter);
        } else {
            adapter.setData(infantInformationDTO.getChildInfoList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:
                //各个班级
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance()
                        .getUserClassList(), class_select);
                break;
        }
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        //幼儿详情
        Intent intent = new Intent(this, InfantInformationParticularsActivity.class);
        // position indexes the child list of the stored response. The entry must be Serializable
        // for this cast, and the detail screen reads it back under "POSITION".
        intent.putExtra("POSITION", (Serializable) infantInformationDTO.getChildInfoList().get(position));
        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Called by the class popup. It refetches with whatever class UserInfoUtils returns now.
        httpData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the singleton holds no reference to this paused
        // activity.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }
}
