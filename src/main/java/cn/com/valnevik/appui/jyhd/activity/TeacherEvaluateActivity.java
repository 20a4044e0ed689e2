/*
 * Shows a class's monthly evaluation summary: class name, head count, teacher record count, parent
 * view count, and a list of per-child evaluations. viewInit picks the date and class id, taking
 * them from intent extras or from the logged-in user. httpData then fetches a TeacherEvaluateDTO
 * for that class and date, and dataInit fills the views from the first TeacherBehaviorDTO in the
 * reply. Picking a month, choosing another class from the popup, or restarting with the static
 * caozuo flag set each re-run httpData with classId and a date string. Tapping a child opens
 * EvaluatePJActivity for that child and the shared calendar date.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.PingJiaAdapter;
import cn.com.valnevik.appui.jyhd.base.ChildEvaluationDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherBehaviorDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherEvaluateDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MonPickerDialog;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class TeacherEvaluateActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener ,OnRecyclerViewItemClickListener {

    // 班级排行榜评价信息列表
    private RecyclerView lv_st;
    // 显示出勤信息的linearlayou
    private LinearLayout ll_kq;
    // 评价表日期转化
    private TextView time_pj;
    // 评价表  班级总人数
    private TextView rs_pj;
    // 评价表  老师记录次数
    private TextView ls_pj;
    // 评价表 家长查看次数
    private TextView jz_pj;
    // 评价班级名称
    private TextView class_name_pj;
    // 班级信息
    private TextView class_select;
    private LinearLayoutManager mLayoutManager;

    private PingJiaAdapter adapter;

    /**
     * Last reply from the server; it is replaced on every reply before the status check, and
     * dataInit reads it.
     */
    private TeacherEvaluateDTO evaluateDTO;

    /**
     * Static flag checked in onRestart: when true, the screen reloads once with the current
     * calendar date and then resets it to false.
     */
    public static boolean caozuo = false;


    //日历对象
    private Calendar calendar;
    /**
     * Class id placed in the request URL; it stays an empty string until viewInit sets it, and is
     * replaced when a class is picked from the popup.
     */
    private String classId = "";

    private MonPickerDialog datePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_evaluate);
        viewInit();
        // The request date is built as year-month-day with no zero padding, and Calendar.MONTH is
        // zero-based, so index 0 becomes 1. viewInit must run first because it creates calendar
        // and sets classId.
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 教师主页数据设置
     */
    private void dataInit() {
        // Every header field and the child list come only from element 0 of the behavior list;
        // later elements are not shown.
        class_name_pj.setText(((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getClassName());
        rs_pj.setText(((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getAllCount());
        ls_pj.setText(((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getTeacherHasCount());
        jz_pj.setText(((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getParentHasCount());
        // The adapter is created once and later only given new data, so reloads reuse it;
        // setAdapter still runs on every fill.
        if (adapter == null) {
            adapter = new PingJiaAdapter(this, ((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getChildEvaluationList(), TeacherEvaluateActivity.this);
        } else {
            adapter.setData(((TeacherBehaviorDTO) evaluateDTO.getTeacherBehaviorList().get(0)).getChildEvaluationList());
        }
        lv_st.setAdapter(adapter);
    }

    private void viewInit() {
        ll_kq = (LinearLayout) findViewById(R.id.ll_kq);

        class_select = (TextView) findViewById(R.id.class_select);


        // User type 11 gets its class and date from the caller through the TIME extra (a Calendar)
        // and the CLASSID extra, and the attendance layout and class picker are hidden. Every
        // other type starts from today's date and the logged-in user's class.
        if (UserInfoUtils.getInstance().getUserType() == 11) {
            ll_kq.setVisibility(View.GONE);
            class_select.setVisibility(View.GONE);
            calendar = (Calendar) getIntent().getExtras().get("TIME");
            classId = getIntent().getExtras().getString("CLASSID");
        } else {
            ll_kq.setVisibility(View.VISIBLE);
            class_select.setVisibility(View.VISIBLE);
            calendar = Calendar.getInstance();
            classId = UserInfoUtils.getInstance().getUserClass().getClassinfoid() + "";
        }
        lv_st = (RecyclerView) findViewById(R.id.lv_st);
        time_pj = (TextView) findViewById(R.id.time_pj);
        class_name_pj = (TextView) findViewById(R.id.class_name_pj);
        rs_pj = (TextView) findViewById(R.id.rs_pj);
        ls_pj = (TextView) findViewById(R.id.ls_pj);
        jz_pj = (TextView) findViewById(R.id.jz_pj);
        // The header shows only year-month; for example, month index 4 is shown as 5.
        time_pj.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_st.setLayoutManager(mLayoutManager);

        // Registers this activity as the popup's item listener, so class choices arrive in
        // onItemClick.
        PopupWindowUtils.getInstance().setClickListener(this);

        // 班级选择监听者设置数据
        class_select.setOnClickListener(this);

        // This runs in both branches, even when the picker is hidden.
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());

    }


    /**
     * 选择时间
     *
     * @param view
     */

    public void selectTime(View view) {

        // The dialog opens on the calendar's current date.
        datePickerDialog = new MonPickerDialog(TeacherEvaluateActivity.this, R.style.MyDialogTime,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        time_pj.setText(year + "-" + (monthOfYear + 1));
                        // This request passes only year-month, while the other callers pass
                        // year-month-day. The string is built from the callback arguments, so
                        // sending it before calendar is updated does not change the request.
                        httpData(year + "-" + (monthOfYear + 1));
                        // Storing the pick keeps later reloads, the dialog's starting date and the
                        // child screen's TIME extra on the chosen date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }


    /**
     * 请求数据
     */
    private void httpData(String time) {
        // Each of the three callbacks dismisses the progress dialog.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);

        // Connector.TEACHEREVALUATE is filled with the user name, class id and date, in that
        // order, and the reply is parsed into TeacherEvaluateDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.TEACHEREVALUATE,
                DemoApplication.getInstance().getUserName(), classId, time), TeacherEvaluateDTO.class,
                new LK_OkHttpUtil.OnRequestListener() {

                    @Override
                    public void onSuccess(Object result, int code) {
                        evaluateDTO = (TeacherEvaluateDTO) result;

                        // Only status "ok" fills the views; any other status shows the server
                        // description and leaves the previous data on screen.
                        if (evaluateDTO.getStatus().equals("ok")) {
                            dataInit();

                        } else {
                            ToastUtils.getInstance().show(evaluateDTO.getDescription().toString());
                        }

                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        ToastUtils.getInstance().show("错误提示：" + code);
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtils.getInstance().show("网络出现问题");
                        MyProgressDialog.getInstance().dismiss();
                    }
                });
    }

    @Override
    public void back(View view) {
        this.finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        if (caozuo) {
            httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            // The flag is cleared after the request starts, so one restart triggers one reload.
            caozuo = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume because onPause clears it, so the popup singleton calls
        // back only while this screen is in front.
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.class_select) {
            // Opens a popup built from the user's class list, anchored on class_select; the choice
            // comes back through onItemClick.
            PopupWindowUtils.getInstance().showPopupWindow(this, class_select,
                    UserInfoUtils.getInstance().getUserClassList(), class_select);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is ignored: the class id is read again from UserInfoUtils, so the request uses
        // whatever class is stored there when this runs.
        classId = UserInfoUtils.getInstance().getUserClass().getClassinfoid() + "";
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        ChildEvaluationDTO dto = (ChildEvaluationDTO) t;
        Intent intent = new Intent(this, EvaluatePJActivity.class);
        // The child id arrives as a string and is sent as an int; Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        intent.putExtra("CHILD", Integer.parseInt(dto.getChild()));
        // TIME is the same year-month-day string form that httpData is given elsewhere.
        intent.putExtra("TIME", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        intent.putExtra("NAME", dto.getChildName());
        startActivity(intent);
    }
}
