/*
 * Plays one class video in a player pane and lists the class attachments in a single-tab pager
 * that is filled from a GET request. The recorded URL is used when the video type is 1, and the
 * live URL is used otherwise. A one-second timer on the UI thread drives the custom controls: it
 * auto-hides them, rebuilds a dropped live stream, refreshes the play icon and seek bar, and
 * periodically sends a visit report to the server. Buffer and info callbacks from the player
 * toggle a spinner and start or pause playback, while the activity implements MediaPlayerControl
 * itself so control code reaches the view through mPlayer. Orientation changes swap the pane
 * between a third of the screen height and full size, and a back press leaves landscape before it
 * closes the screen.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.base.FileListDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.base.VideoLiveStreamingDTO;
import cn.com.valnevik.appui.jyhd.fragment.ChatRoomFragment;
import cn.com.valnevik.appui.jyhd.fragment.FileVideoFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnUpdateFileListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoLiveStreamingView;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * The activity is its own player listener, click handler, player control and file-update listener,
 * so every callback below reads and writes the same fields.
 */
public class VideoLiveStreamingActivity extends BaseActivity implements MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, View.OnClickListener, MediaController.MediaPlayerControl, OnUpdateFileListener {

    private VideoLiveStreamingView mVideoView;
    private TextView mFileName;
    private RelativeLayout mediacontroller_file_lan;
    private ImageButton mPauseButton;
    private ImageButton mediacontroller_quanping;
    private ImageView mediacontroller_file_back;
    private SeekBar mProgress;
    private FrameLayout vitamio_fragment;
    private ProgressBar probar;
    private String path1 = "http://minisite.adsame.com/nodie/v2.mp4";
    private String path2 = "http://stream1.example/live/channel10.m3u8";
    private String path3 = "http://stream2.example/live/channel2.m3u8";
    private String path4 = "http://player.youku.com/embed/XMjIwMzcyMzgyOA==";
    private String path = "";
    /**
     * Height in pixels, measured once in onCreate in the orientation the activity was launched in.
     */
    private int SCREEN_HEIGHT;
    /**
     * Portrait size of the pane: full width and a third of SCREEN_HEIGHT, so a 1920-pixel screen
     * gives 640. It is set in viewInit and applied again on every return to portrait.
     */
    LinearLayout.LayoutParams layoutParams1;
    private Uri uri;
    //tab页面名集
    private String[] tabs = {"附件", "交流"};
    /**
     * Titles handed to the pager adapter; its single entry matches the single fragment in
     * fragments.
     */
    private String[] tab = {"附件"};
    private Fragment[] fragments;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FileVideoFragment fileFragment;
    private ChatRoomFragment chatRoomFragment;
    private ViewPagerAdapter mAdapter;
    private FileListDTO dto;
    /**
     * Class record read from the launching intent; viewInit, http and stopTime all read it.
     */
    private VideoLiveStreamingDTO.LiveClassListBean video;
    /**
     * Counts timer ticks while any control is visible; it resets when the controls are hidden or
     * after they auto-hide.
     */
    private int num = 0;//控制栏显示的秒数
    /**
     * Stays true unless the user paused. doPauseResume and the end of a seek drag clear it, and
     * the buffer and info callbacks only auto-start playback while it is true.
     */
    private boolean mDragging = true;//播放状态
    /**
     * Set once buffering reaches 10 percent; hides() only shows the pause button while it is true.
     */
    private boolean mShowing = false;//缓冲是否足够播放
    /**
     * Raised when a non-recorded stream reports buffering end with extra 0, and cleared once
     * buffering is back at 10 percent or more; while it is raised, the timer rebuilds the stream.
     */
    private boolean mRefiersh = false;//刷新直播视频
    private int isRefiersh = 0;//刷新直播视频次数
    /**
     * Tick counter for the visit report. Because it starts at 500, the first tick already exceeds
     * 300, so one report goes out after about a second and the next ones every 301 ticks.
     */
    private long time = 500;//流量统计
    /**
     * Set to 1 after a switch to landscape and to 0 after a switch back, in
     * onConfigurationChanged; the back icon and onBackPressed read it.
     */
    public int PING = 0;//屏幕横竖屏状态
    /**
     * Full-screen size for the pane in landscape; fragmentLayoutParams does the same for the video
     * view inside the pane.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    FrameLayout.LayoutParams fragmentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static final int sDefaultTimeout = 3000;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Video type copied from the record. A value of 1 selects the recorded URL and shows the seek
     * bar; any other value selects the live URL and hides it.
     */
    public int isHide;

