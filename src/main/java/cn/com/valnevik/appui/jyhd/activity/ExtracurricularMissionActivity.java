/*
 * Lists extracurricular task articles for the user's current class in a RecyclerView, loaded page
 * by page from the server. http(rindex, articleId) builds the request from the kindergarten id,
 * class id, start index and last article id; rindex 0 replaces the list, and any other value
 * appends to it. Pull-to-refresh, picking a class in the popup, and coming back through onRestart
 * each reload from (0, 0). Scrolling to the end loads more, using the current item count and the
 * last article's id. The shared PopupWindowUtils listener is set to this activity in viewInit and
 * onResume and cleared in onPause, so only a visible instance receives class picks through
 * onItemClick.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ExtracurricularMissionAdapter;
import cn.com.valnevik.appui.jyhd.base.ExtracurricularMissionList;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.RecycleViewDivider;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 *课外任务
 */
public class ExtracurricularMissionActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    private TextView class_select;
    private RecyclerView recy_zy;
    private LinearLayoutManager layoutManager;
    private ExtracurricularMissionAdapter adapter;
    private List<String> list=new ArrayList<>();
    private ExtracurricularMissionList missionList;
    private int rindex = 0;
    private int articleId = 0;
    private SwipeRefreshLayout mission_swipe_layout;
    private final long delayMillis = 3000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extracurricular_mission);
        viewInit();
    }
    private void viewInit() {
        class_select = (TextView) findViewById(R.id.class_select);
        recy_zy = (RecyclerView) findViewById(R.id.recy_zy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直列表
        // The adapter starts with null data, and the first successful response fills it through
        // setNewData.
        adapter = new ExtracurricularMissionAdapter(R.layout.extracurricular_mission_itme, null);
        recy_zy.setLayoutManager(layoutManager);//设置为列表式布局
        recy_zy.setAdapter(adapter);//设置适配器
        //设置分割线
        recy_zy.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Items are the ArticleListBean objects that http passed to setNewData or addData,
                // so this cast matches the data.
                ExtracurricularMissionList.ArticleListBean homeworkInfoBean = (ExtracurricularMissionList.ArticleListBean) baseQuickAdapter.getData().get(position);
                // Media type 4 opens BrowseHomeworkActivity with the whole bean as the ZY extra,
                // so the bean must be Serializable or Parcelable. Every other type opens
                // FunctionWebViewActivity at Connector.URL followed by the content field, which
                // treats content as a path under that base.
                if (homeworkInfoBean.getMediaType() == 4) {
                    startActivity(new Intent(ExtracurricularMissionActivity.this, BrowseHomeworkActivity.class).putExtra("ZY", homeworkInfoBean));
                } else {
                    startActivity(new Intent(ExtracurricularMissionActivity.this, FunctionWebViewActivity.class).putExtra("TITLE", "课外任务查看").putExtra("URL", Connector.URL+homeworkInfoBean.getContent()));
                }
            }
        });
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setOnClickListener(this);
        // The same getUserClass() value gives both the header text and the classinfoid that http
        // sends.
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
        http(0, 0);
        mission_swipe_layout = (SwipeRefreshLayout) findViewById(R.id.mission_swipe_layout);

        //系统提供的下拉刷新进度条配色。
        mission_swipe_layout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The refresh waits 3000 ms and then starts a reload. It hides the spinner as soon as the
        // request is sent, not when the response comes back.
        mission_swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //3秒后执行的方法，停止刷新 ，开始请求数据。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //App的网络请求数据、刷新UI都在这里面
                        http(0, 0);

                        //刷新置空
                        mission_swipe_layout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 3000 ms delay, the next page is requested from the current item count
                // and the last item's articleId. For example, 20 items whose last has articleId 57
                // give http(20, 57). An empty list sends no request.
                recy_zy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(adapter.getData().size()>0){
                            http(adapter.getData().size(), adapter.getData().get(adapter.getData().size() - 1).getArticleId());
                        }
                    }
                },3000);
            }
        }, recy_zy);

    }


    public void http(int rindex, int articleId) {
        // String.format fills the CMSHOMEWORKLIST placeholders in this order: kindergarten id,
        // class id, rindex, articleId. The template's format specifiers must fit these four
        // arguments, or format throws.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.CMSHOMEWORKLIST, UserInfoUtils.getInstance().getUserKgId(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), rindex, articleId), ExtracurricularMissionList.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int url) {
                missionList = (ExtracurricularMissionList) response;
                // Only status "ok" changes the list. Any other status shows the server's
                // description as a toast.
                if (missionList.getStatus().equals("ok")) {
                    // An empty page clears the list only on a first-page request (rindex 0). In
                    // both cases loadMoreEnd tells the adapter there is nothing more to load, so
                    // it stops asking.
                    if (missionList.getArticleList().size() == 0) {
                        if (rindex == 0) {
                            adapter.setNewData(missionList.getArticleList());
                        }
                        adapter.loadMoreEnd();
                    } else {
                        // A non-empty page replaces the list when rindex is 0 and appends
                        // otherwise. loadMoreComplete lets the adapter ask again when the user
                        // next reaches the end.
                        if (rindex == 0) {
                            adapter.setNewData(missionList.getArticleList());
                            adapter.loadMoreComplete();
                        } else {
                            adapter.addData(missionList.getArticleList());
                            adapter.loadMoreComplete();
                        }

                    }
                } else {
                    ToastUtils.getInstance().show(missionList.getDescription().toString());
                }
                // The shared progress dialog is dismissed on success here, and onError and
                // onFailure below dismiss it too, so it closes whatever the outcome.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:
                // Shows the user's class list anchored on the header text. The pick comes back
                // through onItemClick because this activity is the popup's registered listener.
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserClassList(), class_select);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reloads from the first page. position is ignored, so the request uses whatever class
        // UserInfoUtils.getUserClass() returns at call time.
        http(0, 0);
    }

    public void addPhotoAlbum(View v) {
        // Opens the add screen with ZY set to 1. onRestart reloads the list when the user comes
        // back.
        startActivity(new Intent(this, AddExtracurricularMissionActivity.class).putExtra("ZY",1));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever the activity comes back from another activity, so the list is
        // refetched from the start each time, including after a task is added.
        http(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        // The listener is cleared before super.onPause, so a paused instance no longer receives
        // popup picks.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }
}
