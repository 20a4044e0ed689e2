/*
 * Loads one child's behaviour evaluation for the time held in EvaluatePJActivity, shows its items
 * in a PjAdapter and its comment in an EditText, and lets users submit edits. onActivityCreated
 * calls viewInit, which builds the list and picks an editable or read-only mode by user type, then
 * calls httpData; a successful response is kept in evaluateDTO and drawn by dataInit. tjHttp
 * writes the adapter's items and the comment back into that same DTO and posts it, finishing the
 * activity on success.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.com.valnevik.appui.jyhd.activity.TeacherEvaluateActivity;
import cn.com.valnevik.appui.jyhd.adapter.PjAdapter;
import cn.com.valnevik.appui.jyhd.base.PingJiaDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.jyhd.view.AutoLinearLayoutManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class TeacherPjFragment extends Fragment implements View.OnClickListener {
    /**
     * Sent as the type value in the GET URL; tjHttp posts the literal "1", which matches it.
     */
    private final int TYPE = 1;
    private RecyclerView pj_list;
    private Button tj;
    private TextView time_tv_pj;
    private PingJiaDTO evaluateDTO;
    private PjAdapter adapter;
    private LinearLayout ll_evaluate;
    private ScrollView sv_container;
    private AutoLinearLayoutManager manager;
    private EditText add_content;
    /**
     * Time of the last recorded tap on the evaluation area, used to detect a second tap within
     * 1300 ms.
     */
    private long cur = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pj, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();

    }

    /**
     * Needs evaluateDTO and its behaviour list to be loaded; only called from a successful
     * httpData response.
     */
    private void dataInit() {
        time_tv_pj.setText(EvaluatePJActivity.time);
        // A null comment is shown as an empty field rather than left with earlier text.
        if (evaluateDTO.getTeacherBehaviorList().getBehaviorComment() != null) {
            add_content.setText(evaluateDTO.getTeacherBehaviorList().getBehaviorComment());
        } else {
            add_content.setText("");
        }
        adapter.setData(evaluateDTO.getTeacherBehaviorList().getItemList());
    }


    private void viewInit() {
        // For user type 11 the page is view-only, and taps on the evaluation area are watched for
        // the toast below.
        if (UserInfoUtils.getInstance().getUserType() == 11) {
            ll_evaluate = (LinearLayout) getView().findViewById(R.id.ll_evaluate);
            ll_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap only records its time; a tap within 1300 ms shows the toast
                    // and does not update cur, so e.g. taps at 0, 1000 and 1200 ms give toasts on
                    // the second and third.
                    if (System.currentTimeMillis() - cur > 1300) {
                        cur = System.currentTimeMillis();
                    } else {
                        ToastUtils.getInstance().show("此页只供查看");

                    }
                }
            });
        }
        add_content = (EditText) getView().findViewById(R.id.add_content);
        pj_list = (RecyclerView) getView().findViewById(R.id.pj_list);
        sv_container = (ScrollView) getView().findViewById(R.id.sv_container);
        // Nested scrolling is turned off so the list scrolls with the outer ScrollView, which
        // starts at its top.
        sv_container.smoothScrollTo(0, 0);
        pj_list.setNestedScrollingEnabled(false);
        manager = new AutoLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        pj_list.setLayoutManager(manager);
        time_tv_pj = (TextView) getView().findViewById(R.id.time_tv_pj);
        tj = (Button) getView().findViewById(R.id.tj);
        tj.setOnClickListener(this);
        if (UserInfoUtils.getInstance().getUserType() == 11) {
            // The adapter starts with null data; the third argument is false in view-only mode and
            // true otherwise, and the submit button and comment field are also disabled for
            // view-only users.
            pj_list.setAdapter(adapter = new PjAdapter(getActivity(), null, false));
            tj.setVisibility(View.GONE);
            add_content.setEnabled(false);
        } else {
            pj_list.setAdapter(adapter = new PjAdapter(getActivity(), null, true));
        }
        httpData();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tj) {
            tjHttp();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
        }
    }


    /**
     * Fetches the evaluation for the current user name, child and time; on "ok" status the result
     * replaces evaluateDTO and is drawn.
     */
    public void httpData() {

        String Url = String.format(Connector.BEHAVIORCOMMENTCUSTOMMOBILE,
                DemoApplication.getInstance().getUserName(), EvaluatePJActivity.child, EvaluatePJActivity.time, TYPE);

        LK_OkHttpUtil.getOkHttpUtil().get(Url, PingJiaDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {

                evaluateDTO = (PingJiaDTO) o;
                if (evaluateDTO.getStatus().equals("ok")) {

                    dataInit();
                } else {
                    // A non-ok reply shows the server's description and leaves evaluateDTO holding
                    // that reply.
                    ToastUtils.getInstance().show(evaluateDTO.getDescription().toString());
                }

            }

            @Override
            public void onError(int cde, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + cde);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }


    /**
     * Submitting before a response with a behaviour list has arrived does nothing.
     */
    private void tjHttp() {
        if (evaluateDTO == null || evaluateDTO.getTeacherBehaviorList() == null) {
            return;
        }
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), getActivity());
        Map<String, String> params = new HashMap<>();
        // The adapter's current items and the comment are copied into the loaded DTO, so the
        // posted JSON reflects the user's edits.
        evaluateDTO.getTeacherBehaviorList().setItemList(adapter.getData());
        evaluateDTO.getTeacherBehaviorList().setBehaviorComment(add_content.getText() + "");
        params.put("childBehavior", new Gson().toJson(evaluateDTO.getTeacherBehaviorList()));
        Log.d("----", new Gson().toJson(evaluateDTO.getTeacherBehaviorList()));
        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("child", EvaluatePJActivity.child + "");
        params.put("commentTime", EvaluatePJActivity.time);
        params.put("type", "1");
        // Sent back so the server can match the submission to the loaded record.
        params.put("childBehaviorId", evaluateDTO.getTeacherBehaviorList().getChildBehaviorId());

        LK_OkHttpUtil.getOkHttpUtil().post(Connector.BEHAVIORCOMMENTMOBILECUSTOM, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                PostOkDTO ok = (PostOkDTO) o;
                if (ok.getStatus().equals("ok")) {
                    ToastUtils.getInstance().show("提交完成");
                    // Sets a static flag on TeacherEvaluateActivity before this activity closes.
                    TeacherEvaluateActivity.caozuo = true;
                    getActivity().finish();
                } else {
                    ToastUtils.getInstance().show(ok.getDescription().toString());
                }
                // The progress dialog is dismissed on every success, error and failure path, so it
                // never stays open after the request ends.
                MyProgressDialog.getInstance().dismiss();

            }

            @Override
            public void onError(int cde, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + cde);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

}
