/*
 * Shows one notification passed in the Intent under "NOTICEEXAMINE" and lets its sender open the
 * list of receipts. onCreate reads the notification into a field, then viewInit finds the views,
 * then data() fills them. viewInit must come first because data() writes straight into those
 * views. The receipt entry is shown only when the signed-in user's nickname matches the sender.
 * Tapping it fetches the receipts for the notification's uuid and opens HuiNotificationActivity
 * with them, while tapping the image opens PhotographLookDanActivity with the image URL.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.base.NotificationHuiZhiDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.io.Serializable;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class NoticeExamineActivity extends BaseActivity {

    TextView send_title;

    TextView send_content;

    TextView send_time;

    TextView send_people;

    TextView txt_huizhi;

    ImageView imgurl;

    NotificationDTO notificationDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_examine);
        // This field is set once here, and data() and both click listeners read it afterwards.
        notificationDTO = (NotificationDTO) getIntent().getSerializableExtra("NOTICEEXAMINE");
        viewInit();
        data();
    }

    private void data() {
        send_title.setText(notificationDTO.getTitle().toString());
        send_content.setText(notificationDTO.getMessage_content().toString());
        send_time.setText(notificationDTO.getTime().toString());
        send_people.setText(notificationDTO.getAddresser().toString());
        send_content.setAutoLinkMask(Linkify.WEB_URLS);//网址类型
        // LinkMovementMethod makes the link spans in the content respond to taps instead of being
        // plain styled text.
        send_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Plain string equality between the current nickname and the sender name decides who sees
        // the receipt entry, so only the sender can open receipts.
        if (UserInfoUtils.getInstance().getUserNick().equals(notificationDTO.getAddresser().toString())){
            txt_huizhi.setVisibility(View.VISIBLE);
        }else {
            txt_huizhi.setVisibility(View.GONE);
        }
        txt_huizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is dismissed in each of the three request
                // callbacks below, whatever the outcome.
                MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),NoticeExamineActivity.this);
                // The notification uuid is put into the Connector.BIZMESSAGELISTBYRECEIVERMINGXI
                // template with String.format, and the reply is parsed into NotificationHuiZhiDTO.
                LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.BIZMESSAGELISTBYRECEIVERMINGXI,notificationDTO.getUuid()), NotificationHuiZhiDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                        @Override
                        public void onSuccess(Object result, int tag) {
                            NotificationHuiZhiDTO dto = (NotificationHuiZhiDTO) result;
                            // Only the status text "ok" opens the receipt screen, passing the
                            // receipt list under "HZLIST". Any other status shows the server's
                            // description instead.
                            if (dto.getStatus().equals("ok")){
                                Intent intent = new Intent(NoticeExamineActivity.this,HuiNotificationActivity.class);
                                intent.putExtra("HZLIST", (Serializable) dto.getBizMessageList());
                                startActivity(intent);
                            }else {
                                ToastUtils.getInstance().show(dto.getDescription().toString());
                            }
                            MyProgressDialog.getInstance().dismiss();
                        }

                        @Override
                        public void onError(int code, Exception exception) {
							// onError reports the numeric code it was given, while onFailure below
							// handles an IOException with a fixed network message.
							ToastUtils.getInstance().show("错误提示："+code);
                            MyProgressDialog.getInstance().dismiss();
                        }

                        @Override
                        public void onFailure(IOException exception) {
							ToastUtils.getInstance().show("网络出现问题");
                            MyProgressDialog.getInstance().dismiss();
                        }
                    });
            }
        });
        Log.d("ANXU",notificationDTO.getKqimgUrl()+"-");
        // The image is hidden when its URL is null, empty or the literal text "null"; any other
        // value is loaded and shown.
        if (notificationDTO.getKqimgUrl()==null||notificationDTO.getKqimgUrl().equals("")||notificationDTO.getKqimgUrl().equals("null")){
            imgurl.setVisibility(View.GONE);

        }else {
            imgurl.setVisibility(View.VISIBLE);

            // The image is loaded into imgurl through UserInfoUtils with the NORMAL show type.
            UserInfoUtils.getInstance().setImage(0,imgurl,notificationDTO.getKqimgUrl(), ImageShowType.NORMAL);

        }
        Log.d("ANXU",""+notificationDTO.getUuid());
    }

    private void viewInit() {
        send_title = (TextView) findViewById(R.id.send_title);
        send_content = (TextView) findViewById(R.id.send_content);
        send_time = (TextView) findViewById(R.id.send_time);
        send_people = (TextView) findViewById(R.id.send_people);
        txt_huizhi = (TextView) findViewById(R.id.txt_huizhi);
        imgurl = (ImageView) findViewById(R.id.imgurl);

        imgurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the field at tap time and sent to the single-image viewer
                // under "URL".
                startActivity(new Intent(NoticeExamineActivity.this,PhotographLookDanActivity.class).putExtra("URL",notificationDTO.getKqimgUrl()));
            }
        });

    }


}
