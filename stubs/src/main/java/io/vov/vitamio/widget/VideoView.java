// Stand-in for the Vitamio video player library (a renderer that is not rebuilt here): only the members this app calls.
// A plain surface that draws nothing; a MediaPlayer stand-in keeps the play/pause/seek state of the video set on it.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    public static final int VIDEO_LAYOUT_SCALE = 1;

    /** The player of the current video; replaced by each setVideoURI. Read from the app's own threads too. */
    protected volatile MediaPlayer player;
    private Uri uri;
    private MediaController mediaController;
    private int videoQuality;
    private int videoLayout;
    private float aspectRatio;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setVideoQuality(int quality) {
        videoQuality = quality;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        player = new MediaPlayer();
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        videoLayout = layout;
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public boolean isPlaying() {
        MediaPlayer p = player;
        return p != null && p.isPlaying();
    }

    public void start() {
        MediaPlayer p = player;
        if (p != null) {
            p.start();
        }
    }

    public void pause() {
        MediaPlayer p = player;
        if (p != null) {
            p.pause();
        }
    }
}
