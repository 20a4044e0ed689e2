/*
 * Screen for adding a recipe with a name, a start and end date and one photo, uploaded as a
 * multipart form to NEWRECIPEADD. onAdd handles every click. The submit button checks the name,
 * both dates and a chosen photo before calling httpUp. The image view opens the picture selector
 * with request code 188, and its result fills selectList and the preview in onActivityResult. Any
 * other view opens a date picker; the start choice is kept in nian, yue and ri so the end choice
 * can be compared to it. httpUp reports upload percentage in the progress dialog, closes the
 * screen on success, and onDestroy clears the selector's cache.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.ImageNormal;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class AddImageActivity extends BaseActivity {
    private EditText add_start_time, add_sp_name;
    private EditText add_end_time;
    private Button sp_add_button;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private ImageView sp_add_img;
    /**
     * Start date as picked, with the month 1-based; all three stay 0 until a start date is chosen.
     */
    private int nian = 0;
    private int yue = 0;
    private int ri = 0;
    /**
     * Empty until the gallery returns a result; submit needs at least one item, and httpUp uploads
     * the compressed file of the first.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image);
        viewInit();
    }

    private void viewInit() {
        // Read once when the screen opens, so both the pickers' default date and ModifyDate
        // reflect that moment, not the time of submission.
        calendar = Calendar.getInstance();
        add_start_time = findViewById(R.id.add_start_time);
        add_sp_name = findViewById(R.id.add_sp_name);
        add_end_time = findViewById(R.id.add_end_time);
        sp_add_img = findViewById(R.id.sp_add_img);
        sp_add_button = findViewById(R.id.sp_add_button);
    }

    public void onAdd(View v) {
        if (v.getId() == R.id.sp_add_button) {
            if (add_sp_name.getText().toString().equals("")) {
                ToastUtils.getInstance().show("请填写食谱名称");
            } else if (add_start_time.getText().toString().equals("") || add_end_time.getText().toString().equals("")) {
                ToastUtils.getInstance().show("时间不能为空");
            } else {
                // The photo check comes last, so a missing name or date is reported first.
                if (selectList.size() != 0) {
                    httpUp();
                } else {
                    ToastUtils.getInstance().show("您还没有食谱照片");
                }
            }
        } else if (v.getId() == R.id.sp_add_img) {
            // single selection, compress mode 2
            PictureSelector.create(AddImageActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .compressMode(2)
                    .previewEggs(true)
                    .forResult(188);
            // Shown right after launching the gallery; onActivityResult dismisses it whatever the
            // result code or request code.
            MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), AddImageActivity.this);
        } else {
            // A new picker is built on each click, opening on the stored calendar date; the
            // clicked view v decides which field the chosen date fills.
            datePickerDialog = new DatePickerDialog(AddImageActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (v.getId() == R.id.add_start_time) {
                        // DatePicker months are 0-based, so monthOfYear 0 is shown and stored in
                        // yue as 1.
                        add_start_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        nian = year;
                        yue = monthOfYear + 1;
                        ri = dayOfMonth;
                    } else if (v.getId() == R.id.add_end_time) {
                        Calendar start = Calendar.getInstance();
                        Calendar end = Calendar.getInstance();
                        // yue - 1 turns the stored month back to 0-based, so start and end are
                        // compared on the same scale; end uses the picker's raw 0-based month.
                        start.set(nian, yue - 1, ri);
                        end.set(year, monthOfYear, dayOfMonth);
                        // The end field is updated only when timeVsTime accepts the pair;
                        // otherwise it keeps its previous text and a toast is shown.
                        if (SystemUtils.getInstance().timeVsTime(start, end)) {
                            add_end_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        } else {
                            Toast.makeText(AddImageActivity.this, "截止日时间大于起始时间", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();//显示日期选择框
        }
    }

    public String getTimeString() {
        // No zero padding, so month index 2 and day 7 give "-3-7" at the end of the string.
        String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return time;
    }

    /**
     * Returns the directory under external storage where photos are kept; fileName stays empty.
     */
    public static String getPhotopath() {
        String fileName = "";
        String pathUrl = Environment.getExternalStorageDirectory() + "/hylk/pzsctp/";
        System.out.println(fileName);
        return pathUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 188 with RESULT_OK replaces selectList; a cancelled pick keeps the earlier
        // selection.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                // The compressed path is set because the selector was opened with compress(true).
                UserInfoUtils.getInstance().setImage(1, sp_add_img, selectList.get(0).getCompressPath(), ImageShowType.NORMAL);
            }
        }
        MyProgressDialog.getInstance().dismiss();
    }

    private void httpUp() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan), AddImageActivity.this);
        // Values are Objects so the image File can travel alongside the string fields in one
        // multipart upload.
        Map<String, Object> params = new HashMap<>();
        params.put("WeeklyMenuID", "0");
        params.put("KgId", UserInfoUtils.getInstance().getUserKgId() + "");
        params.put("ClassInfoId", "0");
        params.put("WeeklyMenuBegin", add_start_time.getText().toString());
        params.put("EndDate", add_end_time.getText().toString());
        params.put("IsExpired", "0");
        params.put("State", "1");
        params.put("ModifyDate", getTimeString());
        params.put("Modifier", UserInfoUtils.getInstance().getUserNick());
        params.put("MenuName", add_sp_name.getText().toString());
        params.put("MenuType", "1");
        params.put("ModifierId", "0");
        // The upload file comes from the first selection's compressed path, passed through
        // ImageNormal.getImgFile.
        params.put("MenuImage", new File(ImageNormal.getImgFile(selectList.get(0).getCompressPath())));
        LK_OkHttpUtil.getOkHttpUtil().upLoad(Connector.NEWRECIPEADD, params, PostOkDTO.class, new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                // Multiplies by 100 in long before dividing so integer division does not truncate
                // to 0; for example, 512 of 2048 bytes shows 25 %.
                MyProgressDialog.getInstance().setMessage(AddImageActivity.this.getResources().getString(R.string.shujushangchuan) + "   " + ((100L * bytesRead) / contentLength) + " % ");
                LK_LogUtil.D("开始");
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {

            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {

            }
        }, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object response, int code) {
                PostOkDTO callbackDTO = (PostOkDTO) response;
                // A status of "ok" closes the screen and raises RecipesListActivity's static
                // upData flag; any other status shows the server description and keeps the form
                // open.
                if (callbackDTO.getStatus().equals("ok")) {
                    ToastUtils.getInstance().show("添加成功");
                    RecipesListActivity.upData = true;
                    finish();
                } else {
                    ToastUtils.getInstance().show("错误：" + callbackDTO.getDescription());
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

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory, where the compressed image lived, before
        // the normal teardown.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
