/*
 * Shows the signed-in user's attendance for one day: the arrival and leave times or a leave
 * marker, the figures in zc, cq and qj, and the employee name. onCreate requests today's record,
 * and later dates come from selectTime's picker. Each request formats the user name and the date
 * into the Connector.MYATTENDANCE URL. The auto flag blocks a new request while one is pending and
 * is reset by every callback. Results are drawn by dataInit from the first entry of the returned
 * list.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.MyAttendanceDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 我的考勤
 */

public class MyAttendanceActivity extends BaseActivity {

    private TextView l_my_time,tv_lai,kqqk_lai;// 日期选择
    private TextView tv_li,kqqk_li;// 离园
    private TextView zc,cq,qj;// 统计界面
    private TextView name; // 名称

    /**
     * Date currently shown; selectTime's picker opens on it, and each pick overwrites its year,
     * month and day.
     */
    private Calendar clendar;
    private DatePickerDialog datePickerDialog;

    private ImageView kindergarten_leader_ye_avater;

    private MyAttendanceDTO attendanceDTO;
    /**
     * True when no request from this screen is pending; a pick made while it is false updates the
     * label and calendar but fetches nothing.
     */
    private boolean auto = true;// 选择时间的开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clendar = Calendar.getInstance();
        // The request starts before setContentView; dataInit, run from its callback, uses the
        // views that viewInit binds next.
        httpData(clendar.get(Calendar.YEAR) + "-" + (clendar.get(Calendar.MONTH) + 1)
                + "-" + clendar.get(Calendar.DAY_OF_MONTH));
        setContentView(R.layout.activity_my_attendance);
        viewInit();

    }

    /**
     * 数据的初始化
     */
    private void dataInit() {
        // Only the first entry of the list is shown; an empty list would make get(0) throw.
        zc.setText(attendanceDTO.getKinderAttendanceList().get(0).getPosition());
        cq.setText(attendanceDTO.getKinderAttendanceList().get(0).getAttendanceDays());
        qj.setText(attendanceDTO.getKinderAttendanceList().get(0).getAskForLeaveDays());
        name.setText(attendanceDTO.getKinderAttendanceList().get(0).getEmployeeName());
        // Any askForLeave value other than "0" marks the day as leave: the arrival field shows 请假,
        // and the leave time and both labels are hidden.
        if (!attendanceDTO.getKinderAttendanceList().get(0).getAskForLeave().equals("0")){
            kqqk_lai.setText("请假");
            kqqk_li.setVisibility(View.GONE);
            tv_lai.setVisibility(View.GONE);
            tv_li.setVisibility(View.GONE);
        }else{
            // A missing time shows --:-- rather than the text null.
            if (attendanceDTO.getKinderAttendanceList().get(0).getComeTime() != null){
                kqqk_lai.setText("" + attendanceDTO.getKinderAttendanceList().get(0).getComeTime());
            }else{
                kqqk_lai.setText("--:--");
            }

            if (attendanceDTO.getKinderAttendanceList().get(0).getGoTime() != null){
                kqqk_li.setText("" + attendanceDTO.getKinderAttendanceList().get(0).getGoTime());
            }else{
                kqqk_li.setText("--:--");
            }
            // This re-shows the views that an earlier on-leave result may have hidden.
            kqqk_li.setVisibility(View.VISIBLE);
            tv_lai.setVisibility(View.VISIBLE);
            tv_li.setVisibility(View.VISIBLE);
        }


    }



    /**
     * 控件初始化
     */
    private void viewInit() {
        l_my_time = (TextView) findViewById(R.id.l_my_time);
        tv_li = (TextView) findViewById(R.id.tv_li);
        tv_lai = (TextView) findViewById(R.id.tv_lai);
        kqqk_lai = (TextView) findViewById(R.id.kqqk_lai);
        kqqk_li = (TextView) findViewById(R.id.kqqk_li);
        zc = (TextView) findViewById(R.id.zc);
        cq = (TextView) findViewById(R.id.cq);
        qj = (TextView) findViewById(R.id.qj);
        name = (TextView) findViewById(R.id.name);
        kindergarten_leader_ye_avater = (ImageView) findViewById(R.id.kindergarten_leader_ye_avater);
        UserInfoUtils.getInstance().setUserAvatar(kindergarten_leader_ye_avater);

        l_my_time.setText("" + clendar.get(Calendar.YEAR)
                + "-" + (clendar.get(Calendar.MONTH) + 1)
                + "-" + + clendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * 选择时间
     *
     * @param view
     */
    public void selectTime(View view) {
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                l_my_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                clendar.set(Calendar.YEAR, year);
                clendar.set(Calendar.MONTH, monthOfYear);
                clendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Clearing auto before the request means further picks fetch nothing until a
                // callback sets it back to true.
                if (auto){
                    auto = false;
                    httpData(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        }, clendar.get(Calendar.YEAR), clendar.get(Calendar.MONTH), clendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * backOnClick
     * @param view
     */
    @Override
    public void back(View view) {
        finish();
    }

    private void httpData(final String time) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The URL template takes the user name and then the unpadded date text, such as year-3-5.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.MYATTENDANCE, DemoApplication.getInstance().getUserName(), time), MyAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                attendanceDTO = (MyAttendanceDTO) response;
                // The response is parsed as MyAttendanceDTO; only status "ok" redraws, and
                // otherwise the previous values stay and a toast reports the failure.
                if (attendanceDTO.getStatus().equals("ok")) {
                    dataInit();
                }else{
                    Toast.makeText(MyAttendanceActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                MyProgressDialog.getInstance().dismiss();
                // Each of the three callbacks re-enables auto, so a failed request does not block
                // later picks.
                auto = true;
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                auto = true;
                ToastUtils.getInstance().show("错误提示：" + errorCode);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException exception) {
                auto = true;
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });

    }

}
