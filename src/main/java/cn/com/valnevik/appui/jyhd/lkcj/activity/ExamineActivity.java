/*
 * Runs a child health-check screen: the teacher picks a class through a dialog or an NFC card,
 * picks a check type from a spinner, and sees a list of children loaded from the local database.
 * The thermometer reports through AiBabeManager callbacks, and symptoms, photos and a processing
 * type come back from SymptomActivity as an activity result. On completion, a pool thread updates
 * the check and wait-observation tables, stores the examination locally and uploads it through
 * JKHttp; upload state 6 closes the progress dialog and removes that child from the list. All
 * steps share list_adapter and lightPosition as the current child, and isWaitObserve and isCard
 * decide which list source is active.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.PermissionsActivity;
import cn.com.valnevik.appui.jyhd.lkcj.adapter.ChildListAdapter;
import cn.com.valnevik.appui.jyhd.lkcj.adapter.SpinnerAdapter_type;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassBean;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;
import cn.com.valnevik.appui.jyhd.lkcj.dao.CheckDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ExaminationSaveDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.UserDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.global.JKHttp;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PermissionsChecker;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.nfc.LK_NFCActivity;
import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

/**
 * Receives NFC card numbers through getNFCCardNo from LK_NFCActivity and handles every button of
 * the screen itself through onClick.
 */
public class ExamineActivity extends LK_NFCActivity implements View.OnClickListener {

    /**
     * Checked in onCreate; if any is missing, PermissionsActivity is started with REQUEST_CODE,
     * and a result code of 1 from it makes onActivityResult close this screen.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO, //录音
            Manifest.permission.MODIFY_AUDIO_SETTINGS, // 改变通道设置
    };

    private static final int REQUEST_CODE = 0; // 请求码
    private AiBabeManager aiBabeManager;
    private Button btStatus;
    private TextView tvIn1;
    private TextView tvIn2;
    private Button mBtSymptom;
    private Button mBtSelectClass;
    /**
     * One-based check type: the spinner position plus one, so 1 to 4 map to list_type indexes 0 to
     * 3, and 4 equals TYPE_LINSHI.
     */
    private int typePosition;
    private ArrayList<String> list_type;
    private Button btComplete;

    /**
     * Backing list of ChildListAdapter; lightPosition indexes the selected child in it, and the
     * rows are refilled by class, wait-observation or card selection.
     */
    private ArrayList<Child> list_adapter;
    private List<Child> list_allChild;
    private ArrayList<Integer> list_symptomId;
    /**
     * Passed to SymptomActivity and read back from its result together with list_symptomId and
     * imagePathList, so a reopened symptom screen starts from the earlier choices.
     */
    private HashMap<Integer, Boolean> map_symptom;

    private ListView lvChild;
    private JKHttp jk;
    /**
     * Last reading from the thermometer callback; it is only meaningful while isKeyDown is true,
     * because clearData resets the flag but not this value.
     */
    private float temperature;
    /**
     * Formats the headset voltage with up to two decimals, e.g. 3.456 becomes "3.46" and 1.2 stays
     * "1.2".
     */
    private DecimalFormat decimalFormat1;
    /**
     * Formats the temperature with exactly one decimal, e.g. 37.04 becomes "37.0".
     */
    private DecimalFormat decimalFormat;

    private ImageView mIvBack;
    private TextView mTvLastTemp;
    private TextView mTvLastTime;
    private Spinner mSpinType;
    private LinearLayout mLlSelect;
    private LinearLayout mLeftBg;
    private Button childNumber;
    private Button mWaitObserve;

    private TextView mYearMon;
    private TextView mWeek;

    private List<Child> children_list;
    private ArrayList<Child> children_list1; // 我的班级某体检类型检查后的孩子：数据库获得


    /**
     * Set true only by a successful temperature reading and reset by clearData; the complete
     * button needs it, and switching child while it is true asks for confirmation first.
     */
    public boolean isKeyDown;

    private int REQUEST_SYMPTOM = 1;
    private ArrayList<String> imagePathList;

    private ChildListAdapter adapter;

