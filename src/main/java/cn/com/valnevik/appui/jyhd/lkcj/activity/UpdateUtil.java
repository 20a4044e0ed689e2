/*
 * Refreshes the kindergarten's local reference data from the server in a fixed chain: symptoms,
 * classes, class types, cards, then users. upDateInfo shows a blocking progress dialog, reads kgId
 * and teacherId, registers one listener on the shared LK_OkHttpUtil and sends the first GET. Each
 * successful response is parsed with Gson and written through its DAO. A Handler message then
 * starts the next request. The user step ends the chain by closing the dialog and saving the
 * update time; a network error at any step closes the dialog, and the later tables are not
 * fetched.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.valnevik.appui.jyhd.lkcj.bean.CardMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassTypeMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.SymptomMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage;
import cn.com.valnevik.appui.jyhd.lkcj.dao.CardDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassTypeDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.SymptomDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.dao.UserDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.global.UrlConstants;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

/**
 * 数据更新文件
 */

public class UpdateUtil {
    /**
     * Both ids are read from preferences on each upDateInfo call and default to 0 when absent;
     * every request URL built below is filled from them.
     */
    private int kgId;
    private int teacherId;
    /**
     * Tags passed with each GET and handed back to onSuccess to pick the parser. They travel on a
     * different channel from the Handler codes below, so equal numbers do not clash (for example 2
     * for both REQUEST_SYMPTOM and LOGIN_NET_ERROR).
     */
    private final int REQUEST_SYMPTOM = 2;
    private final int REQUEST_CLASS = 3;
    private final int REQUEST_CARD = 4;
    private final int REQUEST_USER = 5;
    private final int REQUEST_CLASSTYPE = 6;
    /**
     * Handler message codes: each *_TABLE value starts the next request in the chain, while
     * LOGIN_NET_ERROR and INSERT_USER_COMPLETE end it.
     */
    private static final int LOGIN_NET_ERROR = 2;
    private static final int INSERT_USER_COMPLETE = 3;   //插入用户信息完成
    private static final int CLASS_TABLE = 4;
    private static final int CLASSTYPE_TABLE = 5;
    private static final int CARD_TABLE = 6;
    private static final int USER_TABLE = 7;
    /**
     * Set at the start of each upDateInfo call. It hosts the progress dialog and is the context
     * used to save last_time, so it must still be alive when the chain ends.
     */
    private Activity activity;
    public static UpdateUtil instance;
    private ProgressDialog mMypDialog;

    /**
     * Lazily creates one shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static UpdateUtil getInstance() {
        if (instance == null) {
            synchronized (UpdateUtil.class) {
                if (instance == null) {
                    instance = new UpdateUtil();
                }
            }
        }
        return instance;
    }

    private Gson gson = new Gson();

    //更新数据
    public void upDateInfo(Activity activity) {
        this.activity = activity;
        //设置进度条
        showProgress();
        //园所信息
        kgId = PrefUtils.getInt(LK_MyApplication.getContext(), "kgId", 0);
        teacherId = PrefUtils.getInt(LK_MyApplication.getContext(), "teacherId", 0);
        LK_LogUtil.D("kgId ==== "+kgId+"  teacherId== "+teacherId);
        // The listener is registered before the first request is sent, so the first response
        // already finds it; it serves all five requests and tells them apart by tag.
        LK_OkHttpUtil.getOkHttpUtil().setOnRequestListener(new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int tag) {
                String json = (String) response;
                switch (tag) {
                    case REQUEST_SYMPTOM:
                        createSymptomTable(json);
                        break;
                    case REQUEST_CLASS:
                        createClassTable(json);
                        break;
                    case REQUEST_CARD:
                        createCardTable(json);
                        break;
                    case REQUEST_USER:
                        createUserTable(json);
                        break;
                    case REQUEST_CLASSTYPE:
                        createClassTypeTable(json);
                    default:
                        break;
                }
            }

            @Override
            public void onError(int errorCode, Exception error) {
                // Both failure callbacks post to the Handler, so the dialog is cancelled and the
                // toast shown on the Handler's thread rather than on the callback's thread.
                handler.sendEmptyMessage(LOGIN_NET_ERROR);
            }

            @Override
            public void onFailure(IOException e) {
                handler.sendEmptyMessage(LOGIN_NET_ERROR);
            }
        });
        // Only the first request is sent here; each later request is sent from the Handler after
        // the previous table is stored.
        initSymptomTable();
    }
    /**
     * 体检症状信息
     */
    private void initSymptomTable() {
        // The symptom URL appends kgId directly: with kgId 12, the constant is followed by "12".
        String url_symptom = UrlConstants.JK_API_EXAMINATIONSYMPTOM + kgId;
        LK_OkHttpUtil.getOkHttpUtil().get(url_symptom, String.class, REQUEST_SYMPTOM);
    }
    /**
     * 获取班级信息
     */
    private void initClassTable() {
        // Placeholders are filled in order, first kgId and then teacherId.
        String url_class = String.format(UrlConstants.JK_API_CLASSINFO, kgId, teacherId);
        LK_OkHttpUtil.getOkHttpUtil().get(url_class, String.class, REQUEST_CLASS);
    }
    /**
     * 获取班级类型
     */
    private void initClassTypeTable() {
        String url_classType = UrlConstants.CLASSTYPE;
        LK_OkHttpUtil.getOkHttpUtil().get(url_classType, String.class, REQUEST_CLASSTYPE);
    }
    /**
     * 获取体检卡信息
     */
    private void initCardTable() {
        String url_card = String.format(UrlConstants.JK_API_EXAMINATIONCARD, kgId);
        LK_OkHttpUtil.getOkHttpUtil().get(url_card, String.class, REQUEST_CARD);

    }
    /**
     * 获取用户信息
     */
    private void initUserTable() {
        // The since-time is a fixed early timestamp, so the last_time value written at the end of
        // the chain is never read here.
        String mLastTime ="1999-01-01 00:00:00";
        Log.d("上次时间：-----",mLastTime);
        String url_user = String.format(UrlConstants.JK_API_ATTENDANCEUSER_old, kgId, mLastTime);
        LK_OkHttpUtil.getOkHttpUtil().get(url_user, String.class, REQUEST_USER);
    }

