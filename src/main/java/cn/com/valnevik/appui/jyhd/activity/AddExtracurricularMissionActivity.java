/*
 * Lets the user create a new extracurricular assignment for their class, or edit an existing one,
 * and posts it to the server. onCreate reads the launching intent: an int 1 under "ZY" means
 * create, otherwise a serialized ArticleListBean under the same key switches to edit mode. Edit
 * mode picks the update URL and relabels the button and header. viewInit fills the fields from the
 * bean and attaches live character counters. onClick validates the fields, builds the form map and
 * posts it to Url; the bean decides whether articleId is sent and which success message is shown.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.ExtracurricularMissionList;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class AddExtracurricularMissionActivity  extends BaseActivity implements  View.OnClickListener{
    /**
     * Endpoint chosen once in onCreate from whether a bean arrived; onClick always posts here.
     */
    private String Url = "";
    private int type = 0;
    /**
     * Null means create mode, non-null means edit mode; onCreate, viewInit, onClick and the
     * success callback all branch on this.
     */
    private ExtracurricularMissionList.ArticleListBean bean;
    private EditText add_title_zy;
    private EditText context_msg;
    private TextView class_name_zy,content_num,title_num;
    private  Button zy_add_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_extracurricular_mission);
        // Bundle.getInt returns the default 0 when "ZY" is missing or holds the serialized bean,
        // so only an explicit int 1 forces create mode.
        type = getIntent().getExtras().getInt("ZY",0);
        zy_add_button = findViewById(R.id.zy_add_button);
        if(type==1){
            bean = null;
        }else{
            // If "ZY" holds nothing serializable, this yields null and the screen falls back to
            // create mode.
            bean = (ExtracurricularMissionList.ArticleListBean) getIntent().getExtras().getSerializable("ZY");
        }
        if(bean==null){
            Url=Connector.APPADDCMSHOMEWORK;
        }else{
            Url=Connector.APPUPDATECMSHOMEWORK;
            zy_add_button.setText("确认修改");
            ((TextView)findViewById(R.id.message_title_zy)).setText("修改课外任务");
        }
        viewInit();
    }
    String getTime(){
        // Produces text such as "yyyy-MM-dd HH:mm:ss" filled with the current local time.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
    private void viewInit(){
        add_title_zy = findViewById(R.id.add_title_zy);
        context_msg = findViewById(R.id.add_content_zy);
        class_name_zy = findViewById(R.id.class_name_zy);
        // The class shown here is the same one whose id is sent as classId on submit.
        class_name_zy.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
        zy_add_button.setOnClickListener(this);
        content_num = findViewById(R.id.content_num);
        title_num = findViewById(R.id.title_num);
        if(bean!=null){
            add_title_zy.setText(bean.getTitle());
            context_msg.setText(bean.getContent());
            // The counters are set by hand because the text watchers are attached only after this
            // setText, so they do not fire for the prefilled text.
            title_num.setText(add_title_zy.length()+"/20");
            content_num.setText(context_msg.length()+"/700");
        }
        add_title_zy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against 20, for example 5 characters gives "5/20"; the 20 and
                // 700 here are display text only.
                title_num.setText(s.length()+"/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        context_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content_num.setText(s.length()+"/700");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.zy_add_button){
            // Only an exactly empty title is rejected; a title of only spaces passes this check.
            if(add_title_zy.getText().toString().equals("")){
                Toast.makeText(AddExtracurricularMissionActivity.this,"标题不能为空！",Toast.LENGTH_LONG).show();
            }else if(context_msg.getText().toString().equals("")){
                Toast.makeText(AddExtracurricularMissionActivity.this,"内容不能为空！",Toast.LENGTH_LONG).show();
            }else{
                // Shown before the request; each of the three callbacks dismisses it.
                MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), AddExtracurricularMissionActivity.this);
                Map<String,String> param = new HashMap<>();
                param.put("username",DemoApplication.getInstance().getUserName()+"");
                param.put("title",add_title_zy.getText().toString());
                param.put("content",context_msg.getText().toString());
                // enabled and publish are always sent as "1", so a saved assignment is published
                // immediately.
                param.put("enabled","1");
                param.put("publish","1");
                param.put("classId",UserInfoUtils.getInstance().getUserClass().getClassinfoid()+"");
                if(bean!=null){
                    // Only edit mode sends articleId, which is what routes the update to the
                    // existing article.
                    param.put("articleId",bean.getArticleId()+"");
                }
                LK_OkHttpUtil.getOkHttpUtil().post(Url, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object response, int code) {
                        PostOkDTO ok = (PostOkDTO)response;
                        // A status of "ok" counts as success; any other status shows the server's
                        // description and leaves the form open for another try.
                        if(ok.getStatus().equals("ok")){
                            if(bean==null){
                                ToastUtils.getInstance().show("布置成功");
                            }else{
                                ToastUtils.getInstance().show("修改成功");
                                BrowseHomeworkActivity.XG = true;
                            }
                            finish();
                        }else{
                            ToastUtils.getInstance().show(ok.getDescription().toString());
                        }
                        // Runs after finish() as well, since finish does not return early from
                        // this method.
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        ToastUtils.getInstance().show("错误提示："+code);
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
    }
}
