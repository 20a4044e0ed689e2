/*
 * Shows the running trip's stations and leads to each station's boarding screen. onCreate sets the
 * title from the saved schedule and wires the clicks. onResume rebuilds the list from the
 * SP_STATION_LIST preference each time the screen comes to the front, so the stations list and the
 * adapter's rows match by position.
 */
package cn.com.valnevik.appui.schoolCar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.schoolCar.constant.Keyword;
import cn.com.valnevik.appui.schoolCar.modue.BanciBean;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The running trip's stations in route order; a station opens its boarding screen, 车上幼儿 the
 * children on the bus. The trip's end closes this screen through stationActivity.
 */
public class StaionActivity extends BaseActivity {

    /**
     * Static and set in onCreate, so other code can close this screen without holding its own
     * reference.
     */
    public static Activity stationActivity;

    private final List<StationBean.RerurnValueBean> stations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SharedPreferencesUtils sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationActivity = this;
        setContentView(R.layout.sch_activity_station);
        sp = new SharedPreferencesUtils();
        // Missing after the preferences were cleared; the title then keeps the layout's text.
        BanciBean.RerurnValueBean banci = (BanciBean.RerurnValueBean) sp.queryForSharedToObject("SELECTBANCI");
        if (banci != null) {
            ((TextView) findViewById(R.id.title_tv)).setText(banci.getBusScheduleName());
        }
        ListView listView = (ListView) findViewById(R.id.lv_station);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The station at the clicked position is passed whole as the SELECTSTA extra.
                startActivity(new Intent(StaionActivity.this, ChildShangXiaViewPagerActivity.class)
                        .putExtra("SELECTSTA", stations.get(position)));
            }
        });
        findViewById(R.id.btn_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChildFlag is set to ChildChaKan for the children screen.
                startActivity(new Intent(StaionActivity.this, CarShengyuChildActivity.class)
                        .putExtra(Keyword.ChildFlag, Keyword.ChildChaKan));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared first; without this, each return to the screen would append the
        // stations again.
        stations.clear();
        adapter.clear();
        // Unchecked cast of whatever was saved under that key; a missing or unreadable value gives
        // null and leaves the list empty.
        List<StationBean.RerurnValueBean> saved = (List<StationBean.RerurnValueBean>) sp.queryForSharedToObject("SP_STATION_LIST");
        if (saved != null) {
            stations.addAll(saved);
        }
        for (int i = 0; i < stations.size(); i++) {
            // Rows are numbered from 1 in route order, so the first station shows as "1. name".
            adapter.add((i + 1) + ". " + stations.get(i).getStationName());
        }
    }
}