    private int kgId, teacherId;
    private TextView mDay;
    private ArrayList<Child> waitWatchList;
    /**
     * Index of the current child in list_adapter, reset to 0 whenever the list is reloaded.
     */
    private int lightPosition = 0;
    /**
     * True after a card swipe, so a later spinner change keeps the single swiped child instead of
     * reloading the class list.
     */
    private boolean isCard = false;
    /**
     * Processing result from SymptomActivity, 1 by default; CHULI_WAIT (2) means the child goes
     * onto the wait-observation list.
     */
    private int chuliType = 1;
    /**
     * Check type used for temporary checks; wait-observation checks are also stored and uploaded
     * with type 4.
     */
    private int TYPE_LINSHI = 4;
    private int CHULI_WAIT = 2;
    /**
     * True while the list shows the class's wait-observation children instead of the unchecked
     * children for the chosen type.
     */
    private boolean isWaitObserve = false;
    private ProgressBar mPb;
    private PermissionsChecker mPermissionsChecker;

    private String mCurrentClassName;
    private ProgressDialog mypDialog;
    /**
     * Set by save and read by getNewExamination, so the local record and the uploaded one carry
     * the same timestamp; upLoadData must therefore run after save.
     */
    private String uploadTime;
    /**
     * Only state 6 changes anything: it closes the progress dialog and removes the finished child;
     * the other tags and states are only logged.
     */
    public JKHttp.OnUploadListener onUploadListener = new JKHttp.OnUploadListener() {
        @Override
        public void onSuccess(String json, int tag) {
            switch (tag) {
                case 12:
                    Log.d("照片返回的json------", json);
                    break;
                case 11:
                    Log.d("温度返回的json------", json);
                    break;
            }
        }

        @Override
        public void stateChange(int state) {
            switch (state) {
                case 0:
                    Log.d("chk-----", " 上传温度失败--------");
                    break;
                case 1:
                    Log.d("chk-----", " 上传温度成功，success == 10000--------");
                    break;
                case 2:
                    Log.d("chk-----", " 上传温度失败，success != 10000--------");
                    break;
                case 5:
                    Log.d("chk-----", " 上传图片成功--------");
                    break;
                case 3:
                    Log.d("chk-----", " 上传图片失败--------");
                    break;
                case 4:
                    Log.d("chk-----", " 无图片，不执行上传操作--------");
                    break;
                case 6:
                    upLoadClear();
                    Log.d("chk-----", "取消上传转圈对话框-----");
                    break;
            }
        }
    };

    /**
     * -1 means no class is known yet; updateChildList then only shows a toast, and
     * updateChildByWait leaves the list empty.
     */
    private int classInfoId = -1;
    private static final int CLICK_CLASS_OVER = 4;
    /**
     * Saves the chosen class in preferences, resets the selection and card mode, reloads the list
     * for the active mode, then calls clearData so the last-measurement lookup uses the new first
     * child.
     */
    SelectClassDialog.onItemClickListener listener = new SelectClassDialog.onItemClickListener() {
        @Override
        public void back(ClassBean classBean) {
            mBtSelectClass.setText(classBean.className);
            mCurrentClassName = classBean.className;
            classInfoId = classBean.classInfoId;
            PrefUtils.putInt(ExamineActivity.this, "classInfo", classInfoId);
            PrefUtils.putString(ExamineActivity.this, "last_class_name", classBean.className);
            lightPosition = 0;
            isCard = false;
            if (isWaitObserve) {
                updateChildByWait();
            } else {
                childNumber.setText("未检");
                updateChildList();
            }
            clearData() ;
        }
    };

