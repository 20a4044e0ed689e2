/*
 * Runs the temperature check screen: a child list, readings from an external thermometer, attached
 * symptoms, and saving each result locally and uploading it. onCreateView restores the class id
 * and check type from preferences. It then fills the list with the children for that class and
 * type, or with the wait-observe children, or with one child found by card. Device callbacks such
 * as onGetTem store the reading and set isKeyDown. The complete button runs saveAndUpload on a
 * pool thread. Upload state 6 then closes the progress dialog and removes the saved child. Every
 * step reads the current child as list_adapter.get(lightPosition), so that index must stay inside
 * the list.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.adapter.ChildListAdapter;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassBean;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;
import cn.com.valnevik.appui.jyhd.lkcj.dao.CheckDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ExaminationSaveDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.UserDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.device.DeviceManager;
import cn.com.valnevik.appui.jyhd.lkcj.global.JKHttp;
import cn.com.valnevik.appui.jyhd.lkcj.setting.ChenJianStyleDialog_fragme3;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

/*********
 * 测体温
 *********/
public class NewFragment1 extends Fragment implements View.OnClickListener {
    /**
     * 模式中的班级
     */
    public static final int MOSHI_BANJI = 0;
    private ProgressBar mPb;
    private TextView mTvLastTemp;
    private TextView mTvLastTime;
    private Button childNumber;
    private Button mWaitObserve;
    private Button mBtSymptom;
    private Button btStatus;
    private TextView tvIn1;
    private TextView tvIn2;
    private ListView lvChild;
    private Button btComplete;
    private LinearLayout mLeftBg;
    private TextView mTv_type;
    private LinearLayout mLlType;
    private LinearLayout mLlMoShi;
    /**
     * Result of the last class-and-type query; it is copied into list_adapter, not shown directly.
     */
    private ArrayList<Child> children_list1;
    /**
     * Backing list owned by the adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<Child> list_adapter;
    private ChildListAdapter adapter;
    private int kgId;
    /**
     * Index of the highlighted child in list_adapter. Callers reset it to 0 before each reload.
     */
    private int lightPosition = 0;
    /**
     * Last reading from onGetTem. It is still 0 until the first reading arrives, so it only means
     * something while isKeyDown is true.
     */
    private float temperature;
    private ArrayList<String> imagePathList;
    private ArrayList<Integer> list_symptomId;
    private ArrayList<String> list_type;
    private int teacherId;
    private DecimalFormat decimalFormat1;
    private DecimalFormat decimalFormat;
    private JKHttp jk;
    private HashMap<Integer, Boolean> map_symptom;
    /**
     * One-based check type matching list_type at typePosition - 1, for example 2 gives the second
     * label. Value 4 is TYPE_LINSHI.
     */
    private int typePosition;
    /**
     * True after nfc has put a single carded child in the list. While it is true, changing the
     * check type does not reload the list.
     */
    private boolean isCard = false;
    /**
     * Set by save() and read by getNewExamination(), so save must run before upLoadData.
     */
    private String uploadTime;
    private ProgressDialog mypDialog;
    /**
     * Handling mode returned by the symptom screen, 1 by default. CHULI_WAIT (2) adds the child to
     * the wait list on save.
     */
    private int chuliType = 1;
    private ArrayList<Child> waitWatchList;
    private int TYPE_LINSHI = 4;
    private int CHULI_WAIT = 2;
    /**
     * True while the list shows wait-observe children. Saves then use check type 4 instead of
     * typePosition.
     */
    private boolean isWaitObserve = false;
    /**
     * -1 means no class, and list loading is skipped.
     */
    private int classInfoId = -1;
    private String mCurrentClassName;

