/*
 * Builds the staff list in two steps. onCreate requests the list for the user's kindergarten once
 * and keeps it in workers. showWorkers then rebuilds the ListView adapter from that list. The
 * switch listener only updates inService and calls showWorkers again, so toggling the switch never
 * sends a new request. Until a successful reply arrives, workers is empty and the empty view
 * shows.
 */
package cn.com.valnevik.appui.lkxj.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.lkxj.bean.WorkerExtensionBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 巡检考评: the staff of the user's kindergarten that a patrol assesses, name and post, loaded from
 * the staff list (WorkerExtensionBean). The switch (on at the start) shows only staff still in
 * service; off, it shows those who have left (a DepartureDate) as well.
 */
public class LkxjMainActivity extends BaseActivity {

    /**
     * %1$s takes the kindergarten id; e.g. KgId 12 ends the URL with &KgId=12.
     */
    private static final String WORKERLIST = Connector.URLS
            + "/WebServices/WorkerExtensionService.ashx?Option=GetWorkerExtensionList&KgId=%1$s";

    private ListView lv_worker;
    private List<WorkerExtensionBean.RerurnValueBean> workers = new ArrayList<>();
    /**
     * Must match the switch's starting state, because the reply calls showWorkers before any
     * switch event has set this.
     */
    private boolean inService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lkxj_main);
        lv_worker = (ListView) findViewById(R.id.lv_worker);
        lv_worker.setEmptyView(findViewById(R.id.tv_no_worker));
        DJSwitch dj_switch = (DJSwitch) findViewById(R.id.dj_switch);
        dj_switch.SetListener(new DJSwitch.OnListener() {
            @Override
            public void OnChanged1(boolean stateSwitch) {
                inService = stateSwitch;
                showWorkers();
            }
        });
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(WORKERLIST, UserInfoUtils.getInstance().getUserKgId()),
                WorkerExtensionBean.class, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        WorkerExtensionBean bean = (WorkerExtensionBean) o;
                        // Success 1 with a list replaces workers; any other reply keeps the
                        // previous list, empty at first, and toasts the server's message.
                        if (bean.getSuccess() == 1 && bean.getRerurnValue() != null) {
                            workers = bean.getRerurnValue();
                            showWorkers();
                        } else {
                            ToastUtils.getInstance().show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(int i, Exception e) {
                        // The code passed to the listener is appended to the toast.
                        ToastUtils.getInstance().show("错误提示：" + i);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtils.getInstance().show("网络出现问题");
                    }
                });
    }

    private void showWorkers() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (WorkerExtensionBean.RerurnValueBean worker : workers) {
            // With inService off every worker passes; with it on, only those whose DepartureDate
            // is null. E.g. three staff with one departed give 2 rows on and 3 off.
            if (!inService || worker.getDepartureDate() == null) {
                Map<String, String> row = new HashMap<>();
                row.put("name", worker.getName());
                row.put("job", worker.getJobDes());
                rows.add(row);
            }
        }
        // A new adapter on each call: the keys name and job fill the two text lines of the
        // platform's two-line item.
        lv_worker.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "job"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
