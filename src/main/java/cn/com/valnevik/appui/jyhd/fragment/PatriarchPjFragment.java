/*
 * Shows one read-only evaluation for the child and date held in EvaluatePJActivity's static
 * fields. viewInit wires the views and turns off the list's own scrolling so the outer ScrollView
 * scrolls it. It also hides the submit button, disables the comment box and starts httpData. When
 * the response status is "ok", dataInit fills the date, the comment and the list from the teacher
 * behaviour list. Other statuses and request errors only show a toast.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.EvaluatePJActivity;
import cn.com.valnevik.appui.jyhd.adapter.PjAdapter;
import cn.com.valnevik.appui.jyhd.base.PingJiaDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.view.AutoLinearLayoutManager;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PatriarchPjFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_evaluate;
    private EditText add_content;
    private RecyclerView pj_list;
    private TextView time_tv_pj;
    private Button tj;
    private PjAdapter adapter;
    private PingJiaDTO evaluateDTO;
    private AutoLinearLayoutManager manager;
    private ScrollView sv_container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pj, container  ,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    /**
     * Must run only after a successful response has set evaluateDTO. A null comment is shown as
     * empty text rather than "null".
     */
    private void dataInit() {
        time_tv_pj.setText(EvaluatePJActivity.time);
        if (evaluateDTO.getTeacherBehaviorList().getBehaviorComment() != null) {
            add_content.setText(evaluateDTO.getTeacherBehaviorList().getBehaviorComment());
        } else {
            add_content.setText("");
        }

        adapter.setData(evaluateDTO.getTeacherBehaviorList().getItemList());
    }

    private void viewInit() {

        ll_evaluate = (LinearLayout) getView().findViewById(R.id.ll_evaluate);
        // A tap within 1300 ms of the last recorded tap shows the view-only toast; a tap after a
        // longer gap only records its time. For example, if a tap at t is recorded, a tap at t+500
        // shows the toast and a tap at t+2000 is recorded.
        ll_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - cur > 1300) {
                    cur = System.currentTimeMillis();
                } else {
                    ToastUtils.getInstance().show("此页只供查看");
                    return;
                }
            }
        });
        add_content = (EditText) getView().findViewById(R.id.add_content);
        pj_list = (RecyclerView) getView().findViewById(R.id.pj_list);
        sv_container = (ScrollView) getView().findViewById(R.id.sv_container);
        // Runs before any data arrives, so the page starts at the top.
        sv_container.smoothScrollTo(0, 0);
        //不可滑动
        pj_list.setNestedScrollingEnabled(false);
        //设置不可滑动
        manager = new AutoLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Together with the disabled nested scrolling, this lets the list lay out all rows and
        // leaves scrolling to sv_container.
        manager.setScrollEnabled(false);
        pj_list.setLayoutManager(manager);

        // Starts with null data; dataInit later supplies the item list from the response.
        pj_list.setAdapter(adapter = new PjAdapter(getActivity(), null, false));

        time_tv_pj = (TextView) getView().findViewById(R.id.time_tv_pj);
        tj = (Button) getView().findViewById(R.id.tj);
        tj.setOnClickListener(this);
        // With the button hidden and the comment box disabled, the page offers no way to edit; the
        // tj click handler is also empty.
        tj.setVisibility(View.GONE);
        add_content.setEnabled(false);
        httpData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

        }
    }

    private long cur = 0;
    private final int TYPE = 2;

    public void httpData() {
        // The arguments fill the BEHAVIORCOMMENTCUSTOMMOBILE format in order: user name,
        // EvaluatePJActivity.child, EvaluatePJActivity.time, then TYPE 2. The static fields must
        // be set before this fragment's view is created.
        String Url = String.format(Connector.BEHAVIORCOMMENTCUSTOMMOBILE, DemoApplication.getInstance().getUserName(), EvaluatePJActivity.child, EvaluatePJActivity.time, TYPE);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PingJiaDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // Assumes the library delivers an instance of the PingJiaDTO class requested
                // above.
                evaluateDTO = (PingJiaDTO) o;

                // Only the exact string "ok" counts as success; any other status shows the
                // server's description instead.
                if (evaluateDTO.getStatus().equals("ok")) {
                    dataInit();
                } else {
                    ToastUtils.getInstance().show(evaluateDTO.getDescription().toString());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                // Shows only the numeric code i and drops the exception.
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });

    }
}
