/*
 * Shows the signed-in user's avatar, name, nickname, phone and email, and links to screens that
 * change the avatar or the details. Profile data comes from the AccessInfo cache under "USERGX"
 * when it is present; otherwise htttData fetches it from Connector.MYINFORMATION and caches it on
 * success. The static gg flag makes onRestart fetch again, and a successful fetch clears it.
 * informationDTO, set from either source, is what xiugai passes on to the editing screen.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.MyInformationDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.AccessInfo;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.utils.UserUtils;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 我的信息界面
 */
public class MyInformationActivity extends BaseActivity {

    private ImageView headAvatar;
    private TextView tvUsername, username_grzl_yl;
    private TextView dh_grzl_yl, yx_grzl_yl;

    /**
     * Public and static, so it can be set from outside this activity; onRestart reloads when it is
     * true, and a successful fetch clears it.
     */
    public static boolean gg = false;
    private MyInformationDTO informationDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        viewInit();
        // A cached copy skips the network entirely, so cached values are shown until gg forces a
        // fetch.
        informationDTO = (MyInformationDTO) AccessInfo.getInstance().queryInfo("USERGX");
        if (informationDTO == null) {
            htttData();
        } else {
            dataInit(informationDTO.getMyuserinfo());
        }
    }

    /**
     * 数据的请求
     */
    private void htttData() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Formats the user name and the number 0 into the URL template.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.MYINFORMATION,
                DemoApplication.getInstance().getUserName(), 0),
                MyInformationDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object response, int code) {
                        informationDTO = (MyInformationDTO) response;
                        // Only an "ok" status is cached and drawn; any other status leaves gg
                        // unchanged and shows the server's description.
                        if (informationDTO.getStatus().equals("ok")) {
                            // 设置数据
                            AccessInfo.getInstance().saveInfo("USERGX", informationDTO);
                            dataInit(informationDTO.getMyuserinfo());
                            gg = false;
                        } else {
                            ToastUtils.getInstance().show(informationDTO.getDescription().toString());
                        }
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int errorCode, Exception exception) {
                        MyProgressDialog.getInstance().dismiss();
                        ToastUtils.getInstance().show("请求失败：" + errorCode);
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        MyProgressDialog.getInstance().dismiss();
                        ToastUtils.getInstance().show("请求失败");
                    }
                });
    }


    /**
     * 控件的初始化
     */
    private void viewInit() {

        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        username_grzl_yl = (TextView) findViewById(R.id.username_grzl_yl);
        dh_grzl_yl = (TextView) findViewById(R.id.dh_grzl_yl);
        yx_grzl_yl = (TextView) findViewById(R.id.yx_grzl_yl);

        // Tapping the avatar opens UploadAvatarActivity, and onRestart re-applies the avatar on
        // return.
        headAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MyInformationActivity.this, UploadAvatarActivity.class));
            }
        });

        // 更改用户头像
        UserUtils.setCurrentUserAvatar(headAvatar);
        // 用户名称
        tvUsername.setText(DemoApplication.getInstance().getUserName());
    }


    /**
     * 数据的构造初始化；
     *
     * @param myuserinfoBean
     */
    private void dataInit(MyInformationDTO.MyuserinfoBean myuserinfoBean) {
        // 更改用户昵称
        UserUtils.setCurrentUserNick(username_grzl_yl);
        // Phone and email are set only when non-null, so a null leaves the field's existing text
        // in place.
        if (myuserinfoBean.getPhone() != null) {
            dh_grzl_yl.setText(myuserinfoBean.getPhone().toString());
        }
        if (myuserinfoBean.getEmail() != null) {
            yx_grzl_yl.setText(myuserinfoBean.getEmail().toString());
        }
    }

    /**
     * 跳转修改用户信息界面
     *
     * @param v
     */
    public void xiugai(View v) {
        // Does nothing until profile data has loaded from the cache or the network; the bean is
        // passed on as the "INFO" extra.
        if (informationDTO != null && informationDTO.getMyuserinfo() != null) {
            startActivity(new Intent(this, ChangeMyInformationActivity.class).putExtra("INFO", informationDTO.getMyuserinfo()));
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when gg is set; the avatar is re-applied on every restart regardless.
        if (gg) {
            htttData();
        }
        // 更改用户头像
        UserUtils.setCurrentUserAvatar(headAvatar);
    }
}
