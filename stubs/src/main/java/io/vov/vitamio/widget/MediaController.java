// Stand-in for the Vitamio video player library (a renderer that is not rebuilt here): only the members this app
// calls. The app's own controller extends it and adds its views; this base shows itself for a while and keeps the
// file name.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    private String fileName;
    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    /** Shows the controller and hides it again after timeout ms (0 keeps it shown). */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        removeCallbacks(hider);
        if (timeout > 0) {
            postDelayed(hider, timeout);
        }
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();
    }
}
