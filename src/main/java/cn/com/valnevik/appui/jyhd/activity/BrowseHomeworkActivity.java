/*
 * Shows one extracurricular task passed in as the serializable "ZY" extra: title, content, author
 * and publish date. bianJi opens AddExtracurricularMissionActivity with the same bean. On restart,
 * if the static XG flag is set, the page finishes itself and clears the flag.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.ExtracurricularMissionList;

public class BrowseHomeworkActivity extends BaseActivity {
    private TextView zy_title, zy_content, zy_people, zy_time;
    private ExtracurricularMissionList.ArticleListBean bean;
    /**
     * When true at restart, this page closes and resets the flag to false.
     */
    public static boolean XG=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_homework);
        // The launching intent must carry extras with a "ZY" entry; getExtras() is dereferenced
        // directly.
        bean = (ExtracurricularMissionList.ArticleListBean) getIntent().getExtras().getSerializable("ZY");
        viewInit();
    }

    private void viewInit() {
        zy_title = (TextView) findViewById(R.id.zy_title);
        zy_content = (TextView) findViewById(R.id.zy_content);
        zy_people = (TextView) findViewById(R.id.zy_people);
        zy_time = (TextView) findViewById(R.id.zy_time);
        zy_time.setText(bean.getPublishDate());
        zy_people.setText(bean.getAuthor());
        zy_content.setText(bean.getContent());
        zy_title.setText(bean.getTitle());
    }

    public void bianJi(View v) {
        // The bean goes under the same "ZY" key this page reads.
        startActivity(new Intent(this, AddExtracurricularMissionActivity.class).putExtra("ZY", bean));
    }

    /**
     * 任务被修改后返回时关闭本页面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(XG){
            finish();
            XG=false;
        }
    }
}
