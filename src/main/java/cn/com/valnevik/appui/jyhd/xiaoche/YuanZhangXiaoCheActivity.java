/*
 * Lists the bus schedules with three summary counters and opens the station screen for a tapped
 * schedule. viewInit sets up an empty list, then starts two GET requests: http1 fills the schedule
 * list and http2 fills the counters. http1 creates the progress dialog that the error handlers of
 * both requests dismiss, so it must run first. A network error from either request closes the
 * screen with a toast.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class YuanZhangXiaoCheActivity extends BaseActivity {
    private RecyclerView yuanzhang_list_xiaoche;
    private YuanZhangCheAdaper adaper;
    private LinearLayoutManager mLayoutManager;
    private List<BanCiDTO>list;
    private ProgressDialog mProgressDialog;
    /**
     * Filled by tongJi: unusual schedules, sent out of total, and ended out of total.
     */
    private StrokeTextView yc_ban_ci_num,cc_banci_num,js_banci_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuan_zhang_xiao_che);
        viewInit();
    }

    private void viewInit() {
        yuanzhang_list_xiaoche = (RecyclerView) findViewById(R.id.yuanzhang_list_xiaoche);
        yc_ban_ci_num = (StrokeTextView) findViewById(R.id.yc_ban_ci_num);
        cc_banci_num = (StrokeTextView) findViewById(R.id.cc_banci_num);
        js_banci_num = (StrokeTextView) findViewById(R.id.js_banci_num);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yuanzhang_list_xiaoche.setLayoutManager(mLayoutManager);
        // list is still unassigned here, so the adapter has no rows until http1 succeeds.
        adaper =new YuanZhangCheAdaper(this,list);
        yuanzhang_list_xiaoche.setAdapter(adaper);
        adaper.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int postion, T t) {
                BanCiDTO t1= (BanCiDTO) t;
                // Passes the tapped schedule to the station screen under the "BANCI" key.
                startActivity(new Intent(YuanZhangXiaoCheActivity.this, YuanZhangZhanDianActivity.class).putExtra("BANCI",t1));
            }
        });

        // The order matters: http1 sets mProgressDialog, which the error callbacks of http2
        // dismiss.
        http1(Connector.XIAOCHEBANCI+ UserInfoUtils.getInstance().getUserKgId(),XiaoCheBanCiDTO.class);
        // The statistics URL template is filled with the user id and SystemUtils time().
        http2(String.format(Connector.YUANZHUANGXIAOCHETONGJI,UserInfoUtils.getInstance().getUserKgId(),SystemUtils.getInstance().time()),XiaoCheTongJiDTO.class);
    }

    ///---------校车班次
    public <T> void http1(String Url, Class<T> clazz) {
        // 显示进度条
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("数据加载中！请稍候...");
        // Keeps the dialog open when the user taps outside it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        LK_OkHttpUtil.getOkHttpUtil().get(Url, clazz, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                XiaoCheBanCiDTO s = (XiaoCheBanCiDTO) response;
                // Rows change only when getSuccess() is 10000. Any other code keeps the current
                // rows, and the dialog closes either way.
                if(s.getSuccess()==10000){
                    adaper.setData(s.getRerurnValue());
                }
                mProgressDialog.dismiss();
            }
            @Override
            public void onError(int errorCode, Exception exception) {
                // A server error code closes the screen and shows that code in the toast.
                finish();
                LK_ToastUtil.show("网络出现问题! " + errorCode);
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(IOException exception) {
                // A transport failure also closes the screen, without a code.
                finish();
                LK_ToastUtil.show("网络出现问题!");
                mProgressDialog.dismiss();
            }

        });
    }

    ///----------校车统计
    public <T> void http2(String Url, Class<T> clazz) {
        LK_OkHttpUtil.getOkHttpUtil().get(Url, clazz, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                XiaoCheTongJiDTO s = (XiaoCheTongJiDTO) response;
                Log.d("ANXU",s.getMessage());
                // Runs whatever the success code is; tongJi only checks that a return value is
                // present.
                tongJi(s);
            }
            @Override
            public void onError(int errorCode, Exception exception) {
                // Dismisses the dialog created by http1, which may already be closed.
                mProgressDialog.dismiss();
                finish();
                LK_ToastUtil.show("网络出现问题! " + errorCode);
            }

            @Override
            public void onFailure(IOException exception) {
                mProgressDialog.dismiss();
                finish();
                LK_ToastUtil.show("网络出现问题!");
            }

        });
    }

    private void tongJi(XiaoCheTongJiDTO s) {
        // A null return value leaves the counters as laid out. Otherwise, for example, 3 sent of 8
        // shows "3/8".
        if(s.getRerurnValue()!=null){
            // Joining with an empty string makes the number text, so setText does not treat it as
            // a string resource id.
            yc_ban_ci_num.setText(""+s.getRerurnValue().getUnusualBusSchedule());
            cc_banci_num.setText(s.getRerurnValue().getSendBusSchedule()+"/"+s.getRerurnValue().getSumBusSchedule());
            js_banci_num.setText(s.getRerurnValue().getEndBusSchedule()+"/"+s.getRerurnValue().getSumBusSchedule());
        }
    }
}
