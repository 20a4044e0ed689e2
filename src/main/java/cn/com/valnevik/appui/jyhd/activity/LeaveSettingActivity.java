/*
 * Lets the user fill in a leave request for the child carried in the launching intent's "DTO"
 * extra and posts it to the server. Start and end dates are chosen in a DatePickerDialog. Each
 * choice is shown in one of the two date fields and mirrored in the nian/yue/ri and enian/eyue/eri
 * fields, which hold 1-based months and are what later picks are compared against. The checked
 * radio button, tracked by onCheckedChanged, decides the leave type. Submitting checks the three
 * fields for text, then getData builds the values and tjHttp posts them, closing the screen on an
 * "ok" status.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceListDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class LeaveSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private Calendar calendar;
    private DatePickerDialog datePickerDialog;

    /**
     * Start date picked so far, with a 1-based month (March is 3); viewInit seeds it with today,
     * and it is read when an end date is picked.
     */
    private int  nian =0 ,yue = 0,ri = 0,i;
    /**
     * End date picked so far, using the same 1-based month convention; it is read when a start
     * date is picked.
     */
    private int enian = 0, eyue = 0, eri = 0;
    private Button qj_an;
    private EditText add_qj_stime_ed,add_qj_etime_ed,add_content;
    private TeacherChildAttendanceListDTO dto;
    private RadioGroup qj_type;
    /**
     * Currently checked leave-type button; it starts as the qj_bing button and is replaced in
     * onCheckedChanged, and its label picks the type code in getData.
     */
    private RadioButton rb_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_setting);

        // Child record passed by the launcher under "DTO"; getData reads its child number and
        // name.
        dto = (TeacherChildAttendanceListDTO) getIntent().getExtras().getSerializable("DTO");

        viewInit();
    }

    private void viewInit() {
        calendar = Calendar.getInstance();
        qj_an = (Button) findViewById(R.id.qj_an);
        add_qj_stime_ed = (EditText) findViewById(R.id.add_qj_stime_ed);
        add_qj_etime_ed = (EditText) findViewById(R.id.add_qj_etime_ed);
        add_content = (EditText) findViewById(R.id.add_content);
        rb_type = (RadioButton) findViewById(R.id.qj_bing);
        qj_type = (RadioGroup) findViewById(R.id.qj_type);

       qj_type.setOnCheckedChangeListener(this);

        // Both fields start with today's date in the unpadded year-month-day form, so the
        // required-field check passes before any date is picked.
        add_qj_stime_ed.setText(getTimeString());
        add_qj_etime_ed.setText(getTimeString());

        // Calendar months are 0-based, hence the +1; stored months stay 1-based and are turned
        // back with -1 before each Calendar.set.
        nian = calendar.get(Calendar.YEAR);
        yue = calendar.get(Calendar.MONTH)+1;
        ri = calendar.get(Calendar.DAY_OF_MONTH);
        enian = nian;
        eyue = yue;
        eri = ri;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id of the newly checked button; findViewById turns it into the button
        // whose label getData reads.
        rb_type = (RadioButton) findViewById(checkedId);
    }

    /**
     * 提交请假或选择日期
     * @param v
     */
    public void onLeave(final View v){
        // Any view other than the submit button opens a date picker, and the listener then uses
        // that same view's id to decide which date it sets.
        if (v.getId() == R.id.qj_an){
            // Only empty text is rejected; the format of the date fields is not checked here.
            if (!add_qj_stime_ed.getText().toString().equals("")
                    && !add_qj_etime_ed.getText().toString().equals("")
                    && !add_content.getText().toString().equals("")){
                getData();
            }else{
                Toast.makeText(this,"请假原因不能为空", Toast.LENGTH_SHORT).show();
            }
        }else{
            // The picker always opens on the date held in the calendar field, which viewInit sets
            // once and nothing later changes.
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (v.getId() == R.id.add_qj_stime_ed){
                        // 选择开始时间
                        Calendar startCal = Calendar.getInstance();
                        Calendar endCal = Calendar.getInstance();
                        startCal.set(year,monthOfYear,dayOfMonth);
                        // The stored end month is 1-based, so it is turned back into Calendar's
                        // 0-based month.
                        endCal.set(enian,eyue-1,eri);
                        // A start after the end moves the end to the same day.
                        if (!SystemUtils.getInstance().timeVsTime(startCal,endCal)){
                            add_qj_etime_ed.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                            enian = year;
                            eyue = monthOfYear + 1;
                            eri = dayOfMonth;
                        }
                        // The start is always accepted; only the end may be adjusted. Picking
                        // monthOfYear 2, day 5 stores yue 3 and ri 5 and shows the text year-3-5.
                        add_qj_stime_ed.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        nian = year;
                        yue = monthOfYear + 1;
                        ri = dayOfMonth;
                    }else if (v.getId() == R.id.add_qj_etime_ed){
                        // 比较结束时间与起始时间
                        Calendar calendar1 = Calendar.getInstance();
                        Calendar calendar2 = Calendar.getInstance();
                        // The stored start is rebuilt with its month turned back to 0-based and
                        // passed first, with the picked end second.
                        calendar1.set(nian,yue-1,ri);
                        calendar2.set(year,monthOfYear,dayOfMonth);
                        // When this check fails, the end field and the enian/eyue/eri values keep
                        // their old contents, and only a toast is shown.
                        if (SystemUtils.getInstance().timeVsTime(calendar1,calendar2)){
                            add_qj_etime_ed.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                            enian = year;
                            eyue = monthOfYear + 1;
                            eri = dayOfMonth;
                        }else{
                            Toast.makeText(LeaveSettingActivity.this,"截止日时间大于起始时间", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Logs the stored start next to the picked values; the picked month is 0-based
                    // while yue is 1-based, so the two differ by one for the same month.
                    Log.d("ANXU","年"+nian+","+year+"月"+yue + ","+monthOfYear+"日"+ri + ","+dayOfMonth);
                }
            },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }

    }

    /**
     * 获取当前时间YYYY-MM-DD
     * @return
     */
    public String getTimeString(){
        // Built from the calendar field, so it must run after viewInit assigns it; month and day
        // are not zero-padded, so the fifth of March gives year-3-5.
        String time = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        return time;
    }

    /**
     * 获取需要提交的数据
     */
    public void getData(){
        String type = "";
        // Type "1" is used when the checked button's label is 病假, and "2" for any other label.
        if (rb_type.getText().toString().equals("病假")){
            type = "1";
        }else{
            type = "2";
        }

        // The date strings are sent exactly as shown in the fields, and the operation type is
        // fixed to "3".
        tjHttp(dto.getChild(),dto.getChildname(),
                type,
                add_qj_stime_ed.getText().toString(),add_qj_etime_ed.getText().toString(),
                add_content.getText().toString(),"3");
    }

    public String getTimeStrings(){
        String time = "";
        Calendar c = Calendar.getInstance();
        // Same unpadded date form plus a 24-hour time, with minutes also unpadded: 9:05 gives
        // "9:5".
        time = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH)+" "
                +c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE);
        return time;
    }

    private void tjHttp(String child, String childname, String leaveType, String startTime, String endTime, String explain, String type){
        // The progress dialog opened here is dismissed in each of the three callbacks.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
        Map<String,String> params = new HashMap<>();
        params.put("child", child);// 孩子编号
        params.put("childname", childname);// 孩子姓名
        params.put("leaveType", leaveType);// 请假类型
        params.put("startTime", startTime);// 起始时间
        params.put("endTime", endTime);// 结束时间
        params.put("explain", explain);// 理由说明
        params.put("username", DemoApplication.getInstance().getUserName());// 用户名称
        params.put("saDate", SystemUtils.getInstance().timeMiao());// 系统时间
        params.put("type", type);// 操作类型
        // The response is parsed as PostOkDTO; only a status of "ok" counts as success.
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.TEACHERMONTHATTENDANCES,params, PostOkDTO.class,new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                PostOkDTO callbackDTO = (PostOkDTO) response;
                if (callbackDTO.getStatus().equals("ok")) {
                    ToastUtils.getInstance().show("操作完成");
                    // Sets AttendanceActivity's static ATTENDANCEQJ flag before this screen
                    // closes.
                    AttendanceActivity.ATTENDANCEQJ = true;
                    finish();
                }else{
                    // Any other status shows the server's description and leaves the screen open
                    // with its inputs intact.
                    ToastUtils.getInstance().show(callbackDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + errorCode);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException exception) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }
}
