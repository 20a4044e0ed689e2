/*
 * Shows an evaluation screen with two pages in a ViewPager, a TeacherPjFragment and a
 * PatriarchPjFragment, which the user switches by swiping or by tapping two header buttons.
 * onCreate copies the intent extras CHILD, TIME and NAME into public static fields before building
 * the views, so other classes can read them, and NAME is shown in the header. A tap calls
 * setCurrentItem, and onPageSelected restyles the buttons, so both paths keep the button
 * backgrounds and text colors matched to the visible page.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.fragment.PatriarchPjFragment;
import cn.com.valnevik.appui.jyhd.fragment.TeacherPjFragment;

/**
 * 评价界面：老师评价与家长评价两个标签页
 */
public class EvaluatePJActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView name_ye;

    /**
     * These static fields hold the values of the most recently created instance. Each onCreate
     * overwrites them, and they keep their values after the activity finishes. child stays 0 until
     * an intent sets it.
     */
    public static int child = 0;
    public static String time;
    public static String name;
    private ViewPager patriarch_pj_pager;
    private Button teacher_pj,patriarch_pj;
    private ViewPagerAdapter adapter;
    /**
     * Both fragments are created along with the activity and passed to the adapter in this order,
     * so index 0 is the teacher page and index 1 the parent page. onTabClicked and onPageSelected
     * rely on that order.
     */
    private TeacherPjFragment teacherPjFragment = new TeacherPjFragment();
    private PatriarchPjFragment patriarchPjFragment = new PatriarchPjFragment();
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_pj);
        // getExtras() must be non-null, or this line throws NullPointerException. A missing CHILD
        // gives 0, and a missing TIME or NAME gives null.
        child = this.getIntent().getExtras().getInt("CHILD");
        time = this.getIntent().getExtras().getString("TIME");
        name = this.getIntent().getExtras().getString("NAME");
        // viewInit runs after the static fields are filled because it reads name for the header.
        viewInit();
    }



    private void viewInit(){
        patriarch_pj_pager=(ViewPager)findViewById(R.id.patriarch_pj_pager);
        name_ye=(TextView)findViewById(R.id.name_ye);
        teacher_pj=(Button)findViewById(R.id.teacher_pj);
        patriarch_pj=(Button)findViewById(R.id.patriarch_pj);
        // The initial button style matches page 0, which setCurrentItem(0) selects below.
        teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
        patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
        name_ye.setText(name);
        fragments = new Fragment[]{teacherPjFragment, patriarchPjFragment};
        String[] titles = new String[]{"老师", "家长"};
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        patriarch_pj_pager.setAdapter(adapter);
        patriarch_pj_pager.addOnPageChangeListener(this);
        // With only two pages, this limit keeps the hidden page attached, so neither fragment is
        // recreated when the user switches.
        patriarch_pj_pager.setOffscreenPageLimit(2);
        patriarch_pj_pager.setCurrentItem(0);
    }

    /*
   Tab点击事件
    */
    public void onTabClicked(View view) {
        // The two checks are independent, and a view with neither id changes nothing.
        // setCurrentItem also fires onPageSelected when the page really changes, and that applies
        // the same styling again.
        if(view.getId()==R.id.teacher_pj){
            teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
            patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
            teacher_pj.setTextColor(Color.parseColor("#000000"));
            patriarch_pj.setTextColor(Color.parseColor("#ffffff"));
            patriarch_pj_pager.setCurrentItem(0);

        }
        if(view.getId()==R.id.patriarch_pj){
            teacher_pj.setBackgroundResource(R.drawable.teacher_no_selected);
            patriarch_pj.setBackgroundResource(R.drawable.jiazhang_selected);
            teacher_pj.setTextColor(Color.parseColor("#ffffff"));
            patriarch_pj.setTextColor(Color.parseColor("#000000"));
            patriarch_pj_pager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the parent page, which with two pages means
        // position 1.
        if(position==0){
            teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
            patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
            teacher_pj.setTextColor(Color.parseColor("#000000"));
            patriarch_pj.setTextColor(Color.parseColor("#ffffff"));
        }else {
            teacher_pj.setBackgroundResource(R.drawable.teacher_no_selected);
            patriarch_pj.setBackgroundResource(R.drawable.jiazhang_selected);
            teacher_pj.setTextColor(Color.parseColor("#ffffff"));
            patriarch_pj.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {

    }
}
