// Stand-in for the Vitamio video player library (a renderer that is not rebuilt here): only the members this app calls.
// It decodes nothing: it keeps the play/pause/seek state of one video and advances the position with the clock.
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    public static final int VIDEOQUALITY_HIGH = 16;

    /** Length of the video in ms, from the setting {@code vitamio.duration}; 0 or less means a live stream of no end. */
    private final long duration = Long.getLong("vitamio.duration", 600000L);
    /** Position in ms at the last start, pause, seek or speed change. */
    private long position;
    /** Uptime at which playing began, or -1 while paused. */
    private long startedAt = -1;
    private float speed = 1.0f;

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public synchronized void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public synchronized boolean isPlaying() {
        return startedAt >= 0 && (duration <= 0 || getCurrentPosition() < duration);
    }

    public synchronized long getCurrentPosition() {
        long p = position;
        if (startedAt >= 0) {
            p += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return duration > 0 ? Math.min(p, duration) : p;
    }

    public long getDuration() {
        return duration;
    }

    public synchronized void seekTo(long msec) {
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public synchronized void setPlaybackSpeed(float speed) {
        position = getCurrentPosition();
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
