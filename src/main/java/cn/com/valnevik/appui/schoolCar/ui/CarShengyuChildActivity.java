/*
 * Lists the children recorded locally as on the current bus order and, depending on the intent
 * flag, either only displays them or lets the user drop children off. Single drop-off sends one
 * request through UpCarNetWork and closes the screen from the one-argument callbacks. Batch
 * drop-off collects adapter positions marked "yes" in map and sends one request per child. It then
 * counts each per-child success and each error with Flag 1103 in zonghe until the count reaches
 * size. Both paths write the result to the local database through UpAndDownRecordData and refresh
 * the adapter from a fresh query.
 */
package cn.com.valnevik.appui.schoolCar.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.schoolCar.constant.Keyword;
import cn.com.valnevik.appui.schoolCar.db.date.UpAndDownRecordData;
import cn.com.valnevik.appui.schoolCar.listener.NetWorkListener;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;
import cn.com.valnevik.appui.schoolCar.modue.UpDownCar;
import cn.com.valnevik.appui.schoolCar.network.api.UpCarNetWork;
import cn.com.valnevik.appui.schoolCar.ui.adapter.ChankanChild;
import cn.com.valnevik.appui.schoolCar.util.GetDateTime;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;
import cn.com.valnevik.appui.schoolCar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：查看上车或此次登车未下车幼儿列表信息
 */
public class CarShengyuChildActivity extends NFCBaseActivityNo implements View.OnClickListener, ChankanChild.SelectChildListener, UpCarNetWork.NetWorkSelectListener, ChankanChild.SetOnClickListener, NetWorkListener {
    private RecyclerView recyclerView;
    private ImageView back;
    private TextView title;
    private TextView tvRight;
    private ChankanChild adapter;
    private TextView quanxuan;
    private StationBean.RerurnValueBean stationBean;

    private UpAndDownRecordData data;
    /**
     * Set only by the single-row path; the batch path reads child ids straight from
     * selectChildlist.
     */
    private int ChildId;
    private Button xiache;
    /**
     * Keys are adapter positions as decimal strings, values "yes" or "no"; a deselected row stays
     * in the map as "no" rather than being removed.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout rl;
    private SharedPreferencesUtils sp;
    private boolean IsSelect = false;//是否是多选状态
    private boolean IsQuanxuan = false;//是否全选
    private boolean IsSKXZ = false;//是否是刷卡下车
    private UpAndDownRecordBean selectBean;//选中的类
    private List<UpAndDownRecordBean> selectChildlist;//幼儿列表的集合
    /**
     * Incremented once per batch callback, by success and by the 1103 error alike, and compared
     * with size in fish.
     */
    private int zonghe = 0;//下车总数初始化0
    private int size;//需要下车的总数

    @Override
    public int getLayoutId() {
        return R.layout.sch_chankanchild;
    }

    @Override
    public void initViews() {
        rl = (RelativeLayout) findViewById(R.id.title_rl);
        tvRight = (TextView) findViewById(R.id.title_right_tv);
        title = (TextView) findViewById(R.id.title_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv_childlist);
        back = (ImageView) findViewById(R.id.title_back_iv);
        back.setOnClickListener(this);

        quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        xiache = (Button) findViewById(R.id.btn_queding);
        quanxuan.setOnClickListener(this);
        xiache.setOnClickListener(this);
        back.setVisibility(View.GONE);
        title.setText("车上幼儿列表");
        tvRight.setText("批量选择");
        tvRight.setOnClickListener(this);

    }

    @Override
    protected void init() {
        sp = new SharedPreferencesUtils();
        data = new UpAndDownRecordData(this);
        initViews();
        setAdapter();
        seting();
    }