    /**
     * 生成班级类型信息
     *
     * @param json 接口返回的json数据
     */
    private void createClassTypeTable(String json) {
        // Parses the class-type response, stores the list and closes the DAO, then posts
        // CARD_TABLE so the card request follows.
        ClassTypeMessage bean = gson.fromJson(json, ClassTypeMessage.class);
        ArrayList<ClassTypeMessage.ClassType> type_list = bean.RerurnValue;
        //写入数据库
        ClassTypeDao_cj classTypeDao = new ClassTypeDao_cj(LK_MyApplication.getContext());
        classTypeDao.insert(type_list);
        classTypeDao.close();
        handler.sendEmptyMessage(CARD_TABLE);
    }

    /**
     * 生成用户信息
     *
     * @param json 接口返回的json数据
     */
    private void createUserTable(String json) {
        UserMessage bean = gson.fromJson(json, UserMessage.class);
        List<UserMessage.User> userList = bean.RerurnValue;
        //写入数据库
        UserDao_cj userDao = new UserDao_cj(LK_MyApplication.getContext());
        // The user insert is the last step; INSERT_USER_COMPLETE tells the Handler to close the
        // dialog and record the time.
        userDao.insert_1(userList,false);
        userDao.close();
        handler.sendEmptyMessage(INSERT_USER_COMPLETE);
    }

    /**
     * 生成体检卡信息
     *
     * @param json 接口返回的json数据
     */
    private void createCardTable(String json) {
        CardMessage bean = gson.fromJson(json, CardMessage.class);
        List<CardMessage.Card> cardList = bean.RerurnValue;
        //写入数据库
        CardDao_cj cardDao = new CardDao_cj(LK_MyApplication.getContext());
        cardDao.insert(cardList);
        cardDao.close();
        // Posting USER_TABLE queues the final request of the chain.
        handler.sendEmptyMessage(USER_TABLE);
    }

    /**
     * 生成班级信息
     *
     * @param json 接口返回的json数据
     */
    private void createClassTable(String json) {
        ClassMessage bean = gson.fromJson(json, ClassMessage.class);
        List<ClassMessage.ClassInfo> list = bean.RerurnValue;
        //写入数据库
        ClassDao_cj classDao = new ClassDao_cj(LK_MyApplication.getContext());
        classDao.insert(list);
        classDao.close();
        // CLASSTYPE_TABLE makes the Handler fetch class types next.
        handler.sendEmptyMessage(CLASSTYPE_TABLE);

    }
    /**
     * 生成症状信息
     *
     * @param json 接口返回的json数据
     */
    private void createSymptomTable(String json) {
        SymptomMessage bean = gson.fromJson(json, SymptomMessage.class);
        List<SymptomMessage.Symptom> list = bean.RerurnValue;
        //写入数据库
        SymptomDao_cj symptomDao = new SymptomDao_cj(LK_MyApplication.getContext());
        symptomDao.insert(list);
        symptomDao.close();
        // Storing the first table posts CLASS_TABLE, which sends the class request.
        handler.sendEmptyMessage(CLASS_TABLE);
    }

    /**
     * 显示进度对话框
     */
    private void showProgress() {
        mMypDialog = new ProgressDialog(activity);
        mMypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mMypDialog.setTitle("请稍候");
        mMypDialog.setMessage("正在更新园所数据...");
        mMypDialog.setIndeterminate(false);
        // Because the dialog cannot be cancelled, the user cannot dismiss it; only the error case
        // or the completion case in the Handler closes it.
        mMypDialog.setCancelable(false);//不可取消
        mMypDialog.show();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * built the singleton. Every follow-up request and every dialog call runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_NET_ERROR:   //网络错误
                    // On failure the dialog is cancelled and no later step is requested. Tables
                    // already written stay written, and the remaining requests are not sent.
                    mMypDialog.cancel();
                    LK_ToastUtil.show("网络出现问题,请稍候重试 !");
                    break;
                case INSERT_USER_COMPLETE:  //插入用户信息完成
                    // Completion: closes the dialog and records the current time under last_time,
                    // so that value marks a finished run of the whole chain. A toast then confirms
                    // the update.
                    mMypDialog.cancel();
                    //记录更新时间
                    PrefUtils.putString(activity, "last_time", TimeUtil.getCurrentTime());
                    LK_ToastUtil.show("更新数据成功 !");
                    break;

                case CLASS_TABLE:
                    initClassTable();
                    break;
                case CLASSTYPE_TABLE:
                    initClassTypeTable();
                    break;
                case CARD_TABLE:
                    initCardTable();
                    break;
                case USER_TABLE:
                    initUserTable();
                    break;
                default:
                    break;
            }
        }
    };
}
