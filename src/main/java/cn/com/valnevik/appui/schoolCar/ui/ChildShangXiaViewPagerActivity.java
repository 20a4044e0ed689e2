/*
 * Shows two fragment pages in a ViewPager, ShijiFragment first and JIhuaFragment second, both
 * given the selected station from the launching intent. Two tab buttons and the pager are kept in
 * step: a tab click moves the pager, and every page change restyles both buttons and records the
 * page in the static type. Showing the second page also asks JIhuaFragment to refresh. Card
 * numbers read from new NFC intents are forwarded to ShijiFragment.
 */
package cn.com.valnevik.appui.schoolCar.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.modue.StationBean;
import cn.com.valnevik.appui.schoolCar.ui.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.schoolCar.ui.fragment.JIhuaFragment;
import cn.com.valnevik.appui.schoolCar.ui.fragment.ShijiFragment;
import cn.com.valnevik.appui.schoolCar.util.LogUtils;

/**
 * 功能描述：幼儿上下车各种ViewPager
 */
public class ChildShangXiaViewPagerActivity extends NFCBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private Button[] Tab;
    private TextView title;
    private ImageView back;

    private JIhuaFragment jIhuaFragment;
    private ShijiFragment shijiFragment;
    private int currentTabIndex;
    private int index;
    private Fragment[] fragments;
    private ViewPagerAdapter adapter;
    /**
     * Static, so it keeps the last selected page across instances; nothing here resets it when the
     * activity starts, only onPageSelected changes it.
     */
    public static int type = 0;


    @Override
    public int getLayoutId() {
        return R.layout.sch_childshangxiaviewpageractivity;
    }

    @Override
    public void initViews() {
        title = (TextView) findViewById(R.id.title_tv);
        back = (ImageView) findViewById(R.id.title_back_iv);
        viewPager = (ViewPager) findViewById(R.id.Pager);
        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_photograph);
        Tab[1] = (Button) findViewById(R.id.bt_production);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        StationBean.RerurnValueBean stationBean = (StationBean.RerurnValueBean) intent.getSerializableExtra("SELECTSTA");
        title.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        back.setOnClickListener(this);

        shijiFragment = new ShijiFragment();
        Bundle bundle = new Bundle();
        // The same Bundle instance is given to both fragments.
        bundle.putSerializable("SELECTSTA", stationBean);
        shijiFragment.setArguments(bundle);
        jIhuaFragment = new JIhuaFragment();
        jIhuaFragment.setArguments(bundle);
        // The array order sets the page index: 0 is ShijiFragment and 1 is JIhuaFragment, matching
        // Tab[0] and Tab[1].
        fragments = new Fragment[]{shijiFragment, jIhuaFragment};
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(this);
        // Only the first tab is styled at start; the second keeps its layout appearance until a
        // page change.
        Tab[0].setSelected(true);
        Tab[0].setBackgroundResource(R.drawable.photo_1);
        Tab[0].setTextColor(Color.BLACK);
        registerForContextMenu(Tab[0]);
    }

    /**
     * If the view matches neither id, index keeps its previous value and the pager stays put; when
     * the page does change, setCurrentItem also fires onPageSelected, which repeats this styling.
     */
    public void onTabClicked(View view) {

        if (view.getId() == R.id.bt_photograph) {
            index = 0;
            Tab[0].setBackgroundResource(R.drawable.photo_1);
            Tab[0].setTextColor(Color.BLACK);
            Tab[1].setBackgroundResource(R.drawable.paint_2);
            Tab[1].setTextColor(Color.WHITE);

        } else if (view.getId() == R.id.bt_production) {
            index = 1;
            Tab[0].setBackgroundResource(R.drawable.photo_2);
            Tab[0].setTextColor(Color.WHITE);
            Tab[1].setBackgroundResource(R.drawable.paint_1);
            Tab[1].setTextColor(Color.BLACK);

        }
        viewPager.setCurrentItem(index);
        Tab[currentTabIndex].setSelected(false);
        Tab[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Tab[currentTabIndex].setSelected(false);
        Tab[position].setSelected(true);
        // Both branches reach position plus or minus one, so this assumes exactly two pages.
        if (position == 0) {
            Tab[position].setBackgroundResource(R.drawable.photo_1);
            Tab[position + 1].setBackgroundResource(R.drawable.paint_2);
            Tab[position].setTextColor(Color.BLACK);
            Tab[position + 1].setTextColor(Color.WHITE);
        } else {
            Tab[position].setBackgroundResource(R.drawable.paint_1);
            Tab[position - 1].setBackgroundResource(R.drawable.photo_2);
            Tab[position].setTextColor(Color.BLACK);
            Tab[position - 1].setTextColor(Color.WHITE);
        }
        currentTabIndex = position;
        type = position;
        LogUtils.d("index:::" + type);
        if (type == 1) {
            jIhuaFragment.notifyChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (type == 0) {

        } else if (type == 1) {

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded to ShijiFragment whichever page is currently shown.
        String CarId = readICCardNo(intent);
        shijiFragment.getCarId(CarId);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any click here closes the screen.
        finish();
    }
}
