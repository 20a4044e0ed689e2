/*
 * Shows one leave request, passed as the "DTO" extra, and lets the user submit it for review.
 * dataInit fills the fields and shows the button only when the request's state is "2". A click
 * posts the user name and request id to Connector.LEAVESTATE and toasts whether the server
 * answered "ok". The fields and the button are not updated after the submission.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.LeaveEntityDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class LeaveExamineActivity extends BaseActivity {

    private TextView class_qj;
    private TextView name_qj;
    private TextView rqs_qj;
    private TextView rqe_qj;

    private TextView type_qj;

    private TextView yy_qj;

    private Button shenhe;

    /**
     * Deserialized from the intent in onCreate before viewInit runs. Every field and the button
     * click read from it.
     */
    private LeaveEntityDTO dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_examine);
        dto = (LeaveEntityDTO) getIntent().getExtras().getSerializable("DTO");
        viewInit();
    }

    private void viewInit() {
        class_qj = (TextView) findViewById(R.id.class_qj);
        name_qj = (TextView) findViewById(R.id.name_qj);
        rqs_qj = (TextView) findViewById(R.id.rqs_qj);
        rqe_qj = (TextView) findViewById(R.id.rqe_qj);
        type_qj = (TextView) findViewById(R.id.type_qj);
        yy_qj = (TextView) findViewById(R.id.yy_qj);
        shenhe = (Button) findViewById(R.id.shenhe);
        shenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tjHttp(dto.getId(), dto.getState());
            }
        });
        dataInit();
    }

    private void dataInit() {
        class_qj.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
        name_qj.setText(dto.getChildname());
        rqs_qj.setText(dto.getStartTime());
        rqe_qj.setText(dto.getEndTime());
        // Leave type "1" shows the bingjia string, and every other value shows shijia. Because
        // equals is called on the getter's result, the leave type must be non-null.
        if (dto.getLeaveType().equals("1")) {
            type_qj.setText(getResources().getString(R.string.bingjia));
        } else {
            type_qj.setText(getResources().getString(R.string.shijia));
        }
        yy_qj.setText(dto.getExplain());


        // Only state "2" makes the button visible. Any other state hides it with GONE, so it takes
        // no layout space.
        if (dto.getState().equals("2")) {
            shenhe.setVisibility(View.VISIBLE);
        } else {
            shenhe.setVisibility(View.GONE);
        }

    }


    /**
     * 提交审核
     */
    private void tjHttp(String id, String zt) {
        // The progress dialog is shown before the request and is dismissed on every callback path.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        Map<String, String> params = new HashMap<>();
        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("id", id);
        // Sent as a POST form with two fields, username and id. The response is parsed into
        // PostOkDTO.
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.LEAVESTATE, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                PostOkDTO callbackDTO = (PostOkDTO) o;
                // Dismissed before the status check, so the toast appears after the dialog is
                // gone.
                MyProgressDialog.getInstance().dismiss();
                // Any status other than "ok", such as "fail", shows the failure toast. The button
                // stays visible either way.
                if (callbackDTO.getStatus().equals("ok")) {//成功
                    ToastUtils.getInstance().show("操作完成");
                } else {//失败
                    ToastUtils.getInstance().show("操作失败");
                }
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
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
