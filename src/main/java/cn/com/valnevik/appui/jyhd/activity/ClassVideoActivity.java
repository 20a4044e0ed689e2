/*
 * Plays a class camera stream full screen with Vitamio, taking the camera entry and a teacher flag
 * from the launch intent. onCreate starts a background thread whose run loop calls ifTime about
 * once a second. Each pass posts the clock text to the controller and requests playback during the
 * first three passes. For user type 12 with the teacher flag, it also checks the camera's viewing
 * windows and closes the screen when the current time is outside all of them. A battery receiver
 * and a Timer that pauses playback every ten minutes also report through mHandler, which applies
 * every change on the main thread. onDestroy cancels the timer, ends the loop and unregisters the
 * receiver.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.ClassVideoListDTO;
import cn.com.valnevik.appui.jyhd.utils.MyMediaController;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClassVideoActivity extends BaseActivity implements Runnable {
    private VideoView mVideoView;
    private Uri uri;
    private MyMediaController myMediaController;
    /**
     * ifStart says whether the loop still asks for playback. ifTime keeps run looping until
     * onDestroy clears it. ifTeachuer comes from the launch intent.
     */
    private boolean ifStart = true, ifTime = true,ifTeachuer=false;
    /**
     * Counts loop passes; ifStart is cleared at the third pass.
     */
    private int num = 0;
    private ClassVideoListDTO.CameraListBean dto;
    String path1 = "http://video.example/m3u8/live/tv_demo_203.m3u8";
    String path2 = "http://video.example/m3u8/liveshow/tv_demo_10.m3u8";
    String path3 = "http://live.example/live/tv_204.m3u8";
    String path = "http://movie.example/flv/other/2014/06/20-2.flv";
    private static final int TIME = 0;
    private static final int BATTERY = 1;
    private static final int LIMIT=4;
    /**
     * Created on the main thread along with the activity, so messages from the loop thread, the
     * timer and the receiver are handled there. what 3 is the pause message sent by dingShi. LIMIT
     * carries the toast text shown as the screen closes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    myMediaController.setTime(msg.obj.toString());
                    break;
                case BATTERY:
                    myMediaController.setBattery(msg.obj.toString());
                    break;
                case 3:
                    mVideoView.pause();
                    // Clearing ifStart here stops the loop from restarting the video, and nothing
                    // in this class sets it back to true.
                    ifStart = false;
                    ToastUtils.getInstance().show("视频放太久，您需要歇一会！");
                    break;
                case LIMIT:
                    finish();
                    ToastUtils.getInstance().show(msg.obj.toString());
            }
        }
    };
    Timer timer = new Timer();
    TimerTask task;
    public void dingShi() {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        };
        // First runs after 600,000 ms, then every 600,000 ms, which is every ten minutes of
        // viewing.
        timer.schedule(task, 1000 * 600, 1000 * 600);
    }

    private BroadcastReceiver batteryBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                Message msg = new Message();
                // Integer percentage: level 45 with scale 50 gives "90".
                msg.obj = level * 100 / scale + "";
                msg.what = BATTERY;
                mHandler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry both extras. The camera number is parsed as the stream URI below.
        dto = (ClassVideoListDTO.CameraListBean) getIntent().getExtras().getSerializable("DTO");
        ifTeachuer=getIntent().getExtras().getBoolean("IFTEACHUER",false);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow();
        window.setFlags(flag, flag);
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_class_video);
        mVideoView = (VideoView) findViewById(R.id.surface_view);
        uri = Uri.parse(dto.getCameraNo());
        myMediaController = new MyMediaController(this, mVideoView, this, dto.getCameraDes());
        mVideoView.setMediaController(myMediaController);
        mVideoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
        myMediaController.show(5000);
        mVideoView.requestFocus();
        myMediaController.setFileName(dto.getCameraDes());
        mVideoView.setVideoURI(uri);
        // Order: the battery receiver is registered, then the loop thread starts, then the
        // ten-minute timer is scheduled.
        registerBoradcastReceiver();
        new Thread(this).start();
        dingShi();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rescales the video to the new screen size after a configuration change such as rotation.
        if (mVideoView != null)
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Setting ifTime false lets the loop thread leave run after its current pass, which may
        // still post one last message.
        ifTime = false;
        num = 0;
        Log.d("ANXU", "时间销毁");
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // and that case is ignored here.
        try {
            unregisterReceiver(batteryBroadcastReceiver);
        }catch (IllegalArgumentException e){

        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryBroadcastReceiver, intentFilter);
    }

    @Override
    public void run() {
        // Each pass of ifTime ends with a one-second sleep, so the loop runs about once per
        // second.
        while (ifTime) {
            ifTime();
        }
    }

    public void ifTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String str = sdf.format(new Date());
        Message msgs = new Message();
        msgs.obj = str;
        msgs.what = TIME;
        Log.d("--------","989");
        mHandler.sendMessage(msgs);
        num++;
        // The start request is posted to the main thread, where the video view is used. It starts
        // the view only if it is not already playing.
        if (ifStart){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mVideoView.isPlaying()) {
                        mVideoView.start();
                    }
                }
            });
            // After the third pass (num == 3) the loop stops requesting playback.
            if (num==3){

                ifStart = false;
            }
        }else {
            if (num==3){

                ifStart = false;
            }
        }
        //判断当前时间段是否可以播放视频
        int shi=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int fen=Calendar.getInstance().get(Calendar.MINUTE);
        boolean flag=false;
        // The window check applies only when the user type is 12, the teacher flag is set and the
        // camera lists at least one window. Otherwise viewing is unrestricted.
        if (UserInfoUtils.getInstance().getUserType()==12&&ifTeachuer&&dto.getCameraTimeList()!=null&&dto.getCameraTimeList().size()!=0){
            for (int i = 0; i <dto.getCameraTimeList().size() ; i++) {
                // Times are compared in seconds since midnight, with the end excluded. Example: a
                // window from 8:30 to 11:00 gives 30600 to 39600. At 10:15 the current value is
                // 36900, so viewing is allowed; at exactly 11:00 it is not.
                int beginToMiao=dto.getCameraTimeList().get(i).getBeginHour()*60*60+dto.getCameraTimeList().get(i).getBeginMinute()*60;
                int endToMiao=dto.getCameraTimeList().get(i).getEndHour()*60*60+dto.getCameraTimeList().get(i).getEndMinute()*60;
                int dang=shi*60*60+fen*60;
                if (dang>=beginToMiao&&dang<endToMiao){
                    Log.d("--------", "不受限制的视频播放时间！");
                    flag=true;
                    break;
                }else {
                    flag=false;
                }
            }
            // When no window matches, LIMIT is sent on this pass and again on each following pass
            // until onDestroy stops the loop.
            if (!flag){
                Message msg=new Message();
                msg.obj="该时段无法观看视频！";
                msg.what=LIMIT;
                mHandler.sendMessage(msg);
            }
        }
        Log.d("-------","12121212");
        try {
            // An interruption only prints a stack trace, and the loop continues.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
