/*
 * Runs one station of a bus run. It lists the children recorded as boarding and alighting at the
 * selected station, read from the local up/down record table keyed by the shared "BusOrderId". It
 * lets the teacher pick boarding children by kindergarten and class, handles card swipes passed in
 * by the activity, and drives the depart/finish button. Every request reports back with a flag
 * through NetWorkSuccess or NetWorkError, which update the local tables and refresh the lists. The
 * swipe state in CarId, selectBean and CarIdBean is written by getCarId and read by those
 * callbacks.
 */
package cn.com.valnevik.appui.schoolCar.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.schoolCar.constant.Keyword;
import cn.com.valnevik.appui.schoolCar.db.date.AttendUserData;
import cn.com.valnevik.appui.schoolCar.db.date.AttendanceUserData;
import cn.com.valnevik.appui.schoolCar.db.date.ClassInfoData;
import cn.com.valnevik.appui.schoolCar.db.date.StationCarJiLuData;
import cn.com.valnevik.appui.schoolCar.db.date.TeacherZT;
import cn.com.valnevik.appui.schoolCar.db.date.UpAndDownRecordData;
import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.AttendanceUserBean;
import cn.com.valnevik.appui.schoolCar.modue.BanciBean;
import cn.com.valnevik.appui.schoolCar.modue.FristFaChe;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.modue.StationFADAOBean;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;
import cn.com.valnevik.appui.schoolCar.modue.UpDownCar;
import cn.com.valnevik.appui.schoolCar.network.api.CarFCNetWork;
import cn.com.valnevik.appui.schoolCar.network.api.DownCarNetWork;
import cn.com.valnevik.appui.schoolCar.network.api.FristNetWork;
import cn.com.valnevik.appui.schoolCar.network.api.UpCarNetWork;
import cn.com.valnevik.appui.schoolCar.ui.CarShengyuChildActivity;
import cn.com.valnevik.appui.schoolCar.ui.MainActivity;
import cn.com.valnevik.appui.schoolCar.ui.SelectClasChildActivity;
import cn.com.valnevik.appui.schoolCar.ui.StaionActivity;
import cn.com.valnevik.appui.schoolCar.ui.adapter.ChildRecyAdapter;
import cn.com.valnevik.appui.schoolCar.util.GetDateTime;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;
import cn.com.valnevik.appui.schoolCar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShijiFragment extends BaseFragemnt implements View.OnClickListener, NetWorkListener {

    /**
     * 上车Recyler  adapter1
     */
    private RecyclerView shangRecycler;
    private ChildRecyAdapter adapter1;
    /**
     * 下车Recycler  adapter2
     */
    private RecyclerView xiaRecycler;
    private ChildRecyAdapter adapter2;
    /**
     * 选择上车小孩Btn
     */
    private Button seleShang;
    private Button seleXia;
    private Button fache;
    private SharedPreferencesUtils sp;
    private StationBean.RerurnValueBean stationBean;
    private StationCarJiLuData stationCarJiLuData;
    /**
     * Number of station ids saved under "STAIDLIST", the full route length.
     */
    private int stationCount;
    /**
     * Number of rows in the station record table, taken as the stations reached so far. It is
     * compared with stationCount to decide whether the button departs or ends the run.
     */
    private int dangqianstationCount;
    private UpAndDownRecordData data;
    /**
     * Card number of the most recent swipe, read by the alight success and error branches.
     */
    private String CarId;
    /**
     * Up/down record matched to the swiped card; it stays null when the child has no record for
     * this order yet.
     */
    private UpAndDownRecordBean selectBean;
    /**
     * Attendance user matched to the card when no up/down record exists, used to build a new
     * boarding record.
     */
    private AttendanceUserBean.RerurnValueBean CarIdBean;

    @Override
    public int getLayoutId() {
        return R.layout.sch_childeshangxiaactivity;
    }

    @Override
    public void initViews(View view) {
        fache = view.findViewById(R.id.btn_fache);
        fache.setOnClickListener(this);
        /**
         * 上车名单recyclerView
         */
        shangRecycler = view.findViewById(R.id.rv_recyle_shang);

        /**
         * 下车名单 recyclerView
         */
        xiaRecycler = view.findViewById(R.id.rv_recyle_xia);

        seleShang = view.findViewById(R.id.select_child);
        seleXia = view.findViewById(R.id.select_child_xia);

        seleShang.setOnClickListener(this);
        seleXia.setOnClickListener(this);

    }

    @Override
    public void init() {

        sp = new SharedPreferencesUtils();
        // The station argument is required; every query and request below uses its id.
        stationBean = (StationBean.RerurnValueBean) getArguments().getSerializable("SELECTSTA");

        stationCarJiLuData = new StationCarJiLuData(getContext());
        List<Integer> stationIdList = (List<Integer>) sp.queryForSharedToObject("STAIDLIST");
        stationCount = stationIdList.size();  //总站点个数

        data = new UpAndDownRecordData(getContext()); //上下车表

        // Example: 3 station ids saved and 3 station rows recorded gives an equal count, so the
        // button reads "结束" and a click sends the end-of-run request instead of the stop request.
        dangqianstationCount = stationCarJiLuData.queryCount(); //当前已经到了几个站点
        if (stationCount == dangqianstationCount) {
            fache.setText("结束");
        }
        // Each adapter is created only when its query returns a list, so adapter1 or adapter2 can
        // stay null; onResume checks both for that reason.
        setShangRecycler();
        setXiaRecycler();


    }

    private void setShangRecycler() {
        List<UpAndDownRecordBean> shangList = getStationList("Shang");
        if (shangList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            shangRecycler.setHasFixedSize(true);
            shangRecycler.setLayoutManager(linearLayoutManager);
            adapter1 = new ChildRecyAdapter(shangList, 1);
            shangRecycler.setAdapter(adapter1);
        }
    }

    /**
     * @param flag shang  还是 xia
     * @return 获取应该上车  或者下车的孩子List
     */
    private List<UpAndDownRecordBean> getStationList(String flag) {

        // Any flag other than "Shang" or "Xia" returns null. Both queries filter by the current
        // BusOrderId and this station's id.
        List<UpAndDownRecordBean> list = null;
        if (flag.equals("Shang")) {
            list = data.queryStationShangList(sp.getInt("BusOrderId"), stationBean.getStationId());
        } else if (flag.equals("Xia")) {
            list = data.queryStationXiaList(sp.getInt("BusOrderId"), stationBean.getStationId());
        }
        if (list == null) {
            list = null;
        }
        return list;
    }

    /**
     * 下车的RecyclerView
     */
    private void setXiaRecycler() {
        List<UpAndDownRecordBean> xiaList = getStationList("Xia");
        if (xiaList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            xiaRecycler.setHasFixedSize(true);
            xiaRecycler.setLayoutManager(linearLayoutManager);
            adapter2 = new ChildRecyAdapter(xiaList, 2);
            xiaRecycler.setAdapter(adapter2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_child) { //上车
            // When the Keyword.JUANANDJI flag is set, a kindergarten is chosen first and then a
            // class. Otherwise classes come straight from the user's own kindergarten.
            if (sp.getBoolean(Keyword.JUANANDJI)) {
                selectYuan();
            } else {
                selectClass();
            }

        } else if (v.getId() == R.id.select_child_xia) { //下车
            // The alight button opens CarShengyuChildActivity for this station rather than
            // choosing children here.
            Intent intent = new Intent(getContext(), CarShengyuChildActivity.class);
            intent.putExtra(Keyword.ChildFlag, Keyword.ChildQiLiang);
            intent.putExtra("SELECTSTA", stationBean);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_fache) {    //发车
            // All stations reached means the run can end, but only if the record query below
            // returns no rows. Any row shows the toast instead.
            if (dangqianstationCount == stationCount) { // 等于  代表所有站点都到完
                int number = data.queryCarList(sp.getInt("BusOrderId"), 1, 0).size();
                if (number == 0) {
                    String url = "http://manage.school-bus.example/WebServices/MobileAttendanceService.ashx?Option=AddBusOrderBySchedule" +
                            "&busScheduleId=%1$s&kgId=%2$s&tTime=%3$s&exerciseType=%4$s&userId=%5$s";
                    // Arguments fill the placeholders in order: order id, kindergarten id, current
                    // time, 2, user work id. Flag 600 routes the reply to the end-of-run dialog in
                    // NetWorkSuccess.
                    url = String.format(url, sp.getInt("BusOrderId"), UserInfoUtils.getInstance().getUserKgId
                            (), GetDateTime.getdatetime(), 2, UserInfoUtils.getInstance()
                            .getUserWordId());
                    LogUtils.d("结束接口:" + url);
                    FristNetWork fristNetWork = FristNetWork.newInstance(getActivity());
                    fristNetWork.setNetWorkListener(this);
                    fristNetWork.setUrl(600, url, FristFaChe.class);

                } else {
                    ToastUtil.show("还有幼儿没有下车，请查看！");
                }

            } else {
                // Stations remain, so this stop is reported for this station and order. Flag 701
                // routes the reply to the branch that records the stop and closes the screen.
                String url = "http://manage.school-bus.example/WebServices/MobileAttendanceService.ashx?Option=AddStopStation" +
                        "&kgId=%1$s&StationId=%2$s&BusOrderId=%3$s&Exercisetype=%4$s" +
                        "&datetime=%5$s";
                url = String.format(url, UserInfoUtils.getInstance().getUserKgId(), stationBean.getStationId(), sp
                        .getInt("BusOrderId"), 2, GetDateTime.getdatetime());
                LogUtils.d("发车URL：" + url);
                CarFCNetWork carFCNetWork = CarFCNetWork.newInstance(getActivity());
                carFCNetWork.setNetWorkListener(this);
                carFCNetWork.setUrl(701, url, StationFADAOBean.class);
            }

        }
    }

    /**
     * 选择上车孩子  根据园选择班级
     */
    private void selectYuan() {
        BanciBean.RerurnValueBean bean = (BanciBean.RerurnValueBean) sp.queryForSharedToObject("SELECTBANCI");
        List<BanciBean.RerurnValueBean.BusScheduleKindergartenListBean> listBeen = bean
                .getBusScheduleKindergartenList();
        final List<Integer> organizId = new ArrayList<>();
        List<String> organName = new ArrayList<>();
        // Removes repeated organisations by id and keeps the first-seen order. organName stays
        // parallel to organizId, so the dialog index which maps to the right id. Example: ids 7,
        // 9, 7 give 7, 9.
        for (int i = 0; i < listBeen.size(); i++) {
            if (i == 0) {
                organizId.add(listBeen.get(0).getOrganizationId());
                organName.add(listBeen.get(0).getOrganizationName());
            } else {
                boolean isadd = false;
                for (int j = 0; j < organizId.size(); j++) {
                    if (organizId.get(j) == listBeen.get(i).getOrganizationId()) {
                        isadd = true;
                    }
                }
                if (!isadd) {
                    organizId.add(listBeen.get(i).getOrganizationId());
                    organName.add(listBeen.get(i).getOrganizationName());
                }

            }

        }
        // setItems needs an array, so the distinct names are copied over.
        String[] organNames = new String[organName.size()];

        for (int i = 0; i < organName.size(); i++) {
            organNames[i] = organName.get(i);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("请选择幼儿园");
        dialog.setIcon(R.drawable.sch_classicon);
        dialog.setItems(organNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen kindergarten's id goes on to the class dialog.
                selectClass(organizId.get(which));
            }
        });
        dialog.create();
        dialog.show();
    }

    private void selectClass(final int kgid) {
        ClassInfoData classInfoData = new ClassInfoData(getContext());
        // Class ids for the kindergarten, each looked up by name into a parallel array, so which
        // indexes both the id and the name.
        final List<Integer> clazList = classInfoData.querAllClass(kgid);
        final String[] clasList = new String[clazList.size()];
        for (int i = 0; i < clazList.size(); i++) {
            String classname = classInfoData.query(kgid, clazList.get(i));
            clasList[i] = classname;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("请选择班级");
        dialog.setIcon(R.drawable.sch_classicon);
        dialog.setItems(clasList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int num = which;
                // Hands class id, class name, station id and kindergarten id to
                // SelectClasChildActivity, which does the actual child selection.
                Intent intent = new Intent(getContext(), SelectClasChildActivity.class);
                intent.putExtra("selectclassid", clazList.get(num).intValue());
                intent.putExtra("selectclassname", clasList[num]);
                intent.putExtra("stationid", stationBean.getStationId());
                intent.putExtra("KgId", kgid);
                startActivity(intent);

            }
        });
        dialog.create();
        dialog.show();

    }

    private void selectClass() {
        ClassInfoData classInfoData = new ClassInfoData(getContext());
        // Same flow as selectClass(int), using the logged-in user's kindergarten id for both the
        // class list and the extras.
        final List<Integer> clazList = classInfoData.querAllClass(UserInfoUtils.getInstance().getUserKgId());
        final String[] clasList = new String[clazList.size()];
        for (int i = 0; i < clazList.size(); i++) {
            String classname = classInfoData.query(UserInfoUtils.getInstance().getUserKgId(), clazList
                    .get(i));
            clasList[i] = classname;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("请选择班级");
        dialog.setIcon(R.drawable.sch_classicon);
        dialog.setItems(clasList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int num = which;
                Intent intent = new Intent(getContext(), SelectClasChildActivity.class);
                intent.putExtra("selectclassid", clazList.get(num).intValue());
                intent.putExtra("selectclassname", clasList[num]);
                intent.putExtra("stationid", stationBean.getStationId());
                intent.putExtra("KgId", UserInfoUtils.getInstance().getUserKgId());
                startActivity(intent);

            }
        });
        dialog.create();
        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries both lists each time the fragment resumes, for example when an activity
        // started from this screen returns. Refreshing only happens when init created both
        // adapters.
        if (adapter1 != null && adapter2 != null) {
            adapter1.getDate(getStationList("Shang"));
            adapter2.getDate(getStationList("Xia"));
        }
    }


    /**
     * activity 接受到刷卡后  调用此方法，根据上下车记录请求接口进行上车或下车
     */
    public void getCarId(String cardId) {
        // The card and the matched records are kept in fields because the network callbacks read
        // them. Each request's listener puts back its own values before its reply is handled.
        this.CarId = cardId;
        // First check: a match from queryToUpCar only shows a toast and sends no request.
        selectBean = data.queryToUpCar(sp.getInt("BusOrderId"), CarId);
        if (selectBean != null) {
            ToastUtil.show(selectBean.getChildName() + "已经下车");
        } else {
            // Second check: the card has a record in this order, so an alighting request with
            // takeType 2 is sent under flag 1102.
            selectBean = data.queryChild(sp.getInt("BusOrderId"), CarId);
            if (selectBean != null) {
                String downCarURL = "http://manage.school-bus.example/WebServices/MobileAttendanceService.ashx?Option=GetChildsSwipeCardRecord" +
                        "&busOrderId=%1$s&childId=%2$s&stationNum=%3$s&takeTime=%4$s&status=%5$s&orgId=%6$s&takeType=%7$s";
                downCarURL = String.format(downCarURL, sp.getInt("BusOrderId"), selectBean.getChildId(),
                        stationBean.getStationId(), GetDateTime.getdatetime(), 1,
                        UserInfoUtils.getInstance().getUserKgId(), 2);
                LogUtils.d("下车接口-----：" + downCarURL);
                UpCarNetWork upCarNetWork = UpCarNetWork.newInstance(getActivity());
                upCarNetWork.setNetWorkListener(swipeListener(CarId, selectBean, CarIdBean));
                upCarNetWork.setUrl(1102, downCarURL, UpDownCar.class);
            } else {
                // No record yet, so the card is looked up in AttendUserData and then
                // AttendanceUserData. An exception from the second lookup is printed and leaves
                // CarIdBean null, which ends in the "not found" toast.
                AttendUserData attendUserData = new AttendUserData(getContext());
                CarIdBean = attendUserData.queryChild(CarId);
                if (CarIdBean == null) {
                    try {
                        AttendanceUserData attendanceUserData = new AttendanceUserData(getContext());
                        CarIdBean = attendanceUserData.queryChild(CarId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (CarIdBean != null) {
                    // A boarding request with takeType 1 is sent under flag 1101. The local record
                    // is only written once the reply arrives.
                    String UPCARURL = "http://manage.school-bus.example/WebServices/MobileAttendanceService.ashx?Option=GetChildsSwipeCardRecord" +
                            "&busOrderId=%1$s&childId=%2$s&stationNum=%3$s&takeTime=%4$s&status=%5$s&orgId=%6$s&takeType=%7$s";
                    UPCARURL = String.format(UPCARURL, sp.getInt("BusOrderId"), CarIdBean.getUserId(),
                            stationBean.getStationId(), GetDateTime.getdatetime(), 1,
                            UserInfoUtils.getInstance().getUserKgId(), 1);
                    LogUtils.d("上车接口-----：" + UPCARURL);
                    DownCarNetWork downCarNetWork = DownCarNetWork.newInstance(getActivity());
                    downCarNetWork.setNetWorkListener(swipeListener(CarId, selectBean, CarIdBean));
                    downCarNetWork.setUrl(1101, UPCARURL, UpDownCar.class);
                } else {
                    ToastUtil.show("没有找到幼儿");
                }
            }

        }

    }

    /**
     * Captures the swipe values at request time and writes them back into the fields on both the
     * success and the error path before delegating. The flag handlers below then read the values
     * that belong to this request, even if a later swipe has overwritten the fields.
     */
    private NetWorkListener swipeListener(final String card, final UpAndDownRecordBean bean,
                                          final AttendanceUserBean.RerurnValueBean userBean) {
        return new NetWorkListener() {
            @Override
            public void NetWorkSuccess(int Flag) {
                CarId = card;
                selectBean = bean;
                CarIdBean = userBean;
                ShijiFragment.this.NetWorkSuccess(Flag);
            }

            @Override
            public void NetWorkError(int Flag) {
                CarId = card;
                selectBean = bean;
                CarIdBean = userBean;
                ShijiFragment.this.NetWorkError(Flag);
            }
        };
    }

    @Override
    public void NetWorkSuccess(int Flag) {
        // Flag 701: the stop is recorded in the station table for this order and station, then the
        // hosting activity closes.
        if (Flag == 701) {
            StationCarJiLuData sta = new StationCarJiLuData(getContext());
            sta.updataStation(sp.getInt("BusOrderId"), stationBean.getStationId());
            ToastUtil.show(stationBean.getStationName() + "开始发车");
            getActivity().finish();
        } else if (Flag == 600) {
            // Flag 600: a dialog that cannot be cancelled. Confirming it is the only way out of
            // this screen after the run ends.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setTitle("提示：").setMessage("本班次已结束。");
            builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Clears the attendance table, the shared preferences, the station records and
                    // the TeacherZT table before navigating. A failure clearing the attendance
                    // table is printed and does not stop the rest.
                    try {
                        AttendanceUserData attendanceUserData = new AttendanceUserData(getContext());
                        attendanceUserData.dele();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sp.removData();
                    stationCarJiLuData.dele();
                    TeacherZT teacherZT = new TeacherZT(getContext());
                    teacherZT.dele();
                    // Finishes the station activity through its static reference, so that
                    // reference must be set at this point.
                    StaionActivity.stationActivity.finish();
                    startActivity(new Intent(getContext(), MainActivity.class));
                    dialogInterface.dismiss();
                    getActivity().finish();
                }
            });
            builder.show();

        } else if (Flag == 1102) {  //下车请求成功
            ToastUtil.show(selectBean.getChildName() + "下车");
            // Marks the swiped card as off at this station for the current order, then re-reads
            // the alighting list.
            data.updateXia(stationBean.getStationId(), 1, 1, CarId, sp.getInt("BusOrderId"), 1);
            adapter2.getDate(getStationList("Xia"));

        } else if (Flag == 1101) {
            // Builds a new up/down record from the matched attendance user, with this station as
            // the boarding station, isworkShang and isShang set to 1, and alighting left at 0. It
            // is stored and the boarding list is re-read.
            UpAndDownRecordBean udBean = new UpAndDownRecordBean();
            udBean.setKgId(CarIdBean.getKgId());
            udBean.setClassId(CarIdBean.getClassInfoID());
            udBean.setChildId(CarIdBean.getUserId());
            udBean.setChildName(CarIdBean.getUserName());
            udBean.setSACardNo(CarIdBean.getSACardNo());
            udBean.setBusOrderId(sp.getInt("BusOrderId"));
            udBean.setShang(stationBean.getStationId());
            udBean.setXia(0);
            udBean.setIsworkShang(1);
            udBean.setIsworkXia(0);
            udBean.setIsShang(1);
            udBean.setIsXia(0);
            data.add(udBean);
            ToastUtil.show(CarIdBean.getUserName() + "上车");
            adapter1.getDate(getStationList("Shang"));
        }


    }

    @Override
    public void NetWorkError(int Flag) {
        // Flag 70101 takes the same steps as the 701 success branch, but records the stop through
        // the three-argument updataStation with 0.
        if (Flag == 70101) {
            StationCarJiLuData sta = new StationCarJiLuData(getContext());
            sta.updataStation(sp.getInt("BusOrderId"), stationBean.getStationId(), 0);
            ToastUtil.show(stationBean.getStationName() + "开始发车");
            getActivity().finish();
        } else if (Flag == 1103) {
            // Flag 1103 repeats the 1102 alighting update with the third argument 0 instead of 1.
            ToastUtil.show(selectBean.getChildName() + "下车");
            data.updateXia(stationBean.getStationId(), 1, 0, CarId, sp.getInt("BusOrderId"), 1);
            adapter2.getDate(getStationList("Xia"));
        } else if (Flag == 20000) {
            // Flag 20000 adds the same boarding record as the 1101 branch, except isworkShang is
            // 0.
            UpAndDownRecordBean udBean = new UpAndDownRecordBean();
            udBean.setKgId(CarIdBean.getKgId());
            udBean.setClassId(CarIdBean.getClassInfoID());
            udBean.setChildId(CarIdBean.getUserId());
            udBean.setChildName(CarIdBean.getUserName());
            udBean.setSACardNo(CarIdBean.getSACardNo());
            udBean.setBusOrderId(sp.getInt("BusOrderId"));
            udBean.setShang(stationBean.getStationId());
            udBean.setXia(0);
            udBean.setIsworkShang(0);
            udBean.setIsworkXia(0);
            udBean.setIsShang(1);
            udBean.setIsXia(0);
            data.add(udBean);
            ToastUtil.show(CarIdBean.getUserName() + "上车");
            adapter1.getDate(getStationList("Shang"));
        }
    }
}
