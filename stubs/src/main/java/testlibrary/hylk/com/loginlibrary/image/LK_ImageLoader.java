// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls. Images through picasso.
package testlibrary.hylk.com.loginlibrary.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

public class LK_ImageLoader {

    private static LK_ImageLoader instance;
    /** Every image shown, so clearCache can drop them from picasso's memory cache. */
    private final Set<Uri> shown = new HashSet<>();

    public static synchronized LK_ImageLoader getInstance() {
        if (instance == null) {
            instance = new LK_ImageLoader();
        }
        return instance;
    }

    /** Loads an http url (moved to the app.server setting like every request); drawableRes shows while loading and on failure. */
    public void displayImage(String url, ImageView view, ImageShowType type, int drawableRes) {
        show(url == null || url.isEmpty() ? null : Uri.parse(LK_OkHttpUtil.serverUrl(url)), view, type, drawableRes);
    }

    /** Loads a local file. */
    public void displayImage_SD(String localPath, ImageView view, ImageShowType type, int drawableRes) {
        show(localPath == null || localPath.isEmpty() ? null : Uri.fromFile(new File(localPath)), view, type, drawableRes);
    }

    /** Forgets the images shown so far, so the next load reads them again. */
    public void clearCache() {
        for (Uri uri : shown) {
            Picasso.with(LK_MyApplication.getContext()).invalidate(uri);
        }
        shown.clear();
    }

    private void show(Uri uri, ImageView view, ImageShowType type, int drawableRes) {
        if (uri != null) {
            shown.add(uri);
        }
        RequestCreator request = Picasso.with(view.getContext()).load(uri).placeholder(drawableRes).error(drawableRes);
        if (type == ImageShowType.CIRCLE || type == ImageShowType.ROUNDED) {
            request.transform(new Shape(type));
        }
        request.into(view);
    }

    /** Crops to a centred circle, or rounds the corners by an eighth of the shorter side. */
    private static final class Shape implements Transformation {
        private final ImageShowType type;

        Shape(ImageShowType type) {
            this.type = type;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth();
            int h = source.getHeight();
            int side = Math.min(w, h);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Bitmap out;
            if (type == ImageShowType.CIRCLE) {
                out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                canvas.translate(-(w - side) / 2f, -(h - side) / 2f);
                canvas.drawCircle(w / 2f, h / 2f, side / 2f, paint);
            } else {
                out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), side / 8f, side / 8f, paint);
            }
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            return type.name();
        }
    }
}
