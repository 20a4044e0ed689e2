/*
 * Lists the kindergarten's bus schedules and starts a trip for the one tapped. onCreate first asks
 * the local trip store (TeacherZT) for a bus order id. A non-zero id means a trip is running, so
 * it goes to StaionActivity without building this screen. Otherwise loadBanci fills the list from
 * the server. A tap runs startTrip, which writes the schedule settings and waits for Line to load
 * the route; openOrder then asks the server for a bus order. Success stores the order id in
 * preferences and in TeacherZT and opens the station list, while every failure goes through
 * failed, which wipes the saved settings.
 */
package cn.com.valnevik.appui.schoolCar.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.schoolCar.constant.Keyword;
import cn.com.valnevik.appui.schoolCar.db.date.TeacherZT;
import cn.com.valnevik.appui.schoolCar.modue.BanciBean;
import cn.com.valnevik.appui.schoolCar.modue.FristFaChe;
import cn.com.valnevik.appui.schoolCar.receiver.Line;
import cn.com.valnevik.appui.schoolCar.util.GetDateTime;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;
import cn.com.valnevik.appui.schoolCar.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 校车: the kindergarten's schedules (班次). Tapping one starts its trip: the route data is loaded
 * (Line), a bus order is opened on the server and the station list follows. While a trip runs,
 * this screen goes straight to the station list.
 */
public class MainActivity extends BaseActivity {

    /**
     * Positional placeholders, filled by openOrder in this order: schedule id, kindergarten id,
     * start time, exercise type (1 there) and user id.
     */
    private static final String START_URL = Connector.URLS + "/WebServices/MobileAttendanceService.ashx?Option=AddBusOrderBySchedule"
            + "&busScheduleId=%1$s&kgId=%2$s&tTime=%3$s&exerciseType=%4$s&userId=%5$s";

    /**
     * Kept in the same order as the adapter's rows, so a clicked row's position indexes the
     * schedule that row shows.
     */
    private final List<BanciBean.RerurnValueBean> banciList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SharedPreferencesUtils sp;
    private TeacherZT teacherZT;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = new SharedPreferencesUtils();
        // Created before the check below, because this store tells whether a trip is already
        // running.
        teacherZT = new TeacherZT(this);
        // A non-zero id means a bus order is stored, as openOrder leaves it on success; the return
        // keeps the rest of onCreate from running on a finishing activity.
        if (teacherZT.queryBusOrderId() != 0) {
            startActivity(new Intent(this, StaionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.sch_activity_main);
        ListView listView = (ListView) findViewById(R.id.lv_banci);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startTrip(banciList.get(position));
            }
        });
        // One dialog is reused for every start attempt, and taps outside it do not close it while
        // a request runs.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        loadBanci();
    }

    private void loadBanci() {
        // Requests the schedules of the user's kindergarten: the URL is the XIAOCHEBANCI prefix
        // with the kindergarten id appended.
        LK_OkHttpUtil.getOkHttpUtil().get(Connector.XIAOCHEBANCI + UserInfoUtils.getInstance().getUserKgId(), BanciBean.class,
                new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object result, int code) {
                        BanciBean bean = (BanciBean) result;
                        // Only success code 10000 with a non-null list counts; otherwise the
                        // server's message is shown and the list stays empty, so tv_empty is
                        // displayed.
                        if (bean.getSuccess() != 10000 || bean.getRerurnValue() == null) {
                            ToastUtil.show(bean.getMessage());
                            return;
                        }
                        banciList.addAll(bean.getRerurnValue());
                        for (BanciBean.RerurnValueBean banci : banciList) {
                            // Each row is the sch_banci_row string filled with the name, the
                            // direction (1 gives the 上学 text, any other value the 放学 text), the
                            // start and end times converted by strToTime, and the licence plate.
                            adapter.add(getString(R.string.sch_banci_row, banci.getBusScheduleName(),
                                    getString(banci.getAttendanceDirections() == 1 ? R.string.sch_shangxue : R.string.sch_fangxue),
                                    SystemUtils.getInstance().strToTime(banci.getSendStartTime()),
                                    SystemUtils.getInstance().strToTime(banci.getSendEndTime()), banci.getBusLicensePlate()));
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        ToastUtil.show("网络出现问题! " + code);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtil.show("网络出现问题!");
                    }
                });
    }

    /** Saves the schedule, loads its route, then opens the bus order. */
    private void startTrip(final BanciBean.RerurnValueBean banci) {
        dialog.setMessage(getString(R.string.sch_fache_loading));
        dialog.show();
        // A set, so a kindergarten listed twice counts once: organization ids 5, 5, 7 give {5, 7},
        // size 2, and JUANANDJI is saved as true; a null or single-kindergarten list saves false.
        Set<Integer> kindergartens = new HashSet<>();
        if (banci.getBusScheduleKindergartenList() != null) {
            for (BanciBean.RerurnValueBean.BusScheduleKindergartenListBean kg : banci.getBusScheduleKindergartenList()) {
                kindergartens.add(kg.getOrganizationId());
            }
        }
        // Written before the route load, so the station screen finds the schedule under
        // SELECTBANCI once the trip starts; failed clears these again if the start does not
        // complete.
        sp.saveSharedToObject("SELECTBANCI", banci);
        sp.saveInt("SP_ATTENDANCEDIRECTIONS", banci.getAttendanceDirections());
        sp.saveBoolean(Keyword.JUANANDJI, kindergartens.size() > 1);
        // The order is opened only after the route has loaded; a failed load ends the attempt
        // through failed, with no server call.
        new Line().initData(new Line.OnLoadListener() {
            @Override
            public void onLoad(boolean ok) {
                if (ok) {
                    openOrder(banci);
                } else {
                    failed("线路数据加载失败");
                }
            }
        });
    }

    private void openOrder(final BanciBean.RerurnValueBean banci) {
        // Taken once, so the same time is sent as tTime and stored with the order in TeacherZT.
        final String time = GetDateTime.getdatetime();
        String url = String.format(START_URL, banci.getBusScheduleId(), UserInfoUtils.getInstance().getUserKgId(), time, 1,
                UserInfoUtils.getInstance().getUserWordId());
        LogUtils.d("发车接口:" + url);
        LK_OkHttpUtil.getOkHttpUtil().get(url, FristFaChe.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                FristFaChe reply = (FristFaChe) result;
                if (reply.getSuccess() != 10000) {
                    failed(reply.getMessage());
                    return;
                }
                // The order id goes to preferences, where SelectClasChildActivity reads
                // BusOrderId, and to TeacherZT, which onCreate checks on the next launch.
                sp.saveInt("BusOrderId", reply.getRerurnValue());
                teacherZT.add(reply.getRerurnValue(), banci.getBusScheduleId(), time);
                // finish removes this screen from the back stack; while the order stays stored,
                // opening it again forwards to the station list.
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, StaionActivity.class));
                finish();
            }

            @Override
            public void onError(int code, Exception e) {
                failed("网络出现问题! " + code);
            }

            @Override
            public void onFailure(IOException e) {
                failed("网络出现问题!");
            }
        });
    }

    /** The trip did not start: nothing of it is kept. */
    private void failed(String message) {
        // Clears every setting in the schoolCar preferences, including the schedule, direction and
        // JUANANDJI written by startTrip. TeacherZT is untouched, because here it is written only
        // after a successful reply.
        sp.removData();
        dialog.dismiss();
        ToastUtil.show(message);
    }
}
