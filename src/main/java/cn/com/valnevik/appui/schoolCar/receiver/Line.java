/*
 * Chains GET requests: the stations of the saved schedule, then its children, then one user
 * request per kindergarten in turn. Each reply handler starts the next request. The fields banci,
 * children, kgIds and users carry state between these callbacks. Any failed step ends the chain
 * through done(false). Only the last step replaces the three local tables, so earlier failures
 * leave the old rows in place.
 */
package cn.com.valnevik.appui.schoolCar.receiver;

import android.content.Context;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.global.UrlConstants;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.schoolCar.modue.AttendanceUserBean;
import cn.com.valnevik.appui.schoolCar.modue.BanciBean;
import cn.com.valnevik.appui.schoolCar.modue.ChildBean;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.db.date.AttendUserData;
import cn.com.valnevik.appui.schoolCar.db.date.AttendanceUserData;
import cn.com.valnevik.appui.schoolCar.db.date.ClassInfoData;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * Loads the route data of the schedule saved as SELECTBANCI (线路): its stations in route order
 * (STAIDLIST, SP_STATION_LIST), its children (SP_CHILD_LIST), and the children of its
 * kindergartens with their cards and classes (AttendanceUserData, AttendUserData for the riders,
 * ClassInfoData). Nothing is loaded when no schedule is saved.
 */
public class Line {

    /**
     * Called at most once for each initData call.
     */
    public interface OnLoadListener {
        /** ok: every part was loaded and stored. */
        void onLoad(boolean ok);
    }

    private final SharedPreferencesUtils sp = new SharedPreferencesUtils();
    private final Context context = DemoApplication.getContext();
    /**
     * Read once when the object is built. It goes into the station and children URLs and is the
     * fallback kindergarten.
     */
    private final int kgId = UserInfoUtils.getInstance().getUserKgId();
    /**
     * Set by initData and read by each later step of the chain.
     */
    private BanciBean.RerurnValueBean banci;
    private OnLoadListener listener;
    private List<ChildBean.RerurnValueBean> children;
    /**
     * Queue of kindergarten ids still to fetch. children() fills it, and users() removes the head
     * after each reply.
     */
    private final List<Integer> kgIds = new ArrayList<>();
    /**
     * Collects the users of all kindergartens until the queue is empty.
     */
    private final List<AttendanceUserBean.RerurnValueBean> users = new ArrayList<>();

    public void initData() {
        // With no listener, the outcome is only logged.
        initData(null);
    }

    public void initData(OnLoadListener listener) {
        this.listener = listener;
        // The saved object must be a schedule bean, or this cast throws.
        banci = (BanciBean.RerurnValueBean) sp.queryForSharedToObject("SELECTBANCI");
        if (banci == null) {
            return;
        }
        get(String.format(Connector.XIAOCHEZHANDIAN, kgId, banci.getAttendanceDirections(), banci.getLineId()),
                StationBean.class);
    }

