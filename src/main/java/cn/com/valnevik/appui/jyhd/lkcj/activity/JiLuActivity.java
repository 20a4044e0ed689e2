/*
 * Shows one class's check records as a list. onCreate reads a user value from UserInfoUtils and
 * the class, type and time from the launching intent, then initView wires the views and calls
 * http(). http() sends a GET built from those four values and, on an "ok" status, hands the result
 * list to initData, which installs a MyAdapter over it. Tapping a row opens a dialog with that
 * row's symptom names. The adapter field is shared between initData and the row click listener.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.JiLuDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.activity.noupload.RecyclerViewActivity;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class JiLuActivity extends BaseActivity implements View.OnClickListener {

    private ListView mLvJiLu;
    private ImageView mBack;
    private int classId = 0;
    private int type = 1;
    private String time = "";
    /**
     * One builder is reused for every row click; each click overwrites its title, message and
     * button before it is shown.
     */
    private AlertDialog.Builder builder;
    /**
     * Stays null until initData receives a non-empty list; the row click listener reads its result
     * list.
     */
    private MyAdapter adapter;
    /**
     * Set from UserInfoUtils.getUserKgId() and used as the first argument of the record query.
     */
    private int kgId = 0;

    /**
     * One fixed decimal place for temperatures, e.g. 36.57 is shown as "36.6" and 37 as "37.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jilu);
        kgId = UserInfoUtils.getInstance().getUserKgId();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing int extra reads as 0 and a missing "TIME" as null.
        classId = getIntent().getExtras().getInt("CLASS");
        type = getIntent().getExtras().getInt("TYPE");
        time = getIntent().getExtras().getString("TIME");


        // initView has to run first because it assigns mBack, which the next statement uses.
        initView();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens RecyclerViewActivity without passing any extras.
        findViewById(R.id.tv_noupload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiLuActivity.this, RecyclerViewActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {

        builder = new AlertDialog.Builder(this);


        mLvJiLu = (ListView) findViewById(R.id.lv_jilu);
        mBack = (ImageView) findViewById(R.id.backToTemp);
        // The clicked position indexes straight into adapter.result; rows exist only after
        // initData has set the adapter.
        mLvJiLu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //弹出对话框
                builder.setTitle("症状")
                        .setMessage(adapter.result.get(position).getSymptomNames())
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // When a row has no symptom names the builder is still updated, but no dialog is
                // shown.
                if (adapter.result.get(position).getSymptomNames() != null) {
                    builder.show();
                }

            }
        });
        // The record query runs once per creation of the activity.
        http();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 查询检测记录
     */
    public void http() {
        // The URL comes from Connector.EXAMINATIONRECORDS filled with kgId, classId, time and type
        // in that order, and the response body is parsed into JiLuDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.EXAMINATIONRECORDS, kgId, classId, time, type), JiLuDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int responseCode) {
                JiLuDTO jiLuDTO = (JiLuDTO) result;
                // Only the exact status "ok" counts as success; any other status shows the
                // server's description as a toast and leaves the list unchanged.
                if (jiLuDTO.getStatus().equals("ok")) {
                    initData(jiLuDTO.getResult());

                } else {
                    ToastUtils.getInstance().show(jiLuDTO.getDescription().toString());
                }

            }

            @Override
            public void onError(int responseCode, Exception e) {
                // An error response shows its HTTP code in a toast; a network failure below shows
                // a fixed message instead.
                ToastUtils.getInstance().show("错误提示：" + responseCode);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    private void initData(List<JiLuDTO.ResultBean> result) {

        // A null or empty list only shows a toast, so the list stays blank and adapter stays null.
        if (result == null || result.size() <= 0) {
            ToastUtils.getInstance().show("没有幼儿进行检查");
        } else {
            //填充listview
            mLvJiLu.setAdapter(adapter = new MyAdapter(result));
        }
    }

    /**
     * Wraps the record list returned by the query and binds each record to one row of the listtest
     * layout.
     */
    class MyAdapter extends BaseAdapter {
        public List<JiLuDTO.ResultBean> result;

        MyAdapter(List<JiLuDTO.ResultBean> result) {
            this.result = result;
        }

        @Override
        public int getCount() {

            return result != null ? result.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, so inflating and view
            // lookups happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(getApplication(), R.layout.listtest, null);
                holder = new ViewHolder();
                holder.tv1 = (TextView) convertView.findViewById(R.id.tv_list_test1);
                holder.tv2 = (TextView) convertView.findViewById(R.id.tv_list_test2);
                holder.tv3 = (TextView) convertView.findViewById(R.id.tv_list_test3);
                holder.tv4 = (TextView) convertView.findViewById(R.id.tv_list_test4);
                holder.tv5 = (TextView) convertView.findViewById(R.id.tv_list_test5);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //数据
            holder.tv1.setText(result.get(position).getChildName());
            // A sex of 0 shows "女"; any other value shows "男".
            holder.tv2.setText(result.get(position).getSex() == 0 ? "女" : "男");
            holder.tv3.setText(decimalFormat.format(result.get(position).getTemperature()));
            // A null symptom string is shown as "无" instead of an empty cell.
            if (result.get(position).getSymptomNames() == null) {
                holder.tv4.setText("无");
            } else {
                holder.tv4.setText(result.get(position).getSymptomNames());
            }
            String time = result.get(position).getCheckTimeString().substring(0, 10);
            // The check time string must be at least 16 characters; for text shaped like
            // "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are the "HH:mm" part shown in the row.
            String time1 = result.get(position).getCheckTimeString().substring(11, 16);

            Log.d("--------", result.get(position).getCheckTimeString());
            holder.tv5.setText(time1);


            return convertView;
        }
    }

    /**
     * 优化viewholder
     */
    static class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
    }
}
