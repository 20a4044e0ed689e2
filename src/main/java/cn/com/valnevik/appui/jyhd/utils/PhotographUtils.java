package cn.com.valnevik.appui.jyhd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片处理: reads a camera shot and writes the copy that is uploaded.
 */
public class PhotographUtils {

    /** Longest side, in pixels, of a picture read by fileToBitmap. */
    private static final int MAX_SIDE = 1280;

    private static PhotographUtils instance;

    public static synchronized PhotographUtils getInstance() {
        if (instance == null) {
            instance = new PhotographUtils();
        }
        return instance;
    }

    /**
     * The picture at path, scaled down by powers of two until its longest side is at most
     * MAX_SIDE; null when the file is missing or not a picture.
     */
    public Bitmap fileToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes bitmap as a JPEG named fileName into dir, which is created when missing. */
    public void saveFile(Bitmap bitmap, String fileName, String dir) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save as " + fileName);
        }
        File folder = new File(dir);
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
    }
}
