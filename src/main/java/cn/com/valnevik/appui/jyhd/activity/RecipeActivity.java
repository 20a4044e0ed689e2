/*
 * Shows one weekly recipe. onCreate wires the day tabs and the meal list, then httpData fetches
 * the recipe. On success it fills in the title and the date range and adds one tab per day. Adding
 * the first tab selects it, so onTabSelected shows that day's meals without a tap. Each later
 * selection swaps in a new adapter for the chosen day.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.RecipeAdaptertwo;
import cn.com.valnevik.appui.jyhd.base.DailylDish;
import cn.com.valnevik.appui.jyhd.base.RecipeDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 周食谱详情: a weekly recipe (extra "ID" = its WeeklyMenuID) with one tab per day; the selected
 * day's meals and dishes are listed below.
 */
public class RecipeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private TextView sp_title;
    private TextView sp_time;
    private TabLayout sp_days;
    private RecyclerView sp_meals;
    /**
     * The last reply from the server. onTabSelected reads the day lists from it, and the field
     * stays null until the request returns.
     */
    private RecipeDTO recipeDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        sp_title = (TextView) findViewById(R.id.sp_title);
        sp_time = (TextView) findViewById(R.id.sp_time);
        sp_days = (TabLayout) findViewById(R.id.sp_days);
        sp_meals = (RecyclerView) findViewById(R.id.sp_meals);
        sp_meals.setLayoutManager(new LinearLayoutManager(this));
        // The listener is set before any tab exists, so it hears the automatic selection of the
        // first tab added in httpData.
        sp_days.addOnTabSelectedListener(this);
        // A missing extra sends 0 as the recipe id.
        httpData(getIntent().getIntExtra("ID", 0));
    }

    private void httpData(int id) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // The address is Connector.NEWRECIPEXX with the recipe id and the value of getUserKgId
        // filled into its placeholders, in that order.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.NEWRECIPEXX, id, UserInfoUtils.getInstance().getUserKgId()), RecipeDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                // Assigned before the tabs are added. addTab on the empty TabLayout selects the
                // first tab and calls onTabSelected at once, and that method reads this field.
                recipeDTO = (RecipeDTO) o;
                if (recipeDTO.getStatus().equals("ok")) {
                    sp_title.setText(recipeDTO.getWeekMenu().getMenuName());
                    sp_time.setText(recipeDTO.getWeekMenu().getWeeklyMenuBegin() + " 至 " + recipeDTO.getWeekMenu().getEndDate());
                    for (DailylDish day : recipeDTO.getDailylDishList()) {
                        sp_days.addTab(sp_days.newTab().setText(day.getWeekDayName()));
                    }
                } else {
                    ToastUtils.getInstance().show(recipeDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is the index into getDailylDishList, because the tabs were added in
        // that list's order: the third tab shows the meals of the list's third day.
        sp_meals.setAdapter(new RecipeAdaptertwo(this, recipeDTO.getDailylDishList().get(tab.getPosition()).getMealNameList()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
