/*
 * Uploads one photo from a fixed temp file under external storage. onCreate reads the relate
 * target id and type from the intent, previews the file and shows its size. The button then sends
 * the file with the user name, album type, target type, target id and class id. On status ok the
 * screen closes and StylesPhotographLookActivity.up is set; other statuses, errors and network
 * failures each show a toast, and each callback dismisses the progress dialog.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class UploadingPhotographActivity extends BaseActivity {
    public Button sc_bu;
    public ImageView sc_pho;
    public TextView file_size;
    private int relatetargetid;
    private int type;
    public int albumType = 0;
    public String URL = "";
    public int relatorId;


    /**
     * Directory of the photo file; getPath appends the fixed file name.
     */
    public final String path = Environment.getExternalStorageDirectory() + "/hylk/pzsctp/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading_photograph);

        // Bundle.getInt returns 0 when a key is absent, so missing extras send 0 as the target id
        // and type.
        relatetargetid = getIntent().getExtras().getInt("RELATETARGETID");
        type = getIntent().getExtras().getInt("TYPE");
        // 照片上传
        URL = Connector.ADDCOMMONIMGUPLOADINFO;

        // This value is used only in the log line; httpUp reads the class id from UserInfoUtils
        // again when sending.
        relatorId = UserInfoUtils.getInstance().getUserClass().getClassinfoid();

        viewInit();

        sc_pho.setImageURI(Uri.parse(getPath()));

        // Shows the size in whole kilobytes by integer division, so 1500 bytes shows 1K;
        // File.length is 0 for a missing file, which shows 0K.
        file_size.setText((new File(getPath()).length() / 1024) + "K");

    }


    private void viewInit() {
        sc_bu = (Button) findViewById(R.id.sc_bu);

        sc_pho = (ImageView) findViewById(R.id.sc_pho);
        file_size = (TextView) findViewById(R.id.file_size);

        sc_bu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                httpUp();

            }
        });
    }


    public void httpUp() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan), this);


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", DemoApplication.getInstance().getUserName());
        // The album type sent is always the string 2.
        params.put("albumType", "2");
        params.put("relateTargetType", type + "");
        params.put("relateTargetId", relatetargetid + "");
        params.put("relatorId", UserInfoUtils.getInstance().getUserClass().getClassinfoid() + "");

        // Sends the same fixed file that onCreate previewed, as it is on disk at upload time.
        params.put("file", new File(getPath()));

        Log.d("PHOTO_UP", "albumType=" + albumType + ",type=" + type + ",relatetargetid="
                + relatetargetid + ",relatorId=" + relatorId);

        LK_OkHttpUtil.getOkHttpUtil().upLoad(URL,
                params, PostOkDTO.class, new UIProgressListener() {
                    @Override
                    public void onUIProgress(long bytesWrite, long contentLength, boolean done) {

                        // Multiplying by 100 before dividing keeps the integer percent from
                        // staying at 0: 300 of 1200 bytes gives 25.
                        MyProgressDialog.getInstance().setMessage(UploadingPhotographActivity.this.getResources().getString(R.string.shujushangchuan) + "   " + ((100 * bytesWrite) / contentLength) + " % ");
                        LK_LogUtil.D("开始");
                    }

                    @Override
                    public void onUIStart(long bytesWrite, long contentLength, boolean done) {

                    }

                    @Override
                    public void onUIFinish(long bytesWrite, long contentLength, boolean done) {

                    }
                }, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object result, int code) {

                        PostOkDTO dto = (PostOkDTO) result;
                        if (dto.getStatus().equals("ok")) {
                            ToastUtils.getInstance().show("上传成功");
                            // finish only schedules the close, so the flag below is still set.
                            UploadingPhotographActivity.this.finish();

                            StylesPhotographLookActivity.up = true;
                        } else {
                            ToastUtils.getInstance().show(dto.getDescription().toString());
                        }

                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        ToastUtils.getInstance().show("错误提示：" + code);
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtils.getInstance().show("网络出现问题");
                        MyProgressDialog.getInstance().dismiss();
                    }
                });
    }


    /**
     * Full path of the single photo file that this screen previews and uploads.
     */
    public String getPath() {
        return path + "imageTest_temp.jpg";
    }


}
