package cn.com.valnevik.appui.schoolCar.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the bus screens without card reading: onCreate sets getLayoutId() and calls init(), which
 * binds the views through initViews() itself. showDialog / closeDialog show and close a loading
 * dialog.
 */
public abstract class NFCBaseActivityNo extends FragmentActivity {

    private ProgressDialog dialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中，请稍候...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
