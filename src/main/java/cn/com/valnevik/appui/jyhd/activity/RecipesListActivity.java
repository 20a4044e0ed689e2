/*
 * Loads the kindergarten's weekly recipe menus from the server and shows them in a two-column
 * grid, opening either an image viewer or a recipe detail screen when a menu is tapped. onCreate
 * sets up the views, starts the first request and then clears the shared static upData flag, while
 * onRestart reloads only when that flag is true. Each load shows a progress dialog that every
 * request callback dismisses, and a successful load installs a new adapter that reports taps back
 * to this activity.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.RecipesListAdapter;
import cn.com.valnevik.appui.jyhd.base.RecipeDTO;
import cn.com.valnevik.appui.jyhd.base.WeekMenu;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/*
 *关于食谱内容
 */
public class RecipesListActivity extends BaseActivity implements OnRecyclerViewItemClickListener{
    private ImageView iv_new_recipes;
    private RecyclerView sp_list;
    /**
     * Static, so it is shared by every instance of this activity; onRestart reloads only when it
     * is true, and onCreate and onDestroy put it back to false.
     */
    public static boolean upData=false;
    private RecipesListAdapter adapter;
    private RecipeDTO recipeDTO;
    private GridLayoutManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_list);
        viewInit();
        httpData();
        // Cleared after the first request has been started, so a value left over from an earlier
        // instance cannot cause a second load on the next restart.
        upData=false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is not cleared here, so while it stays true every restart reloads the list
        // until onCreate or onDestroy resets it.
        if (upData){
            httpData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upData=false;
    }
    /*
    *食谱网络请求
    */
    private void httpData() {
        // The dialog opened here is closed by whichever of the three callbacks runs, so each
        // outcome must keep its dismiss call.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
        // The kindergarten id of the current user is put into the Connector.NEWRECIPELIST format
        // string, and the response is parsed into a RecipeDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.NEWRECIPELIST, UserInfoUtils.getInstance().getUserKgId()), RecipeDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int id) {
                recipeDTO= (RecipeDTO) o;
                // Only the status "ok" counts as success; any other status shows the server's
                // description as a toast and leaves the current grid unchanged.
                if (recipeDTO.getStatus().equals("ok")){
                    // Each successful load builds a new adapter, which replaces the old list in
                    // the grid, and passes this activity as the click listener so that taps reach
                    // OnItemClickListener.
                    adapter=new RecipesListAdapter(RecipesListActivity.this,recipeDTO.getWeekMenuList(),RecipesListActivity.this);
                    sp_list.setAdapter(adapter);
                }else {
                    ToastUtils.getInstance().show(recipeDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int e, Exception error) {
                ToastUtils.getInstance().show("错误提示："+e);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }
    /**
     *控件初始化
     */
    private void viewInit() {
        iv_new_recipes= (ImageView) findViewById(R.id.iv_new_recipes);
        // User type 11 is checked against the YZ_MenuAdd permission and every other type against
        // LS_MenuAdd; the add button is shown only when the permission is granted.
        if (UserInfoUtils.getInstance().getUserType()==11){
            if (PermissionUtils.getInstance().getPermissionView("YZ_MenuAdd")){
                iv_new_recipes.setVisibility(View.VISIBLE);
            }else {
                iv_new_recipes.setVisibility(View.GONE);
            }
        }else {
            if (PermissionUtils.getInstance().getPermissionView("LS_MenuAdd")){
                iv_new_recipes.setVisibility(View.VISIBLE);
            }else {
                iv_new_recipes.setVisibility(View.GONE);
            }
        }
        sp_list= (RecyclerView) findViewById(R.id.sp_list);
        manager=new GridLayoutManager(RecipesListActivity.this,2);
        sp_list.setLayoutManager(manager);
    }

    public void addImage(View view) {
        startActivity(new Intent(this,AddImageActivity.class));
    }

    /*
     *设置每一个 itemclick 点击事件
     */
    @Override
    public <T> void OnItemClickListener(int pos, T t) {
        // The cast assumes the adapter reports WeekMenu items. Menu type 1 opens the image viewer
        // with the full URL Connector.IMGURL plus the menu image name, and any other type opens
        // RecipeActivity with the weekly menu id.
        WeekMenu dto= (WeekMenu) t;
        if (dto.getMenuType()==1){
            startActivity(new Intent(RecipesListActivity.this, PhotographLookDanActivity.class).putExtra("URL", Connector.IMGURL+dto.getMenuImage()));
        }else {
            startActivity(new Intent(RecipesListActivity.this, RecipeActivity.class).putExtra("ID",dto.getWeeklyMenuID()));
        }
    }
}
