/*
 * Lets a user replace their avatar. The screen shows the current avatar, xiugai opens a
 * single-image picker with cropping and compression, and onActivityResult stores the pick in
 * selectList and previews it. onUp then uploads the compressed file together with the user's kg id
 * and user id. selectList is the state shared between picking and uploading, and an empty list
 * stops the upload with a toast. On a successful upload the stored avatar URL is updated,
 * MyInformationActivity.gg is set and the screen closes.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.ImageNormal;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;

public class UploadAvatarActivity extends BaseActivity {
    private ImageView avatar_img;

    /**
     * Holds the picker result. It starts empty, is replaced on a successful pick, and is cleared
     * when the picker returns without RESULT_OK.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_avatar);

        avatar_img = (ImageView) findViewById(R.id.avatar_img);

        // Shows the avatar currently stored for the user; a later pick replaces it in the same
        // view.
        UserInfoUtils.getInstance().setImage(0, avatar_img, UserInfoUtils.getInstance().getUserAvatar(), ImageShowType.NORMAL);

    }


    /**
     * Opens the gallery for exactly one image (minimum and maximum 1), with a camera button,
     * free-form crop and compression. The result returns to onActivityResult with request code
     * 188.
     */
    public void xiugai(View view) {

        // 进入相册
        PictureSelector.create(UploadAvatarActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(2)//压缩方案
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .previewEggs(false)//压缩先看到大图 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }


    public void onUp(View view) {


        httpUp();

    }


    /**
     * 上传数据
     */
    private void httpUp() {

        // The dialog is shown before the empty check, so the else branch has to dismiss it too.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan), this);

        Map<String, Object> params = new HashMap<String, Object>();
        // Both ids are sent as strings; the image goes under the key file.
        params.put("kgId", UserInfoUtils.getInstance().getUserKgId() + "");
        params.put("userId", UserInfoUtils.getInstance().getUserID() + "");

        // Nothing is sent until a pick has succeeded.
        if (selectList.size() != 0) {


            // Sends the compressed copy of the first picked image, using the path that
            // ImageNormal.getImgFile returns for it.
            params.put("file", new File(ImageNormal.getImgFile(selectList.get(0).getCompressPath())));
            Log.d("----------", "头像url地址：" + Connector.AVATARUP);

            LK_OkHttpUtil.getOkHttpUtil().upLoad(Connector.AVATARUP,
                    params, PostOkDTO.class, new UIProgressListener() {
                        @Override
                        public void onUIProgress(long bytesWrite, long contentLength, boolean done) {

                            // The value is multiplied by 100 before dividing so integer division
                            // still gives a percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                            MyProgressDialog.getInstance().setMessage(UploadAvatarActivity.this.getResources().getString(R.string.shujushangchuan)
                                    + "   " + ((100 * bytesWrite) / contentLength) + " % ");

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

                            PostOkDTO callbackDTO = (PostOkDTO) result;

                            // Only status ok counts as success; otherwise the server description
                            // is shown and the screen stays open so the user can try again.
                            if (callbackDTO.getStatus().equals("ok")) {
                                ToastUtils.getInstance().show("上传成功");

                                // Stores the image URL returned by the server, then sets
                                // MyInformationActivity.gg before closing.
                                UserInfoUtils.getInstance().upAvatar(callbackDTO.getImageUrl());
                                MyInformationActivity.gg = true;
                                UploadAvatarActivity.this.finish();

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


        } else {
            ToastUtils.getInstance().show("您还没有更换头像！");

            MyProgressDialog.getInstance().dismiss();
        }


    }


    public void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic content chooser filtered to images is used; from 19 on, the pick
        // comes directly from MediaStore's external images. The result uses request code 121.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 121);
    }


    @Override
    protected void onDestroy() {
        // 清除压缩过的内存
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }


    /**
     * Returns the hylk/pzsctp/ directory under external storage, with a trailing slash and no file
     * name.
     */
    public static String getPhotopath() {
        // 图片文件路径
        String s = "";
        String pathUrl = Environment.getExternalStorageDirectory() + "/hylk/pzsctp/";
        System.out.println(s);
        return pathUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK clears the selection whatever the request code, so a
        // cancelled second pick also drops an earlier pick.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188:

                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // The preview uses the compressed path, the same file that httpUp later sends.
                    if (selectList.size() != 0) {
                        UserInfoUtils.getInstance().setImage(1, avatar_img, selectList.get(0).getCompressPath(), ImageShowType.NORMAL);
                    }


                    break;

            }
        } else {
            selectList.clear();
        }


        // Runs for every result, including when no progress dialog is showing.
        MyProgressDialog.getInstance().dismiss();

    }


}
