/*
 * Shows two statistics fragments in a ViewPager and keeps a pair of tab buttons in step with it.
 * viewInit builds the fragments and adapter and styles the first tab as selected. Taps go through
 * onTabClicked and swipes through onPageSelected; both restyle the buttons and update
 * currentTabIndex. The selected tab gets black text with its "_1" drawable, and the other gets
 * white text with its "_2" drawable.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.fragment.ClassStatisticalFragment;
import cn.com.valnevik.appui.jyhd.fragment.StatisticalFragment;

/**
 * 园长
 * 晨检统计的界面
 */

public class DirectorBodyCheckActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ClassStatisticalFragment classStatisticalFragment;
    private StatisticalFragment statisticalFragment;
    private ViewPagerAdapter pagerAdapter;
    private ViewPager Pager_tj;
    private Fragment[] fragments;
    private Button[] Tab;
    /**
     * Starts at 0, matching the first tab being marked selected in viewInit; both handlers use it
     * to find the button to unselect.
     */
    private int currentTabIndex; //定义要显示的
    /**
     * Page chosen by the last tap; if the tapped view matches neither id, it keeps its previous
     * value.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director_body_check);
        viewInit();
    }

    private void viewInit() {
        Pager_tj = (ViewPager) findViewById(R.id.Pager_tj);
        // Array order fixes page positions: index 0 is the class fragment and index 1 the
        // kindergarten fragment, matching the titles and the Tab order.
        fragments = new Fragment[]{classStatisticalFragment = new ClassStatisticalFragment(), statisticalFragment = new StatisticalFragment()};
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"分班晨检统计", "园所晨检统计"});
        Pager_tj.setAdapter(pagerAdapter);

        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_biaoge);
        Tab[1] = (Button) findViewById(R.id.bt_tuxing);
        Tab[0].setSelected(true);
        Tab[0].setBackgroundResource(R.drawable.photo_1);
        Tab[0].setTextColor(Color.BLACK);
        registerForContextMenu(Tab[0]);
        //添加滑动过程中的监听
        Pager_tj.addOnPageChangeListener(this);
    }

    /**
     * button点击事件
     *
     * @param view
     */
    public void onTabClicked(View view) {
        if (view.getId() == R.id.bt_biaoge) {
            //分班晨检统计按钮
            index = 0;
            Tab[0].setBackgroundResource(R.drawable.photo_1);
            Tab[0].setTextColor(Color.BLACK);
            Tab[1].setBackgroundResource(R.drawable.paint_2);
            Tab[1].setTextColor(Color.WHITE);

        }
        if (view.getId() == R.id.bt_tuxing) {
            //园所晨检统计按钮
            index = 1;
            Tab[0].setBackgroundResource(R.drawable.photo_2);
            Tab[0].setTextColor(Color.WHITE);
            Tab[1].setBackgroundResource(R.drawable.paint_1);
            Tab[1].setTextColor(Color.BLACK);

        }
        // Changing the page also fires onPageSelected through the listener registered in viewInit,
        // which repeats the same restyling.
        Pager_tj.setCurrentItem(index);
        Tab[currentTabIndex].setSelected(false);
        Tab[index].setSelected(true);
        currentTabIndex = index;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面选中
     *
     * @param arg0
     */
    @Override
    public void onPageSelected(int arg0) {
        Tab[currentTabIndex].setSelected(false);
        Tab[arg0].setSelected(true);
        // Works for exactly two pages: page 0 pairs with Tab[1] as the unselected button and page
        // 1 with Tab[0], so arg0 plus or minus 1 stays inside the array.
        if (arg0 == 0) {
            Tab[arg0].setBackgroundResource(R.drawable.photo_1);
            Tab[arg0 + 1].setBackgroundResource(R.drawable.paint_2);
            Tab[arg0].setTextColor(Color.BLACK);
            Tab[arg0 + 1].setTextColor(Color.WHITE);
        } else {
            Tab[arg0].setBackgroundResource(R.drawable.paint_1);
            Tab[arg0 - 1].setBackgroundResource(R.drawable.photo_2);
            Tab[arg0].setTextColor(Color.BLACK);
            Tab[arg0 - 1].setTextColor(Color.WHITE);
        }
        currentTabIndex = arg0;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
