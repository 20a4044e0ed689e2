/*
 * Shows a list of notification receipts passed in through the intent extra "HZLIST", split into
 * two groups by read flag and handed to a HuiDiaoAdapter in a vertical RecyclerView. onCreate
 * reads the list first, then viewInit calls dataInit before building the adapter, so the map is
 * already filled when the adapter receives it.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.HuiDiaoAdapter;
import cn.com.valnevik.appui.jyhd.base.NotificationHuiZhiDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuiNotificationActivity extends BaseActivity {

    private RecyclerView rec_huizhi;
    private LinearLayoutManager mLayoutManager;

    private HuiDiaoAdapter adapter;

    /**
     * Keyed by group label. It stays empty when the incoming list is null or empty, and the
     * adapter then gets an empty map.
     */
    private HashMap<String, List<NotificationHuiZhiDTO.BizMessageListBean>> listHashMap = new HashMap<>();

    private List<NotificationHuiZhiDTO.BizMessageListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_notification);
        // The cast is unchecked, and getExtras() must be non-null, so the starting intent has to
        // carry extras.
        list = (List<NotificationHuiZhiDTO.BizMessageListBean>) this.getIntent().getExtras().getSerializable("HZLIST");
        viewInit();
    }

    private void viewInit() {
        rec_huizhi = (RecyclerView) findViewById(R.id.rec_huizhi);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);   //默认是VERTICAL
        dataInit();
        adapter = new HuiDiaoAdapter(this, listHashMap);
        rec_huizhi.setLayoutManager(mLayoutManager);
        rec_huizhi.setAdapter(adapter);
    }

    private void dataInit() {
        List<NotificationHuiZhiDTO.BizMessageListBean> yidu = new ArrayList<>();
        List<NotificationHuiZhiDTO.BizMessageListBean> weidu = new ArrayList<>();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                // A readFlag of 0 goes to the unread group; any other value, such as 1 or 2,
                // counts as read.
                if (list.get(i).getReadFlag() == 0) {//未读
                    weidu.add(list.get(i));
                } else {
                    yidu.add(list.get(i));
                }

            }
            // Both keys are put even when one group is empty. For example, three flag-0 entries
            // leave an empty list under "已读".
            listHashMap.put("已读", yidu);
            listHashMap.put("未读", weidu);
        }
    }

}
