/*
 * Lets the current user change their email and phone number. The fields are prefilled from the
 * MyuserinfoBean passed as the "INFO" extra. onOk requires both fields, checks the phone with
 * isMobileNum and the email with isEmail, then posts them along with the user name and nickname,
 * with childid and relationshipid fixed to "0". On an "ok" reply the page closes and sets
 * MyInformationActivity.gg.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.MyInformationDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;
import cn.com.valnevik.appui.utils.UserUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ChangeMyInformationActivity extends BaseActivity {

    private TextView user_username_xg;
    private EditText yx_ed,dh_ed;
    private MyInformationDTO.MyuserinfoBean myuserinfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_my_information);
        // The launching intent must carry an "INFO" extra holding a MyuserinfoBean.
        myuserinfoBean= (MyInformationDTO.MyuserinfoBean)getIntent().getExtras().getSerializable("INFO");
        viewInit();
    }

    private void viewInit() {

        user_username_xg=findViewById(R.id.user_username_yh);
        yx_ed=findViewById(R.id.yx_ed);
        dh_ed=findViewById(R.id.dh_ed);
        UserUtils.setCurrentUserNick(user_username_xg);
        // A null phone or email leaves that field empty rather than filled.
        if(myuserinfoBean.getPhone()!=null){
            dh_ed.setText(myuserinfoBean.getPhone().toString());
        }
        if(myuserinfoBean.getEmail()!=null){
            yx_ed.setText(myuserinfoBean.getEmail().toString());
        }
    }

    /**
     * 更改邮箱和电话号码
     * @param v
     */
    public void onOk(View v){
        boolean xx;
        // xx is true only when both fields are non-empty.
        if(yx_ed.getText().toString().equals("")||dh_ed.getText().toString().equals("")){
            xx=false;
        }else {
            xx=true;
        }
        if (xx) {
            // The phone is checked before the email, so only the first problem found is reported.
            if (!isMobileNum(dh_ed.getText().toString())) {
                Toast.makeText(this, "手机或电话输入不正确！", Toast.LENGTH_LONG).show();
            } else {
                if (!isEmail(yx_ed.getText().toString())) {
                    Toast.makeText(this, "邮箱地址不正确！", Toast.LENGTH_LONG).show();
                } else {
                    Map<String,String> param=new HashMap<>();
                    param.put("username", DemoApplication.getInstance().getUserName());
                    // childid and relationshipid are always sent as "0" from this screen.
                    param.put("childid","0");
                    param.put("nickname",UserInfoUtils.getInstance().getUserNick());
                    param.put("relationshipid","0");
                    param.put("email",yx_ed.getText().toString());
                    param.put("phone",dh_ed.getText().toString());
                MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
                   LK_OkHttpUtil.getOkHttpUtil().post(Connector. MODIFYPARENTINFORMATION
                           ,param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                       @Override
                       public void onSuccess(Object o, int i) {
                           PostOkDTO ok=(PostOkDTO)o;
                           if(ok.getStatus().equals("ok")){
                               // Sets the static flag while finishing, so MyInformationActivity
                               // can see it when it returns to the front.
                               finish();
                               MyInformationActivity.gg=true;
                           }else {
                               ToastUtils.getInstance().show(ok.getDescription().toString());
                           }
                           MyProgressDialog.getInstance().dismiss();
                       }

                       @Override
                       public void onError(int i, Exception e) {
                           ToastUtils.getInstance().show("错误提示："+i);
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

        } else {
            // The phone is checked first, so if both fields are empty only the phone message
            // appears.
            if(dh_ed.getText().toString().isEmpty()){
                Toast.makeText(this,"电话不能为空！",Toast.LENGTH_LONG).show();
            }else if(yx_ed.getText().toString().isEmpty()){
                Toast.makeText(this,"邮箱不能为空！",Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * True when the string has exactly 11 characters and starts with "1"; other characters are not
     * checked. For example, "13800000000" gives true, "23800000000" false and "1380" false. The
     * string must be non-empty, because substring(0, 1) throws on ""; onOk only calls it after the
     * empty check.
     */
    public static boolean isMobileNum(String mobiles) {
        boolean flag = false;
        if (mobiles.length() == 11 && mobiles.substring(0, 1).equals("1")) {
            Log.d("-----", mobiles.substring(0, 1) + "");
            flag = true;
        } else {
            Log.d("-----", mobiles.substring(0, 1) + "");
        }
        return flag;
    }

    /**
     * 判断是否邮箱
     */
    public static boolean isEmail(String email) {
        // Null or empty input returns false before the pattern is built.
        if (null == email || "".equals(email))
            return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");// 复杂匹配
        Matcher m = p.matcher(email);
        // matches() tests the whole string, so leading or trailing extra text fails.
        return m.matches();
    }
}
