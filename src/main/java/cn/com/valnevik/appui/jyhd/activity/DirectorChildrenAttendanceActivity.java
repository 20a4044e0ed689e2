/*
 * Shows the kindergarten's child attendance for one day: totals in five text views and a per-class
 * list that opens a detail screen. onCreate requests today's data, then inflates the layout and
 * binds the views. The reply lands in childReportDTO, and dataInit fills the totals and attaches a
 * new adapter. selectTime lets the user pick another date, updates the shared calendar and
 * requests again. Tapping a class passes its id and the calendar's date to
 * DirectorChildrenAttendanceDetailActivity.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.DirectorChildrenAttendanceAdapter;
import cn.com.valnevik.appui.jyhd.base.DirectorChildrenAttendanceDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 园长界面
 * 儿童出勤
 */
public class DirectorChildrenAttendanceActivity extends BaseActivity implements OnRecyclerViewItemClickListener {
    private RecyclerView kindergarten_leader_ye_list;
    private LinearLayoutManager manager;
    private DirectorChildrenAttendanceAdapter yeAdapter;
    private TextView kindergarten_leader_ye_time;
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the selected day; the header text, the request date and the date sent with item clicks
     * are all taken from it.
     */
    public Calendar calendar;
    /**
     * Set to true each time the picker opens and cleared after the first onDateSet, so one dialog
     * sends at most one request even if the callback runs more than once.
     */
    boolean state = true;
    private TextView child_report_zong, child_report_dao, child_report_tui, child_report_jia, child_report_lv;
    private DirectorChildrenAttendanceDTO childReportDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        // The date goes out as year-month-day with a one-based, unpadded month, so month index 0
        // and day 5 end the string with "-1-5".
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        setContentView(R.layout.activity_director_children_attendance);
        viewInit();
    }

    /**
     * Reads only the first entry of the kinder attendance list, so the reply must contain at least
     * one; each call builds a new adapter instead of updating the old one.
     */
    private void dataInit() {
        child_report_zong.setText(childReportDTO.getKinderAttendanceList().get(0).getAllCount() + "人");
        child_report_dao.setText(childReportDTO.getKinderAttendanceList().get(0).getSignCount() + "人");
        child_report_tui.setText(childReportDTO.getKinderAttendanceList().get(0).getSignOutCount() + "人");
        child_report_jia.setText(childReportDTO.getKinderAttendanceList().get(0).getLeaveCount() + "人");
        // The attendance rate is shown as the server returns it, without the "人" suffix that the
        // four counts get.
        child_report_lv.setText(childReportDTO.getKinderAttendanceList().get(0).getAttendanceRate());
        yeAdapter = new DirectorChildrenAttendanceAdapter(this, childReportDTO.getKinderAttendanceList().get(0).getClassAttendanceList(), this);
        kindergarten_leader_ye_list.setAdapter(yeAdapter);
    }

    private void viewInit() {
        kindergarten_leader_ye_list = (RecyclerView) findViewById(R.id.kindergarten_leader_ye_list);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        kindergarten_leader_ye_time = (TextView) findViewById(R.id.kindergarten_leader_ye_time);
        child_report_zong = (TextView) findViewById(R.id.child_report_zong);
        child_report_dao = (TextView) findViewById(R.id.child_report_dao);
        child_report_tui = (TextView) findViewById(R.id.child_report_tui);
        child_report_jia = (TextView) findViewById(R.id.child_report_jia);
        child_report_lv = (TextView) findViewById(R.id.child_report_lv);
        kindergarten_leader_ye_list.setLayoutManager(manager);
        kindergarten_leader_ye_time.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 时间选择控件
     *
     * @param view
     */
    public void selectTime(View view) {
        state = true;
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The header and calendar update on every callback, including any after the first,
                // but only the first one triggers httpData.
                kindergarten_leader_ye_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (state) {
                    httpData(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    state = false;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void httpData(String time) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The URL is formatted with the application's user name and the date string, not with a
        // kindergarten id.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.CHILDREPOR, DemoApplication.getInstance()
                        .getUserName(), time), DirectorChildrenAttendanceDTO.class,
                new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object object, int i) {
                        childReportDTO = (DirectorChildrenAttendanceDTO) object;
                        // Any status other than "ok" shows the description as a toast and leaves
                        // the previous totals and list on screen.
                        if (childReportDTO.getStatus().equals("ok")) {
                            dataInit();
                        } else {
                            ToastUtils.getInstance().show(childReportDTO.getDescription().toString());
                        }
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int arg1, Exception e) {
                        ToastUtils.getInstance().show("错误提示：" + arg1);
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtils.getInstance().show("网络出现问题");
                        MyProgressDialog.getInstance().dismiss();
                    }
                });
    }

    /**
     * 每个item的点击事件
     *
     * @param position
     * @param data
     * @param <T>
     */
    @Override
    public <T> void OnItemClickListener(int position, T data) {
        // The adapter is expected to pass a ClassAttendanceListBean as data; any other type fails
        // this cast.
        DirectorChildrenAttendanceDTO.KinderAttendanceListBean.ClassAttendanceListBean bean =
                (DirectorChildrenAttendanceDTO.KinderAttendanceListBean.ClassAttendanceListBean) data;
        // The date is taken from calendar rather than from the header text, so it follows the last
        // picked day.
        startActivity(new Intent(this, DirectorChildrenAttendanceDetailActivity.class).putExtra("CLASSID", bean.getClassid())
                .putExtra("TIME", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH)));
    }
}
