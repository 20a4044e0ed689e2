/*
 * Lists the children of one class who may still board, and records a tap as boarding at the given
 * station. onCreate reads the class's children from AttendanceUserData and keeps those whose
 * UpAndDownRecordData flag for the current BusOrderId is 0. A tap sends the boarding request
 * through DownCarNetWork, with this activity as its listener. Either outcome ends in add, which
 * saves a local boarding record, shows a toast and closes the screen. The children list and the
 * displayed names stay in step, and selected holds the child between the request and its reply.
 */
package cn.com.valnevik.appui.schoolCar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.schoolCar.db.date.AttendanceUserData;
import cn.com.valnevik.appui.schoolCar.db.date.UpAndDownRecordData;
import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.AttendanceUserBean;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;
import cn.com.valnevik.appui.schoolCar.modue.UpDownCar;
import cn.com.valnevik.appui.schoolCar.network.api.DownCarNetWork;
import cn.com.valnevik.appui.schoolCar.util.GetDateTime;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;
import cn.com.valnevik.appui.schoolCar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上车幼儿: the children of one class (extras selectclassid, selectclassname, KgId) who are not on
 * this trip yet; tapping one boards the child at the station (extra stationid), as a card would.
 */
public class SelectClasChildActivity extends BaseActivity implements NetWorkListener {

    /**
     * Same order as the names given to the adapter, so a row's position picks its child.
     */
    private final List<AttendanceUserBean.RerurnValueBean> children = new ArrayList<>();
    /**
     * Set by the first tap and never cleared, so later taps are ignored while the request runs.
     */
    private AttendanceUserBean.RerurnValueBean selected;
    private UpAndDownRecordData data;
    private SharedPreferencesUtils sp;
    /**
     * 0 when the stationid extra is missing; sent as stationNum and saved as the boarding station.
     */
    private int stationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sch_activity_select_child);
        Intent intent = getIntent();
        stationId = intent.getIntExtra("stationid", 0);
        ((TextView) findViewById(R.id.title_tv)).setText(intent.getStringExtra("selectclassname"));
        sp = new SharedPreferencesUtils();
        data = new UpAndDownRecordData(this);
        List<String> names = new ArrayList<>();
        for (AttendanceUserBean.RerurnValueBean child : new AttendanceUserData(this)
                .queryClass(intent.getIntExtra("KgId", 0), intent.getIntExtra("selectclassid", 0))) {
            // Children with a non-zero flag for this order are left out; with no BusOrderId saved,
            // getInt gives 0, and 0 is the order id looked up.
            if (data.queryFlag(sp.getInt("BusOrderId"), child.getUserId()) == 0) {
                children.add(child);
                names.add(child.getUserName());
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_child);
        // When every child is filtered out, the list shows tv_empty instead.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                board(children.get(position));
            }
        });
    }

    private void board(AttendanceUserBean.RerurnValueBean child) {
        if (selected != null) {
            return;
        }
        selected = child;
        // status 1 and takeType 1 are fixed, and takeTime is the moment of the tap.
        String url = String.format(Connector.URLS + "/WebServices/MobileAttendanceService.ashx?Option=GetChildsSwipeCardRecord"
                        + "&busOrderId=%1$s&childId=%2$s&stationNum=%3$s&takeTime=%4$s&status=%5$s&orgId=%6$s&takeType=%7$s",
                sp.getInt("BusOrderId"), child.getUserId(), stationId, GetDateTime.getdatetime(), 1,
                UserInfoUtils.getInstance().getUserKgId(), 1);
        LogUtils.d("上车接口-----：" + url);
        DownCarNetWork downCarNetWork = DownCarNetWork.newInstance(this);
        downCarNetWork.setNetWorkListener(this);
        // 1101 is passed as the request's flag; both callbacks here ignore the flag they get back.
        downCarNetWork.setUrl(1101, url, UpDownCar.class);
    }

    @Override
    public void NetWorkSuccess(int Flag) {
        // The reply was a success, so the record is marked as stored on the server.
        add(1);
    }

    @Override
    public void NetWorkError(int Flag) {
        // A failed request still boards the child locally, with isworkShang 0 to mark that the
        // server did not take it.
        add(0);
    }

    /** The child is on the bus; isworkShang: whether the server stored it. */
    private void add(int isworkShang) {
        UpAndDownRecordBean bean = new UpAndDownRecordBean();
        bean.setKgId(selected.getKgId());
        bean.setClassId(selected.getClassInfoID());
        bean.setChildId(selected.getUserId());
        bean.setChildName(selected.getUserName());
        bean.setSACardNo(selected.getSACardNo());
        // BusOrderId is read again here; it is the same value the request used.
        bean.setBusOrderId(sp.getInt("BusOrderId"));
        bean.setShang(stationId);
        bean.setIsworkShang(isworkShang);
        // setShang stores the boarding station id, and IsShang 1 marks the child as on the bus.
        bean.setIsShang(1);
        data.add(bean);
        ToastUtil.show(selected.getUserName() + "上车");
        // Closing returns to the calling screen; selected is not reset because the activity ends.
        finish();
    }
}
