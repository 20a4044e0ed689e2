/*
 * Shows one station tapped on the station list: the ZhanDianDTO sent as "ZHANYOUER" supplies the
 * station name and the children, which YuanZhangZhanXiangAdapter sorts by state.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;

import java.util.List;

public class YuanZhangZhanDianXiangQingActivity extends BaseActivity {
    private ZhanDianDTO dto;
    private TextView yz_zhan_xiang_name;
    private RecyclerView list_you_er_zhan;
    private LinearLayoutManager mLayoutManager;
    private YuanZhangZhanXiangAdapter adaper;
    private List<ZhanDianYouErDTO> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewInit uses the station at once, so it has to be read first.
        dto = (ZhanDianDTO) getIntent().getExtras().getSerializable("ZHANYOUER");
        setContentView(R.layout.activity_yuan_zhang_zhan_dian_xiang_qing);
        viewInit();
    }

    private void viewInit() {
        yz_zhan_xiang_name = (TextView) findViewById(R.id.yz_zhan_xiang_name);
        list_you_er_zhan = (RecyclerView) findViewById(R.id.list_you_er_zhan);
        yz_zhan_xiang_name.setText(dto.getStationName());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_you_er_zhan.setLayoutManager(mLayoutManager);
        // A station whose child list is still null shows no rows, because the adapter turns null
        // into an empty list.
        list_you_er_zhan.setAdapter(adaper = new YuanZhangZhanXiangAdapter(this, dto.getYouErDTOs()));
    }
}
