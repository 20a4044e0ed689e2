/*
 * Hosts a two-page temperature-collection screen and routes events from a thermometer device and
 * NFC cards to whichever collection fragment is active. The "cjStyle" preference picks the mode:
 * in mode 0 page 0 is Fragment1 with the class selector, and otherwise page 0 is Fragment3 with
 * the add-child popup. Page 1 is always Fragment2, the record list. Every device and NFC callback
 * checks collectionMode to choose between Fragment1 and Fragment3, so that field must match what
 * page 0 shows. reSetList swaps page 0 at runtime and replays the last known device state into the
 * new fragment.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

public class NewActivity_auto extends LK_NFCActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 0; // 请求码
    /**
     * Checked in onCreate; if any are missing, the permissions screen is opened with REQUEST_CODE.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    private ImageView mIvBack;
    private LinearLayout mLlSelect;
    private Button mBtSelectClass;
    private LinearLayout mLlAddChild;
    private Button mBtNoUpload;
    private PermissionsChecker mPermissionsChecker; // 权限检查器
    private MyFragmentAdapter adapter;
    /**
     * All three fragments are created up front in initView, so they are non-null even when not
     * shown; device callbacks rely on this.
     */
    private NewFragment1 Fragment1;
    private NewFragment2 Fragment2;
    private NewFragment3 Fragment3;
    private ArrayList<Fragment> fragmentlist;
    /**
     * Index 0 is the collection tab (bt_tijian) and index 1 the records tab (bt_jilu), matching
     * the two ViewPager pages.
     */
    private Button[] Tab;
    private int currentItem;
    private ViewPager viewPager;// 页卡内容
    /**
     * Last battery level from onHeadSetInDian, kept so reSetList can pass it to the newly shown
     * fragment.
     */
    private float mDianLiang;
    private int collectionMode;//0为自动采集，1为手动采集；
    /**
     * Set true by pleasePress and false by pleaseInsert; reSetList reads it to tell the new
     * fragment which prompt to show.
     */
    boolean isSetIn = false;
    /**
     * Request codes for the screens this activity opens with startActivityForResult;
     * onActivityResult routes each result by them.
     */
    public static final int REQUEST_SYMPTOM = 1;
    public static final int REQUEST_KAOQIN = 2;
    public static final int REQUEST_NOUPLOAD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_new);
        // 缺少权限时, 进入权限配置页面
        mPermissionsChecker = new PermissionsChecker(this);
        // The rest of onCreate still runs while the permissions screen opens; onActivityResult
        // finishes this activity if that screen returns result code 1.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
        // initView must run before initDevice, because the device listener calls into Fragment1
        // and Fragment3, which initView creates.
        initView();
        initDevice();
    }

    @Override
    public void getNFCCardNo(String cardNo) {
        if (collectionMode == 0) {
            Fragment1.nfc(cardNo);
        } else {
            Fragment3.nfc(cardNo);
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the permissions screen finishes this activity. The checks below are
        // independent ifs, so each request code is tested separately.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
        if (requestCode == REQUEST_SYMPTOM && resultCode == RESULT_OK) {
            if (collectionMode == 0) {
                Fragment1.handleSymptomResult(data);
            } else {
                Fragment3.handleSymptomResult(data);
            }
        }

        // Only Fragment3 handles this, since the add-child button that opens KaoQinActivity is
        // visible only when collectionMode is not 0.
        if (requestCode == REQUEST_KAOQIN && resultCode == RESULT_OK) {
            Fragment3.handleUserResult(data);
        }
        // Coming back from the not-uploaded list calls setListener on the active collection
        // fragment.
        if (requestCode == REQUEST_NOUPLOAD && resultCode == RESULT_OK) {
            if (collectionMode == 0) {
                Fragment1.setListener();
            } else {
                Fragment3.setListener();
            }
        }
    }

    public void initView() {
        fragmentlist = new ArrayList<>();
        // The stored mode defaults to 0 (Fragment1) when "cjStyle" has never been saved.
        collectionMode = PrefUtils.getInt(LK_MyApplication.getContext(), "cjStyle", 0);
        mIvBack = (ImageView) findViewById(R.id.backToTemp);
        mIvBack.setOnClickListener(this);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select_class);
        mLlSelect.setOnClickListener(this);
        mBtSelectClass = (Button) findViewById(R.id.bt_select_class);
        mLlAddChild = (LinearLayout) findViewById(R.id.add_youer);
        mLlAddChild.setOnClickListener(this);
        mBtNoUpload = (Button) findViewById(R.id.bt_noupload);
        mBtNoUpload.setOnClickListener(this);

        // Shows the last chosen class name, or "无班级" when none has been saved.
        String lastClassName = PrefUtils.getString(getApplicationContext(), "last_class_name", "无班级");
        mBtSelectClass.setText(lastClassName);
        Fragment1 = new NewFragment1();
        Fragment2 = new NewFragment2();
        Fragment3 = new NewFragment3();

        // Page 0 and the header control depend on the mode; page 1 is Fragment2 in both cases.
        if (collectionMode == 0) {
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

        // The adapter is given the same list object that reSetList later edits before calling
        // notifyDataSetChanged.
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentlist);
        viewPager = (ViewPager) findViewById(R.id.Pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, position 0 highlights Tab[0] and restores the mode's header
                // control. Any other position is page 1, which highlights Tab[1] and shows the
                // not-uploaded button.
                if (position == 0) {
                    Tab[position].setBackgroundResource(R.drawable.photo_1);
                    Tab[position + 1].setBackgroundResource(R.drawable.paint_2);
                    Tab[position].setTextColor(Color.BLACK);
                    Tab[position + 1].setTextColor(Color.WHITE);
                    mBtNoUpload.setVisibility(View.GONE);
                    if (collectionMode == 0) {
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
                    // The record list reloads each time page 1 is selected.
                    Fragment2.initData();
                }
                currentItem = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab is filled after the listener is registered; onPageSelected reads it only when the
        // page changes.
        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_tijian);
        Tab[1] = (Button) findViewById(R.id.bt_jilu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_noupload:
                // 跳转到待上传
                Intent intent = new Intent(this, RecyclerViewActivity.class);
                startActivityForResult(intent, REQUEST_NOUPLOAD);
                break;
            case R.id.add_youer:
                // Choosing a class in the popup opens KaoQinActivity with that class's id and
                // name; its result comes back under REQUEST_KAOQIN.
                PopupWindowUtils.getInstance().showPopupWindow_kaoqin(this, mLlAddChild, new PopupWindowUtils.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(String classname, int class_info_id) {
                        Intent intent = new Intent(NewActivity_auto.this, KaoQinActivity.class);
                        intent.putExtra("classInfoId", class_info_id);
                        intent.putExtra("className", classname);
                        startActivityForResult(intent, REQUEST_KAOQIN);
                    }
                });
                break;
            case R.id.backToTemp:
                // Clears SelectClassDialog's static instance before finishing; the back key does
                // the same.
                if (SelectClassDialog.instance != null) {
                    SelectClassDialog.instance = null;
                }
                finish();
                break;
            case R.id.ll_select_class:
                // The dialog reports the chosen class through listener below.
                SelectClassDialog dialog = SelectClassDialog.getInstance(this, listener);
                dialog.show();
                break;
        }
    }

    SelectClassDialog.onItemClickListener listener = new SelectClassDialog.onItemClickListener() {
        @Override
        public void back(ClassBean classBean) {
            mBtSelectClass.setText(classBean.className);
            // Only Fragment1 is told, since the class selector is shown only in mode 0.
            Fragment1.switchClass(classBean);
        }
    };

    /**
     * Maps the two tab buttons to page indices 0 and 1; any other id leaves currentItem as is and
     * re-selects the current page.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_tijian:
                currentItem = 0;
                break;
            case R.id.bt_jilu:
                currentItem = 1;
                break;

        }
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onDestroy() {
        // Releases the device singleton before the activity is torn down.
        DeviceManager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back;
        // Back finishes the activity directly and returns false rather than passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SelectClassDialog.instance != null) {
                SelectClassDialog.instance = null;
            }
            finish();
            back = false;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }


    /**
     * Registers one listener on the DeviceManager singleton. Each callback forwards to Fragment1
     * in mode 0 and to Fragment3 otherwise, reading collectionMode at call time so it follows
     * reSetList.
     */
    private void initDevice() {
        DeviceManager.getInstance().init(new DeviceManager.onDeviceListener() {
            @Override
            public void onIniting() {
                if (collectionMode == 0) {
                    Fragment1.onIniting();
                } else {
                    Fragment3.onIniting();
                }
            }

            @Override
            public void onCeWening() {
                if (collectionMode == 0) {
                    Fragment1.onCeWening();
                } else {
                    Fragment3.onCeWening();
                }
            }

            @Override
            public void onGetTem(float tem) {
                // Adds the stored "setting_temperature" offset (default 0) to the raw reading; for
                // example, 36.2 with an offset of 0.3 is passed on as 36.5.
                float temp = tem + PrefUtils.getFloat(DemoApplication.getContext(), "setting_temperature", 0f);
                if (collectionMode == 0) {
                    Fragment1.onGetTem(temp);
                } else {
                    Fragment3.onGetTem(temp);
                }
            }

            @Override
            public void pleasePress() {
                // Records that the device has reached the press step, so reSetList can replay
                // pleasePress.
                isSetIn = true;
                if (collectionMode == 0) {
                    Fragment1.pleasePress();
                } else {
                    Fragment3.pleasePress();
                }
            }

            @Override
            public void pleaseInsert() {
                // Records that the device is back at the insert step.
                isSetIn = false;
                if (collectionMode == 0) {
                    Fragment1.pleaseInsert();
                } else {
                    Fragment3.pleaseInsert();
                }
            }

            @Override
            public void pleaseChongDian() {
                if (collectionMode == 0) {
                    Fragment1.pleaseChongDian();
                } else {
                    Fragment3.pleaseChongDian();
                }
                // After the fragment is told, a warning dialog is shown whose button also finishes
                // the activity.
                showLowPowerDlg();
            }

            @Override
            public void onHeadSetInDian(float dianliang) {
                // Stored before forwarding so reSetList can pass it to the other fragment after a
                // mode switch.
                mDianLiang = dianliang;
                if (collectionMode == 0) {
                    Fragment1.onGetDianLiang(dianliang);
                } else {
                    Fragment3.onGetDianLiang(dianliang);
                }
            }

            @Override
            public void onInitFail(int type) {
                if (collectionMode == 0) {
                    Fragment1.onInitFail();
                } else {
                    Fragment3.onInitFail();
                }
                // The fragment is told first, then a dialog is shown whose "好" button closes this
                // screen.
                showInitFailDlg(type);
            }
        });
    }

    /**
     * The switch has only a default branch, so every type gets the same dialog.
     */
    private void showInitFailDlg(int type) {
        switch (type) {
            default:
                new InitFailDialog(NewActivity_auto.this)
                        .setDialogType(PromptDialog.DIALOG_TYPE_WRONG)
                        .setAnimationEnable(true)
                        .setTitleText("初始化失败")
                        .setContentText("1.拔插体温计重试\n2.请检查体温计型号是否匹配")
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
                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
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
     * moShi 0 puts Fragment3 at page 0 and sets collectionMode to 1; any other value puts
     * Fragment1 there and sets it to 0. Page 1 (Fragment2) is left in place.
     */
    public void reSetList(int moShi) {
        if (moShi == 0) {//选择了手动采集，添加第三个fragment
            // Replaces slot 0 in place so the list stays two pages long.
            fragmentlist.remove(0);
            fragmentlist.add(0, Fragment3);
            collectionMode = 1;

            mLlSelect.setVisibility(View.GONE);
            mLlAddChild.setVisibility(View.VISIBLE);
        } else {//选择了自动采集，添加第一个fragment
            fragmentlist.remove(0);
            fragmentlist.add(0, Fragment1);
            collectionMode = 0;

            mLlSelect.setVisibility(View.VISIBLE);
            mLlAddChild.setVisibility(View.GONE);
        }
        // The adapter shares fragmentlist, so this makes the pager pick up the new page 0.
        adapter.notifyDataSetChanged();
        if (collectionMode == 0) {
            // Replays the last device state: if the device is at the press step, the new fragment
            // gets pleasePress, and otherwise pleaseInsert.
            if (isSetIn) {
                // The stored battery level is passed on only when DeviceManager.mDeviceType is 1.
                if (DeviceManager.mDeviceType == 1) {
                    Fragment1.onGetDianLiang(mDianLiang);
                }
                Fragment1.pleasePress();
            } else {
                Fragment1.pleaseInsert();
            }
        } else {
            if (isSetIn) {
                if (DeviceManager.mDeviceType == 1) {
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
        // Session tracking through the Umeng MobclickAgent is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only updates the class button's text.
     */
    public void nfc(String className) {
        mBtSelectClass.setText(className);
    }
}
