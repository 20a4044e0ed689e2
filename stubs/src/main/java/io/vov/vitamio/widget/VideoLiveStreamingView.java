// Stand-in for the Vitamio video player library (a renderer that is not rebuilt here): the app's own player view of
// that library, with only the members this app calls. It decodes nothing: setVideoURI reports the video prepared and
// fully buffered on the main thread, and the play/pause/seek state is kept by the MediaPlayer stand-in.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoLiveStreamingView extends VideoView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private volatile int bufferPercentage;

    public VideoLiveStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        bufferPercentage = 0;
        final MediaPlayer opened = player;
        // Posted, so that listeners set right after this call are the ones told.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (opened != player) {
                    return; // another video was set meanwhile
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(opened);
                }
                bufferPercentage = 100;
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(opened, bufferPercentage);
                }
            }
        });
    }

    /** Kept for the app; this player never has buffering or rate news to report. */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public long getDuration() {
        MediaPlayer p = player;
        return p == null ? 0 : p.getDuration();
    }

    public long getCurrentPosition() {
        MediaPlayer p = player;
        return p == null ? 0 : p.getCurrentPosition();
    }

    public void seekTo(long msec) {
        MediaPlayer p = player;
        if (p != null) {
            p.seekTo(msec);
        }
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }
}
