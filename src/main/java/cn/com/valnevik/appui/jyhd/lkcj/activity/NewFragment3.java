/*
 * Runs a kindergarten temperature check screen where a teacher picks a child, takes a temperature
 * reading and saves and uploads the result. A polling thread started in onStart fetches the
 * server's queue of children, and updateChildList merges it into list_adapter, whose row 0 is
 * always the current child held in user. Device callbacks such as onGetTem fill in the
 * temperature, and the complete button saves to local tables on a pool thread before handing the
 * record to JKHttp. Upload state 6 then closes the progress dialog and resetData advances to the
 * next queued child, with clearData wiping the per-child state after every switch.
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
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.adapter.ChildListAdapter_kaoqin;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage_kaoqin;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;
import cn.com.valnevik.appui.jyhd.lkcj.dao.CheckDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ExaminationSaveDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.device.DeviceManager;
import cn.com.valnevik.appui.jyhd.lkcj.global.JKHttp;
import cn.com.valnevik.appui.jyhd.lkcj.global.UrlConstants;
import cn.com.valnevik.appui.jyhd.lkcj.setting.ChenJianStyleDialog_fragme3;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class NewFragment3 extends Fragment implements View.OnClickListener {

    public static final int MOSHI_KAOQIN = 1;
    private static final int typePosition = 1;
    /**
     * Handling type sent with the record; starts at 1, is reset to 1 by clearData and replaced by
     * the value returned from the symptom screen.
     */
    private int chuliType = 1;
    /**
     * Never reassigned in this class, so it always points at row 0, the current child.
     */
    private int lightPosition = 0;
    //图片路径集合
    private ArrayList<String> imagePathList;
    //症状id集合
    private ArrayList<Integer> list_symptomId;
    private Button mBtSymptom; //症状按钮
    private LinearLayout mLlType;
    private LinearLayout mLlMoShi;
    private ChildListAdapter_kaoqin adapter;
    private int kgId;               //幼儿园id
    private String URL;//考勤排队url
    /**
     * Written true in onStart and false in onStop; the polling loop exits at its next check once
     * it is false.
     */
    public boolean flag = true;//是否继续轮询接口
    /**
     * Volatile so the polling thread sees a replacement made on the main thread; a thread whose
     * identity no longer matches leaves its loop.
     */
    private volatile GetDataThread dataThread;//当前轮询线程
    private TextView mTvLastTemp;
    private TextView mTvLastTime;
    private int teacherId;
    private AVLoadingIndicatorView mAvi;
    private List<UserMessage_kaoqin.User> mUserList;//服务器返回的接口数据
    //测得的体温,往数据库插入时使用
    private float temperature;
    private Button btStatus;
    private TextView tvIn1;
    private TextView tvIn2;

    private ProgressDialog mypDialog;
    private DecimalFormat decimalFormat1;
    private DecimalFormat decimalFormat;
    private HashMap<Integer, Boolean> map_symptom;
    /**
     * True from onGetTem until clearData, meaning the current child has an unsaved reading; it
     * gates the complete button and the confirm-before-switch dialog.
     */
    public boolean isKeyDown = false;
    private Button btComplete;
    private ListView lvChild;
    private ArrayList<UserMessage_kaoqin.User> list_adapter;

    private UserMessage_kaoqin kaoqin = new UserMessage_kaoqin();
    /**
     * Placeholder child used when the list is empty, built through the outer instance because User
     * is an inner class.
     */
    private UserMessage_kaoqin.User user_default = kaoqin.new User();
    //当前使用的就是这个bean，切换孩子只需改变这个对象
    private UserMessage_kaoqin.User user = user_default;
    private JKHttp jk;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData registers click listeners on buttons
        // that initView looks up.
        View view = inflater.inflate(R.layout.activity_examine_fragment3, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart starts a new thread and stores it in dataThread; any older thread fails the
        // dataThread == this check after its sleep and ends.
        flag = true;
        dataThread = new GetDataThread();
        dataThread.start();                //开启线程,因为是在fragment使用该线程,所以将其页面生命周期绑定
    }


    @Override
    public void onStop() {
        super.onStop();
        flag = false;
    }

    //获取考勤排队数据
    public class GetDataThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Both conditions are checked once per cycle, so a stop takes effect only after the
            // current sleep ends.
            while (flag && dataThread == this) {
                // The response arrives through the listener; on success the server list replaces
                // mUserList and is merged into the on-screen queue.
                LK_OkHttpUtil.getOkHttpUtil().get(URL, UserMessage_kaoqin.class, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        mAvi.hide();
                        UserMessage_kaoqin bean = (UserMessage_kaoqin) result;
                        mUserList = bean.RerurnValue;
                        updateChildList();
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        mAvi.hide();
                        LK_ToastUtil.show("网络出现问题，列表刷新失败" + code);
                    }

                    @Override
                    public void onFailure(IOException error) {
                        mAvi.hide();
                        LK_ToastUtil.show("网络出现问题，列表刷新失败");
                    }
                });
                try {
                    // Interval in seconds from preferences, default 5, so the default cycle is 5 *
                    // 1000 = 5000 ms between requests.
                    Thread.sleep(PrefUtils.getInt(getContext(), "setting_timer", 5) * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //接口上传监听
    public JKHttp.OnUploadListener onUploadListener = new JKHttp.OnUploadListener() {
        @Override
        public void stateChange(int state) {
            // States 0 to 5 only log; state 6 is the only one that changes the screen, closing the
            // progress dialog and moving to the next child.
            switch (state) {
                case 0:
                    Log.d("dev-----", " 上传温度失败--------");
                    break;
                case 1:
                    Log.d("dev-----", " 上传温度成功，success == " + 10000 + "--------");
                    break;
                case 2:
                    Log.d("dev-----", " 上传温度失败，success != " + 10000 + "--------");
                    break;
                case 3:
                    Log.d("dev-----", " 上传图片失败--------");
                    break;
                case 4:
                    Log.d("dev-----", " 无图片，不执行上传操作--------");
                    break;
                case 5:
                    Log.d("dev-----", " 上传图片成功--------");
                    break;
                case 6:
                    upLoadClear();
                    Log.d("dev-----", "取消上传转圈对话框-----");
                    break;
            }
        }

        @Override
        public void onSuccess(String response, int tag) {
            // Tag 11 carries the temperature response and tag 12 the photo response; both are only
            // logged.
            switch (tag) {
                case 11:
                    Log.d("温度返回的json------", response);
                    break;
                case 12:
                    Log.d("照片返回的json------", response);
                    break;
            }
        }
    };

    //所有界面控件初始化
    void initView(View view) {
        // The listener is registered on the shared JKHttp instance here and again in setListener,
        // so upload events reach this fragment.
        jk = JKHttp.getInstance();
        jk.setUploadListener(onUploadListener);
        mAvi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        // The loading indicator shows until the first poll either succeeds or fails.
        mAvi.show();

        mTvLastTemp = (TextView) view.findViewById(R.id.last_temp);
        mTvLastTime = (TextView) view.findViewById(R.id.last_time);
        mBtSymptom = (Button) view.findViewById(R.id.bt_symptom);
        btStatus = (Button) view.findViewById(R.id.textViewStatus);
        tvIn1 = (TextView) view.findViewById(R.id.textViewIn1);
        tvIn2 = (TextView) view.findViewById(R.id.tv_tem);
        lvChild = (ListView) view.findViewById(R.id.lv_child);
        btComplete = (Button) view.findViewById(R.id.bt_right_complete);
        mLlType = (LinearLayout) view.findViewById(R.id.tijian);
        mLlMoShi = (LinearLayout) view.findViewById(R.id.moshi);
        mLlType.setOnClickListener(this);
        mLlMoShi.setOnClickListener(this);
    }

    //变量初始化
    private void initData() {
        list_symptomId = new ArrayList<>();
        imagePathList = new ArrayList<>();
        map_symptom = new HashMap<>();

        decimalFormat1 = new DecimalFormat("#.##");
        decimalFormat = new DecimalFormat("0.0");

        kgId = PrefUtils.getInt(getContext(), "kgId", 0);
        teacherId = PrefUtils.getInt(getContext(), "teacherId", 0);
        // The queue URL is built once from today's date and the kindergarten id; it does not
        // change if the fragment stays open past midnight.
        URL = String.format(UrlConstants.KAOQIN_NO_CHECK, TimeUtil.getTodayTime(), kgId);
        Log.d("考勤排队url----: ", URL);
        mBtSymptom.setOnClickListener(this);
        btStatus.setOnClickListener(this);
        btComplete.setOnClickListener(this);


        list_adapter = new ArrayList<>();
        adapter = new ChildListAdapter_kaoqin(getContext(), list_adapter);
        lvChild.setAdapter(adapter);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 0 does nothing because it is already the current child.
                if (position != 0) { /**position为0是当前孩子，其余是考勤排队的。*/
                    // With an unsaved reading, switching asks first; otherwise the tapped child
                    // moves straight to row 0 and the screen is cleared.
                    if (isKeyDown) {    /**已测温,需提示更换*/
                        final UserMessage_kaoqin.User user_click = list_adapter.get(position);
                        showDialog(user_click);
                    } else {            /**未测温,无需提示更换*/
                        user = list_adapter.get(position);
                        // Removing and reinserting at 0 keeps row 0 as the current child; for a
                        // list [A, B, C], tapping C gives [C, A, B].
                        list_adapter.remove(position);                //更新当前孩子
                        list_adapter.add(0, user);
                        adapter.setSelectItem(0);
                        adapter.notifyDataSetChanged();
                        lvChild.smoothScrollToPosition(lightPosition);
                        //从排队列表，切换孩子的机制与其他页面不同，只须清除数据
                        clearData();
                    }
                }
            }
        });


    }

    //切换孩子
    private void showDialog(final UserMessage_kaoqin.User user_click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("数据还未保存");
        // Shows the switch as old name → new name, for example "A → C".
        builder.setMessage("确定更换幼儿吗？\n" + user.UserName + " → " + user_click.UserName);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                user = user_click;
                // The check guards the remove so the child ends up in the list exactly once after
                // the add at 0.
                if (list_adapter.contains(user_click)) {
                    list_adapter.remove(user_click);        //更新当前孩子
                }
                list_adapter.add(0, user_click);
                adapter.setSelectItem(0);
                adapter.notifyDataSetChanged();
                lvChild.smoothScrollToPosition(lightPosition);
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

    //更新考勤排队列表
    private void updateChildList() {
        // Merges the polled queue with what is shown, keeping the current child at row 0 in every
        // branch that leaves rows on screen.
        if (mUserList == null) {    //服务器返回数据为空
            if (list_adapter.size() == 0) { //且显示列表为空
                return;
            } else {    //且显示列表不为空
                //这种情况是:设备没有排队的小朋友了
                user = list_adapter.get(0);
                list_adapter.clear();
                list_adapter.add(0, user);
            }
        } else {    //服务器返回数据不为空
            if (list_adapter.size() == 0) { //且显示列表为空
                //这种情况是:设备第一次显示排队的小朋友
                list_adapter.addAll(mUserList);
                // An empty server list leaves the list empty, and user is left unchanged.
                if (list_adapter.size() != 0) {
                    user = list_adapter.get(0);
                }
            } else {    //且显示列表不为空
                //这种情况是:设备之前已显示有排队的小朋友了
                user = list_adapter.get(lightPosition);     //保存当前显示的小朋友
                for (int i = 0; i < mUserList.size(); i++) {
                    //因为user在mUserList中,所以要先删除,否则会重复
                    if (user.UserId == mUserList.get(i).UserId) {
                        // This changes mUserList itself; only the first match is removed because
                        // of the break.
                        mUserList.remove(i);
                        break;
                    }
                }
                list_adapter.clear();
                list_adapter.addAll(mUserList);
                list_adapter.add(0, user);
            }
        }
        adapter.setSelectItem(0);
        adapter.notifyDataSetChanged();
    }

    private void upLoadClear() {
        // Runs on the UI thread because the upload callback can arrive elsewhere, and both the
        // dialog and the list belong to the UI.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog created by showProgress before the save must exist here, so this runs
                // only after a completed submission.
                mypDialog.cancel();
                resetData();
            }
        });
    }


    //上传完成后回到初始界面
    public void resetData() {
        // Drops the child just saved from row 0; the next child moves up, or user_default is used
        // when none is left.
        list_adapter.remove(lightPosition);
        adapter.notifyDataSetChanged();
        lvChild.smoothScrollToPosition(lightPosition);
        adapter.setSelectItem(lightPosition);   //高亮
        if (list_adapter.size() == 0) {
            user = user_default;
        } else {
            user = list_adapter.get(0);
        }
        clearData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_symptom://点击跳转症状页面
                // Each action needs a child in the list; an empty list only shows a message.
                if (list_adapter.size() == 0) {
                    LK_ToastUtil.show("请先刷卡或选择幼儿 !");
                    break;
                } else {
                    // The symptom screen receives the current selections so it can show them
                    // again; they come back through handleSymptomResult.
                    Intent intent = new Intent(getActivity(), SymptomActivity.class);
                    intent.putIntegerArrayListExtra("symptomId", list_symptomId);
                    intent.putStringArrayListExtra("imagePathList", imagePathList);
                    intent.putExtra("map_symptom", map_symptom);
                    intent.putExtra("chuliType", chuliType);
                    intent.putExtra("childName", user.UserName);
                    // Sent as one decimal, for example 36.54 becomes "36.5".
                    intent.putExtra("childTempera", decimalFormat.format(temperature));
                    intent.putExtra("isKeyDown", isKeyDown);
                    intent.putExtra("childSex", user.Sex);
                    // Started through the host activity, so the result with request code 1 is
                    // delivered to the activity, not to this fragment.
                    getActivity().startActivityForResult(intent, 1);
                    break;
                }

            case R.id.moshi:
                ChenJianStyleDialog_fragme3 dialog1 = new ChenJianStyleDialog_fragme3(getContext(), new ChenJianStyleDialog_fragme3.OnCheckedListener() {
                    @Override
                    public void onChecked(int checkedId) {
                        // Only choice 0 is acted on: it stores the style and asks the host
                        // activity to rebuild its pages, casting to the activity type chosen by
                        // the auto_xuanzhuan preference.
                        if (checkedId == 0) {
                            PrefUtils.putInt(getContext(), "cjStyle", 0);
                            int auto_xuanzhuan = PrefUtils.getInt(getContext(), "auto_xuanzhuan", 0);
                            if (auto_xuanzhuan == 0) {
                                ((NewActivity) getActivity()).reSetList(1);
                            } else {
                                ((NewActivity_auto) getActivity()).reSetList(1);
                            }
                        }
                    }
                });
                dialog1.show();
                break;
            case R.id.tijian:
                PopupWindowUtils.getInstance().showPopupWindow_MoShi(getActivity(), mLlType, 1, new PopupWindowUtils.OnPopupItemClickListener_MoShi() {
                    @Override
                    public void onItemClick(int position, String type) {
                    }
                });
                break;
            case R.id.textViewStatus://这里相当于用户自己测温
                if (list_adapter.size() == 0) {
                    LK_ToastUtil.show("请先刷卡或选择幼儿 !");
                    break;
                } else {
                    // Starts a measurement on the device; the reading later arrives through the
                    // device callbacks such as onGetTem.
                    DeviceManager.getInstance().beginCeWen();
                }
                break;
            case R.id.bt_right_complete:
                if (list_adapter.size() == 0) {
                    LK_ToastUtil.show("请先刷卡或选择幼儿 !");
                    break;
                } else if (!isKeyDown) {
                    LK_ToastUtil.show("请先测量体温再完成");
                    break;
                } else if (temperature < 34 || temperature > 42) {
                    LK_ToastUtil.show("体温异常，请重新测量 !");
                    break;
                } else {
                    // The dialog cannot be dismissed by the user; it closes only when upload state
                    // 6 reaches upLoadClear.
                    showProgress();
                    // The database writes and the upload run on a pool thread to keep them off the
                    // UI thread.
                    ThreadManager.getTheadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            saveAndUpload();
                        }
                    });
                    break;
                }
        }
    }

    //保存数据库并上传
    private void saveAndUpload() {
        // Records that the current child was checked, with check type 1, before the examination
        // rows are saved.
        CheckDao_cj checkDao = new CheckDao_cj(getContext());
        checkDao.insert(user.UserId, 1);
        checkDao.close();

        // save must run first because it sets uploadTime, which getNewExamination reads when
        // upLoadData builds the upload.
        save();
        upLoadData();
    }

    private String uploadTime;
    //保存到数据库
    private void save() {
        int userid = user.UserId;
        // The same timestamp is used as check time, creation time and photo time, so the local
        // rows and the uploaded record match.
        uploadTime = TimeUtil.uploadTime();
        ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(getContext());

        //创建体检记录
        dao.addExamination1(kgId, userid, 1, uploadTime, temperature, chuliType, teacherId, uploadTime, null, user.UserName, user.ClassName);
        Log.d("dev-----uploadTime--", uploadTime);
        Log.d("dev------temperature--", temperature + "");
        //得到体检记录Id
        int ExaminationId = dao.findCId(userid);
        //保存症状Id
        dao.addSymtom(ExaminationId, list_symptomId);

        //保存图片
        if (imagePathList.size() > 0) {
            // One photo row per stored path, all tied to the same examination id.
            for (int i = 0; i < imagePathList.size(); i++) {
                dao.addMonningCheckPoto(ExaminationId, imagePathList.get(i), uploadTime);
            }
        }

        dao.close();
    }


    //上传操作
    private void upLoadData() {
        List<ExaminationDTO> list1 = getNewExamination();
        // Sends the single-record list along with the photo paths and the child's name, sex and
        // class; progress comes back through onUploadListener.
        jk.upLoadExamination(list1, imagePathList, user.UserName, user.Sex, user.ClassName);
    }


    //数据清除
    public void clearData() {

        //消除体温
        tvIn2.setText("--");
        tvIn2.setTextColor(Color.parseColor("#99000000"));
        //next本次测量
        isKeyDown = false;

        //数据清除
        chuliType = 1;
        map_symptom.clear();
        list_symptomId.clear();
        imagePathList.clear();
        mBtSymptom.setText("症状(0)");

        //上次测量结果
        Log.d("adapter.size()-------", list_adapter.size() + "");
        // The last result shown is read for the current child; lastList holds the temperature at
        // index 0 and the time at index 1, and an empty result shows "--".
        if (list_adapter.size() == 0) {
            mTvLastTemp.setText("--");
            mTvLastTime.setText("--");
        } else {
            CheckDao_cj checkDao = CheckDao_cj.getInstance(getContext());
            ArrayList<String> lastList = checkDao.queryLast(user.UserId);
            if (lastList.size() == 0) {
                mTvLastTemp.setText("--");
                mTvLastTime.setText("--");
            } else {
                mTvLastTemp.setText(lastList.get(0));
                mTvLastTime.setText(lastList.get(1));
            }
        }
    }

    private void showProgress() {
        mypDialog = new ProgressDialog(getActivity());
        // 设置进度条风格，风格为环形，不可能加载进度的滚轮
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        mypDialog.setMessage("数据保存中...");
        // 设置ProgressDialog 不可取消
        mypDialog.setCancelable(false);

        mypDialog.show();
    }

    public List<ExaminationDTO> getNewExamination() {
        // Builds exactly one record from the current fields, with check type 1 to match the row
        // written in save.
        List<ExaminationDTO> list = new ArrayList<>();
        ExaminationDTO bean = new ExaminationDTO();
        bean.CheckTime = uploadTime;
        bean.CheckType = 1;
        bean.ChildId = user.UserId;
        bean.CreateDate = uploadTime;
        bean.CreatorID = teacherId;
        bean.KgId = kgId;
        bean.ProcessModeType = chuliType;
        bean.Temperature = temperature;

        ArrayList<ExaminationSymptomDTO> symptomList = new ArrayList<>();
        // One symptom entry per selected id; an empty selection gives an empty list, not null.
        for (Integer symptomId : list_symptomId) {
            ExaminationSymptomDTO symptomBean = new ExaminationSymptomDTO();
            symptomBean.SymptomId = symptomId;
            symptomList.add(symptomBean);
        }

        bean.examinationSymptom = symptomList;
        list.add(bean);
        return list;
    }

    //状态变化转回调
    public void onCeWening() {
        // Views are null until onCreateView has run, so device callbacks arriving earlier are
        // ignored.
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

    public void onGetTem(float temperature1) {
        // The reading is stored only when the views exist; otherwise it is dropped and isKeyDown
        // stays false.
        if (tvIn2 != null && btStatus != null) {
            temperature = temperature1;
            // Color bands: 34 up to 36, 36 to 37.5, above 37.5 to 39, above 39 to 42, and anything
            // else outside 34 to 42; for example 38.2 falls in the third band.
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
            btStatus.setText("请按下测温");
            btStatus.setTextColor(Color.parseColor("#1111ff"));

            scale();
            // Set after the display is updated; from here the complete button accepts the reading
            // and switching children asks for confirmation.
            isKeyDown = true;
        }
    }

    public void pleaseInsert() {
        if (tvIn1 != null) {
            tvIn1.setText("--");
        }
        if (btStatus != null) {
            btStatus.setText("请插入设备");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }

    public void pleaseChongDian() {
        if (btStatus != null) {
            btStatus.setText("请充电");
            btStatus.setTextColor(Color.parseColor("#FF1111"));
        }
    }

    public void onGetDianLiang(float dianliang) {
        if (tvIn1 != null) {
            // Format "#.##" keeps at most two decimals and drops trailing zeros, for example 3.456
            // gives "3.46" and 3.0 gives "3".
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


    //从症状界面返回数据
    public void handleSymptomResult(Intent data) {
        // Replaces the lists instead of copying into them, so the fields now point at the returned
        // lists.
        list_symptomId = data.getIntegerArrayListExtra("symptomId");
        imagePathList = data.getStringArrayListExtra("imagePathList");
        map_symptom = ((HashMap<Integer, Boolean>) data
                .getSerializableExtra("map_symptom"));
        //处理方式type
        chuliType = data.getIntExtra("chuliType", 1);
        // A missing extra counts as true, so the first path is removed unless the symptom screen
        // sends false.
        boolean hasFirst = data.getBooleanExtra("hasFirst", true);
        System.out.println("hasFirst---------" + hasFirst);
        //删除第一张照片
        if (hasFirst) {
            imagePathList.remove(0);
        }
        mBtSymptom.setText("症状(" + list_symptomId.size() + ")");
    }

    //从用户界面返回的数据
    public void handleUserResult(Intent data) {
        // The chosen child comes inside the bundle "mBundle" under the key "user".
        UserMessage_kaoqin.User user_back = (UserMessage_kaoqin.User) data.getBundleExtra("mBundle").getSerializable("user");
        user = user_back;                               //当前使用的就是这个对象,切换孩子只需改变这个对象
        // Inserted at row 0 without removing any earlier row for the same child.
        list_adapter.add(0, user_back);     //更新当前孩子
        adapter.setSelectItem(0);
        adapter.notifyDataSetChanged();
        lvChild.smoothScrollToPosition(0);
        //主动选择孩子的机制是:清除当前页面,将当前选择添加到第一个
        clearData();
    }


    //获得体温后的缩放动画
    private void scale() {
        // Keyframes 1, 1, 2, 1 hold the size, stretch to double height and return within 800 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(tvIn2, "scaleY", 1f, 1f, 2f, 1f);
        oa.setRepeatCount(0);
        oa.setDuration(800);
        oa.start();
    }


    public void nfc(String cardNo) {
        // The card is looked up in the local class table; the checks below rely on a non-null bean
        // with null name or class marking a failed match.
        ClassDao_cj dao = new ClassDao_cj(getContext());
        UserMessage_kaoqin.User bean = dao.query3(cardNo);
        dao.close();
        if (bean.UserName == null) {
            LK_ToastUtil.show("无此卡信息，请重新刷卡");
        } else if (bean.ClassName == null) {
            LK_ToastUtil.show("此卡幼儿不属于您的管理班级");
        } else if (bean.UserId == user.UserId) {
            LK_ToastUtil.show("同一张卡");
            lvChild.smoothScrollToPosition(lightPosition);
        } else {
            // A new card puts that child at row 0 and clears the previous child's unsaved state.
            list_adapter.add(0, bean);     //更新当前孩子
            user = list_adapter.get(0);
            adapter.setSelectItem(lightPosition);
            adapter.notifyDataSetChanged();
            lvChild.smoothScrollToPosition(lightPosition);
            clearData();
            Log.d("dev---", "childName:--------" + bean.UserName);
        }
    }

    public void setListener() {
        Log.d("dev---", "fragment3的setListener");
        // Registers this fragment's listener again so upload events reach onUploadListener here.
        jk.setUploadListener(onUploadListener);
    }

}