    /**
     * Set by onGetTem and cleared by clearData. It gates the complete button and the confirm
     * dialog shown when switching children.
     */
    public boolean isKeyDown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first because initData attaches listeners to its views, and
        // initSpinner needs the adapter created in initData.
        View view = inflater.inflate(R.layout.activity_examine_fragment1, container, false);
        initView(view);
        initData();
        initSpinner();
        return view;
    }

    void initView(View view) {
        // JKHttp is a shared instance. setListener repeats this registration so upload callbacks
        // reach this fragment again.
        jk = JKHttp.getInstance();
        jk.setUploadListener(onUploadListener);
        mPb = (ProgressBar) view.findViewById(R.id.left_pb);
        mTvLastTemp = (TextView) view.findViewById(R.id.last_temp);
        mTvLastTime = (TextView) view.findViewById(R.id.last_time);
        childNumber = (Button) view.findViewById(R.id.nocheck);
        mWaitObserve = (Button) view.findViewById(R.id.wait_observe);
        mBtSymptom = (Button) view.findViewById(R.id.bt_symptom);
        btStatus = (Button) view.findViewById(R.id.textViewStatus);
        tvIn1 = (TextView) view.findViewById(R.id.textViewIn1);
        tvIn2 = (TextView) view.findViewById(R.id.tv_tem);
        lvChild = (ListView) view.findViewById(R.id.lv_child);
        btComplete = (Button) view.findViewById(R.id.bt_right_complete);
        mLeftBg = (LinearLayout) view.findViewById(R.id.left_check_bg);
        //模式
        mTv_type = (TextView) view.findViewById(R.id.tv_type);
        mLlType = (LinearLayout) view.findViewById(R.id.tijian);
        mLlMoShi = (LinearLayout) view.findViewById(R.id.moshi);

        mLlType.setOnClickListener(this);
        mLlMoShi.setOnClickListener(this);
    }



    private void initData() {
        lightPosition = 0;//每次刷新数据,默认高亮显示都是第一个
        // Stored class id, written by switchClass() and nfc(). -1 means none.
        classInfoId = PrefUtils.getInt(getActivity(), "classInfo", -1);
        String lastClassName = PrefUtils.getString(getActivity(), "last_class_name", "无班级");
        mCurrentClassName = lastClassName;
        list_symptomId = new ArrayList<Integer>();
        imagePathList = new ArrayList<String>();
        map_symptom = new HashMap<Integer, Boolean>();
        waitWatchList = new ArrayList<>();

        // "#.##" formats the battery level with at most two decimals, e.g. 3.456 gives "3.46".
        // "0.0" always shows one decimal for temperatures, e.g. 37 gives "37.0".
        decimalFormat1 = new DecimalFormat("#.##");
        decimalFormat = new DecimalFormat("0.0");
        //保存所需数据
        kgId = PrefUtils.getInt(LK_MyApplication.getContext(), "kgId", 0);
        teacherId = PrefUtils.getInt(LK_MyApplication.getContext(), "teacherId", 0);

        mBtSymptom.setOnClickListener(this);
        btStatus.setOnClickListener(this);
        btComplete.setOnClickListener(this);

        list_adapter = new ArrayList<>();
        adapter = new ChildListAdapter(getActivity(), list_adapter);
        lvChild.setAdapter(adapter);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // With an unsaved reading, moving to another row asks for confirmation first.
                // Clicking the already highlighted row does nothing in either case.
                if (isKeyDown && lightPosition != position) {
                    showDialog1(position);
                } else if (lightPosition != position) {
                    lightPosition = position;
                    adapter.setSelectItem(lightPosition);
                    adapter.notifyDataSetInvalidated();
                    // clearData must follow the index change because it loads the last result of
                    // the newly selected child.
                    clearData();
                }
            }
        });
    }

    /**
     * Wires the not-checked and wait-observe buttons, picks the check type, and loads the first
     * list.
     */
    private void initSpinner() {
        childNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not-checked view: leaves card and wait modes and reloads the class list for the
                // current type.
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
                // Wait-observe view: the list comes from the wait table instead of the class list.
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
        list_type = new ArrayList<>();
        list_type.add("晨检");
        list_type.add("午检");
        list_type.add("晚检");
        list_type.add("临时");
        int tjStyle = PrefUtils.getInt(getContext(), "tj_Style", 1);
        // In style 1 the type follows the clock and overwrites the stored choice on every load.
        // With the defaults 12 and 18, hour 10 gives 1, hour 14 gives 2, and hour 19 gives 3.
        if (tjStyle == 1){//当模式是预设时间
            int time1 = PrefUtils.getInt(getContext(), "noon_tijian_time", 12);
            int time2 = PrefUtils.getInt(getContext(), "night_tijian_time", 18);
            if (TimeUtil.getCurrentHour() < time1){
                PrefUtils.putInt(getActivity(),"last_type_position",1);
            }else if (TimeUtil.getCurrentHour() >= time2){
                PrefUtils.putInt(getActivity(),"last_type_position",3);
            }else {
                PrefUtils.putInt(getActivity(),"last_type_position",2);
            }
        }
        // Other styles keep the last type stored by the type picker, 1 if none was stored.
        typePosition = PrefUtils.getInt(getActivity(), "last_type_position", 1);

        // A stored value outside 1 to 4 leaves the label as it was in the layout.
        if (typePosition == 1){
            mTv_type.setText("晨检");
        }
        else if (typePosition == 2){
            mTv_type.setText("午检");
        }
        else if (typePosition == 3){
            mTv_type.setText("晚检");
        }
        else if (typePosition == 4){
            mTv_type.setText("临时");
        }

        updateChildList();
    }


