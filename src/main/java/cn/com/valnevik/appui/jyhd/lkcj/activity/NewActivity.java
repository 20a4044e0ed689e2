/*
 * An Android screen with two pages: a measurement page (NewFragment1 or NewFragment3, chosen by
 * the saved "cjStyle" mode held in CjMoShi) and a records page that is always NewFragment2. NFC
 * card numbers, thermometer events from DeviceManager and activity results are passed on to
 * whichever of Fragment1 or Fragment3 matches CjMoShi. Page changes and tab clicks keep the tab
 * styling and the header controls (class selector, add-child, not-uploaded button) in step.
 * reSetList swaps the first page to the other fragment and replays the last device state (isSetIn,
 * mDianLiang) into it.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.PermissionsActivity;
import cn.com.valnevik.appui.jyhd.lkcj.activity.noupload.RecyclerViewActivity;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassBean;
import cn.com.valnevik.appui.jyhd.lkcj.device.DeviceManager;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PermissionsChecker;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.refactor.lib.colordialog.PromptDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import testlibrary.hylk.com.loginlibrary.nfc.LK_NFCActivity;
import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

public class NewActivity extends LK_NFCActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Holds exactly two tab buttons, index 0 for the first page and index 1 for the second;
     * onPageSelected reaches the other tab with position±1, which relies on the pager having only
     * two pages.
     */
    private Button[] Tab;
    /**
     * Last page index, updated by onPageSelected and onTabClicked.
     */
    private int currentItem;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private ImageView mIvBack;
    private LinearLayout mLlSelect;
    private NewFragment1 Fragment1;
    private NewFragment2 Fragment2;
    private NewFragment3 Fragment3;
    private ArrayList<Fragment> fragmentlist;
    private MyFragmentAdapter adapter;
    private LinearLayout mLlAddChild;
    private Button mBtSelectClass;
    private Button mBtNoUpload;
    public static final int REQUEST_SYMPTOM = 1;
    /**
     * Mode switch: 0 routes everything to Fragment1, any other value to Fragment3; loaded from
     * preference "cjStyle" (default 0) and changed in memory by reSetList, which does not write it
     * back.
     */
    private int CjMoShi;
    public static final int REQUEST_KAOQIN = 2;
    public static final int REQUEST_NOUPLOAD=3;
    /**
     * Permission page request; onActivityResult treats result code 1 from it as a refusal and
     * closes this screen.
     */
    private static final int REQUEST_CODE = 0; // 请求码
    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Last battery level from onHeadSetInDian, kept so reSetList can hand it to a newly shown
     * fragment.
     */
    private float mDianLiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_new);
        // initView and initDevice still run when the permission page is started, so the device is
        // set up before the user answers.
        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }

        initView();
        initDevice();

    }

    @Override
    public void getNFCCardNo(String cardNo) {
        // NFC reads go only to the fragment of the current mode; the records page never receives
        // them.
        if(CjMoShi == 0){
            Fragment1.nfc(cardNo);
        }else{
            Fragment3.nfc(cardNo);
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限被拒绝时关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
        // The request codes 0 to 3 are distinct, so these separate checks act on at most one
        // branch per call.
        if (requestCode == REQUEST_SYMPTOM && resultCode == Activity.RESULT_OK) {
            if(CjMoShi == 0){
                Fragment1.handleSymptomResult(data);
            }else{
                Fragment3.handleSymptomResult(data);
            }
        }
        // Goes straight to Fragment3, because the add-child control that starts this request is
        // shown only when CjMoShi is not 0.
        if(requestCode == REQUEST_KAOQIN && resultCode==Activity.RESULT_OK){
            Fragment3.handleUserResult(data);
        }
        // Returning from the not-uploaded list makes the active measurement fragment call
        // setListener again.
        if(requestCode == REQUEST_NOUPLOAD && resultCode==Activity.RESULT_OK){
            Log.d("wzz-----","从未上传界面返回了");
            if(CjMoShi == 0){
                Fragment1.setListener();
            }else{
                Fragment3.setListener();
            }
        }
    }


    public void initView() {
        fragmentlist = new ArrayList<Fragment>();
        // Read before the page list is built, since the mode decides which fragment becomes page
        // 0.
        CjMoShi = PrefUtils.getInt(LK_MyApplication.getContext(), "cjStyle", 0);
        mIvBack = (ImageView) findViewById(R.id.backToTemp);
        mIvBack.setOnClickListener(this);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select_class);
        mLlSelect.setOnClickListener(this);
        mBtSelectClass = (Button) findViewById(R.id.bt_select_class);
        mLlAddChild = (LinearLayout) findViewById(R.id.add_youer);
        mLlAddChild.setOnClickListener(this);
        mBtNoUpload=(Button)findViewById(R.id.bt_noupload);
        mBtNoUpload.setOnClickListener(this);
        // Shows "无班级" when no class name has been saved yet.
        String lastClassName = PrefUtils.getString(getApplicationContext(), "last_class_name", "无班级");
        mBtSelectClass.setText(lastClassName);
        Fragment1 = new NewFragment1();
        Fragment2 = new NewFragment2();
        Fragment3 = new NewFragment3();

        // Mode 0 shows the class selector and hides add-child; the other mode does the reverse.
        // onPageSelected and reSetList repeat this same pairing.
        if (CjMoShi == 0) {
            fragmentlist.add(Fragment1);
            fragmentlist.add(Fragment2);
            mLlSelect.setVisibility(View.VISIBLE);
            mLlAddChild.setVisibility(View.GONE);
        } else {
            fragmentlist.add(Fragment3);
            fragmentlist.add(Fragment2);
            mLlSelect.setVisibility(View.GONE);
            mLlAddChild.setVisibility(View.VISIBLE);
        }


        // reSetList later edits fragmentlist in place and calls notifyDataSetChanged on this
        // adapter.
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentlist);

        viewPager = (ViewPager) findViewById(R.id.Pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 takes the else branch, so Tab[1] gets paint_1, Tab[0]
                // gets photo_2, both header selectors hide, the not-uploaded button shows and
                // Fragment2.initData reloads records each time.
                if (position == 0) {
                    Tab[position].setBackgroundResource(R.drawable.photo_1);
                    Tab[position + 1].setBackgroundResource(R.drawable.paint_2);
                    Tab[position].setTextColor(Color.BLACK);
                    Tab[position + 1].setTextColor(Color.WHITE);
                    mBtNoUpload.setVisibility(View.GONE);
                    if (CjMoShi == 0) {
                        mLlSelect.setVisibility(View.VISIBLE);
                        mLlAddChild.setVisibility(View.GONE);
                    } else {
                        mLlSelect.setVisibility(View.GONE);
                        mLlAddChild.setVisibility(View.VISIBLE);
                    }
                } else {
                    Tab[position].setBackgroundResource(R.drawable.paint_1);
                    Tab[position - 1].setBackgroundResource(R.drawable.photo_2);
                    Tab[position].setTextColor(Color.BLACK);
                    Tab[position - 1].setTextColor(Color.WHITE);
                    mLlAddChild.setVisibility(View.GONE);
                    mLlSelect.setVisibility(View.GONE);
                    mBtNoUpload.setVisibility(View.VISIBLE);
                    Fragment2.initData();
                }
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Created after the listener is registered; that is fine because onPageSelected only runs
        // on a later page change.
        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_tijian);
        Tab[1] = (Button) findViewById(R.id.bt_jilu);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_noupload) {
            Intent intent=new Intent(this, RecyclerViewActivity.class);
            startActivityForResult(intent,REQUEST_NOUPLOAD);
        } else if (id == R.id.add_youer) {
            // Picking a class in the popup opens KaoQinActivity with that class id and name; its
            // result returns as REQUEST_KAOQIN.
            PopupWindowUtils.getInstance().showPopupWindow_kaoqin(NewActivity.this, mLlAddChild, new PopupWindowUtils.OnPopupItemClickListener() {
                @Override
                public void onItemClick(String classname, int classinfoid) {
                    Intent intent = new Intent(NewActivity.this, KaoQinActivity.class);
                    intent.putExtra("classInfoId", classinfoid);
                    intent.putExtra("className", classname);
                    startActivityForResult(intent, REQUEST_KAOQIN);
                }
            });
        } else if (id == R.id.backToTemp) {
            // Same cleanup of the static SelectClassDialog.instance that the back key does in
            // onKeyDown.
            if (SelectClassDialog.instance != null) {
                SelectClassDialog.instance = null;
            }
            finish();
        } else if (id == R.id.ll_select_class) {
            SelectClassDialog dialog = SelectClassDialog.getInstance(this, listener);
            dialog.show();
        }
    }

    /**
     * Only Fragment1 switches class, matching the selector being visible only in mode 0.
     */
    SelectClassDialog.onItemClickListener listener = new SelectClassDialog.onItemClickListener() {
        @Override
        public void back(ClassBean classBean) {
            mBtSelectClass.setText(classBean.className);
            Fragment1.switchClass(classBean);
        }
    };

    /**
     * Setting the pager page fires onPageSelected when the page actually changes, which restyles
     * the tabs.
     */
    public void onTabClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_tijian) {
            currentItem = 0;
        } else if (id == R.id.bt_jilu) {
            currentItem = 1;
        }
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onDestroy() {
        //注销设备
        DeviceManager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key is handled here by finishing, and false is returned instead of passing the
        // key to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (SelectClassDialog.instance != null) {
                SelectClassDialog.instance = null;
            }
            finish();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 初始化设备
     */
    private void initDevice() {
        //初始化设备
        DeviceManager.getInstance().init(new DeviceManager.onDeviceListener() {
            @Override
            public void onIniting() {
                if(CjMoShi == 0){
                    Fragment1.onIniting();
                }else{
                    Fragment3.onIniting();
                }

            }

            @Override
            public void onCeWening() {
                if(CjMoShi == 0){
                    Fragment1.onCeWening();
                }else{
                    Fragment3.onCeWening();
                }
            }

            @Override
            public void onGetTem(float tem) {
                // Adds the user's calibration offset: a raw 36.2 with a saved
                // "setting_temperature" of 0.3 becomes 36.5; with no saved offset the reading is
                // unchanged.
                float temp = tem + PrefUtils.getFloat(DemoApplication.getContext(), "setting_temperature",  0.0f);
                if(CjMoShi == 0){
                    Fragment1.onGetTem(temp);
                }else{
                    Fragment3.onGetTem(temp);
                }
            }

            @Override
            public void pleasePress() {
                // isSetIn records whether the device last asked for a press (true) or an insert
                // (false); reSetList replays that prompt.
                isSetIn = true;
                if(CjMoShi == 0){
                    Fragment1.pleasePress();
                }else{
                    Fragment3.pleasePress();
                }
            }

            @Override
            public void pleaseInsert() {
                isSetIn = false;
                if (CjMoShi == 0) {
                    Fragment1.pleaseInsert();
                } else {
                    Fragment3.pleaseInsert();
                }
            }

            @Override
            public void pleaseChongDian() {
                if(CjMoShi == 0){
                    Fragment1.pleaseChongDian();
                }else{
                    Fragment3.pleaseChongDian();
                }
                // After the fragment is told, a warning dialog opens whose button closes this
                // screen.
                showLowPowerDlg();
            }

            @Override
            public void onHeadSetInDian(float dianliang) {
                mDianLiang = dianliang;
                if(CjMoShi == 0){
                    Fragment1.onGetDianLiang(dianliang);
                }else{
                    Fragment3.onGetDianLiang(dianliang);
                }

            }

            @Override
            public void onInitFail(int type) {
                if(CjMoShi == 0){
                    Fragment1.onInitFail();
                }else{
                    Fragment3.onInitFail();
                }
                // The fragment is told first, then a dialog whose button closes this screen.
                showInitFailDlg(type);
            }
        });

    }

    private void showInitFailDlg(int type) {
        // Only a default case exists, so every failure type shows the same dialog.
        switch (type) {
            default:
                new InitFailDialog(this)
                        .setDialogType(2)
                        .setAnimationEnable(true)
                        .setTitleText("初始化失败")
                        .setContentText("1.拔插体温计重试\n" +
                                "2.请检查体温计型号是否匹配")
                        .setPositiveListener("好", new InitFailDialog.OnPositiveListener() {
                            @Override
                            public void onClick(InitFailDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
                break;
        }
    }

    private void showLowPowerDlg() {
        new PromptDialog(this)
                .setDialogType(4)
                .setAnimationEnable(true)
                .setTitleText("警告")
                .setContentText("电量不足,请充电后使用")
                .setPositiveListener("好", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Written by the pleasePress and pleaseInsert callbacks.
     */
    boolean isSetIn = false;

    //改变摸式
    public void reSetList(int moShi) {
        if (moShi == 0) {
            fragmentlist.remove(0);
            fragmentlist.add(0, Fragment3);
            CjMoShi = 1;
            mLlSelect.setVisibility(View.GONE);
            mLlAddChild.setVisibility(View.VISIBLE);
        } else {
            fragmentlist.remove(0);
            fragmentlist.add(0, Fragment1);
            CjMoShi = 0;
            mLlSelect.setVisibility(View.VISIBLE);
            mLlAddChild.setVisibility(View.GONE);
        }
        // Refreshes the pager after the in-place swap of page 0.
        adapter.notifyDataSetChanged();

        // Replays the device state into the newly shown fragment: if a press was last asked for,
        // it also gets the stored battery level when DeviceManager.mDeviceType is 1, then the
        // press prompt; otherwise it gets the insert prompt.
        if (CjMoShi == 0) {
            if (isSetIn) {
                if(DeviceManager.mDeviceType == 1) {
                    Fragment1.onGetDianLiang(mDianLiang);
                }
                Fragment1.pleasePress();
            } else {
                Fragment1.pleaseInsert();
            }
        } else {
            if (isSetIn) {
                if(DeviceManager.mDeviceType == 1) {
                    Fragment3.onGetDianLiang(mDianLiang);
                }
                Fragment3.pleasePress();
            } else {
                Fragment3.pleaseInsert();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired to time this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only updates the class label.
     */
    public void nfc(String className){
        mBtSelectClass.setText(className);
    }

}
