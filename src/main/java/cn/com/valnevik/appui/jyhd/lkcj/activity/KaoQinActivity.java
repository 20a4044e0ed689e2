/*
 * Lets the user pick one child from a class grid and returns that child to the caller. onCreate
 * lays out the views, then initData queries UserDao_cj on a worker thread for the class named by
 * the "classInfoId" and "className" extras. It then switches back to the UI thread to hide the
 * loading indicator and attach MyAdapter. MyAdapter reads the shared mList field directly, so it
 * is only created after the query has filled it. Tapping a cell puts the chosen User in a Bundle
 * and finishes with RESULT_OK.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage_kaoqin;
import cn.com.valnevik.appui.jyhd.lkcj.dao.UserDao_cj;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class KaoQinActivity extends BaseActivity implements View.OnClickListener {

    private GridView mGridView;
    private TextView mClassName;
    /**
     * Null until the worker thread in initData assigns the query result; the grid adapter and the
     * click listener both read it.
     */
    private ArrayList<UserMessage_kaoqin.User> mList;
    private AVLoadingIndicatorView mAvi;
    private ImageView mIvBack;
    private TextView tv_noTiJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_child_kaoqin);

        initView();
        initData();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.backToTemp);
        mIvBack.setOnClickListener(this);
        mClassName = (TextView) findViewById(R.id.class_name);
        tv_noTiJian = (TextView) findViewById(R.id.tv_noTiJian);
        mGridView = (GridView) findViewById(R.id.gv);
        mAvi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The indicator stays visible until the query result is posted back to the UI thread.
        mAvi.show();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as an index into mList, matching the order
                // MyAdapter binds cells in.
                UserMessage_kaoqin.User user = mList.get(position);
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // The caller receives an intent whose "mBundle" extra holds the chosen User under
                // the key "user", so it must read both keys in that order.
                mBundle.putSerializable("user", user);
                intent.putExtra("mBundle", mBundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // A missing "classInfoId" extra defaults to 0.
        final int classInfoId = getIntent().getIntExtra("classInfoId", 0);
        final String className = getIntent().getStringExtra("className");
        mClassName.setText(className);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database query runs off the UI thread, and the DAO is closed as soon as the
                // list is loaded.
                UserDao_cj userDao = new UserDao_cj(getApplicationContext());
                mList = userDao.queryKaoQin(classInfoId, className);
                userDao.close();


                // View changes are posted to the UI thread because Android views may only be
                // touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAvi.hide();
                        MyAdapter adapter = new MyAdapter();
                        mGridView.setAdapter(adapter);
                        // An empty result shows the empty-state text instead of a blank grid;
                        // queryKaoQin must return a non-null list, since size() is called on it
                        // here and in getCount.
                        if (mList.size() == 0) {
                            tv_noTiJian.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backToTemp:
                finish();
                break;
        }

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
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
            if (convertView == null) {
                convertView = View.inflate(getApplication(), R.layout.item_kaoqin, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.sex = (ImageView) convertView.findViewById(R.id.sex);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //数据
            UserMessage_kaoqin.User user = mList.get(position);
            holder.name.setText(user.UserName);
            // A Sex value of 1 uses the boy image; any other value uses the girl image.
            holder.sex.setBackgroundResource(user.Sex == 1 ? R.drawable.kaoqin_boy : R.drawable.kaoqin_girl);
            return convertView;
        }

    }

    static class ViewHolder {
        TextView name;
        ImageView sex;
    }
}