    private void get(String url, Class<?> cls) {
        LogUtils.d("线路:" + url);
        // All three steps share this callback. The class passed with each URL decides which
        // handler the parsed reply reaches.
        LK_OkHttpUtil.getOkHttpUtil().get(url, cls, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int code) {
                if (result instanceof StationBean) {
                    stations((StationBean) result);
                } else if (result instanceof ChildBean) {
                    children((ChildBean) result);
                } else {
                    // Any reply that is neither stations nor children is taken as a user reply.
                    users((AttendanceUserBean) result);
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // A network error at any step stops the chain before the tables are cleared.
                done(false);
            }

            @Override
            public void onFailure(IOException e) {
                done(false);
            }
        });
    }

    private void stations(StationBean bean) {
        // Only a reply with Success 10000 and a list counts.
        if (bean.getSuccess() != 10000 || bean.getRerurnValue() == null) {
            done(false);
            return;
        }
        // Sorts a copy, so the reply's own list keeps its order.
        ArrayList<StationBean.RerurnValueBean> stations = new ArrayList<>(bean.getRerurnValue());
        Collections.sort(stations, new Comparator<StationBean.RerurnValueBean>() {
            @Override
            public int compare(StationBean.RerurnValueBean a, StationBean.RerurnValueBean b) {
                // Sorts by DisplayOrder ascending. For example, stations with orders 3, 1, 2 end
                // up as 1, 2, 3, and STAIDLIST holds their ids in that order.
                return a.getDisplayOrder() - b.getDisplayOrder();
            }
        });
        ArrayList<Integer> ids = new ArrayList<>();
        for (StationBean.RerurnValueBean station : stations) {
            ids.add(station.getStationId());
        }
        // Both lists are saved before the children request, so they stay saved even if a later
        // step fails.
        sp.saveSharedToObject("STAIDLIST", ids);
        sp.saveSharedToObject("SP_STATION_LIST", stations);
        get(String.format(Connector.XIAOCHEZHANDIANYOUER, kgId, banci.getBusScheduleId(), banci.getAttendanceDirections()),
                ChildBean.class);
    }

    private void children(ChildBean bean) {
        if (bean.getSuccess() != 10000 || bean.getRerurnValue() == null) {
            done(false);
            return;
        }
        // Kept so users() can tell which children ride this schedule.
        children = new ArrayList<>(bean.getRerurnValue());
        sp.saveSharedToObject("SP_CHILD_LIST", children);
        if (banci.getBusScheduleKindergartenList() != null) {
            for (BanciBean.RerurnValueBean.BusScheduleKindergartenListBean kg : banci.getBusScheduleKindergartenList()) {
                // Skips duplicate ids so each kindergarten is fetched only once. For example, ids
                // 7, 7, 9 become 7, 9.
                if (!kgIds.contains(kg.getOrganizationId())) {
                    kgIds.add(kg.getOrganizationId());
                }
            }
        }
        // A schedule that names no kindergarten serves the teacher's own.
        if (kgIds.isEmpty()) {
            kgIds.add(kgId);
        }
        // Starts the per-kindergarten requests with the head of the queue.
        nextKindergarten();
    }

    /** The users of the kindergartens one after another, then store them. */
    private void nextKindergarten() {
        get(String.format(UrlConstants.JK_API_ATTENDANCEUSER_old, kgIds.get(0), "1999-01-01 00:00:00"),
                AttendanceUserBean.class);
    }

    private void users(AttendanceUserBean bean) {
        if (bean.getRerurnValue() == null) {
            done(false);
            return;
        }
        users.addAll(bean.getRerurnValue());
        // remove(int) removes by index here, so this drops the head of the queue, not the value 0.
        kgIds.remove(0);
        if (!kgIds.isEmpty()) {
            nextKindergarten();
            return;
        }
        // Keyed by child id, which is matched against each user's UserId below.
        Map<Integer, ChildBean.RerurnValueBean> riders = new HashMap<>();
        for (ChildBean.RerurnValueBean child : children) {
            riders.put(child.getChildId(), child);
        }
        AttendanceUserData all = new AttendanceUserData(context);
        AttendUserData attend = new AttendUserData(context);
        ClassInfoData classes = new ClassInfoData(context);
        // The tables are cleared only after every kindergarten has replied.
        all.dele();
        attend.dele();
        classes.dele();
        for (AttendanceUserBean.RerurnValueBean user : users) {
            // Only users with UserType 1 and State 1 are stored.
            if (user.getUserType() != 1 || user.getState() != 1) {
                continue;
            }
            // Every active child goes into AttendanceUserData. Only children of this schedule go
            // into AttendUserData and ClassInfoData.
            all.add(user);
            ChildBean.RerurnValueBean rider = riders.get(user.getUserId());
            if (rider != null) {
                attend.add(user);
                // The class name comes from the schedule's child list, because the user reply
                // carries only the class id. A repeated kindergarten and class pair keeps the last
                // name added.
                classes.add(user.getKgId(), user.getClassInfoID(), rider.getClassName());
            }
        }
        done(true);
    }

    private void done(boolean ok) {
        LogUtils.d("线路加载" + (ok ? "完成" : "失败"));
        // The listener is null when initData() is called without one.
        if (listener != null) {
            listener.onLoad(ok);
        }
    }
}
