/*
 * Shows a monthly report with a total count, how many teachers and parents have evaluated, their
 * rates, and a per-class list. onCreate requests the current month and selectTime requests a month
 * chosen in a picker; both go through httpData, which stores the reply in evaluateReportDTO and,
 * on status "ok", calls dataInit. dataInit renders the first report entry, using lv to turn done
 * and not-done counts into a percentage. Tapping a class opens TeacherEvaluateActivity with the
 * selected calendar and the class id.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.DirectorEvaluateReportAdapter;
import cn.com.valnevik.appui.jyhd.base.DirectorEvaluateReportDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MonPickerDialog;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class DirectorEvaluateReportActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    private RecyclerView kindergarten_leader_ye_list;
    /**
     * ls_wp_tv and jz_wp_tv receive rates from lv; the other three receive counts followed by "人".
     */
    private TextView zong_ren, ls_yp_tv, ls_wp_tv, jz_yp_tv, jz_wp_tv;//总人数/老师已评/老师评价率/家长已评/家长评价率
    private TextView time_kq;
    private DirectorEvaluateReportAdapter yeAdapter;
    private DirectorEvaluateReportDTO evaluateReportDTO;
    private DirectorEvaluateReportDTO.KinderBehaviorReportListBean behaviorRepor;
    private MonPickerDialog datePickerDialog;
    /**
     * The selected month; it seeds the picker, formats time_kq in dataInit and is passed on in an
     * item click.
     */
    public Calendar calendar;
    public Calendar mcalendar;
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director_evaluate_report);
        viewInit();
        // Created after viewInit, which does not read it, and before httpData, whose reply path
        // formats time_kq from it.
        calendar = Calendar.getInstance();
        mcalendar = Calendar.getInstance();
        // The month is 1-based with no padding, so MONTH 0 gives a string ending in "-1".
        httpData(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));

    }

    //数据显示
    private void dataInit() {
        // Requires KinderBehaviorReportList to have at least one entry.
        behaviorRepor = evaluateReportDTO.getKinderBehaviorReportList().get(0);
        zong_ren.setText(behaviorRepor.getAllCount() + "人");
        ls_yp_tv.setText(behaviorRepor.getTeacherHasCount() + "人");
        // The teacher rate is evaluated over evaluated plus not evaluated; "3" and "1" give
        // "75.00%".
        ls_wp_tv.setText(lv(behaviorRepor.getTeacherHasCount(), behaviorRepor.getTeacherUnCount()));
        jz_yp_tv.setText(behaviorRepor.getParentHasCount() + "人");
        jz_wp_tv.setText(lv(behaviorRepor.getParentHasCount(), behaviorRepor.getParentUnCount()));
        yeAdapter = new DirectorEvaluateReportAdapter(this, behaviorRepor.getClassEvaluationList(), this);
        kindergarten_leader_ye_list.setAdapter(yeAdapter);
        // calendar was already updated by onDateSet, so the label matches the month requested.
        time_kq.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
    }

    //String 转化成double
    public double stringToDouble(String str) {
        // str must begin with a number in French format, where a comma is the decimal separator.
        // On ParseException the exception is only printed, number stays null and 0 is returned.
        Number number = null;
        try {
            number = NumberFormat.getNumberInstance(Locale.FRENCH).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        double d = number == null ? 0 : number.doubleValue();
        return d;
    }

    //百分比计算
    public String lv(String yi, String wei) {
        // Stays 0 when both counts sum to 0 or less, so the result is "0.00%" instead of a
        // division by zero.
        double d1 = 0;
        if (stringToDouble(yi) + stringToDouble(wei) > 0) {
            // Both strings are parsed again on each use; yi "1" and wei "2" give 1 / 3 * 100 =
            // 33.33...
            d1 = stringToDouble(yi) / (stringToDouble(yi) + stringToDouble(wei)) * 100;
        }
        // The pattern keeps exactly two decimals and at least one integer digit; DecimalFormat
        // rounds half-even by default, so 33.333 becomes "33.33" and 66.666 becomes "66.67".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(d1) + "%";
    }

    private void viewInit() {
        kindergarten_leader_ye_list = (RecyclerView) findViewById(R.id.kindergarten_leader_ypj_list);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        time_kq = (TextView) findViewById(R.id.time_kq);
        zong_ren = (TextView) findViewById(R.id.zong_ren);
        ls_yp_tv = (TextView) findViewById(R.id.ls_yp_tv);
        ls_wp_tv = (TextView) findViewById(R.id.ls_wp_tv);
        jz_yp_tv = (TextView) findViewById(R.id.jz_yp_tv);
        jz_wp_tv = (TextView) findViewById(R.id.jz_wp_tv);
        kindergarten_leader_ye_list.setLayoutManager(manager);

    }

    //时间选择器
    public void selectTime(View view) {
        datePickerDialog = new MonPickerDialog(DirectorEvaluateReportActivity.this, R.style.MyDialogTime, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Takes child 0 of the picker, then child 0 of that, and hides its third child;
                // both must be ViewGroups and the inner one needs at least three children, or the
                // cast or the setVisibility call throws.
                ViewGroup vg = (ViewGroup) view.getChildAt(0);
                ViewGroup vg1 = (ViewGroup) vg.getChildAt(0);
                View v = vg1.getChildAt(2);
                v.setVisibility(View.GONE);
                // The day is stored as well, though only year and month reach the label and the
                // request.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                time_kq.setText(year + "-" + (monthOfYear + 1));
                // Each date set sends its own request with the year and 1-based month.
                httpData(year + "-" + (monthOfYear + 1));

            }
        }, calendar.get(Calendar.YEAR), // 传入年份
                calendar.get(Calendar.MONTH), // 传入月份
                calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
        );
        datePickerDialog.show();
    }

    //请求网络
    private void httpData(String time) {
        // The progress dialog is closed in each of the three callbacks below.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Connector.EVALUATEREPORT is formatted with the user name and the month string, and the
        // reply is parsed into DirectorEvaluateReportDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.EVALUATEREPORT, DemoApplication.getInstance().getUserName(), time), DirectorEvaluateReportDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                evaluateReportDTO = (DirectorEvaluateReportDTO) o;
                if (evaluateReportDTO.getStatus().equals("ok")) {
                    dataInit();
                } else {
                    ToastUtils.getInstance().show(evaluateReportDTO.getDescription().toString());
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

    //监听子布局点击事件
    @Override
    public <T> void OnItemClickListener(int position, T t) {
        DirectorEvaluateReportDTO.KinderBehaviorReportListBean.ClassEvaluationListBean classEvaluationList = (DirectorEvaluateReportDTO.KinderBehaviorReportListBean.ClassEvaluationListBean) t;
        // The calendar goes in as a Serializable extra under TIME and the class id under CLASSID.
        startActivity(new Intent(DirectorEvaluateReportActivity.this, TeacherEvaluateActivity.class).putExtra("TIME", calendar).putExtra("CLASSID", classEvaluationList.getClassId()));

    }
}