    private static final int SQL_COMPLETE = 3;
    /**
     * Main-thread handler: SQL_COMPLETE arrives after initSQL has finished on a background thread,
     * and only then are the spinner set up and class selection made clickable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SQL_COMPLETE:
                    mPb.setVisibility(View.GONE);
                    initSpinner();
                    mLlSelect.setOnClickListener(ExamineActivity.this);
                    break;
            }
        }
    };

    /**
     * initView must come first, because initAiBaBe's callbacks and initData write to the views it
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_examine);
        //动态请求权限
        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }

        initView();
        initAiBaBe();
        initData();
    }

    /**
     * Its result arrives in onActivityResult under REQUEST_CODE.
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Gets the AiBabeManager singleton and maps its callbacks onto the status button and the two
     * text views. A reading picks a colour band: 34 to below 36, 36 to 37.5, above 37.5 to 39,
     * above 39 to 42, and a fifth colour for anything else. For example, 37.8 falls in the third
     * band. The reading is then shown with one decimal, animated, and marks isKeyDown.
     */
    private void initAiBaBe() {
        aiBabeManager = AiBabeManager.getInstance();
        aiBabeManager.init(new AiBabeManager.OnSucceedListener() {
            @Override
            public void OnSucceedGetTemperature(float t) {//获取体温成功
                temperature = t;

                //更换体温显示颜色
                if (temperature < 36 && temperature >= 34) {
                    tvIn2.setTextColor(Color.parseColor("#0074AC"));
                } else if (temperature >= 36 && temperature <= 37.5) {
                    tvIn2.setTextColor(Color.parseColor("#21B206"));
                } else if (temperature > 37.5 && temperature <= 39) {
                    tvIn2.setTextColor(Color.parseColor("#FD802B"));
                } else if (temperature > 39 && temperature <= 42) {
                    tvIn2.setTextColor(Color.parseColor("#F73E1D"));
                } else {
                    tvIn2.setTextColor(Color.parseColor("#b3020a"));
                }
                tvIn2.setText(decimalFormat.format(t));
                btStatus.setText("请按下测温");
                btStatus.setTextColor(Color.parseColor("#1111ff"));
                scale();
                isKeyDown = true;
            }

            @Override
            public void pleasePress() {
                btStatus.setText("请按下测温");
                btStatus.setTextColor(Color.parseColor("#1111ff"));
            }

            @Override
            public void pleaseInsert() {
                tvIn1.setText("--");
                btStatus.setText("请插入设备");
                btStatus.setTextColor(Color.parseColor("#FF1111"));
            }

            @Override
            public void pleaseChongDian() {
                btStatus.setText("请充电");
                btStatus.setTextColor(Color.parseColor("#FF1111"));
            }

            @Override
            public void OnHeadSetInDian(float v) {
                tvIn1.setText(decimalFormat1.format(v));
            }

            @Override
            public void onCeWening() {
                btStatus.setText("测温中");
                btStatus.setTextColor(Color.parseColor("#03a024"));
            }

            @Override
            public void onInitFail() {
                btStatus.setText("初始化失败");
                btStatus.setTextColor(Color.parseColor("#FF1111"));
            }

            @Override
            public void onIniting() {
                btStatus.setText("初始化中");
                btStatus.setTextColor(Color.parseColor("#FF1111"));
            }
        });

    }

