package cn.com.valnevik.appui.jyhd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.fragment.AcceptedFragment;
import cn.com.valnevik.appui.jyhd.fragment.SentFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.jyhd.view.DragBubbleView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 通知接收和发送的标签页
 */
public class NotificationMessageActivity extends BaseActivity implements View.OnClickListener, DragBubbleView.OnBubbleStateListener{
    private TabLayout mTabLayout;
    private ImageView iv_new_contact;
    private ViewPagerAdapter tabAdapter;
    private ViewPager viewPager_nm;
    private String[] tab = {"已接收", "已发送"};
    private AcceptedFragment acceptedFragment;
    private SentFragment sentFragment;
    private Fragment[] fragments;
    private NetChangReceiver netChangReceiver;
    private IntentFilter intentFilter;
    /**
     * Static so another screen can set it after sending. onRestart consumes it once and clears it.
     */
    public static boolean sendSuccess = false;//是否发送通知是否成功
    private DragBubbleView dragBubbleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);
        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // onDestroy unregisters unconditionally.
        registerGeTuiReceiver();
        viewInit();
    }

    private void viewInit() {
        acceptedFragment = new AcceptedFragment();
        sentFragment = new SentFragment();
        fragments = new Fragment[]{acceptedFragment, sentFragment};
        iv_new_contact = (ImageView)findViewById(R.id.iv_new_contact);
        dragBubbleView = (DragBubbleView) findViewById(R.id.dragBubbleView);

        iv_new_contact.setOnClickListener(this);

        /**
         * 设定监听
         */
        dragBubbleView.setOnBubbleStateListener(this);

        // The bubble starts from the stored unread count before any refresh happens.
        wdNum(UserInfoUtils.getInstance().getUserNotReadNum());

        // Types 11, 12 and 20 each need their own send permission to see the new-notice button.
        // Any other type always sees it.
        if(UserInfoUtils.getInstance().getUserType()==11){
            if(PermissionUtils.getInstance().getPermissionView("YZ_NoticeSend")){
                iv_new_contact.setVisibility(View.VISIBLE);
            }else{
                iv_new_contact.setVisibility(View.GONE);
            }
        }else if(UserInfoUtils.getInstance().getUserType()==12){
            if(PermissionUtils.getInstance().getPermissionView("LS_NoticeSend")){
                iv_new_contact.setVisibility(View.VISIBLE);
            }else{
                iv_new_contact.setVisibility(View.GONE);
            }
        }else if(UserInfoUtils.getInstance().getUserType()==20){
            if(PermissionUtils.getInstance().getPermissionView("JT_NoticeSend")){
                iv_new_contact.setVisibility(View.VISIBLE);
            }else{
                iv_new_contact.setVisibility(View.GONE);
            }
        }else{
            iv_new_contact.setVisibility(View.VISIBLE);
        }

        tabAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tab);
        viewPager_nm = (ViewPager) findViewById(R.id.viewPager_nm);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // Page swipes drive the tab highlight. setupWithViewPager then builds the tabs from the
        // adapter's titles.
        viewPager_nm.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        viewPager_nm.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(viewPager_nm);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_contact:
                startActivity(new Intent(NotificationMessageActivity.this,AddNotificationActivity.class));
                break;
        }
    }
    /***********************************************************************************
     * TODO  生命周期方法
     ***********************************************************************************/
    @Override
    protected void onRestart() {
        super.onRestart();
        // After a successful send, refresh the sent list, switch to it (page 1) and clear the
        // flag, so this happens only once per send.
        if (sendSuccess) {
            sentFragment.onDownRefresh();
            viewPager_nm.setCurrentItem(1);
            sendSuccess = false;
        }
        // Refresh the unread bubble on every return, since the count may have changed on the
        // screen just left.
        wdNum(UserInfoUtils.getInstance().getUserNotReadNum());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netChangReceiver);
    }

    @Override
    public void onDrag() {
        Log.d("---> ", "拖拽气泡");
    }

    @Override
    public void onMove() {
        Log.d("---> ", "移动气泡");
    }

    @Override
    public void onRestore() {
        Log.d("---> ", "气泡恢复原来位置");
    }

    @Override
    public void onDismiss() {
        Log.d("---> ", "气泡消失");
        // Dragging the bubble away marks all received notices as read on the server.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),NotificationMessageActivity.this);
        // 设置请求实体
        Map<String, String> param = new HashMap<>();
        param.put("ReceiverId", "" + UserInfoUtils.getInstance().getUserID());
        param.put("sendMethod","1");
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.APPREADALLMESSAGE, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int tag) {
                PostOkDTO ok = (PostOkDTO) result;
                if (ok.getStatus().equals("ok")){
                    // Only after the server confirms is the local unread counter reset to 0 and
                    // the received list reloaded.
                    AccessInfo.getInstance().saveInfo("NOTNOTICE",0);
                    acceptedFragment.onDownRefresh();
                }else {
                    // On any failure the bubble is recreated so the unread count stays visible.
                    // The dialog closes on all three paths.
                    dragBubbleView.reCreate();
                    ToastUtils.getInstance().show(ok.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int code, Exception exception) {
                ToastUtils.getInstance().show("错误提示："+code);
                dragBubbleView.reCreate();
                MyProgressDialog.getInstance().dismiss();

            }

            @Override
            public void onFailure(IOException exception) {
                ToastUtils.getInstance().show("网络出现问题");
                dragBubbleView.reCreate();
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }
    /***********************************************************************************
     * TODO  自定义方法
     ***********************************************************************************/
    /**
     * 显示消息数量
     */
    public void wdNum(int num){
        // The bubble stays hidden unless the user holds at least one of the three notice-view
        // permissions.
        if (!PermissionUtils.getInstance().getPermissionView("LS_Notice") && !PermissionUtils.getInstance().getPermissionView("YZ_Notice") && !PermissionUtils.getInstance().getPermissionView("JT_Notice")){
            dragBubbleView.setVisibility(View.GONE);
        }else {
           // 0 hides the bubble, 1 to 98 shows the number, and 99 or more shows "99+".
           if (num==0){
               dragBubbleView.setVisibility(View.GONE);
           }else if(num<99) {
               dragBubbleView.reCreate();
               dragBubbleView.setVisibility(View.VISIBLE);
               dragBubbleView.setText("" + UserInfoUtils.getInstance().getUserNotReadNum());
               dragBubbleView.bringToFront();

           }else {
               dragBubbleView.reCreate();
               dragBubbleView.setVisibility(View.VISIBLE);
               dragBubbleView.setText("99+");
               dragBubbleView.bringToFront();
           }
        }
    }

    /*******************************************广播接收服务********************************************************/
    /**
     * 注册广播接收器
     */
    private void registerGeTuiReceiver() {
        // The action comes from DemoApplication.getCheckVersion(), so senders must broadcast that
        // same action string.
        intentFilter = new IntentFilter();
        intentFilter.addAction(DemoApplication.getInstance().getCheckVersion());
        netChangReceiver = new NetChangReceiver();
        registerReceiver(netChangReceiver, intentFilter);
    }


    class NetChangReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new notice arrives as a Serializable extra under "TZ". It may be inserted at
            // position 0 of the received list, after which the bubble is refreshed.
            NotificationDTO dto = (NotificationDTO) intent.getExtras().getSerializable("TZ");
            if (dto!= null){
                if (acceptedFragment != null){
                    if (acceptedFragment.adapter.getData().size()>0){
                        if (acceptedFragment.adapter.getData().get(0).getUuid() != dto.getUuid()){
                            acceptedFragment.adapter.addData(0,dto);
                            wdNum(UserInfoUtils.getInstance().getUserNotReadNum());
                        }
                    }
                }
            }

        }
    }
}
