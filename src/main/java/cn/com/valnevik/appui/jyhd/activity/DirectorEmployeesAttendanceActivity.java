/*
 * Shows one day's staff attendance: five summary values and a list of employees whose note opens
 * in a dialog on tap. onCreate sets the shared calendar to today, builds the views and requests
 * that day; selectTime lets the user pick another day, which updates the calendar and the date
 * label and sends a new request. Each request goes through httpData, whose "ok" reply is kept in
 * kindergartenStaffReportDTO and rendered by dataInit from the first entry of its kinder
 * attendance list. Item clicks reuse one dialog builder whose button is set once in viewInit.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.DirectorEmployeesAttendanceAdapter;
import cn.com.valnevik.appui.jyhd.base.DirectorEmployeesAttendanceDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 教育活动 员工出勤情况
 **/

public class DirectorEmployeesAttendanceActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    private RecyclerView listView;
    private TextView yuangong_g;//员工总数
    private TextView yuangong_d;//到园人数
    private TextView yuangong_t;//离园人数
    private TextView yuangong_j;//请假人数
    private TextView yuangong_l;//出勤率
    private DirectorEmployeesAttendanceAdapter adapter;
    /**
     * Latest reply; dataInit reads only its first kinder attendance entry.
     */
    private DirectorEmployeesAttendanceDTO kindergartenStaffReportDTO;
    private DatePickerDialog datePickerDialog;
    private TextView kindergarten_leader_time;
    /**
     * Holds the chosen day and seeds the picker, so the picker reopens on the last date set.
     */
    public Calendar calendar;
    private LinearLayoutManager manager;
    private AlertDialog.Builder builder;//对话框
    /**
     * Set true by selectTime and false after the first request sent from onDateSet.
     */
    boolean state = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        setContentView(R.layout.activity_director_employees_attendance);
        viewInit();
        // MONTH is 0-based and nothing is zero-padded, so MONTH 8 with DAY_OF_MONTH 5 gives a
        // string ending in "-9-5".
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    //数据进行显示
    private void dataInit() {
        // Requires at least one kinder attendance entry; a new adapter replaces the old one on
        // each successful reply, and the five text views are filled from the same entry.
        adapter = new DirectorEmployeesAttendanceAdapter(this, kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getEmployeeAttendanceList(), this);
        listView.setAdapter(adapter);
        yuangong_g.setText(kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getAllCount());
        yuangong_d.setText(kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getSignCount());
        yuangong_t.setText(kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getSignOutCount());
        yuangong_j.setText(kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getLeaveCount());
        yuangong_l.setText(kindergartenStaffReportDTO.getKinderAttendanceList().get(0).getAttendanceRate());
    }

    private void viewInit() {
        listView = (RecyclerView) findViewById(R.id.kindergarten_leader_list);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        yuangong_g = (TextView) findViewById(R.id.yuangong_g);
        yuangong_d = (TextView) findViewById(R.id.yuangong_d);
        yuangong_t = (TextView) findViewById(R.id.yuangong_t);
        yuangong_j = (TextView) findViewById(R.id.yuangong_j);
        yuangong_l = (TextView) findViewById(R.id.yuangong_l);
        kindergarten_leader_time = (TextView) findViewById(R.id.kindergarten_leader_time);
        // The label uses the same format as the first request's date string.
        kindergarten_leader_time.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        listView.setLayoutManager(manager);
        builder = new AlertDialog.Builder(DirectorEmployeesAttendanceActivity.this);
        // The button is set only here; later clicks change only the title and message of this
        // builder.
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

    }

    //选择时间
    public void selectTime(View view) {
        state = true;
        datePickerDialog = new DatePickerDialog(DirectorEmployeesAttendanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                kindergarten_leader_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                // Storing the date in calendar makes the next picker open on it.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the first onDateSet call after the dialog opens sends a request; any later
                // call in the same dialog updates the label and calendar only.
                if (state) {
                    httpData(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    state = false;
                }

            }
        }, calendar.get(Calendar.YEAR), // 传入年份
                calendar.get(Calendar.MONTH), // 传入月份
                calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
        );
        datePickerDialog.show();
    }

    //请求网络数据
    private void httpData(String time) {
        // The progress dialog is closed in each of the three callbacks below.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Connector.STAFFREPORT is formatted with the user name and the date string, and the reply
        // is parsed into DirectorEmployeesAttendanceDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.STAFFREPORT, DemoApplication.getInstance().getUserName(), time), DirectorEmployeesAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // Kept in the field because dataInit reads it from there.
                kindergartenStaffReportDTO = (DirectorEmployeesAttendanceDTO) o;
                if (kindergartenStaffReportDTO.getStatus().equals("ok")) {
                    dataInit();
                } else {
                    ToastUtils.getInstance().show(kindergartenStaffReportDTO.getDescription().toString());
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

    //点击子布局事件
    @Override
    public <T> void OnItemClickListener(int position, T t) {
        DirectorEmployeesAttendanceDTO.KinderAttendanceListBean.EmployeeAttendanceListBean employeeAttendanceListBean = (DirectorEmployeesAttendanceDTO.KinderAttendanceListBean.EmployeeAttendanceListBean) t;
        // Codes "1" and "2" pick sick or personal leave titles and "0" an attendance title; any
        // other code keeps whatever title the previous click left on the shared builder.
        if (employeeAttendanceListBean.getAskForLeave().equals("1")) {
            builder.setTitle("病假原因：");
        } else if (employeeAttendanceListBean.getAskForLeave().equals("2")) {

            builder.setTitle("事假原因：");
        } else if (employeeAttendanceListBean.getAskForLeave().equals("0")) {

            builder.setTitle("考勤情况：");
        }

        // With a null description no dialog opens; otherwise the new message replaces the last
        // one.
        if (employeeAttendanceListBean.getDescription() != null) {
            builder.setMessage(employeeAttendanceListBean.getDescription()).show();
        }
    }
}
