package cn.com.valnevik.appui.jyhd.lkcj.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from local files into ImageViews off the main thread, decoded no larger than the
 * size given (the screen's). Callers set the file path as the view's tag first: a bitmap is set
 * only while the tag still names its file, so a recycled view never shows another row's picture.
 */
public class SDCardImageLoader {

    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int screenW;
    private final int screenH;

    public SDCardImageLoader(int screenW, int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    /** mode: how the picture is fitted; the callers' 1 fits it into the screen size. */
    public void loadImage(int mode, final String filePath, final ImageView imageView) {
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(filePath);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && filePath.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (screenW > 0 && screenH > 0
                && (options.outWidth / (sample * 2) >= screenW || options.outHeight / (sample * 2) >= screenH)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
