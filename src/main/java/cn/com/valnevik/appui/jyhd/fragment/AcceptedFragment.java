/*
 * Shows the received notifications in a swipe-to-refresh RecyclerView backed by a
 * BaseQuickAdapter. It loads data through NotifiactionUtils.httpNotificationAcce in three ways:
 * once at the end of viewInit, on a pull-down refresh, and on load-more when the list reaches its
 * end. The first two replace the adapter's data and the third appends to it. Tapping an unread
 * item first posts a read request, marks the item read and lowers the stored unread count, then
 * opens NoticeExamineActivity with it; read items open directly. The host is cast to
 * NotificationMessageActivity to update its unread count, and onRefresh lets outside code put a
 * new notification at the top.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.NoticeExamineActivity;
import cn.com.valnevik.appui.jyhd.activity.NotificationMessageActivity;
import cn.com.valnevik.appui.jyhd.adapter.NotificationListAdapter;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnNotifiactionListener;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.NotifiactionUtils;
import cn.com.valnevik.appui.jyhd.utils.RecycleViewDivider;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class AcceptedFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recycler_acc;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in viewInit and null until onActivityCreated has run, which is why onRefresh and
     * onDownRefresh check it before use.
     */
    public NotificationListAdapter adapter;
    /**
     * Delay in milliseconds before load-more results are added or the end of the list is
     * signalled.
     */
    private final long delayMillis = 3000;
    private int mCurrentCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accepted_tz, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewInit looks views up through getView(), so it can only run after onCreateView has
        // inflated the layout.
        viewInit();
    }

    private void viewInit() {
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.tz_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh request starts one second after the pull gesture, and the spinner
                // stays visible until the callback calls setRefreshing(false).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //下拉刷新获取最新数据
                        NotifiactionUtils.getInstance().httpNotificationAcce(getActivity(), 1, new OnNotifiactionListener() {
                            @Override
                            public void OnNotifiactionHttpListener(List<NotificationDTO> dtoList) {
                                LK_LogUtil.D("ANXU", "接受通知获取成功：" + dtoList.size());
                                // setNewData replaces the whole list with the first batch, so
                                // items appended by earlier load-more calls are dropped.
                                adapter.setNewData(dtoList);
                                // The cast assumes the host is NotificationMessageActivity; the
                                // null check covers a response that arrives after the fragment has
                                // been detached.
                                NotificationMessageActivity activity = (NotificationMessageActivity) getActivity();
                                if (activity != null) {
                                    activity.wdNum(UserInfoUtils.getInstance().getUserNotReadNum());
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }, 1000);
            }
        });
        /**
         * 这里一进入是去了加载了
         */
        recycler_acc = (RecyclerView) getView().findViewById(R.id.list_notification_message_accepted);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_acc.setLayoutManager(mLayoutManager);
        recycler_acc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divider)));
        // The adapter starts with no data and is filled by the onDownRefresh call at the end of
        // this method.
        recycler_acc.setAdapter(adapter = new NotificationListAdapter(R.layout.notification_content, null));
        adapter.setOnLoadMoreListener(this, recycler_acc);
        // Turns load-more off while the first batch doesn't fill the screen, so a short list
        // doesn't fire onLoadMoreRequested right away.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false, the scale-in animation plays every time a row scrolls into view, not only
        // the first time.
        adapter.isFirstOnly(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // position indexes the adapter's data list; dto is final so the asynchronous
                // callback below can update and pass on this same object.
                final NotificationDTO dto = (NotificationDTO) baseQuickAdapter.getData().get(position);
                // A messageState of true is treated as unread here: only then is the read request
                // sent, and on success the flag is set to false.
                if (dto.isMessageState()) {    //如果未读条目状态，去网络请求，然后在进入下一条目
                    MyProgressDialog.getInstance().show(getActivity().getResources().getString(R.string.shujujiazai), getActivity());
                    Map<String, String> param = new HashMap<>();
                    // The notification uuid and the current user id are sent as strings, and
                    // sendMethod is always "1".
                    param.put("msgId", dto.getUuid() + "");
                    param.put("ReceiverId", UserInfoUtils.getInstance().getUserID() + "");
                    param.put("sendMethod", "1");
                    LK_OkHttpUtil.getOkHttpUtil().post(Connector.APPREADMESSAGE, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(Object o, int tag) {
                            PostOkDTO ok = (PostOkDTO) o;
                            if (ok.getStatus().equals("ok")) {
                                // On an ok status the item is marked read and written back at the
                                // same position so that the row redraws.
                                dto.setMessageState(false);
                                adapter.setData(position, dto);
                                //转为已读，未读数-1
                                AccessInfo.getInstance().saveInfo("NOTNOTICE", UserInfoUtils.getInstance().getUserNotReadNum() - 1);
                            } else {
                                // On a status other than ok the description is shown, the item
                                // stays unread, and the detail screen still opens below.
                                ToastUtils.getInstance().show(ok.getDescription().toString());
                            }
                            // The dialog is closed before navigating after any server reply; on
                            // error or failure the detail screen isn't opened.
                            MyProgressDialog.getInstance().dismiss();
                            Intent intent = new Intent(getActivity(), NoticeExamineActivity.class);
                            intent.putExtra("NOTICEEXAMINE", dto);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int i, Exception e) {
                            // Shows only the numeric code i, and the item stays unread.
                            ToastUtils.getInstance().show("错误提示：" + i);
                            MyProgressDialog.getInstance().dismiss();
                        }

                        @Override
                        public void onFailure(IOException e) {
                            ToastUtils.getInstance().show("网络出现问题");
                            MyProgressDialog.getInstance().dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), NoticeExamineActivity.class);
                    intent.putExtra("NOTICEEXAMINE", dto);
                    startActivity(intent);
                }
            }
        });
        mCurrentCounter = adapter.getData().size();
        // The first load runs here, after the adapter exists, so the null check in onDownRefresh
        // passes.
        onDownRefresh();
    }

    /**
     * Inserts a newly received notification at the top of the list; nothing happens if the views
     * haven't been set up yet.
     */
    public void onRefresh(NotificationDTO dto) {    //接收通知
        if (adapter != null) {
            adapter.add(0, dto);
        }
    }

    /**
     * Sends the same request as the swipe refresh, with argument 1, but with no delay and without
     * touching the spinner.
     */
    public void onDownRefresh() {
        if (adapter != null) {
            NotifiactionUtils.getInstance().httpNotificationAcce(getActivity(), 1, new OnNotifiactionListener() {
                @Override
                public void OnNotifiactionHttpListener(List<NotificationDTO> dtoList) {
                    adapter.setNewData(dtoList);
                    NotificationMessageActivity activity = (NotificationMessageActivity) getActivity();
                    if (activity != null) {
                        activity.wdNum(UserInfoUtils.getInstance().getUserNotReadNum());
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {  //上拉加载
        // The second argument is the current item count plus one, so with 20 items loaded it
        // passes 21, while a refresh passes 1.
        NotifiactionUtils.getInstance().httpNotificationAcce(getActivity(), adapter.getData().size() + 1, new OnNotifiactionListener() {
            @Override
            public void OnNotifiactionHttpListener(final List<NotificationDTO> dtoList) {
                // Results are applied after delayMillis through the RecyclerView's queue: a
                // non-empty list is appended and the load-more footer reset, while a null or empty
                // list marks load-more as ended.
                if (dtoList != null) {
                    if (dtoList.size() > 0) {
                        recycler_acc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(dtoList);
                                adapter.loadMoreComplete();
                            }
                        }, delayMillis);
                    } else {
                        recycler_acc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.loadMoreEnd();
                            }
                        }, delayMillis);
                    }
                } else {
                    recycler_acc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadMoreEnd();
                        }
                    }, delayMillis);
                }
            }
        });
    }
}