/*
 * 切换班级
 * */
    public void switchClass(ClassBean classBean) {

        // Stored in preferences so initData reopens this class next time, and upLoadData reads the
        // same name.
        mCurrentClassName = classBean.className;
        classInfoId = classBean.classInfoId;
        PrefUtils.putInt(getContext(), "classInfo", classInfoId);
        PrefUtils.putString(getContext(), "last_class_name", classBean.className);

        lightPosition = 0;
        isCard = false;
        //切换班级前,根据点击按钮判断刷新逻辑
        if (isWaitObserve) {
            updateChildByWait();
        } else {
            childNumber.setText("未检");
            updateChildList();//根据班级模式信息刷新数据
        }
        clearData();
    }

    /*
     * 按钮  待观察被点击后,更新对应列表信息
     * 根据班级模式信息刷新数据
     * */
    private void updateChildByWait() {
        // Both lists are emptied first. Without a class the adapter keeps its old rows on screen,
        // because notify is only called in the branch below.
        list_adapter.clear();
        waitWatchList.clear();
        CheckDao_cj checkDao = new CheckDao_cj(getContext());
        if (classInfoId != -1) {
            waitWatchList = checkDao.queryWaitWatch(classInfoId);
            Log.d("dbg--待观察人数--------" + classInfoId, "" + waitWatchList.size());
            checkDao.close();
            if (waitWatchList.size() == 0)
                LK_ToastUtil.show("此班级暂无待观察幼儿");
            list_adapter.addAll(waitWatchList);
            // Always highlights row 0, matching the lightPosition reset done by every caller.
            adapter.setSelectItem(0); // 数据集变化后,调用此方法清除之前的选择状态
            adapter.notifyDataSetChanged();
        }
    }
    /*
    *清空数据
    * */
    public void clearData() {
        // Resets the reading, handling mode and symptoms for a new child. It must only run after
        // lightPosition indexes a valid row, or after the list has become empty.
        tvIn2.setText("--");
        tvIn2.setTextColor(Color.parseColor("#99000000"));
        isKeyDown = false;
        chuliType = 1;
        //测量结果相关状态数据
        map_symptom.clear();
        list_symptomId.clear();
        imagePathList.clear();
        mBtSymptom.setText("症状(0)");

        Log.d("adapter.size()-------",""+list_adapter.size());

        if (list_adapter.size() == 0) {
            mTvLastTemp.setText("--");
            mTvLastTime.setText("--");
        } else {
            CheckDao_cj checkDao = CheckDao_cj.getInstance(getContext());
            // queryLast returns the last temperature at index 0 and its time at index 1. An empty
            // result shows "--" for both.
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
    /*
    *按照类型查询数据库,更新listView数据
    * */
    /*
        *
        * 查询数据库更新列表,是由哪几个动作触发的:
        *   1,切换班级
        *   2,切换体检类型
        *   3,点击未检
        *   4,点击待观察
        * 调用  updateChildList() 方法,或者  updateChildByWait() 方法
        * */
    private void updateChildList() {
        // The query is given typePosition, so the list depends on both the class and the chosen
        // check type.
        mPb.setVisibility(View.GONE);
        list_adapter.clear();
        if (classInfoId == -1) {
            LK_ToastUtil.show("暂无管理班级");
        } else {
            UserDao_cj userDao = new UserDao_cj(getContext());
            children_list1 = userDao.queryChildName2ByType0(classInfoId,typePosition);
            userDao.close();
            if (children_list1.size() == 0)
                LK_ToastUtil.show("此班级暂无学生");
            list_adapter.addAll(children_list1);

            // Uses lightPosition rather than 0. Every caller sets it to 0 first, except initial
            // loading, where initData has already done so.
            adapter.setSelectItem(lightPosition); // 数据集变化后,调用此方法清除之前的选择状态
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirms leaving a child whose reading is not saved. The message shows current → target
     * names. Confirm repeats the plain row-switch steps, and cancel keeps the old selection and
     * reading.
     */
    public void showDialog1(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("数据还未保存");
        builder.setMessage("确定更换幼儿吗？\n" + list_adapter.get(lightPosition).name
                + " → " + list_adapter.get(position).name);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                lightPosition = position;

                clearData();

                adapter.setSelectItem(lightPosition);
                adapter.notifyDataSetInvalidated();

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

    private void showProgress() {
        // Not cancellable. It is closed by upLoadClear on upload state 6, or by saveAndUpload when
        // the child is already checked.
        mypDialog = new ProgressDialog(getActivity());
        //实例化
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置进度条风格，风格为圆形，旋转的
        mypDialog.setMessage("数据保存中...");
        //设置ProgressDialog 提示信息
        mypDialog.setCancelable(false);
        //设置ProgressDialog 是否可以按退回按键取消
        mypDialog.show();
        //让ProgressDialog显示

    }
    /*
    * 关闭上传提示 并更新列表
    * */
    private void upLoadClear() {
        // Posted to the UI thread because the dialog and the list view are touched here. The save
        // itself runs on a pool thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mypDialog.cancel();
                resetData();
            }
        });
    }
    /*
    * 保存数据后刷新数据 并更新列表
    * */
    public void resetData() {
        // Removes the saved child and keeps the index in range. With 3 rows and lightPosition 2,
        // the size drops to 2 and the index wraps to 0. With lightPosition 1 it stays 1 and now
        // points at the former third row. An emptied list ends with index 0 and clearData shows
        // "--".
        list_adapter.remove(lightPosition);
        adapter.notifyDataSetChanged();

        if (lightPosition == list_adapter.size())
            lightPosition = 0;
        lvChild.smoothScrollToPosition(lightPosition);

        adapter.setSelectItem(lightPosition); // 数据集变化后,调用此方法清除之前的选择状态

        clearData();
    }

    /**
     * Tags 11 and 12 and states 0 to 5 are only logged. State 6 is the only one that changes the
     * screen.
     */
    public JKHttp.OnUploadListener onUploadListener = new JKHttp.OnUploadListener() {

        @Override
        public void onSuccess(String json, int tag) {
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
            switch (state) {
                case 0:
                    Log.d("dbg-----", " 上传温度失败--------");
                    break;
                case 1:
                    Log.d("dbg-----", " 上传温度成功，success == 10000--------");
                    break;
                case 2:
                    Log.d("dbg-----", " 上传温度失败，success != 10000--------");
                    break;
                case 3:
                    Log.d("dbg-----", " 上传图片失败--------");
                    break;
                case 4:
                    Log.d("dbg-----", " 无图片，不执行上传操作--------");
                    break;
                case 5:
                    Log.d("dbg-----", " 上传图片成功--------");
                    break;
                case 6:
                    upLoadClear();
                    Log.d("dbg-----", "取消上传转圈对话框-----");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.moshi) { // 弹出晨检模式对话框
            // The mode dialog only acts on checkedId 1. It tells the host activity to reset its
            // list, casting to NewActivity or NewActivity_auto by the stored auto_xuanzhuan flag,
            // and stores cjStyle 1.
            ChenJianStyleDialog_fragme3 dialog_style = new ChenJianStyleDialog_fragme3(getContext(), new ChenJianStyleDialog_fragme3.OnCheckedListener() {
                @Override
                public void onChecked(int checkedId) {
                    if (checkedId == 1){
                        int auto_xuanzhuan = PrefUtils.getInt(getContext(), "auto_xuanzhuan", 0);
                        if(auto_xuanzhuan==0){//判断模式
                            ((NewActivity)getActivity()).reSetList(0);
                        }else {
                            ((NewActivity_auto)getActivity()).reSetList(0);
                        }
                        PrefUtils.putInt(getContext(), "cjStyle", 1);
                    }
                }
            });
            dialog_style.show();
        } else if (i == R.id.tijian) { // 弹出检查类型选择框
            PopupWindowUtils.getInstance().showPopupWindow_MoShi(getActivity(),
                    mLlType, 0,
                    new PopupWindowUtils.OnPopupItemClickListener_MoShi() {
                        @Override
                        public void onItemClick(int position, String type) {
                            // position is zero-based and typePosition one-based, so picking the
                            // current type does nothing.
                            if (position + 1 != typePosition) {

                                mTv_type.setText(type);

                                typePosition = position + 1;
                                //保存体检类型
                                PrefUtils.putInt(getActivity(), "last_type_position", typePosition);
                                // In wait or card mode only the type is stored. It affects the
                                // next save and later reloads, but the list stays as it is.
                                if (!isWaitObserve && !isCard) {
                                    //不管类型正确与否都要更新左侧班级列表
                                    //不然改变类型后,班级列表不会显示不可选, 使选中状态模型错乱,,
                                    lightPosition = 0;
                                    childNumber.setText("未检");
                                    updateChildList();
                                    clearData();
                                }
                            }
                        }
                    });
        } else if (i == R.id.textViewStatus) {//请按下测温  单击测量
            if (list_adapter.size() == 0)
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            else {
                // Only starts a measurement. The result arrives later through onGetTem and the
                // other device callbacks.
                DeviceManager.getInstance().beginCeWen();
            }
        } else if (i == R.id.bt_symptom) {//按钮 症状
            if (list_adapter.size() == 0) {
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            } else {
                // The current symptom state is handed over so the symptom screen can show it.
                // Because the activity starts it with request code 1, the result goes to the
                // activity's onActivityResult, not to this fragment.
                Intent intent = new Intent(getActivity(), SymptomActivity.class);
                intent.putIntegerArrayListExtra("symptomId", list_symptomId);
                intent.putStringArrayListExtra("imagePathList", imagePathList);
                intent.putExtra("map_symptom", map_symptom);
                intent.putExtra("chuliType", chuliType);
                intent.putExtra("childName", list_adapter.get(lightPosition).name);
                // Sent with one decimal even before any reading, when it shows "0.0".
                intent.putExtra("childTempera", decimalFormat.format(temperature));
                intent.putExtra("isKeyDown", isKeyDown);
                intent.putExtra("childSex", list_adapter.get(lightPosition).sex);
                getActivity().startActivityForResult(intent, 1);
            }
        } else if (i == R.id.bt_right_complete) {//完成
            // The checks run in this order. The accepted range is inclusive: 33.9 is rejected, and
            // 34.0 and 42.0 pass.
            if (list_adapter.size() == 0)
                LK_ToastUtil.show("请先刷卡或选择幼儿 !");
            else if (!isKeyDown)//测温不成功时,无数据
                LK_ToastUtil.show("请先测量体温再完成");
            else if (temperature < 34 || temperature > 42)
                LK_ToastUtil.show("体温异常，请重新测量 !");
            else {
                showProgress();
                // The database work and the upload run off the UI thread. The progress dialog
                // stays up until upload state 6 or the duplicate-check branch closes it.
                ThreadManager.getTheadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveAndUpload();//保存并上传，需要开子线程
                    }
                });
            }
        }
    }

    /*
    * 每次点击《完成》都调用此方法
    * 1,保存幼儿数据
    * 2,并做相关判断
    * 3,判断完毕调用上传数据到服务器的方法
    *
    * */
    private void saveAndUpload() {
        // Runs on a pool thread but reads list_adapter and lightPosition, so the selection must
        // not change while the dialog blocks input.
        CheckDao_cj checkDao = new CheckDao_cj(getContext());
        Child child = list_adapter.get(lightPosition);
        //待观察类型被选择,并且不是观察结束状态
        if (isWaitObserve && chuliType != CHULI_WAIT) {
            checkDao.delete(child.userid);
        }
        if (!isWaitObserve) {
            // Duplicate check, only outside wait mode. If the child already has a record for this
            // type, nothing is saved, the dialog closes, and the toast names the type, e.g.
            // typePosition 2 uses list_type.get(1).
            boolean isChecked = checkDao.queryById(child.userid, typePosition);
            if (isChecked) {//已检，例如：晨检
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mypDialog.cancel();
                        LK_ToastUtil.show("已" + list_type.get(typePosition - 1) + ",请先更换体检类型 !");
                    }
                });
                return;//结束此方法
            }
        }
        // Marks the type as done, except for temporary checks and wait mode, so those can be
        // repeated.
        if (typePosition != TYPE_LINSHI && !isWaitObserve)
            checkDao.insert(child.userid, typePosition);//记录此类型已检
        //处置方式为待观察时加入待观察表
        if (chuliType == CHULI_WAIT)
            checkDao.insert(child.userid);

        checkDao.close();
        // Must come first, because it sets uploadTime, which the upload reads.
        save();//保存数据

        upLoadData();//上传数据

    }

    /**
     * Writes one examination row with type 4 in wait mode, using uploadTime as both check time and
     * creation time. It then finds the new row's id by child id to attach symptoms and photos.
     */
    private void save() {
        //保存到数据库时用的数据
        Child child = list_adapter.get(lightPosition);
        int userid = child.userid;
        uploadTime = TimeUtil.uploadTime();
        ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(getContext());
        dao.addExamination1(kgId, userid, isWaitObserve ? 4 : typePosition, uploadTime, temperature, chuliType, teacherId, uploadTime, null, child.name, mCurrentClassName);
        Log.d("dbg-----uploadTime--", uploadTime);
        Log.d("dbg------temperature--", temperature + "");
        int ExaminationId = dao.findCId(userid);

        dao.addSymtom(ExaminationId, list_symptomId);
        if (imagePathList.size() > 0) {
            for (int i = 0; i < imagePathList.size(); i++) {
                // Every photo is stored with the same timestamp as the examination.
                dao.addMonningCheckPoto(ExaminationId, imagePathList.get(i), uploadTime);
            }
        }
        dao.close();
    }

    /*
    * 上传数据到服务器
    * */
    private void upLoadData() {

        List<ExaminationDTO> newExamination = getNewExamination();
        //获取班级名
        String currentClassName = PrefUtils.getString(getContext(), "last_class_name", "班级");
        Child child = list_adapter.get(lightPosition);
        jk.upLoadExamination(newExamination, imagePathList, child.name, child.sex, currentClassName);

    }


    //将当前体检数据整理成上传用的数据
    public List<ExaminationDTO> getNewExamination() {
        // Builds a one-element list whose fields match what save() stored, including type 4 in
        // wait mode. Each symptom id is wrapped in its own DTO.
        List<ExaminationDTO> list = new ArrayList<>();
        ExaminationDTO bean = new ExaminationDTO();
        bean.CheckTime = uploadTime;
        bean.CheckType = isWaitObserve ? 4:typePosition;
        bean.ChildId = list_adapter.get(lightPosition).userid;
        bean.CreateDate = uploadTime;
        bean.CreatorID = teacherId;
        bean.KgId = kgId;
        bean.ProcessModeType = chuliType;
        bean.Temperature = temperature;


        ArrayList<ExaminationSymptomDTO> symptomList = new ArrayList<>();
        for (Integer symptomId : list_symptomId) {
            ExaminationSymptomDTO symptomBean = new ExaminationSymptomDTO();
            symptomBean.SymptomId = symptomId;
            symptomList.add(symptomBean);
        }
        bean.examinationSymptom = symptomList;

        list.add(bean);

        return list;
    }

    /**
     * Device status callbacks such as this one check the views for null, so calls that come before
     * onCreateView are ignored.
     */
    public void onCeWening() {
        if (btStatus != null) {
            btStatus.setText("测温中");
            btStatus.setTextColor(Color.parseColor("#03a024"));
        }
    }

    public void pleasePress() {
        if (btStatus != null) {
            btStatus.setText("请按下测温");
            btStatus.setTextColor(Color.parseColor("#1111ff"));
        }
    }

    /**
     * Color bands for the reading: below 34, a separate color; 34 up to 36; 36 to 37.5; above 37.5
     * up to 39; above 39 up to 42; anything higher shares the first color. So 37.5 falls in the
     * third band and 37.6 in the fourth. isKeyDown is set even for out-of-range values, which the
     * complete button then rejects.
     */
    public void onGetTem(float temperature1) {
        if (tvIn2 != null && btStatus != null) {
            temperature = temperature1;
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
            tvIn2.setText(decimalFormat.format(temperature1));
            scale();

            //设备出温度后再考虑保存和上传数据
            isKeyDown = true;
        }
    }

    /**
     * Also blanks the battery text, since no device is connected.
     */
    public void pleaseInsert() {
        //提示插入设备
        if (tvIn1 != null) {
            tvIn1.setText("--");
        }
        if (btStatus != null) {
            btStatus.setText("请插入设备");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }
/*
* 提示设备电量不足
* */
    public void pleaseChongDian() {
        if (btStatus != null) {
            btStatus.setText("请充电");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }

    /**
     * Battery shown with at most two decimals using decimalFormat1.
     */
    public void onGetDianLiang(float dianliang) {
        if (tvIn1 != null) {
            tvIn1.setText(decimalFormat1.format(dianliang));
        }
    }

    public void onInitFail() {
        if (btStatus != null) {
            btStatus.setText("初始化失败");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }

    public void onIniting() {
        if (btStatus != null) {
            btStatus.setText("初始化中");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }

    //动画
    private void scale() {
        // Four evenly spaced keyframes over 800 ms. The view holds its height for the first third,
        // stretches to double height, then returns to normal.
        ObjectAnimator oa = ObjectAnimator.ofFloat(tvIn2, "scaleY", 1f, 1f, 2f, 1f);
        oa.setRepeatCount(0);
        oa.setDuration(800);
        oa.start();
    }
    /*
    * 从症状界面跳回时回显数据
    * */
    public void handleSymptomResult(Intent data) {
        //症状，图片的集合
        list_symptomId = data.getIntegerArrayListExtra("symptomId");
        // The returned lists replace the fields outright, so these objects are what save() and the
        // upload use next.
        imagePathList = data.getStringArrayListExtra("imagePathList");
        map_symptom = (HashMap<Integer, Boolean>) data.getSerializableExtra("map_symptom");
        chuliType = data.getIntExtra("chuliType", 1);
        // When hasFirst is true, which is also the default if the extra is missing, the first
        // image path is dropped before saving. The label counts symptom ids, not images.
        boolean hasFirst = data.getBooleanExtra("hasFirst", true);
        System.out.println("hasFirst---------" + hasFirst);
        if (hasFirst)
            imagePathList.remove(0);
        mBtSymptom.setText("症状(" + list_symptomId.size() + ")");
    }
    /*
    * 刷卡的逻辑
    * */
    public void nfc(String cardNo) {
        // query2 looks the card up. A null name means an unknown card, and a null className means
        // the child is in no class of this user.
        ClassDao_cj dao = new ClassDao_cj(getContext());
        Child bean = dao.query2(cardNo);
        dao.close();//查询班级数据库信息
        if (bean.name == null) {
            LK_ToastUtil.show("无此卡信息，请重新刷卡");
        }else if (bean.className == null) {
            LK_ToastUtil.show("此卡幼儿不属于您的管理班级");
        } else {
            Log.d("dbg---", "childName:--------" + bean.name);
            isWaitObserve = false;
            mLeftBg.setBackgroundResource(R.drawable.left_bg_nocheck1);
            childNumber.setTextColor(Color.parseColor("#ffffff"));
            mWaitObserve.setTextColor(Color.parseColor("#167bcd"));
            // The list becomes just this child. The host activity is told its class, the class is
            // persisted like in switchClass, and isCard blocks type-change reloads until a list
            // button or switchClass clears it.
            childNumber.setText("当前");
            list_adapter.clear();
            list_adapter.add(bean);
            lightPosition = 0;
            adapter.notifyDataSetChanged();
            adapter.setSelectItem(lightPosition); // 数据集变化后,调用此方法清除之前的选择状态
            clearData();//重置
            Log.d("dbg---", "childName:--------" + bean.name);
            String className = bean.className;
            String name = bean.name;
            //判断班级模式选择跳转页面
            int auto_xuanzhuan = PrefUtils.getInt(getContext(), "auto_xuanzhuan", 0);
            if(auto_xuanzhuan==0){//判断模式
                ((NewActivity)getActivity()).nfc(className);
            }else {
                ((NewActivity_auto)getActivity()).nfc(className);
            }

            mCurrentClassName = className;
            classInfoId = bean.classInfoID;
            PrefUtils.putInt(getContext(), "classInfo", classInfoId);
            PrefUtils.putString(getContext(), "last_class_name", className);

            isCard = true;
        }
    }
    /*
    * 回调来设置上传监听器
    * */
    public void setListener() {
        // Registers this fragment's upload listener on the shared JKHttp instance again, the same
        // call initView makes.
        Log.d("dbg---", "fragment1的setListener");
        jk.setUploadListener(onUploadListener);
    }
}
