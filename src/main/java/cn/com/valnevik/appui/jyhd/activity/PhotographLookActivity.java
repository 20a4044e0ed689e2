/*
 * Pages through the images of one album and lets the user download the current image or download
 * and share it. onCreate receives the album under "POSITION" and the tapped index under "ITEM",
 * and `url` always holds the full address of the image on screen. It is set for the start page and
 * replaced in onPageSelected whenever the page changes. Tapping the edit area opens a choice
 * dialog: option 0 asks for confirmation and downloads, and option 1 downloads and then shares.
 * downloadPhoto streams the file with a progress dialog and saves it under getPhotoDownloadPath
 * with a time-based name. The finish callback then shows where it was saved or shares it, using
 * the fields mPath and mTime that the success callback fills.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.LookViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.adapter.PhotoDialogAdapter;
import cn.com.valnevik.appui.jyhd.base.Childalbum;
import cn.com.valnevik.appui.jyhd.base.Webimagelist;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.utils.TimeUtil;
import cn.com.valnevik.appui.jyhd.view.ViewPagers;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.LK_FileUtils;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class PhotographLookActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private ViewPagers viewPager;

    private LookViewPagerAdapter adapter;

    private Childalbum pho;//实体类

    private String url = "";

    private RelativeLayout photo_chaka_bianji;
    // 时间
    private String mTime;
    // 路径
    private String mPath;

    int item;

    ProgressDialog tDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph_look);
		//接收传递的相册实体类,下载和分享地址
        pho = (Childalbum) getIntent().getExtras().getSerializable("POSITION");
		//获取当前用户点击的是哪一张图片
        item = getIntent().getExtras().getInt("ITEM");
        // Connector.IMGURL is put before the relative imageurl of the tapped entry, so item must
        // be a valid index into getWebimagelist().
        url = Connector.IMGURL+pho.getWebimagelist().get(item).getImageurl();


        viewInit();
    }

    private void viewInit() {
        photo_chaka_bianji = (RelativeLayout) findViewById(R.id.photo_chaka_bianji);
        viewPager = (ViewPagers)findViewById(R.id.viewpager_look);
        // The activity is its own page listener so that onPageSelected can keep url in step with
        // the visible page.
        viewPager.addOnPageChangeListener(this);//添加监听事件
		//设置适配器
        adapter = new LookViewPagerAdapter(pho,PhotographLookActivity.this,this);
        viewPager.setAdapter(adapter);
		//设置viewPager  显示到那一张图片
        viewPager.setCurrentItem(item);

        photo_chaka_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看一张，显示的一个弹出框
                testDialog();
            }
        });

    }

/***************** 显示对话框 *******************/
    AlertDialog.Builder builder;
    public void testDialog(){
        PhotoDialogAdapter adapter = new PhotoDialogAdapter(PhotographLookActivity.this,1);
        builder =new AlertDialog.Builder(this);
        // The list starts with row 0 checked. A tap on row 0 downloads after confirmation, row 1
        // downloads then shares, and any other row only closes the dialog.
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // url is read when the row is tapped, so the choice always applies to the page
                    // on screen at that moment.
                    xiaZai(url);
                    dialog.dismiss();
                }else if(which == 1){
                    //先下载,再分享、
                    downloadPhoto(url,1);
                    dialog.dismiss();
                }else {
                    dialog.dismiss();//点击其他选项时关闭对话框
                }
            }
        });
        // 动态设置对话框的宽高(必须放到show方法之后)
        WindowManager wm = (this).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        builder.create();
        // The shown dialog is set to 60 percent of the screen width, so a 1080 px wide display
        // gives 648 px with its height wrapping the content.
        builder.show().getWindow().setLayout((int)(width*0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    // 分享图片
    private void sharePhoto(String url) {
        String imagePath =url;
        //封装文件路径
        Uri uri = Uri.fromFile(new File(imagePath));
        Log.d("share", "uri:" + uri);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//action应设置为ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


	/**
	 * 下载对话框
	 */
    private void xiaZai(final String imageUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotographLookActivity.this);
        builder.setTitle("图片下载提示");
        builder.setMessage("您要下载图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // tag 0 marks a plain download, so the finish callback shows the save location
                // instead of sharing.
                downloadPhoto(imageUrl,0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }



    /**
	 * 下载图片
	 * @param url
	 * @param tag
	 */
    public void downloadPhoto(String url, final int tag) {
        // A new dialog is made on each call and kept in a field, because the progress and callback
        // code further down read tDialog.
        tDialog = new ProgressDialog(PhotographLookActivity.this);
        //点击对话框以外的地方不关闭
        tDialog.setCanceledOnTouchOutside(false);
        // Both values shown are kilobytes, because max and progress are set from byte counts
        // divided by 1024.
        tDialog.setProgressNumberFormat("%1d kb/%2d kb");
		//设置进度条对话框不可取消
        tDialog.setCancelable(false);
        tDialog.setTitle("下载进度");
        tDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平显示进度
        LK_LogUtil.D("下载地址:"+url);

        // 开始下载
        LK_OkHttpUtil.getOkHttpUtil().download(url, new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                LK_LogUtil.D("bytesRead:" + bytesRead);
                LK_LogUtil.D("contentLength:" + contentLength);
                LK_LogUtil.D("done:" + done);
                //如果contentLength正确的话值的话
                //则打印转换成百分比
                if (contentLength != -1) {
                    LK_LogUtil.D((100 * bytesRead) / contentLength + "% done");
                }
                LK_LogUtil.D("================================");
                // Max and progress are set in whole KB: 204800 bytes gives a max of 200, and 51200
                // read gives 25. An unknown length of -1 becomes a max of 0 through integer
                // division, and show() runs on every update so the dialog appears with the first
                // one.
                tDialog.setMax((int) (contentLength / 1024));//设置进度条的最大值
                tDialog.show();
                tDialog.setProgress((int) (bytesRead / 1024));
            }

            //开始下载
            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                LK_LogUtil.D("开始下载");
            }

            //下载完成后要显示的东西
            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                LK_LogUtil.D("下载完成");
                // The tag passed into downloadPhoto picks what happens after the download: 0 shows
                // a toast and the save location, and 1 shares the saved file.
                if (tag == 0){
                    LK_ToastUtil.show("下载完成");
                    showDialog();
                }
                if (tag == 1) {
                    sharePhoto(mPath);
                }
            }
        }, new LK_OkHttpUtil.OnMyDownLoadListener() {
			/**
			 * 访问失败
			 * @param e
			 */
            @Override
            public void onFailure(IOException e) {
                LK_LogUtil.D("downLoad___Failure");
                // The toast and dialog dismissal are posted with runOnUiThread so they run on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LK_ToastUtil.show("网络出现问题!");
                        tDialog.dismiss();
                    }
                });
            }

			/**
			 * 访问成功
			 * @param response
			 */
            @Override
            public void onSuccess(Response response) {
                LK_LogUtil.D("Success");
                //获得当前时间
                mTime = TimeUtil.getCurrentTime().replaceAll(":", "");
                // 保存图片到本地
                mPath = getPhotoDownloadPath() + mTime + ".jpg";
                // The response body is written to mPath, the same path that showDialog and
                // sharePhoto read later.
                LK_FileUtils.saveFile2Local(response, mPath);
				//在主线程关闭进度框
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

							  tDialog.dismiss();

                    }
                });

            }
        });

    }

    /*下载完成后提示*/
    private void showDialog() {
        //创建一个提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotographLookActivity.this);
        //创建提示框显示的图片,如果不想显示可以不设置
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        //创建提示框显示的标题
        builder.setTitle("图片保存在:");
        //创建提示框的显示内容
        builder.setMessage(mPath.startsWith(getFilesDir().getPath()) ? mPath : "手机/内部存储/hylk/download/" + mTime +".jpg");
        //创建一个确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            /**
             * 点击提示框上的信息后回调
             * @param dialog    对话框接口
             * @param which     被点击的按钮
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//拿到提示框!并进行取消
            }
        });
        // 创建提示框
        AlertDialog dialog = builder.create();
        // 显示提示框
        dialog.show();
    }

    // 获取相册存放路径
    public String getPhotoDownloadPath() {
        // 需要存放的路径
        String filename;
        //判断SDCARD是否存在
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//存储
            filename = Environment.getExternalStorageDirectory().getPath() + "/hylk/download/";
            Log.d("wzz------", "有内存卡");
        } else {
			//存储到应用的files目录下
            filename = getFilesDir().getPath() + "/hylk/download/";
            Log.d("wzz------", "无内存卡");
        }
        //判断是否存在文件夹。如果不存在那么创建文件夹
        File file = new File(filename);
        // Both branches end in a slash so the caller can add the file name directly. mkdirs also
        // creates a missing hylk parent folder.
        if (!file.exists()) {
            file.mkdirs();
        }
        // showDialog prints this full path only when it lies under the app's files directory.
        // Otherwise it shows a fixed phone-storage label with mTime.
        return filename;
    }

    @Override
    public void onPageScrolled(int position, float v, int i) {

    }

    @Override
    public void onPageSelected(int position) {
        // Changing pages replaces url with the newly selected image, so a later download or share
        // takes that image rather than the one first opened.
        url = Connector.IMGURL+pho.getWebimagelist().get(position).getImageurl();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
