/*
 * Vitamio media-controller bar for the camera player. It inflates my_media_controller into itself
 * and is added to the activity's content view at full width, on top of the player. It shows a
 * name, plus time and battery text pushed in by the player screen, and its play/pause button
 * toggles the VideoView. The button icon is recomputed from isPlaying after each toggle and on
 * each setTime call. Tapping the video shows the bar again for 5 seconds.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * 摄像头播放控制栏：名称、时间、电量和播放/暂停键，盖在播放页上面；点画面再显示
 */
public class MyMediaController extends MediaController {
    private VideoView videoView;
    private TextView mFileName;
    private TextView mTime;
    private TextView mBattery;
    private ImageButton mPauseButton;

    public MyMediaController(Context context, VideoView videoView, Activity activity, String name) {
        super(context);
        this.videoView = videoView;
        // Inflating into this makes the views below children of the controller, so its own
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.my_media_controller, this);
        mFileName = (TextView) findViewById(R.id.mediacontroller_file_name);
        mTime = (TextView) findViewById(R.id.mediacontroller_time);
        mBattery = (TextView) findViewById(R.id.mediacontroller_battery);
        mPauseButton = (ImageButton) findViewById(R.id.mediacontroller_play_pause);
        mFileName.setText(name);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                updatePausePlay();
            }
        });
        // 点画面再显示控制栏
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(5000);
            }
        });
        // Each controller constructed adds one more view to the activity, so building one per
        // playback stacks bars on top of each other.
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 每秒由播放页送来"HH:mm"，顺便刷新播放键
     */
    public void setTime(String time) {
        mTime.setText(time);
        // Refreshing the icon here means playback state changes not made with the button, such as
        // the stream stopping, show up at the next time update.
        updatePausePlay();
    }

    public void setBattery(String percent) {
        // The percent string is passed as the format argument of R.string.video_battery.
        mBattery.setText(getResources().getString(R.string.video_battery, percent));
    }

    private void updatePausePlay() {
        mPauseButton.setImageResource(videoView.isPlaying() ? R.drawable.mediacontroller_pause : R.drawable.mediacontroller_play);
    }
}
