/*
 * Plays one live class, passed in the starting intent, in a WebView above a single attachments
 * tab, and reports visits while the screen is open. onCreate builds the pager around a
 * FileFragment, starts a one-second timer and requests the attachment list. Only an "ok" reply
 * loads the class URL through openWebView and makes the fragment read its data, which it can fetch
 * back with getFileList. MyWebChromeClient swaps the WebView for video_fullView in full screen and
 * records the shown view in xCustomView. Both back paths check that view first, then web history,
 * and only then close the screen.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.base.FileListDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.base.VideoLiveStreamingDTO;
import cn.com.valnevik.appui.jyhd.fragment.ChatRoomFragment;
import cn.com.valnevik.appui.jyhd.fragment.FileFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnUpdateFileListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class VideoLiveStreamingWebActivity extends BaseActivity implements OnUpdateFileListener{
	
	private WebView web_video;
	private FrameLayout web_fragment;
	private LinearLayout video_ll;
	private FrameLayout video_fullView;// 全屏时视频加载view
	private android.webkit.WebChromeClient.CustomViewCallback xCustomViewCallback;
     /**
      * Set while a full-screen video view is shown and cleared when it is hidden; inCustomView
      * reads it to decide what back does.
      */
     private View xCustomView;
	/**
	 * Kept so hideCustomView can end full screen through the same client; it is only assigned in
	 * openWebView.
	 */
	private MyWebChromeClient xwebchromeclient;
	private VideoLiveStreamingDTO.LiveClassListBean video;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private Fragment[] fragments;
	private String[] tabs = new String[]{"附件","交流"};
	private String[] tab = new String[]{"附件"};
	private ViewPagerAdapter mAdapter;
	private FileFragment fileFragment;
	private ChatRoomFragment chatRoomFragment;
	/**
	 * Tick counter for visit reports. Starting at 500 means the first tick already passes 300, so
	 * a visit is reported after about one second, and then, since the count restarts at 0, again
	 * after 301 more ticks.
	 */
	private long time = 500;
	private Timer timer = new Timer();
    /**
     * Scheduled in viewInit and stopped by timer.cancel in onDestroy; it runs on the Timer's own
     * thread, so all work on time is posted to the UI thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      //切换到主线程计时，超过300秒上报一次访问
                @Override
                public void run() {
                   
					time ++;	
					// Example: when time goes from 300 to 301 the visit is sent and the count
					// starts again from 0.
					if (time>300) {
						stopTime();
						time = 0;
					}
                }	
            });
        }
    };
    /**
     * Last attachment-list reply; stays null until the attachment request gets a reply, which
     * getFileList relies on.
     */
    private FileListDTO dto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_live_streaming_web);
		// The intent must carry the live class under the key VIDEO; its id and URL feed every
		// request and the WebView.
		video = (VideoLiveStreamingDTO.LiveClassListBean) getIntent().getExtras().getSerializable("VIDEO");
		viewInit();
	}

	private void viewInit() {
		web_video = (WebView) findViewById(R.id.web_video);
		video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
		web_fragment = (FrameLayout) findViewById(R.id.web_fragment);
		video_ll = (LinearLayout) findViewById(R.id.video_ll);
		mViewPager = (ViewPager) findViewById(R.id.vp_view);
		mTabLayout = (TabLayout) findViewById(R.id.tabs);
		// Only the attachments page is built, so the pager titles come from the one-entry tab
		// array.
		fragments = new Fragment[]{fileFragment = new FileFragment()};
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		mViewPager.setAdapter(mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tab));
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabsFromPagerAdapter(mAdapter);
		// First tick after one second, then one per second.
		timer.schedule(task,1000, 1000); 
		http();
	}
	public void http(){
		// The dialog is dismissed on every reply path below, and again by the WebView client when
		// a page finishes or fails.
		MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);	
		// The URL is filled with the user name and then the live class id, in that order.
		LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.GETATTACHMENTLIST,DemoApplication.getInstance().getUserName(), video.getLiveClassId()), FileListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
			@Override
			public void onSuccess(Object o, int i) {
                dto = (FileListDTO)o;
                // Only an ok status loads the video and fills the fragment; any other status shows
                // the server's description and closes the screen, while errors and failures below
                // leave the screen open with nothing loaded in the WebView.
                if(dto.getStatus().equals("ok")) {
					openWebView();
                    fileFragment.data();
				}else{
					ToastUtils.getInstance().show(dto.getDescription().toString());
					finish();
                }

				MyProgressDialog.getInstance().dismiss();
			}

			@Override
			public void onError(int i, Exception e) {
				ToastUtils.getInstance().show("错误提示：" + i);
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
	 * Returns null both before a reply arrives and when the reply has no attachment list, so
	 * callers must handle null.
	 */
	public  List<FileListDTO.LiveClassAttachmentBean> getFileList() {
		if (dto != null && dto.getLiveClassAttachment() != null) {
			return dto.getLiveClassAttachment();
		} else {
			return null;
		}
	}
	/**
	 * Runs only after an ok attachment reply; it also installs the clients that handle full
	 * screen, downloads and new windows, so none of those exist before that reply.
	 */
	public void openWebView(){
				
		// Mixed-content mode exists only from API 21 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			web_video.getSettings()
					.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		web_video.loadUrl(video.getLiveVideoUrl());
		
		web_video.getSettings().setJavaScriptEnabled(true);//启用js

	        //设置自适应屏幕，两者合用
		web_video.getSettings().setUseWideViewPort(false); //将图片调整到适合webview的大小
		web_video.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
		web_video.getSettings().setAllowFileAccess(true);//设置可以访问文件
		web_video.getSettings().setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点

		web_video.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
		web_video.getSettings().setLoadsImagesAutomatically(true);        //支持自动加载图片

		web_video.getSettings().supportMultipleWindows();  //多窗口
		// Downloads are handed to another app through MyWebViewDownLoadListener instead of being
		// saved here.
		web_video.setDownloadListener(new MyWebViewDownLoadListener());
		web_video.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A mailto link opens the mail app, if there is one, instead of the WebView, and
				// every other URL loads normally.
				if (MailTo.isMailTo(url)) {
					Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					if (mail.resolveActivity(getPackageManager()) != null) {
						startActivity(mail);
					}
					// The progress dialog is dismissed on each navigation, whether the URL is
					// taken over or loaded in the WebView.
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
				// Dismissing on finish and on error covers both outcomes of a page load.
				MyProgressDialog.getInstance().dismiss();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				MyProgressDialog.getInstance().dismiss();
			}
		});
		xwebchromeclient = new MyWebChromeClient();
		web_video.setWebChromeClient(xwebchromeclient);
	}

	@Override
	public void OnUpdateFile(List<FileListDTO.LiveClassAttachmentBean> list) {

	}

	/**
	 * Full screen is tracked only by xCustomView being non-null.
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}
		
	/**
	 * Reached only when inCustomView is true; xCustomView is set only by a MyWebChromeClient, and
	 * those exist only after openWebView, so xwebchromeclient is set by then.
	 */
	public void hideCustomView() {
		 xwebchromeclient.onHideCustomView();
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
     * 监听返回键
     */	
	@Override
	public void back(View v) {
		// Order matters: leave full screen first, then step back in page history, and close only
		// when neither applies; onBackPressed below keeps the same order.
		if (inCustomView())
			hideCustomView();
		else if (web_video.canGoBack())
			web_video.goBack();
		else
			super.back(v);
	}
	@Override
	public void onBackPressed() {
		// 进入到内置浏览器监听处理
		if (inCustomView()) {
			hideCustomView();
		} else if (web_video.canGoBack()) {
			web_video.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
     * 生命周期管理 
     */
	@Override
	protected void onResume() {
		super.onResume();
		// pauseTimers in onPause stops JavaScript timers for every WebView in the process, so
		// resumeTimers here is needed to restart them.
		web_video.onResume();
		web_video.resumeTimers();
	}
	@Override
	protected void onPause() {
		super.onPause();
		web_video.onPause();
		web_video.pauseTimers();
	}

	@Override
    protected void onDestroy() {
        // The page is replaced and loading stopped before the clients are detached and the WebView
        // destroyed; web_video is null afterwards, so nothing may use it past this point.
        web_video.loadUrl("about:blank");
        web_video.stopLoading();
		if (web_video != null) {
			web_video.clearCache(true);
		}
        web_video.setWebChromeClient(null);
        web_video.setWebViewClient(null);
        web_video.destroy();
        web_video = null;
        // Stops scheduling further visit ticks once the screen is being destroyed.
        timer.cancel();
		// unregisterReceiver throws if the receiver is not registered on this context, so a
		// non-null completeReceiver must have been registered through this activity.
		if(fileFragment!=null&&fileFragment.completeReceiver!=null) {
			unregisterReceiver(fileFragment.completeReceiver);
		}
        super.onDestroy();   
    }

	
	/**
	 * An inner class, so every instance, including those made for child windows, shares the
	 * activity's xCustomView and layout fields.
	 */
	public class MyWebChromeClient extends WebChromeClient{
			
			private View xprogressvideo;
			// 播放网络视频时全屏会被调用的方法
		    @Override
		    public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
		    	// 设置横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				//设置全屏
                web_video.setVisibility(View.GONE);
		    	// A second full-screen request while one is shown is refused at once by reporting
		    	// it hidden.
		    	if (xCustomView != null) {
                    callback.onCustomViewHidden();
                } else {
                    // The view and callback are stored so onHideCustomView can remove the view and
                    // tell the WebView that full screen has ended.
                    video_fullView.addView(view);
                    xCustomView = view;
                    xCustomViewCallback = callback;
                    video_fullView.setVisibility(View.VISIBLE);
                    web_fragment.setVisibility(View.GONE);
                    video_ll.setVisibility(View.GONE);
                    super.onShowCustomView(view, callback);
                }
		    }

			// 视频播放退出全屏会被调用的
		    @Override
		    public void onHideCustomView() {
                // Returns without change when no full-screen view is shown, so repeated calls do
                // nothing.
                if (xCustomView == null) {
                    return;
                } else {
					// 隐藏横屏
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					xCustomView.setVisibility(View.GONE);
					video_fullView.removeView(xCustomView);
                    // Clearing this makes inCustomView false, so the next back press goes to page
                    // history.
                    xCustomView = null;
					video_fullView.setVisibility(View.GONE);
                    xCustomViewCallback.onCustomViewHidden();
                    web_fragment.setVisibility(View.VISIBLE);
                    video_ll.setVisibility(View.VISIBLE);
                    web_video.setVisibility(View.VISIBLE);
                        super.onHideCustomView();
                }
				
		   }
			
		   //  视频加载时进程loading	
		   @Override
		   public View getVideoLoadingProgressView() {
				// Inflated on first use and then reused for every later call.
				if (xprogressvideo == null) {
		            LayoutInflater inflater = LayoutInflater.from(VideoLiveStreamingWebActivity.this);
		            xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
		        }
		        return xprogressvideo;
		    }
		   
			//处理javascript中的alert,响应JS的Alert()函数
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
			
			//处理javascript中的Confirm,响应js的Confirm()函数
			@Override
			public boolean onJsConfirm(WebView view, final String url, final String message, final JsResult result) {
				Log.d("----", "555555555555555" );
				return super.onJsConfirm(view, url, message, result);
			}
			
			/**
			 * 拦截创建窗口请求，创建新窗口并指向超链接。
			 */
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				Log.d("----", "66666666666666666" );
				 // The new window gets a plain WebViewClient, JavaScript and a fresh
				 // MyWebChromeClient, and is handed back through the WebViewTransport in
				 // resultMsg; sending the message completes the request and returning true tells
				 // the WebView a window was made.
				 WebView childView = new WebView(VideoLiveStreamingWebActivity.this);
				 childView.setWebViewClient(new WebViewClient());
		            WebSettings settings=childView.getSettings();

		            settings.setJavaScriptEnabled(true);
		            childView.setWebChromeClient(new MyWebChromeClient());
		            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		            transport.setWebView(childView);
		            resultMsg.sendToTarget();
		            return true;
			}

		}


	/**
	 * Logs the download details, then opens the URL with ACTION_VIEW so the system picks an app to
	 * handle it.
	 */
	class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			Log.i("tag", "url="+url);
			Log.i("tag", "userAgent="+userAgent);
			Log.i("tag", "contentDisposition="+contentDisposition);
			Log.i("tag", "mimetype="+mimetype);
			Log.i("tag", "contentLength="+contentLength);

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	/**
	 * Sends one visit report for the current user and live class; only a non-ok reply is shown, as
	 * a toast, and errors or network failures are ignored. The timer resets its counter right
	 * after calling this.
	 */
	public void stopTime() {
		LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.VISITLIVECLASS,DemoApplication.getInstance().getUserName(), video.getLiveClassId()), PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
			@Override
			public void onSuccess(Object o, int i) {
				PostOkDTO postOkDTO=(PostOkDTO) o;
				if (!postOkDTO.getStatus().equals("ok")) {
					ToastUtils.getInstance().show(postOkDTO.getDescription().toString());
				}
			}

			@Override
			public void onError(int i, Exception e) {
			}

			@Override
			public void onFailure(IOException e) {

			}
		});

	}
}
