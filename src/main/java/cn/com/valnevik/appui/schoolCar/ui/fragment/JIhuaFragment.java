/*
 * Shows, in a grid, the children expected at the station passed in the fragment arguments under
 * "SELECTSTA". init reads the attendance direction and the saved child list from shared
 * preferences, filters the list with setList by station id, and hands the result to the adapter.
 * init relies on recyclerView having been set by initViews, so initViews must run first.
 * notifyChanged only works after init has created the adapter.
 */
package cn.com.valnevik.appui.schoolCar.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.modue.ChildBean;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.ui.adapter.JihuaFragemntAdatper;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class JIhuaFragment extends BaseFragemnt {

    private  RecyclerView recyclerView;
    private  JihuaFragemntAdatper adatper;

    private StationBean.RerurnValueBean stationBean;

    private List<ChildBean.RerurnValueBean> seleList;

    private SharedPreferencesUtils sp;



    @Override
    public int getLayoutId() {
        return R.layout.sch_jihuafragment;
    }

    @Override
    public void initViews(View view) {
        recyclerView=view.findViewById(R.id.rv_jihua_fragment);
        // Four child cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
    }

    @Override
    public void init() {
        sp=new SharedPreferencesUtils();
        // A value of 1 selects the pick-up station fields in setList; any other value, including a
        // missing key's default, selects the sending station fields.
        int attendanceDirections=sp.getInt("SP_ATTENDANCEDIRECTIONS");
        stationBean = (StationBean.RerurnValueBean) getArguments().getSerializable("SELECTSTA");
        int stationId=stationBean.getStationId();
        LogUtils.d("stationId:::"+stationId);

        // When nothing is stored here, setList returns null, and the adapter is built with null.
        List<ChildBean.RerurnValueBean> childList= (List<ChildBean.RerurnValueBean>) sp.queryForSharedToObject("SP_CHILD_LIST");

        seleList=setList(childList,attendanceDirections,stationId);
        adatper=new JihuaFragemntAdatper(seleList);
        recyclerView.setAdapter(adatper);


    }

    /**
     * @param childList           总孩子人数
     * @param AttendanceDirections 上车还是下车
     * @param stationId           站点Id
     * @return 根据上车下车模式，在本站点应该上车或下车的人数
     */
    private List<ChildBean.RerurnValueBean> setList(List<ChildBean.RerurnValueBean> childList, int
            AttendanceDirections, int stationId) {
        // Stays null only when childList is null; otherwise an empty list means nobody matches.
        // Example: direction 1 and station 5 keep a child whose connectStation is 5, but drop one
        // that matches only on sendStation 5.
        List<ChildBean.RerurnValueBean> list = null;
        if (childList != null) {
            list = new ArrayList<>();
            for (ChildBean.RerurnValueBean itme : childList) {
                if (AttendanceDirections == 1) {  //上车的模式  Connectstation  是指上车站点    ConnectEndStation是指接孩子站点
                    if (itme.getConnectStation() == stationId || itme.getConnectEndStation() == stationId) {
                        list.add(itme);
                    }

                } else {
                    if (itme.getSendStartStation() == stationId || itme.getSendStation() == stationId) {
                        list.add(itme);
                    }
                }
            }
        }
        return list;
    }


    public void notifyChanged(){
        // Throws if called before init, because the adapter is only created there.
        adatper.notifyDataSetChanged();
    }

}