    /**
     * 上传温度，图片完成。清空转圈对话框
     */
    private void upLoadClear() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mypDialog.cancel();
                resetData();
            }
        });

    }

    /**
     * 检查，上传成功后，删除当前选中的幼儿，并初始化数据
     */
    public void resetData() {
        list_adapter.remove(lightPosition);
        adapter.notifyDataSetChanged();
        if (lightPosition == list_adapter.size()) {
            lightPosition = 0;
        }
        lvChild.smoothScrollToPosition(lightPosition);
        adapter.setSelectItem(lightPosition);
        clearData();
    }

    /**
     * Also registers onUploadListener on the JKHttp singleton, which is how upload results reach
     * this screen.
     */
    void initView() {
        jk = JKHttp.getInstance();
        jk.setUploadListener(onUploadListener);
        mIvBack = (ImageView) findViewById(R.id.backToTemp);
        mPb = (ProgressBar) findViewById(R.id.left_pb);
        mTvLastTemp = (TextView) findViewById(R.id.last_temp);
        mTvLastTime = (TextView) findViewById(R.id.last_time);
        childNumber = (Button) findViewById(R.id.nocheck);
        mWaitObserve = (Button) findViewById(R.id.wait_observe);
        mDay = (TextView) findViewById(R.id.new_day);
        mYearMon = (TextView) findViewById(R.id.new_yearmonth);
        mWeek = (TextView) findViewById(R.id.new_week);

        mBtSymptom = (Button) findViewById(R.id.bt_symptom);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select_class);
        mBtSelectClass = (Button) findViewById(R.id.bt_select_class);
        mSpinType = (Spinner) findViewById(R.id.new_spinner_type);

        btStatus = (Button) findViewById(R.id.textViewStatus);
        tvIn1 = (TextView) findViewById(R.id.textViewIn1);
        tvIn2 = (TextView) findViewById(R.id.tv_tem);
        lvChild = (ListView) findViewById(R.id.lv_child);
        btComplete = (Button) findViewById(R.id.bt_right_complete);
        mLeftBg = (LinearLayout) findViewById(R.id.left_check_bg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_SYMPTOM) {
            list_symptomId = data.getIntegerArrayListExtra("symptomId");
            imagePathList = data.getStringArrayListExtra("imagePathList");
            map_symptom = (HashMap<Integer, Boolean>) data.getSerializableExtra("map_symptom");
            chuliType = data.getIntExtra("chuliType", 1);
            boolean hasFirst = data.getBooleanExtra("hasFirst", true);
            System.out.println("hasFirst---------" + hasFirst);
            if(hasFirst){
                imagePathList.remove(0);
            }
            mBtSymptom.setText("症状(" + list_symptomId.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backToTemp) {
            // Clears the static dialog reference before leaving, as the back-key handler also
            // does.
            if (SelectClassDialog.instance != null) {
                SelectClassDialog.instance = null;
            }
            finish();
        } else if (id == R.id.ll_select_class) {
            SelectClassDialog dialog = SelectClassDialog.getInstance(this, listener);
            dialog.show();
        } else if (id == R.id.textViewStatus) {
            if (list_adapter.size() == 0) {
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            } else {
                aiBabeManager.sendZhiLing();
            }
        } else if (id == R.id.bt_symptom) {
            if (list_adapter.size() == 0) {
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            } else {
                Intent intent = new Intent(this, SymptomActivity.class);
                intent.putIntegerArrayListExtra("symptomId", list_symptomId);
                intent.putStringArrayListExtra("imagePathList", imagePathList);
                intent.putExtra("map_symptom", map_symptom);
                intent.putExtra("chuliType", chuliType);
                intent.putExtra("childName", list_adapter.get(lightPosition).name); // 幼儿名
                intent.putExtra("childTempera", decimalFormat.format(temperature)); // 幼儿体温
                intent.putExtra("isKeyDown", isKeyDown);
                intent.putExtra("childSex", list_adapter.get(lightPosition).sex); // 幼儿性别
                startActivityForResult(intent, REQUEST_SYMPTOM);
            }
        } else if (id == R.id.bt_right_complete) {
            // 判断是否有幼儿列表
            if (list_adapter.size() == 0) {
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            } else {// 有幼儿列表
                // 判断是否测温
                if (!isKeyDown) {
                    LK_ToastUtil.show("请先测量体温再完成");
                } else { // 已经测温
                    // 判断体温是否异常
                    if (temperature < 34 || temperature > 42) {
                        LK_ToastUtil.show("体温异常，请重新测量 !");
                    } else {
                        showProgress();
                        ThreadManager.getTheadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                saveAndUpload();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Runs on a pool thread. In wait-observation mode, a processing type other than CHULI_WAIT
     * removes the child from the wait table. Outside that mode, a check already recorded for this
     * child and type cancels the dialog, shows the type name at typePosition - 1 (e.g. type 2 uses
     * index 1), and returns before anything is saved. Only non-temporary, non-wait checks are
     * inserted into the check table, so temporary checks may repeat. A CHULI_WAIT result adds the
     * child to the wait table.
     */
    private void saveAndUpload() {
        CheckDao_cj checkDao = new CheckDao_cj(this);
        Child child = list_adapter.get(lightPosition);
        // 1.若检查类型!=待观察,先从待观察表里删除
        if (isWaitObserve) { // 待观察检查
            if (chuliType != CHULI_WAIT) { // 再处理后选择了非转待观察--删除
                checkDao.delete(child.userid);
            }
        }
        // 2.判断该幼儿当前的检查类型是否检查过, 若检查过提示已检查，请选择更换体检类型,否则插入检查表
        if (!isWaitObserve) { // 不是待观察检查
            boolean isChecked = checkDao.queryById(child.userid, typePosition);
            if (isChecked) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mypDialog.cancel();
                        LK_ToastUtil.show("已" + list_type.get(typePosition - 1) + ",请先更换体检类型 !");
                    }
                });
                return;
            }
        }

        if (typePosition != TYPE_LINSHI && !isWaitObserve) { // 非临时检查非待观察才插入检查表
            checkDao.insert(child.userid, typePosition);
        }
        if (chuliType == CHULI_WAIT) { // 处理结果是待观察
            checkDao.insert(child.userid); // 检查类型默认为临时，待观察检查的
        }
        checkDao.close();

        save();
        upLoadData();
    }

    /**
     * Writes the examination row with type 4 in wait-observation mode and otherwise typePosition.
     * It then looks up that row's id with findCId(userid) to attach the symptom rows and one photo
     * row per path. Symptoms are written even when the list is empty, and photos only when paths
     * exist.
     */
    private void save() {
        // 保存：
        Child child = list_adapter.get(lightPosition);
        int userid = child.userid;
        // 1.存体检表
        uploadTime = TimeUtil.uploadTime();
        ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(getApplicationContext());
        dao.addExamination1(kgId, userid, isWaitObserve ? 4 : typePosition, uploadTime, temperature, chuliType,
                teacherId, uploadTime, null, child.name, mCurrentClassName);
        Log.d("chk-----uploadTime--", uploadTime);
        Log.d("chk------temperature--", temperature + "");
        // 2.存症状表
        int ExaminationId = dao.findCId(userid);
        dao.addSymtom(ExaminationId, list_symptomId);

        // 3.存检查类型图片
        if (imagePathList.size() > 0) { // 存了图片
            for (int i = 0; i < imagePathList.size(); i++) {
                dao.addMonningCheckPoto(ExaminationId, imagePathList.get(i), uploadTime);
            }
        }

        dao.close();
    }

    /**
     * Takes the class name from preferences, falling back to "班级"; the dialog is closed only when
     * the listener later reports state 6.
     */
    private void upLoadData() {
        List<ExaminationDTO> newExamination = getNewExamination();
        String currentClassName = PrefUtils.getString(this, "last_class_name", "班级");
        Child child = list_adapter.get(lightPosition);
        jk.upLoadExamination(newExamination, imagePathList, child.name, child.sex, currentClassName);
    }

    /**
     * 清空体温和症状，并显示当前幼儿的上次测量
     */
    public void clearData() {
        // 体温
        tvIn2.setText("--");
        tvIn2.setTextColor(Color.parseColor("#99000000"));
        isKeyDown = false;
        // 症状
        chuliType = 1;
        map_symptom.clear();
        list_symptomId.clear();
        imagePathList.clear();
        mBtSymptom.setText("症状(0)");

        Log.d("adapter.size()-------", list_adapter.size() + "");
        // 上次测量
        if (list_adapter.size() == 0) {
            mTvLastTemp.setText("--");
            mTvLastTime.setText("--");
        } else {
            CheckDao_cj checkDao = CheckDao_cj.getInstance(getApplication());
            ArrayList<String> lastList = checkDao.queryLast(list_adapter.get(lightPosition).userid);
            if (lastList.size() == 0) {
                mTvLastTemp.setText("--");
                mTvLastTime.setText("--");
            } else {
                mTvLastTemp.setText(lastList.get(0));
                mTvLastTime.setText(lastList.get(1));
            }
        }
    }

    /**
     * Restores the last class from preferences (-1 and "无班级" when none), creates the shared
     * collections and formats, and loads kgId and teacherId (0 when absent). It then starts the
     * database load on a new thread. Class selection and the spinner stay inactive until the
     * handler receives SQL_COMPLETE.
     */
    private void initData() {
// 默认选中班级
        classInfoId = PrefUtils.getInt(this, "classInfo", -1);
        String lastClassName = PrefUtils.getString(this, "last_class_name", "无班级");
        mBtSelectClass.setText(lastClassName);
        mCurrentClassName = lastClassName;

        list_symptomId = new ArrayList<>();
        imagePathList = new ArrayList<>();
        map_symptom = new HashMap<>();
        waitWatchList = new ArrayList<>();
        decimalFormat1 = new DecimalFormat("#.##");
        decimalFormat = new DecimalFormat("0.0");
        kgId = PrefUtils.getInt(LK_MyApplication.getContext(), "kgId", 0);
        teacherId = PrefUtils.getInt(LK_MyApplication.getContext(), "teacherId", 0);
        // 适配器数据
        list_adapter = new ArrayList<>();
        // 日期
        mDay.setText(TimeUtil.getDay());
        mYearMon.setText(TimeUtil.getYearMon());
        mWeek.setText(TimeUtil.getWeek());

        mBtSymptom.setOnClickListener(this);
        btStatus.setOnClickListener(this);
        btComplete.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        // SQL的初始化放在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSQL();
                handler.sendEmptyMessage(SQL_COMPLETE);
            }
        }).start();
    }

    /**
     * Runs on the background thread started in initData; list_allChild is filled here.
     */
    private void initSQL() {
        UserDao_cj userDao = new UserDao_cj(getApplicationContext());
        list_allChild = userDao.queryChild();
        userDao.close();
    }

    /**
     * 显示当前班级的待观察幼儿
     **/
    private void updateChildByWait() {
        list_adapter.clear();
        waitWatchList.clear();
        CheckDao_cj checkDao = new CheckDao_cj(getApplicationContext());
        if (classInfoId != -1) {
            waitWatchList = checkDao.queryWaitWatch(classInfoId);
            Log.d("chk--待观察人数--------" + classInfoId, "" + waitWatchList.size());
            checkDao.close();
            if (waitWatchList.size() == 0) {
                LK_ToastUtil.show("此班级暂无待观察幼儿");
            }
            list_adapter.addAll(waitWatchList);
            adapter.setSelectItem(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the two mode buttons and the check-type spinner. "未检" reloads unchecked children for
     * the current type, and the wait-observe button switches to the wait list; both leave card
     * mode and reset the selection. The spinner restores the saved type (default 1, i.e. position
     * 0).
     */
    private void initSpinner() {

        childNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCard = false;
                isWaitObserve = false;
                lightPosition = 0;
                childNumber.setText("未检");
                mLeftBg.setBackgroundResource(R.drawable.left_bg_nocheck1);
                childNumber.setTextColor(Color.parseColor("#ffffff"));
                mWaitObserve.setTextColor(Color.parseColor("#167bcd"));
                updateChildList();
                clearData();
            }
        });

        mWaitObserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCard = false;
                isWaitObserve = true;
                lightPosition = 0;
                mLeftBg.setBackgroundResource(R.drawable.left_bg_waitobserve1);
                childNumber.setTextColor(Color.parseColor("#167bcd"));
                mWaitObserve.setTextColor(Color.parseColor("#ffffff"));
                updateChildByWait();
                clearData();
            }
        });

        // spinner适配器
        list_type = new ArrayList<>();
        list_type.add("晨检");
        list_type.add("午检");
        list_type.add("晚检");
        list_type.add("临时");
        mSpinType.setAdapter(new SpinnerAdapter_type(getApplicationContext(), list_type));

        // 恢复上次selection
        typePosition = PrefUtils.getInt(getApplication(), "last_type_position", 1);
        mSpinType.setSelection(typePosition - 1);
        // Each selection is saved one-based. Outside wait-observation and card mode, the list
        // reloads for the new type, which is also how the class list first fills when the spinner
        // reports its initial selection.
        mSpinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typePosition = position + 1;
                PrefUtils.putInt(getApplication(), "last_type_position", typePosition);
                // 该班级不是待观察检查时，以及刷卡幼儿列表
                if (!isWaitObserve && !isCard) {
                    lightPosition = 0;
                    childNumber.setText("未检");
                    updateChildList();
                    clearData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /***
     * 班级/体检类型改变时更新幼儿列表
     */
    private void updateChildList() {
        list_adapter.clear();
        if (classInfoId == -1) {
            LK_ToastUtil.show("暂无管理班级");
        } else {
            UserDao_cj userDao = new UserDao_cj(getApplicationContext());
            children_list1 = userDao.queryChildName2ByType0(classInfoId, typePosition);
            userDao.close();
            if (children_list1.size() == 0) {
                LK_ToastUtil.show("此班级暂无学生");
            }
            list_adapter.addAll(children_list1);
            adapter = new ChildListAdapter(getApplicationContext(), list_adapter);
            lvChild.setAdapter(adapter);
            adapter.setSelectItem(lightPosition);
            lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isKeyDown && lightPosition != position) {
                        showDialog1(position);
                    } else {
                        if (lightPosition != position) {
                            lightPosition = position;
                            adapter.setSelectItem(lightPosition);
                            adapter.notifyDataSetInvalidated();
                            clearData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows both names, current then new. Only the positive button moves the selection and clears
     * the unsaved reading and symptoms; cancel keeps everything.
     */
    public void showDialog1(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("数据还未保存");
        builder.setMessage("确定更换幼儿吗？\n" + list_adapter.get(lightPosition).name + " → " + list_adapter.get(position).name);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                lightPosition = position;
                adapter.setSelectItem(lightPosition);
                adapter.notifyDataSetInvalidated();
                clearData();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Over 800 ms the text keeps its height, stretches to double and returns, drawing attention to
     * a new reading.
     */
    private void scale() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(tvIn2, "scaleY", 1f, 1f, 2f, 1f);
        oa.setRepeatCount(0);
        oa.setDuration(800);
        oa.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getNFCCardNo(String cardNo) {
        ClassDao_cj dao = new ClassDao_cj(getApplicationContext());
        Child bean = dao.query2(cardNo);
        dao.close();
        if (bean.name == null) {
            Toast.makeText(this, "无此卡信息，请重新刷卡", Toast.LENGTH_SHORT).show();
            return;
        } else if (bean.className == null) {
            Toast.makeText(this, "此卡幼儿不属于您的管理班级", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("chk---", "childName:--------" + bean.name);
        isWaitObserve = false;
        mLeftBg.setBackgroundResource(R.drawable.left_bg_nocheck1);
        childNumber.setTextColor(Color.parseColor("#ffffff"));
        mWaitObserve.setTextColor(Color.parseColor("#167bcd"));
        childNumber.setText("当前");
        list_adapter.clear();

        list_adapter.add(bean);
        lightPosition = 0;
        if (adapter == null) {
            adapter = new ChildListAdapter(getApplicationContext(), list_adapter);
            lvChild.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.setSelectItem(lightPosition);

        clearData();
        Log.d("chk---", "childName:--------" + bean.name);
        String className = bean.className;
        String name = bean.name;
        mBtSelectClass.setText(className);
        mCurrentClassName = className;
        classInfoId = bean.classInfoID;
        PrefUtils.putInt(this, "classInfo", classInfoId);
        PrefUtils.putString(this, "last_class_name", className);

        isCard = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SelectClassDialog.instance != null) {
                SelectClassDialog.instance = null;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        aiBabeManager.destory();
        super.onDestroy();
    }

    /**
     * Non-cancelable, so it stays until upload state 6 or the already-checked branch in
     * saveAndUpload cancels it.
     */
    private void showProgress() {
        mypDialog = new ProgressDialog(this);
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mypDialog.setMessage("保存数据中...");
        mypDialog.setIndeterminate(false);
        mypDialog.setCancelable(false);
        mypDialog.show();
    }

    /**
     * 拼JSon
     */
    public List<ExaminationDTO> getNewExamination() {
        List<ExaminationDTO> list = new ArrayList<>();

        ExaminationDTO bean = new ExaminationDTO();
        bean.CheckTime = uploadTime;
        bean.CheckType = isWaitObserve ? 4 : typePosition;
        bean.ChildId = list_adapter.get(lightPosition).userid;
        bean.CreateDate = uploadTime;
        bean.CreatorID = teacherId;
        bean.KgId = kgId;
        bean.ProcessModeType = chuliType;
        bean.Temperature = temperature;
        ArrayList<ExaminationSymptomDTO> symptomList = new ArrayList<>();
        ExaminationSymptomDTO symptomBean;
        for (Integer symptomId : list_symptomId) {
            symptomBean = new ExaminationSymptomDTO();
            symptomBean.SymptomId = symptomId;
            symptomList.add(symptomBean);
        }
        bean.examinationSymptom = symptomList;

        list.add(bean);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
