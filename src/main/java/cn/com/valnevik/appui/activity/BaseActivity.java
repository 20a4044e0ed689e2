package cn.com.valnevik.appui.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's screens. It sets no layout itself, so subclasses may still call
 * requestWindowFeature before their setContentView.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 返回: the title bars' back buttons call it through android:onClick="back".
     */
    public void back(View view) {
        finish();
    }
}
