package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.lkcj.photo.SDCardImageLoader;
import cn.com.valnevik.appui.jyhd.lkcj.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 查看照片: a check's photos one per page, opened on the one tapped. Extras: photolist (with the
 * add tile "first" at index 0 when hasFirst), position (the tapped grid position; the grids show
 * the list backwards, so it is list index size-1-position) and fromWhere (1: a saved record,
 * view only). Otherwise a photo can be deleted, and leaving returns the photos that are left as
 * imagePathList (without the add tile).
 */
public class PhotoActivity extends BaseActivity {

    private ArrayList<String> imagePathList;
    private int fromWhere;
    private ViewPager mVpPhoto;
    private SDCardImageLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo);
        ScreenUtils.initScreen(this);
        loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
        Intent intent = getIntent();
        ArrayList<String> photolist = intent.getStringArrayListExtra("photolist");
        String current = photolist.get(photolist.size() - 1 - intent.getIntExtra("position", 0));
        imagePathList = new ArrayList<>(photolist);
        if (intent.getBooleanExtra("hasFirst", false)) {
            imagePathList.remove(0);
        }
        fromWhere = intent.getIntExtra("fromWhere", 0);

        mVpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        mVpPhoto.setAdapter(new PhotoPagerAdapter());
        mVpPhoto.setCurrentItem(imagePathList.indexOf(current));

        Button delete = (Button) findViewById(R.id.bt_photo_delete);
        delete.setVisibility(fromWhere == 1 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePathList.remove(mVpPhoto.getCurrentItem());
                if (imagePathList.isEmpty()) {
                    back(v);
                } else {
                    mVpPhoto.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /** Leaves the viewer; unless it only shows a saved record, the photos left go back. */
    @Override
    public void back(View view) {
        if (fromWhere != 1) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("imagePathList", imagePathList));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = imagePathList.get(position);
            imageView.setTag(path);
            loader.loadImage(1, path, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
