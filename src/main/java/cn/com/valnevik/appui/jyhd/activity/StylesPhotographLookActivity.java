/*
 * Shows every image of one child-style album in a two-column staggered grid and lets permitted
 * users pick and upload new images. The album and the column type arrive as the IMGLIST and TYPE
 * intent extras, and httpData fills the adapter from the server. After a picker selection,
 * onActivityResult uploads the image at index 0; every upload callback then calls chuan, which
 * uses phone_num to advance through selectList until the last image and then reloads the album. A
 * camera shot goes through a different path: it is saved to a temporary file and
 * UploadingPhotographActivity is opened. The static up flag makes the activity finish when it is
 * restarted.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.PhotoDialogAdapter;
import cn.com.valnevik.appui.jyhd.adapter.StylesPhotographLookAdapter;
import cn.com.valnevik.appui.jyhd.base.Childalbum;
import cn.com.valnevik.appui.jyhd.base.ImgListDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.interfaces.OnShangChuanListener;
import cn.com.valnevik.appui.jyhd.utils.ImageNormal;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.PermissionsChecker;
import cn.com.valnevik.appui.jyhd.utils.PhotographUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

/**
 * 描述:家园活动 风采照片子栏目
 */
public class StylesPhotographLookActivity extends BaseActivity implements OnRecyclerViewItemClickListener, OnShangChuanListener {
    private RecyclerView rc_styles_photo_list;                            //查看照片的列表
    private StylesPhotographLookAdapter adapter;                          //列表填充适配器
    /**
     * Replaced with each picker result in onActivityResult and passed back to the picker as the
     * pre-selection in testDialog; the upload chain reads compressed paths from it by index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();              //选择照片的集合
    private ImageView img_add_styles;                                     //新增风采照片的图片按钮
    private StaggeredGridLayoutManager layoutManager;
    private Childalbum childalbum;                                        //儿童风采相册（JavaBean）
    /**
     * Holds the last response whose status was "ok" or not; item taps build the preview from its
     * web image list, so a tap relies on a load having finished.
     */
    private ImgListDTO dto;                                               //相册中全部图片的集合（JavaBean）
    /**
     * Sent as relateTargetType with each upload and passed on to UploadingPhotographActivity after
     * a camera shot.
     */
    private int type;                                                     //传进来的 值，用于区分是那个 儿童风采栏目
    private PermissionsChecker mPermissionsChecker;
    /**
     * Zero-based index of the image being uploaded; only chuan advances it and sets it back to 0.
     */
    private int phone_num=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The album's id chooses which images are loaded and which album uploads are attached to.
        childalbum= (Childalbum) getIntent().getSerializableExtra("IMGLIST");
        type=getIntent().getExtras().getInt("TYPE");
        setContentView(R.layout.activity_styles_photograph_look);
        // Must be set before any upload starts, because the callbacks in http report progress
        // through listener.chuan.
        listener=this;
        viewInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume; if CAMERA or WRITE_EXTERNAL_STORAGE is missing, the
        // permission screen is opened, and its answer comes back to onActivityResult with
        // REQUEST_CODE.
        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the static flag is true, the activity closes on returning to it and the flag is
        // cleared, so the next instance opens normally.
        if (up){
            finish();
            up=false;
        }
    }

    /**
     * 描述：控件初始化
     */
    private void viewInit() {
        img_add_styles= (ImageView) findViewById(R.id.img_add_styles);
        // The same rule as the other screens: user type 11 needs YZ_ClassPictureSend and every
        // other type needs LS_ClassPictureSend before the add button is shown.
        if (UserInfoUtils.getInstance().getUserType()==11){
            if (PermissionUtils.getInstance().getPermissionView("YZ_ClassPictureSend")){
                img_add_styles.setVisibility(View.VISIBLE);
            }else {
                img_add_styles.setVisibility(View.GONE);
            }
        }else {
            if (PermissionUtils.getInstance().getPermissionView("LS_ClassPictureSend")){
                img_add_styles.setVisibility(View.VISIBLE);
            }else {
                img_add_styles.setVisibility(View.GONE);
            }
        }
        rc_styles_photo_list= (RecyclerView) findViewById(R.id.rc_styles_photo_list);
        layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With gap handling turned off, span assignments are recalculated at every scroll state
        // change so that items of different heights lay out again into the two columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rc_styles_photo_list.setLayoutManager( layoutManager);
        rc_styles_photo_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView,final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager .invalidateSpanAssignments();
            }
        });
        // The adapter starts with no data; httpData gives it the image list through setData once
        // the request succeeds.
        rc_styles_photo_list.setAdapter(adapter=new StylesPhotographLookAdapter(this,null,this));
        httpData();
    }

    /**
     * 描述：点击item时的回调
     */
    @Override
    public <T> void OnItemClickListener(int pos, T t) {
        //对相册的查看暂时使用第三方控件
        PictureSelector.create(StylesPhotographLookActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style);// 主题样式
        // Both the adapter data and this preview list come from dto.getWebImages(), so the tapped
        // position points at the same image in the preview.
        PictureSelector.create(StylesPhotographLookActivity.this).externalPicturePreview(pos, sort(dto.getWebImages()));
    }

    /**
     * 描述：对网络请求图片的地址，转换为集合。
     */
    public List<LocalMedia> sort(List<String> imglist) {
        // Each relative image name becomes one LocalMedia whose path, compressed path and cut path
        // are all the same remote URL, with both flags false; for example, "a.jpg" becomes
        // Connector.IMGURL + "a.jpg" in all three fields, and the list order is kept.
        List<LocalMedia> list=new ArrayList<>();
        for (String img:imglist){
            LocalMedia media=new LocalMedia();
            media.setPath(Connector.IMGURL+img);                      //照片路径（远程地址）
            media.setCompressPath(Connector.IMGURL+img);              //压缩后的路径
            media.setCutPath(Connector.IMGURL+img);                   //剪切后的路径
            media.setCut(false);                                              //是否裁剪过
            media.setCompressed(false);                                       //是否压缩过
            list.add(media);
        }
        return list;
    }

    /**
     * 描述：增加图片的工具
     */
    public void addImg(View view) {
        // Opens the multi-select picker for images only, with 1 to 20 images, a camera button and
        // Luban compression; the result arrives in onActivityResult. Unlike the dialog path, it
        // does not pre-select the previous selectList.
        PictureSelector.create(StylesPhotographLookActivity.this)
                .openGallery(PictureMimeType.ofImage())//只选图片
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(20)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)
                .previewEggs(true)// 预览时增强左右滑动体验
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 描述：拍照或选照片并上传的 弹出框
     */
    AlertDialog.Builder builder;
    /**
     * Choice 0 takes a photo with the system camera, choice 1 opens the same picker with the last
     * selection pre-selected, and any other choice only closes the dialog.
     */
    public void testDialog(final int relateTargetId){
        final PhotoDialogAdapter adapter = new PhotoDialogAdapter(this, 0);
        builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断是否为拍照
                if (which == 0) {
                    //调用系统相机
                    Intent intentPhote = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentPhote.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    File out = new File(ChildStylesActivity.getPhotopath());
                    // The camera writes the full image to this file URI, and case 2000 in
                    // onActivityResult reads the same path from
                    // ChildStylesActivity.getPhotopath().
                    Uri uri = Uri.fromFile(out);
                    intentPhote.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intentPhote, 2000);
                    dialog.dismiss();
                } else if (which == 1) {
                    PictureSelector.create(StylesPhotographLookActivity.this)
                            .openGallery(PictureMimeType.ofImage())//只选图片
                            .theme(R.style.picture_QQ_style)// 主题样式
                            .maxSelectNum(20)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode( PictureConfig.MULTIPLE)// 多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .compress(true)// 是否压缩
                            .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//鲁班压缩
                            .selectionMedia(selectList)// 是否传入已选图片
                            .previewEggs(true)// 预览时增强左右滑动体验
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

            }
        });
        WindowManager wm = getWindowManager();

        // 为获取屏幕宽、高
        int width = wm.getDefaultDisplay().getWidth();
        builder.create();
        Dialog dialog = builder.show();

        // 设置宽度
        Window window = dialog.getWindow();
        // The width is set after show() because the dialog window exists only then; it is 60% of
        // the screen width, so 1080 px gives a 648 px dialog.
        window.setLayout((int) (width * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 申请的权限们
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code used for the permission screen, which lets onActivityResult tell its answer
     * apart from the picker and camera results.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * 启动应用的设置
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用于权限申请检测，结果码 1 表示权限被拒绝
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Handles the picker result that was requested with PictureConfig.CHOOSE_REQUEST.
                case 188:
                    // 图片选择结果回调
                    selectList  = PictureSelector.obtainMultipleResult(data);
                    // The dialog stays open for the whole upload chain; only chuan dismisses it
                    // after the last image.
                    MyProgressDialog.getInstance().show(getResources().getString(R.string.tupianyasuo),this);
                    //多图上传
                    if (selectList != null) {
                        // Starts the chain at index 0 with the total count; for three images the
                        // first call is http(0, 3, path of image 0).
                        http(0,selectList.size(),selectList.get(0).getCompressPath());
                    }else {
                        ToastUtils.getInstance().show("没选照片");
                    }
                    break;
                case  2000:
                    //拍照成功串转bitmap
                    Bitmap bitmap = PhotographUtils.getInstance().fileToBitmap(ChildStylesActivity.getPhotopath());
                    try {
                        PhotographUtils.getInstance().saveFile(bitmap,"imageTest_temp.jpg", Environment.getExternalStorageDirectory()+"/hylk/pzsctp/");
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().show("照片保存失败");
                        break;
                    }
                    startActivity(new Intent(StylesPhotographLookActivity.this,UploadingPhotographActivity.class)
                            .putExtra("RELATETARGETID",childalbum.getAlbumid())
                            .putExtra("TYPE",type));
                    break;
            }
        }
    }

    /**
     * 图片上传
     * 缩略图的本地地址的获取
     * path：图片的绝对路径
     */
    public  synchronized void http(final int sc, final int nums, String PATH) {
        Map<String,Object> params=new HashMap<>();
        params.put("file",new File(ImageNormal.getImgFile(PATH)));
        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("albumType","2");//儿童风采
        params.put("relateTargetType",type+"");
        params.put("relateTargetId",childalbum.getAlbumid()+"");
        params.put("relatorId",UserInfoUtils.getInstance().getUserClass().getClassinfoid()+"");
        // The progress callbacks only log and do not update the dialog; chuan shows the count
        // instead.
        LK_OkHttpUtil.getOkHttpUtil().upLoad(Connector.ADDCOMMONIMGUPLOADINFO, params, PostOkDTO.class, new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesWrite, long contentLength, boolean done) {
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
            public void onSuccess(Object o, int i) {
                PostOkDTO postOkDTO= (PostOkDTO) o;
                if (TextUtils.equals(postOkDTO.getStatus(),"ok")){
                    // Success and a failure reported by the server both move the chain on in the
                    // same way; only the toast differs.
                    listener.chuan(sc,nums);
                }else {
                    ToastUtils.getInstance().show("第"+(sc+1)+"张上传失败"+postOkDTO.getDescription().toString());
                    listener.chuan(sc,nums);
                }
            }

            @Override
            public void onError(int e, Exception error) {
                ToastUtils.getInstance().show("第"+(sc+1)+"张上传失败"+e);
                listener.chuan(sc,nums);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                listener.chuan(sc,nums);
            }
        });
    }
    private OnShangChuanListener listener;
    @Override
    public void chuan(final int sc, final int num) {
        /*当前是第几个张，总共几张*/
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyProgressDialog.getInstance().setMessage(getResources().getString(R.string.shujushangchuan)+"          "+(sc+1)+"/"+(num));
            }
        });
        if ((num-1)==phone_num){
            MyProgressDialog.getInstance().dismiss();
            ToastUtils.getInstance().show("上传结束");
            phone_num=0;
            httpData();
        }else {
            phone_num++;
            http(phone_num,num,selectList.get(phone_num).getCompressPath());
        }
    }

    /**
     * 描述：网络请求儿童风采内全部图片
     */
    private void httpData() {
        //要查看哪个相册
        String id=childalbum.getAlbumid()+"";
        // The album id is put into the GETALBUMIMAGES format string.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.GETALBUMIMAGES,id), ImgListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                dto= (ImgListDTO) o;
                if (dto.getStatus().equals("ok")){
                    adapter.setData(dto.getWebImages());
                    // The picker's cache directory is cleared after a successful load, which also
                    // follows the last upload, removing the compressed copies the picker made.
                    PictureFileUtils.deleteCacheDirFile(StylesPhotographLookActivity.this);
                }else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示："+i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * Read and cleared in onRestart; when it is true, returning to this activity finishes it.
     */
    public static boolean up=false;

    /**
     * 描述：网格布局格式化
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        }
    }
}
