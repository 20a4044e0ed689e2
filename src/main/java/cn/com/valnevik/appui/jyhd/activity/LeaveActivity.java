/*
 * Shows leave records for the user's current class for one month, chosen with a month picker.
 * onCreate takes today's date, sets up the views and requests the current month as "year-month",
 * with a 1-based month that is not zero-padded (March is 3, not 03). The first entry of the
 * response's attendance list supplies both the leave count in tv_qj and the rows for LeaveAdapter.
 * Class changes arrive through the shared PopupWindowUtils listener, which is registered only
 * while the activity is resumed; they refetch the selected month and set
 * AttendanceActivity.ATTENDANCEQJ.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.LeaveAdapter;
import cn.com.valnevik.appui.jyhd.base.LeaveDTO;
import cn.com.valnevik.appui.jyhd.base.LeaveListDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MonPickerDialog;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 请假界面
 */
public class LeaveActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    private TextView time_qj;

    /**
     * A static field shared by every instance of this activity. Each onCreate points it at the
     * newest view.
     */
    public static TextView tv_qj;
    private RecyclerView lv_qj;

    private TextView class_select;

    private LeaveDTO leaveDTO;

    private LeaveAdapter leaveAdapter;

    private MonPickerDialog datePickerDialog; // 时间选择器

    private LinearLayoutManager mLayoutManager;


    /**
     * Holds the selected month. The picker updates it, so a later class switch refetches that
     * month rather than today's.
     */
    private Calendar calendar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        calendar = Calendar.getInstance();
        viewInit();
        // Calendar.MONTH is 0-based, hence the +1: month index 0 becomes "-1" after the year.
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
    }

    private void viewInit() {
        class_select = (TextView) findViewById(R.id.class_select);
        class_select.setOnClickListener(this);
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());

        time_qj = (TextView) findViewById(R.id.time_qj);
        tv_qj = (TextView) findViewById(R.id.tv_qj);
        lv_qj = (RecyclerView) findViewById(R.id.lv_qj);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);   //默认是VERTICAL
        lv_qj.setLayoutManager(mLayoutManager);

        time_qj.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
    }

    private void data() {
        if (leaveDTO.getChildAttendanceList().size() > 0) {
            // Only index 0 is read, and any further entries are ignored. The cast requires the
            // list to hold LeaveListDTO objects.
            tv_qj.setText(((LeaveListDTO) leaveDTO.getChildAttendanceList().get(0)).getLeaveCount());
        } else {
            // An empty attendance list shows a count of 0.
            tv_qj.setText("0");
        }

        //LeaveEntity
        if (leaveDTO.getChildAttendanceList().size() > 0) {
            if (leaveAdapter == null) {
                leaveAdapter = new LeaveAdapter(this, ((LeaveListDTO) leaveDTO.getChildAttendanceList().get(0)).getLeaveEntity());
                lv_qj.setAdapter(leaveAdapter);
            } else {
                leaveAdapter.setData(((LeaveListDTO) leaveDTO.getChildAttendanceList().get(0)).getLeaveEntity());
            }
        } else {//没有数据
            // With no data, an existing adapter's list is cleared in place and redrawn. If no
            // adapter exists yet, nothing is attached and the list stays empty.
            if (leaveAdapter != null) {
                leaveAdapter.list.clear();
                leaveAdapter.notifyDataSetChanged();
            }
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

    /**
     * Has the public void (View) form that an android:onClick layout handler needs.
     */
    public void selectTime(View view) {
        datePickerDialog = new MonPickerDialog(LeaveActivity.this, R.style.MyDialogTime, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The day is stored too, though only year and month go into the request. The
                // dialog reopens on the stored date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear); // 0-11
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                time_qj.setText(year + "-" + (monthOfYear + 1));
                // For example, picking month index 11 sends the year followed by "-12".
                httpData(year + "-" + (monthOfYear + 1));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void httpData(String str) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Connector.LEAVE is formatted with the user name, the class id and the month string, in
        // that order. The progress dialog is dismissed on every callback.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.LEAVE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), str), LeaveDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                leaveDTO = (LeaveDTO) o;
                // Only "ok" updates the view. Any other status toasts the server description, and
                // the previous rows and count stay.
                if (leaveDTO.getStatus().equals("ok")) {//成功返回
                    data();

                } else {
                    ToastUtils.getInstance().show(leaveDTO.getDescription().toString());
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A class change keeps the selected month instead of resetting to today, and it raises
        // AttendanceActivity.ATTENDANCEQJ.
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        AttendanceActivity.ATTENDANCEQJ = true;
    }

    @Override
    protected void onDestroy() {
        // The static field is nulled only if it still points at this activity's view. If a newer
        // instance has already replaced it, that view is left alone.
        if (tv_qj != null && tv_qj == findViewById(R.id.tv_qj)) {
            tv_qj = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so popup clicks do not reach this activity while it is
        // paused.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }
}
