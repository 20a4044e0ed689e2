/*
 * Shows a web page in a WebView, with the URL and header title taken from the URL and TITLE intent
 * extras. Before loading, it reads the screen size in pixels and passes it to a JavaClas object
 * injected as javaclass, so page scripts can get it through getScreenSize. A progress dialog is
 * shown when loading starts and dismissed when a page finishes, an error arrives, or a link is
 * intercepted; a main-frame error also finishes the activity. myWebChromeClient moves full-screen
 * video into video_fullView and back, and xCustomView marks whether a video is in full screen.
 * Back handling first leaves full screen, then walks the WebView history, then closes;
 * IF_INTRODUCE equal to 1 shows a share button, and MIF_XJTJ equal to 1 makes the back view close
 * right away.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

/**
 * Description: 点击跳入的三方网站
 */
public class FunctionWebViewActivity extends BaseActivity{

    private WebView webView;
    private RelativeLayout function_webview_r;
    private  int width,height;
    private FrameLayout video_fullView;
    private myWebChromeClient xwebchromeclient;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private String URL="";
    private String title="";
    private TextView message_title,share;
    public int isFirst=0;
    private int mIf_introduce,mIf_xjtj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_web_view);
        // getExtras() must be non-null. The two int extras default to 0 when they are absent.
        this.URL =this.getIntent().getExtras().getString("URL");
        this.title =this.getIntent().getExtras().getString("TITLE");
        mIf_introduce = this.getIntent().getExtras().getInt("IF_INTRODUCE",0);
        mIf_xjtj = this.getIntent().getExtras().getInt("MIF_XJTJ",0);

		// This must run before viewInit, because viewInit passes width and height to the JavaClas
		// constructor.
		whPingMu();

        viewInit();
    }
    /*
   获得手机屏幕的宽高像素
    */
	private  void  whPingMu(){
		/*屏幕的宽度和高度(像素)*/
		DisplayMetrics metric = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(metric); 
       int screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        int screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
        int screenWidthDip = (int) (screenWidth * density + 0.5f);
        int screenHeightDip = (int) (screenHeight * density + 0.5f);
        // Only raw pixel sizes are kept. A 1080 by 1920 screen gives width 1080 and height 1920,
        // which getScreenSize later reports.
        this.width = screenWidth;
        this.height = screenHeight;

	}

    /**
     * 分享文字
     */
    public void shareText() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the user's kindergarten name, a full-width colon and space, and then
        // the starting URL from the intent, not the page currently shown.
        shareIntent.putExtra(Intent.EXTRA_TEXT, UserInfoUtils.getInstance().getUserKgName()+"： "+this.URL);
        shareIntent.setType("text/plain");

        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
    private void viewInit() {
        share=(TextView)findViewById(R.id.share);
        function_webview_r=(RelativeLayout)findViewById(R.id.function_webview_r);
        video_fullView = (FrameLayout)findViewById(R.id.video_fullView);
        if(mIf_introduce==1){
            share.setVisibility(View.VISIBLE);
        }else{
	  		share.setVisibility(View.GONE);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText();
            }
        });
        message_title=(TextView)findViewById(R.id.message_title);
        webView=(WebView)findViewById(R.id.function_webview);
        message_title.setText(title);
        //进入全屏点击监听事件
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the WebView toggles the header bar between visible and gone.
                if(function_webview_r.getVisibility()==View.VISIBLE){
                    function_webview_r.setVisibility(View.GONE);
                }else{
                    function_webview_r.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog is shown before loadUrl. onPageFinished, onReceivedError or
        // shouldOverrideUrlLoading dismisses it.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
//		WebView加载web资源
        webView.loadUrl(URL);
        webView.getSettings().setJavaScriptEnabled(true);
//		设置这个属性是保证页面在WebView中加载时能缩放至屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().supportMultipleWindows();
        // Downloads are not saved here; MyWebViewDownLoadListener hands them to another app.
        webView.setDownloadListener(new  MyWebViewDownLoadListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView  view, String url) {
                //邮件链接不在WebView中加载
                if (MailTo.isMailTo(url)) {
                    // mailto links open an email app through ACTION_SENDTO only when an app
                    // resolves the intent; otherwise the link is dropped. Returning true stops the
                    // WebView from loading it, and returning false for every other URL lets the
                    // WebView load it itself.
                    Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    if (mail.resolveActivity(getPackageManager()) != null) {
                        startActivity(mail);
                    }
                    MyProgressDialog.getInstance().dismiss();
                    return true;
                } else {
                    MyProgressDialog.getInstance().dismiss();
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                MyProgressDialog.getInstance().dismiss();
                // Failures of sub-resources such as images or scripts are ignored. Only a
                // main-frame failure closes the screen and shows the toast.
                if (request.isForMainFrame()) {
                    FunctionWebViewActivity.this.finish();
                    ToastUtils.getInstance().show("加载失败！");
                }

            }
        });
        xwebchromeclient = new  myWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
	    //向页面注入Java对象供JS调用
		webView.addJavascriptInterface(new JavaClas(this.width,this.height), "javaclass" );

    }

    @Override
    public void back(View view) {
        // MIF_XJTJ equal to 1 closes the screen at once. Otherwise the order is: leave full-screen
        // video, go back in web history, and close only when neither applies.
        if(mIf_xjtj==1){
            //进入小纪推荐完成按钮退出
           super.back(view);
        }else{
            if ( inCustomView())
            {
                hideCustomView();

            }  else {
                if (webView.canGoBack()) {
                    //返回上个页面
                    webView.goBack();
                } else {
                    super.back(view);
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same order as back(View) but never checks MIF_XJTJ.
        if (inCustomView() || webView.canGoBack())
        {
            if ( inCustomView())
            {
                hideCustomView();

            } else
            {
                webView.goBack();

            }
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        // resumeTimers and pauseTimers act on JavaScript timers for all WebViews in the process,
        // not only this one.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause () {
        super.onPause();
        webView.onPause();
        webView. pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // Loading about:blank replaces the page so its scripts and media stop. Then the cache is
        // cleared, including disk files, and both clients are detached before destroy.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        // 清缓存
        if (webView != null) {
            webView.clearCache(true);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy(); 
        webView = null;

        super.onDestroy();
    }

    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download's details are logged under the tag "tag". Then its URL is opened with
            // ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app can handle
            // it.
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * xCustomView is non-null exactly while a video is shown in full screen.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }
    public void hideCustomView() {
        // onHideCustomView removes the video view, restores the WebView and header, and reports to
        // the WebView that the video left full screen.
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     *webview视频的框架
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;

            }
            // The view and its callback are kept so onHideCustomView can remove this view and
            // notify the WebView later.
            video_fullView.addView(view);
            xCustomView  = view;
            xCustomViewCallback  = callback;
            video_fullView.setVisibility(View.VISIBLE);
            function_webview_r.setVisibility(View.GONE);

        }

        @Override
        public void onHideCustomView() {
            // Returns at once when no video is in full screen, so a second call does nothing.
            if (xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // The WebView is notified only after xCustomView is cleared and the container hidden.
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
            function_webview_r.setVisibility(View.VISIBLE);

        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once, on first use, and the same instance is returned
            // after that.
            if (xprogressvideo == null)
            {
                LayoutInflater inflater = LayoutInflater.from(FunctionWebViewActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo ;

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 android.webkit.JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,JsResult result) {
            Log.d("----", "555555555555555");
            return super.onJsConfirm(view, url, message, result);
        }

        //新窗口请求交给新建的WebView处理
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,boolean isUserGesture, android.os.Message resultMsg) {
            Log.d("----", "66666666666666666");
            // The popup gets a new WebView with JavaScript on, a default WebViewClient and its own
            // myWebChromeClient, which shares this activity's full-screen fields. It is handed
            // back through the WebViewTransport in resultMsg, and returning true reports that the
            // window was created.
            WebView childView=new WebView(FunctionWebViewActivity.this);
            childView.setWebViewClient(new WebViewClient());
            WebSettings setting=childView.getSettings();
            setting.setJavaScriptEnabled(true);
            childView.setWebChromeClient(new  myWebChromeClient());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childView);
            resultMsg.sendToTarget();
            return true;
        }
    }

	/**
	 * 供页面JS调用的Java对象
	 */
	static class JavaClas {

		/**
		 * These static fields are shared by all instances and stay 0 until a JavaClas is built
		 * with the two-argument constructor.
		 */
		public static int cxClient = 0;
		public static int cyClient = 0;
		public static int childid=0;

	    public JavaClas() {

	    }

		public JavaClas(int X, int Y) {

			JavaClas.cxClient = X;
			JavaClas.cyClient = Y;

	    }

		@JavascriptInterface
		public String getScreenSize() {
		    String str="";
		    
		    str="[{\"cxClient\":\"" + cxClient + "\"" + "," + 
		          "\"cyClient\":\"" + cyClient + "\"}]";
			return str;
	    }
    }
}