    /**
     * 根据不同的flag设置不同选择显示
     */
    private void seting() {
        Intent intent = getIntent();
        String flag = intent.getStringExtra(Keyword.ChildFlag);
        stationBean = (StationBean.RerurnValueBean) intent.getSerializableExtra("SELECTSTA");
        // Any flag other than these two values leaves the adapter's select and click listeners
        // unset.
        if (flag.equals(Keyword.ChildChaKan)) {
            tvRight.setVisibility(View.GONE);//查看无批量选择
            rl.setVisibility(View.GONE);//查看无全选
            adapter.IsChakan(true);//查看需要去除"下"
        } else if (flag.equals(Keyword.ChildQiLiang)) {
            // The batch-selection entry is only made visible when more than one child is listed;
            // otherwise it keeps its visibility from the layout.
            if (adapter.getItemCount() > 1) {
                tvRight.setVisibility(View.VISIBLE);
            }
            adapter.onSetSelectChildListener(this);
            adapter.OnSetClickListener(this);
            adapter.IsChakan(false);
        }
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChankanChild(this, getCardList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Leaving batch mode resets select-all, its icon and the map, so positions chosen earlier
        // are not carried into the next selection.
        if (v.getId() == R.id.title_right_tv) {
            if (!IsSelect) {
                tvRight.setText("取消");
                rl.setVisibility(View.VISIBLE);
                adapter.setSelect(true);
                IsSelect = true;
            } else {
                tvRight.setText("批量选择");
                rl.setVisibility(View.GONE);
                adapter.setSelect(false);
                IsSelect = false;
                IsQuanxuan = false;
                adapter.IsQuanxuan(false);
                Drawable nav_up = getResources().getDrawable(R.drawable.sch_yuanquan);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                quanxuan.setCompoundDrawables(nav_up, null, null, null);
                map = null;
                map = new HashMap<>();
            }

        } else if (v.getId() == R.id.tv_quanxuan) {
            // Select-all changes only the adapter state, the icon and the button; map entries
            // change only through selectchildListener.
            if (IsQuanxuan) {
                Drawable nav_up = getResources().getDrawable(R.drawable.sch_yuanquan);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                quanxuan.setCompoundDrawables(nav_up, null, null, null);
                IsQuanxuan = false;
                adapter.IsQuanxuan(false);
                xiache.setVisibility(View.GONE);
            } else {
                Drawable nav_up = getResources().getDrawable(R.drawable.sch_xuanzhong);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                quanxuan.setCompoundDrawables(nav_up, null, null, null);
                IsQuanxuan = true;
                adapter.IsQuanxuan(true);
                xiache.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.btn_queding) {
            List<Integer> itme = new ArrayList<>();//将需要下车的幼儿的pos保存到集合里
            showDialog();//加载框
            // Only "yes" entries count, so a row selected and then deselected ("no") is skipped.
            for (String key : map.keySet()) {
                if (map.get(key).equals("yes")) {
                    itme.add(Integer.valueOf(key));
                }
            }
            // Reloaded before any local update so the stored positions index the same list that
            // urlsetXia and NetWorkSuccess read later through this field.
            selectChildlist = getCardList();
            for (Integer key : itme) {
                ToastUtil.show(selectChildlist.get(key).getChildName() + "下车");
                // Written here with 0 as the third argument; NetWorkSuccess later rewrites the
                // same child with 1 once its request succeeds.
                data.upSelectdateXia(stationBean.getStationId(), 1, 0, selectChildlist.get(key).getChildId(), sp.getInt("BusOrderId"), 1);
                adapter.getDate(getCardList());
            }

            // Passes the positions, not the children, so each request id and callback key still
            // maps back into selectChildlist.
            urlsetXia(itme);//下车
        } else if (v.getId() == R.id.title_back_iv) {
            finish();
        }
    }

    @Override
    public void selectchildListener(int position, boolean isSelect) {
        // Example: selecting row 2 stores "2" -> "yes"; deselecting it stores "2" -> "no", which
        // getMap treats as unselected.
        String key = "" + position;
        String value;
        if (isSelect) {
            value = "yes";
        } else {
            value = "no";
        }
        map.put(key, value);
        getMap();

    }

    /**
     * 判断下车键是否隐藏
     */
    private void getMap() {

        // The confirm button is visible exactly when at least one entry is "yes".
        List<Integer> itme = new ArrayList<>();
        for (String key : map.keySet()) {

            if (map.get(key).equals("yes")) {
                itme.add(Integer.valueOf(key));
            }
        }

        if (itme.size() == 0) {
            xiache.setVisibility(View.GONE);
        } else {
            xiache.setVisibility(View.VISIBLE);
        }
    }

    private List<UpAndDownRecordBean> getCardList() {
        List<UpAndDownRecordBean> list = data.queryCarList(sp.getInt("BusOrderId"), 1, 0);
        // An empty list stands in for a null query result so the adapter and getItemCount work
        // when nobody is aboard.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * 勾选下车
     *
     * @param itme 选择下车的幼儿pos集合
     */
    private void urlsetXia(List<Integer> itme) {

        String url;

        // Fixed before any request is sent so fish knows how many callbacks to wait for; with
        // three children selected, finish runs after the third counted callback.
        size = itme.size();
        for (Integer key : itme) {
            // Marks the batch path so an 1103 error is counted by NetWorkError instead of being
            // handled as a single drop-off.
            IsSKXZ = true;
            // Parameters in order: bus order id, child id, station id, current time, status 1,
            // organisation id from UserInfoUtils, take type 2; both drop-off paths build the same
            // URL.
            url = String.format("http://manage.example/WebServices/MobileAttendanceService.ashx?Option=GetChildsSwipeCardRecord&busOrderId=%1$s&childId=%2$s&stationNum=%3$s&takeTime=%4$s&status=%5$s&orgId=%6$s&takeType=%7$s",
                    sp.getInt("BusOrderId"), selectChildlist.get(key).getChildId(),
                    stationBean.getStationId(),
                    GetDateTime.getdatetime(), 1,
                    UserInfoUtils.getInstance().getUserKgId(), 2);
            LogUtils.d("下车接口-----：" + url);
            UpCarNetWork upCarNetWork = UpCarNetWork.newInstance(this);
            upCarNetWork.onSetSelectListener(this);
            // The request id is 2204 plus the position, e.g. position 3 gives 2207, and each child
            // gets its own UpCarNetWork instance.
            upCarNetWork.setUrl(2204 + key, url, UpDownCar.class);
        }
    }

    /**
     * 网络请求下车成功回调
     *
     * @param Flag 标记
     * @param key  下车幼儿的pos
     */
    @Override
    public void NetWorkSuccess(int Flag, int key) {
        // key is used as a position into selectChildlist, so that list must not have been replaced
        // between sending and this callback.
        data.upSelectdateXia(stationBean.getStationId(), 1,
                1, selectChildlist.get(key).getChildId(), sp.getInt("BusOrderId"), 1);
        adapter.getDate(getCardList());
        // Dropping the entry keeps a confirmed child from being sent again if confirm is pressed
        // before the screen closes.
        map.remove("" + key);
        zonghe++;
        fish();
    }
    @Override
    public void NetWorkSuccess(int Flag) {
        // Only the single-row request id 1102 is handled here; selectBean was set by
        // setOnClickListener before sending.
        if (Flag == 1102) {
            ToastUtil.show(selectBean.getChildName() + "下车");
            data.upSelectdateXia(stationBean.getStationId(), 1,
                    1, selectBean.getChildId(), sp.getInt("BusOrderId"), 1);
            adapter.getDate(getCardList());

            finish();
        }
    }

    @Override
    public void NetWorkError(int Flag) {
        // Errors with any other flag are ignored, so for the batch path they neither count toward
        // zonghe nor close the screen.
        if (Flag == 1103) {

            if (IsSKXZ) {
                zonghe++;
                fish();
            } else {
                // The single-row error path still shows the drop-off toast and writes the record,
                // using 0 instead of 1, before closing.
                ToastUtil.show(selectBean.getChildName() + "下车");

                data.upSelectdateXia(stationBean.getStationId(), 1,
                        0, selectBean.getChildId(), sp.getInt("BusOrderId"), 1);

                adapter.getDate(getCardList());
                finish();
            }
        }
    }

    /**
     * 下车循环
     */
    private void fish() {
        // The dialog and screen close only when the counted callbacks equal the number of requests
        // sent.
        if (zonghe == size) {
            closeDialog();
            finish();
        }
    }

    /**
     * 逐条遍历幼儿 下车
     *
     * @param position
     */
    @Override
    public void setOnClickListener(int position) {

        String url;
        // Reloaded so position matches the rows currently shown by the adapter.
        selectChildlist = getCardList();
        // Cleared so an 1103 error goes to the single-child branch of NetWorkError.
        IsSKXZ = false;
        ChildId = selectChildlist.get(position).getChildId();
        selectBean = selectChildlist.get(position);
        url = String.format("http://manage.example/WebServices/MobileAttendanceService.ashx?Option=GetChildsSwipeCardRecord&busOrderId=%1$s&childId=%2$s&stationNum=%3$s&takeTime=%4$s&status=%5$s&orgId=%6$s&takeType=%7$s",
                sp.getInt("BusOrderId"), ChildId,
                stationBean.getStationId(),
                GetDateTime.getdatetime(), 1,
                UserInfoUtils.getInstance().getUserKgId(), 2);
        LogUtils.d("下车接口-----：" + url);
        UpCarNetWork upCarNetWork = UpCarNetWork.newInstance(this);
        // Registered through setNetWorkListener, whereas batch requests use onSetSelectListener.
        upCarNetWork.setNetWorkListener(this);
        upCarNetWork.setUrl(1102, url, UpDownCar.class);

    }
}
