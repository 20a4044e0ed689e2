// Stand-in for PictureSelector 2.0's PictureSelector (not served by any registry): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker or takes one with the camera (see {@link PictureSelectionModel#forResult}) and
 * turns the answer into {@link LocalMedia}: each picture is copied into the app's cache and, when compression was
 * asked, shrunk into a JPEG beside it, whose path is the compressed path.
 */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    /** The settings of the last pick, read when its answer comes back. */
    private static Context pendingContext;
    private static int pendingMax = 1;
    private static boolean pendingCompress;
    /** Where the camera, when it was offered, writes its photo; null when it was not. */
    private static File pendingCamera;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    static void pending(Activity activity, int max, boolean compress, File camera) {
        pendingContext = activity.getApplicationContext();
        pendingMax = max;
        pendingCompress = compress;
        pendingCamera = camera;
    }

    /** A new file for the camera's photo, in the app's external cache, where the camera app may write. */
    static File cameraFile(Activity activity) {
        return new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
    }

    /** Shows the picture at position with the device's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no viewer for " + path, e);
        }
    }

    /**
     * The pictures of a picker answer (a single Uri or clip data), or else the camera's photo when it wrote one; empty
     * when there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (pendingContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (pendingCamera != null && pendingCamera.length() > 0) {
            uris.add(Uri.fromFile(pendingCamera));
        }
        File dir = PictureFileUtils.cacheDir(pendingContext);
        dir.mkdirs();
        ContentResolver resolver = pendingContext.getContentResolver();
        for (Uri uri : uris) {
            if (result.size() == pendingMax) {
                break;
            }
            String name = "pick_" + System.currentTimeMillis() + "_" + result.size();
            try {
                File copy = new File(dir, name);
                copy(resolver, uri, copy);
                LocalMedia media = new LocalMedia();
                media.setPath(copy.getAbsolutePath());
                if (pendingCompress) {
                    File compressed = new File(dir, name + "_c.jpg");
                    media.setCompressPath(compress(copy, compressed) ? compressed.getAbsolutePath() : copy.getAbsolutePath());
                    media.setCompressed(true);
                }
                result.add(media);
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + uri, e);
            }
        }
        return result;
    }

    private static void copy(ContentResolver resolver, Uri uri, File to) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Scales the picture down to MAX_SIDE and writes it as a JPEG; false if it is not a picture Android decodes. */
    private static boolean compress(File from, File to) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(from, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (side / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(from, opts);
        if (bitmap == null) {
            return false;
        }
        OutputStream out = new FileOutputStream(to);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }

    /** Reads through a plain stream (BitmapFactory.decodeFile's own file handling fails in Robolectric on Java 17). */
    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}