    private Timer timer = new Timer();
    /**
     * Runs once a second after a one-second delay, and posts its work to the UI thread because it
     * touches views and the player.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    //控制栏自动隐藏
                    if (!isHide()) {
                        num++;
                        if (num == 5) {
                            hides();//根据播放状态隐藏
                            num = 0;
                        }
                    } else {
                        num = 0;
                    }
                    //直播刷新
                    if ((isHide != 1) && mRefiersh) {
                        if (isRefiersh == 5) {
                            liveStreamingRefiersh();//刷新
                            isRefiersh = 0;
                        } else {
                            isRefiersh++;
                        }
                    }
                    // Keeps the play icon and seek bar in step with the player; setProgress also
                    // refreshes mDuration, which the seek listener uses.
                    updatePausePlay();
                    setProgress();
                    //流量统计
                    time++;
                    if (time > 300) {
                        stopTime();
                        time = 0;
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_streaming);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        SCREEN_HEIGHT = dm.heightPixels;
        // A width of -1 is MATCH_PARENT.
        layoutParams1 = new LinearLayout.LayoutParams(-1, SCREEN_HEIGHT / 3);
        // The intent must carry a serializable VIDEO extra, because viewInit reads the record at
        // once.
        video = (VideoLiveStreamingDTO.LiveClassListBean) getIntent().getExtras().getSerializable("VIDEO");
        Vitamio.isInitialized(getApplicationContext());
        viewInit();
        // The timer is scheduled after viewInit because each tick reads the views and mPlayer that
        // viewInit assigns.
        timer.schedule(task, 1000, 1000);
        // The spinner stays up and the pause button stays hidden until onBufferingUpdate reports
        // at least 10 percent.
        probar.setVisibility(View.VISIBLE);
        mPauseButton.setVisibility(View.GONE);
    }

    /**
     * Binds the controls, picks the stream by video type, wires the player callbacks and seek bar,
     * builds the attachment tab, and then starts the attachment request.
     */
    private void viewInit() {
        isHide = video.getVideoType();
        mVideoView = (VideoLiveStreamingView) findViewById(R.id.vitamio);
        mediacontroller_file_lan = (RelativeLayout) findViewById(R.id.mediacontroller_file_lan);
        mediacontroller_file_back = (ImageView) findViewById(R.id.mediacontroller_file_back);
        mFileName = (TextView) findViewById(R.id.mediacontroller_file_name);
        mPauseButton = (ImageButton) findViewById(R.id.mediacontroller_play_pause);
        mProgress = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        vitamio_fragment = (FrameLayout) findViewById(R.id.vitamio_fragment);
        vitamio_fragment.setLayoutParams(layoutParams1);
        probar = (ProgressBar) findViewById(R.id.probar);
        mediacontroller_quanping = (ImageButton) findViewById(R.id.mediacontroller_quanping);

        mediacontroller_file_back.setOnClickListener(this);
        vitamio_fragment.setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
        mediacontroller_quanping.setOnClickListener(this);
        // Only type 1 gets a visible seek bar; types 2 and 3 and any other value hide it.
        if (isHide == 1) {
            mProgress.setVisibility(View.VISIBLE);
        } else if (isHide == 2) {
            mProgress.setVisibility(View.GONE);
        } else if (isHide == 3) {
            mProgress.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
        if (isHide == 1) {
            uri = Uri.parse(video.getPlayVideoUrl());
        } else {
            uri = Uri.parse(video.getLiveVideoUrl());
        }
        mVideoView.setVideoURI(uri);

        //设置焦点至VideoView上
        mVideoView.requestFocus();
        //OnInfoListener 接口
        mVideoView.setOnInfoListener(this);
        //OnBufferingUpdateListener 接口
        mVideoView.setOnBufferingUpdateListener(this);

        //准备就绪的监听器
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
        mAM = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // mPlayer points back at this activity, so doPauseResume, updatePausePlay and setProgress
        // go through the MediaPlayerControl methods below, which forward to mVideoView.
        mPlayer = this;
        //进度条
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
            }
            // The seek bar runs from 0 to 1000, the scale that setProgress and the seek listener
            // convert to and from.
            mProgress.setMax(1000);
        }
        // Must follow the uri assignment above, since setFileName does nothing while uri is null.
        setFileName();
        mViewPager = (ViewPager) findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // One fragment page, paired with the single title in tab.
        fragments = new Fragment[1];
        fragments[0] = (fileFragment = new FileVideoFragment());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tab));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // Runs last, so fileFragment already exists when the response arrives.
        http();
    }

    /**
     * 附件列表数据请求
     */
    public void http() {
        // Shows a progress dialog, which each of the three callbacks dismisses.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Fills the attachment URL template with the user name and the class id. On an "ok" status
        // the response is kept in dto and fileFragment.data() is called; otherwise the server
        // description is shown and the activity closes.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.GETATTACHMENTLIST, DemoApplication.getInstance().getUserName(), video.getLiveClassId()), FileListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                dto = (FileListDTO) o;
                if (dto.getStatus().equals("ok")) {
                    fileFragment.data();
                } else {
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
     * Returns the attachments from the stored response, or null before a response is stored or
     * when it carries no list.
     */
    public List<FileListDTO.LiveClassAttachmentBean> getFileList() {
        if (dto != null && dto.getLiveClassAttachment() != null) {
            return dto.getLiveClassAttachment();
        }
        return null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("----", percent + "percent > onPointerCaptureChanged");
        // At 10 percent or more the stream counts as playable: the spinner goes away, the pause
        // button appears only if the controls are visible, the refresh flag is cleared, and
        // playback auto-starts unless the user paused. Below 10 percent the spinner returns and
        // playback pauses, so a report of 7 percent pauses a playing stream.
        if (percent >= 10) {
            probar.setVisibility(View.GONE);
            if (!isHide()) {
                mPauseButton.setVisibility(View.VISIBLE);
            }
            mShowing = true;
            mRefiersh = false;
            if (!mVideoView.isPlaying() && mDragging) {
                mVideoView.start();
            }
        } else {
            probar.setVisibility(View.VISIBLE);
            mPauseButton.setVisibility(View.GONE);
            mShowing = false;
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns true for every event. A download-rate change also restarts playback that stopped
        // without a user pause.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                Log.d("----", extra + "kb/s  MEDIA_INFO_DOWNLOAD_RATE_CHANGED");
                if (!mVideoView.isPlaying() && mDragging) {
                    mVideoView.start();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d("----", extra + "kb/s  MEDIA_INFO_BUFFERING_START");
                updatePausePlay();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d("----", extra + "kb/s  MEDIA_INFO_BUFFERING_END");
                // Buffering end with extra 0 counts as the stream ending. Recorded videos only
                // show a notice, while live ones raise mRefiersh and show the spinner, so the
                // timer starts rebuilding the stream.
                if (extra == 0) {
                    if (isHide == 1) {
                        ToastUtils.getInstance().show("缓存结束");
                    } else {
                        mRefiersh = true;
                        ToastUtils.getInstance().show("直播已断开");
                        probar.setVisibility(View.VISIBLE);
                    }
                }
                updatePausePlay();
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Log.d("----", extra + "kb/s  MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.d("----", extra + "kb/s  MEDIA_INFO_NOT_SEEKABLE");
                break;
        }
        return true;
    }

    private AudioManager mAM;
    /**
     * Maps the 0–1000 seek bar onto the duration cached in mDuration by setProgress.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // mInstantSeeking is false, so there is no mute and no seek per change; a single seek
            // happens when the touch ends.
            if (mInstantSeeking)
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser)
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            // For example, a duration of 120000 and a progress of 250 give 120000*250/1000 =
            // 30000.
            long newposition = (mDuration * progress) / 1000;
            if (mInstantSeeking)
                mPlayer.seekTo(newposition);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Seeks to the position of the bar when the finger lifts, then unmutes whether or not
            // muting happened.
            if (!mInstantSeeking)
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);

            // After a drag, mDragging is false, so the buffer callbacks won't auto-start playback
            // until the play button is pressed.
            mDragging = false;
        }
    };

    private boolean mInstantSeeking = false;
    private long mDuration;

    @Override
    public void onClick(View v) {
        // These checks are separate ifs rather than else-if, but a given view matches at most one
        // of them. A tap on the pane toggles the controls.
        if (v == vitamio_fragment) {
            hides();
        }
        // The back icon works like onBackPressed: in landscape it only requests portrait, and in
        // portrait it closes the activity.
        if (mediacontroller_file_back == v) {
            if (PING == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.d("---------", "SCREEN_ORIENTATION_PORTRAIT");
            } else if (PING == 0) {
                Log.d("---------", "finish");
                finish();
            }
        }

        if (mPauseButton == v) {
            doPauseResume();
        }
        // Toggles the requested orientation between landscape and portrait; the resizing itself
        // happens in onConfigurationChanged.
        if (mediacontroller_quanping == v) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * True only when all four controls (title bar, pause button, seek bar and full-screen button)
     * are GONE; a single visible one makes it false.
     */
    public boolean isHide() {
        return mediacontroller_file_lan.getVisibility() == View.GONE && mPauseButton.getVisibility() == View.GONE && mProgress.getVisibility() == View.GONE && mediacontroller_quanping.getVisibility() == View.GONE;
    }

    /**
     * Showing restores the title bar and full-screen button, the pause button only once the stream
     * is playable, and the seek bar only when the type is 1 or less. Hiding sets all four to GONE.
     */
    public void hides() {
        if (mediacontroller_file_lan == null
                || mPauseButton == null
                || mProgress == null
                || mediacontroller_quanping == null) {
            ;
        } else {
            if (isHide()) {
                mediacontroller_file_lan.setVisibility(View.VISIBLE);
                mediacontroller_quanping.setVisibility(View.VISIBLE);
                if (mShowing) {
                    mPauseButton.setVisibility(View.VISIBLE);
                }
                if (isHide <= 1)
                    mProgress.setVisibility(View.VISIBLE);
            } else {
                mediacontroller_file_lan.setVisibility(View.GONE);
                mediacontroller_quanping.setVisibility(View.GONE);
                mPauseButton.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置文件名
     */
    public void setFileName() {
        if (uri != null) {
            // The title comes from the class name in the record, not from the stream URI.
            mFileName.setText(video.getClassName());
        }
    }

    private MediaController.MediaPlayerControl mPlayer;

    /**
     * 播放暂停
     */
    private void doPauseResume() {
        // mDragging records what the user chose, so the buffer callbacks respect a pause and do
        // not restart playback.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mDragging = false;
        } else {
            mPlayer.start();
            mDragging = true;
        }
        updatePausePlay();
    }

    /**
     * 播放暂停按键图标变化
     */
    private void updatePausePlay() {
        // The icons are looked up by drawable name at runtime.
        if (mPauseButton == null)
            return;
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(
                    getResources().getIdentifier("mediacontroller_pause", "drawable", getPackageName()));

        } else
            mPauseButton.setImageResource(
                    getResources().getIdentifier("mediacontroller_play", "drawable", getPackageName()));
    }

    /**
     * Converts the position to the 0–1000 scale, so 30000 of 120000 gives 250. The buffer percent
     * goes onto the same scale, so 45 gives 450. The duration > 0 check skips the division while
     * the duration is unknown. The method also caches the duration for the seek listener and
     * returns the position.
     */
    private long setProgress() {
        if (mPlayer == null)
            return 0;
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }
        mDuration = duration;
        return position;
    }

    /**
     * Like the other MediaPlayerControl methods below, this forwards to mVideoView.
     */
    @Override
    public void start() {
        mVideoView.start();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    @Override
    public long getDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    @Override
    public void seekTo(long pos) {
        mVideoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mVideoView.getBufferPercentage();
    }

    /**
     * Binds the same view from the layout again and sets the saved uri with the same listeners as
     * viewInit, which reopens the stream.
     */
    public void liveStreamingRefiersh() {
        mVideoView = null;
        mVideoView = (VideoLiveStreamingView) findViewById(R.id.vitamio);

        mVideoView.setVideoURI(uri);
        mVideoView.requestFocus();
        //OnInfoListener 接口
        mVideoView.setOnInfoListener(this);
        //OnBufferingUpdateListener 接口
        mVideoView.setOnBufferingUpdateListener(this);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so that no player, view or network work runs after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 流量统计
     */
    public void stopTime() {
        // Sends a visit report with the user name and class id. Only a non-ok response shows
        // anything; errors and failures are dropped without notice.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.VISITLIVECLASS, DemoApplication.getInstance().getUserName(), video.getLiveClassId()), PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                PostOkDTO ok = (PostOkDTO) o;
                if (ok.getStatus().equals("ok")) {
                } else {
                    ToastUtils.getInstance().show(ok.getDescription().toString());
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

    @Override
    public void OnUpdateFile(List<FileListDTO.LiveClassAttachmentBean> list) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the current resources orientation. Landscape fills the screen and shows the shrink
        // icon, while portrait restores the third-height pane and the enlarge icon; PING records
        // which one is active.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("-----", "切换横屏");
            setFullScreen();
            if (mediacontroller_quanping != null) {
                mediacontroller_quanping.setImageResource(R.drawable.suoxiao);
                PING = 1;
            }
        } else {
            vitamio_fragment.setLayoutParams(layoutParams1);
            if (mediacontroller_quanping != null) {
                mediacontroller_quanping.setImageResource(R.drawable.fangda);
                PING = 0;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving; with PING at 0 the default
        // back behavior runs.
        if (PING == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.d("---------", "SCREEN_ORIENTATION_PORTRAIT");
        } else if (PING == 0) {
            Log.d("---------", "finish");
            super.onBackPressed();

        }
    }

    /**
     * 刷新播放器全屏
     */
    private void setFullScreen() {
        Log.d("-----", "调用设置全屏");
        // Gives both the pane and the video view MATCH_PARENT in each direction.
        vitamio_fragment.setLayoutParams(layoutParams);
        mVideoView.setLayoutParams(fragmentLayoutParams);
    }
}
