/*
 * Shows the notifications the user has sent, with pull-to-refresh and paged loading on scroll, all
 * fetched through NotifiactionUtils.httpNotificationSent. The view is wired in onActivityCreated,
 * because viewInit reads getView(). A full reload passes 1 and replaces the adapter's data, while
 * load-more passes the loaded count plus one and appends. onDownRefresh does the first load once
 * setup ends.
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
import cn.com.valnevik.appui.jyhd.adapter.NotificationListAdapter;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnNotifiactionListener;
import cn.com.valnevik.appui.jyhd.utils.NotifiactionUtils;
import cn.com.valnevik.appui.jyhd.utils.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

/**
 * 我已发送  （老师/）
 */

public class SentFragment extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycler_acc;
    /**
     * Load-more results are applied, or loading is ended, only after this 3000 ms delay posted on
     * the list.
     */
    private final long delayMillis = 3000;
    private NotificationListAdapter adapter;
    private LinearLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accepted_tz, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    private void viewInit() {
        // getView() is non-null here only because viewInit runs after onCreateView has returned
        // the inflated layout.
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.tz_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull waits 1000 ms on a main-thread Handler before requesting. Its callback
                // replaces the list and then stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotifiactionUtils.getInstance().httpNotificationSent(getActivity(), 1, new OnNotifiactionListener() {
                            @Override
                            public void OnNotifiactionHttpListener(List<NotificationDTO> noticelist) {
                                LK_LogUtil.D("ANXU", "发送通知获取成功：" + noticelist.size());
                                // setNewData replaces the whole list, so the next load-more starts
                                // counting again from the fresh size.
                                adapter.setNewData(noticelist);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }, 1000);
            }
        });
        recycler_acc = (RecyclerView) getView().findViewById(R.id.list_notification_message_accepted);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_acc.setLayoutManager(mLayoutManager);
        recycler_acc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divider)));
        // The adapter starts with no data until onDownRefresh fills it; it is assigned inline so
        // the listeners below can use the field.
        recycler_acc.setAdapter(adapter = new NotificationListAdapter(R.layout.notification_content, null));
        // isFirstOnly(false) replays the slide-in animation each time a row scrolls into view, not
        // only on its first showing.
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        adapter.isFirstOnly(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is passed whole as the "NOTICEEXAMINE" extra to
                // NoticeExamineActivity.
                NotificationDTO dto = (NotificationDTO) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), NoticeExamineActivity.class);
                intent.putExtra("NOTICEEXAMINE", dto);
                startActivity(intent);
            }
        });
        //当前数量
        mCurrentCounter = adapter.getData().size();
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next request's argument is the number of loaded items plus one; for example,
                // 20 loaded items request from 21.
                NotifiactionUtils.getInstance().httpNotificationSent(getActivity(), adapter.getData().size() + 1, new OnNotifiactionListener() {
                    @Override
                    public void OnNotifiactionHttpListener(final List<NotificationDTO> noticelist) {
                        // A non-empty result is appended and followed by loadMoreComplete. A null
                        // or empty result calls loadMoreEnd, which stops further load-more
                        // requests. Both paths wait delayMillis.
                        if (noticelist != null) {
                            if (noticelist.size() > 0) {
                                recycler_acc.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.addData(noticelist);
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
        }, recycler_acc);
        //滚动开启加载更多
         adapter.disableLoadMoreIfNotFullPage();
        // Fills the list with the first batch once the adapter and its listeners are in place.
        onDownRefresh();
    }

    /**
     * Public so a host can reload. The adapter null check makes calls before viewInit do nothing.
     * Unlike the swipe path, it does not touch the refresh spinner.
     */
    public void onDownRefresh() {
        if (adapter != null) {
            NotifiactionUtils.getInstance().httpNotificationSent(getActivity(), 1, new OnNotifiactionListener() {
                @Override
                public void OnNotifiactionHttpListener(List<NotificationDTO> noticelist) {
                    LK_LogUtil.D("ANXU", "发送通知获取成功：" + noticelist.size());
                    adapter.setNewData(noticelist);
                }
            });
        }
    }

    /**
     * Set once in viewInit from the adapter's item count at setup time.
     */
    private int mCurrentCounter;

}
