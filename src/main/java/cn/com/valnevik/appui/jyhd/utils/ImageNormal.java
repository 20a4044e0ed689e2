/*
 * Returns the path of the file to upload for a picture. It reads the EXIF orientation, and for 90,
 * 180 or 270 degrees it decodes the whole file, rotates it with a Matrix and writes it as JPEG at
 * quality 90 to path + "_n.jpg", returning that new path. Any other orientation, including a
 * missing tag or a mirrored one, returns the original path, and so does a failed decode or any
 * IOException.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file to upload for a picture: a camera picture whose EXIF says it is turned is written
 * upright beside it as JPEG ("…_n.jpg"); any other picture is uploaded as it is.
 */
public class ImageNormal {

    public static String getImgFile(String path) {
        try {
            int degrees;
            // A file with no orientation tag reads as ORIENTATION_NORMAL and falls through to the
            // default branch.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return path;
            }
            Bitmap bitmap;
            InputStream in = new FileInputStream(path);
            try {
                // Decodes at full size with no sampling, so a large photo takes memory in
                // proportion to its pixel count.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return path;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 or 270 degrees the sides swap, so a 4000x3000 picture becomes 3000x4000; the
            // true flag smooths the result with filtering.
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // For example, "/sdcard/a.jpg" becomes "/sdcard/a.jpg_n.jpg", and an existing file of
            // that name is overwritten.
            String out = path + "_n.jpg";
            OutputStream os = new FileOutputStream(out);
            try {
                upright.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return out;
        } catch (IOException e) {
            return path;
        }
    }
}
