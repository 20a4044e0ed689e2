package cn.com.valnevik.appui.schoolCar.ui;

import android.os.Bundle;

import cn.com.valnevik.appui.jyhd.activity.NFCActivity;

/**
 * Base of the bus screens that read cards: onCreate sets getLayoutId(), then calls initViews() and
 * init(). Card reading is NFCActivity's: while resumed, NFC tags arrive in onNewIntent, where
 * readICCardNo gives the card number.
 */
public abstract class NFCBaseActivity extends NFCActivity {

    public abstract int getLayoutId();

    public abstract void initViews();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        init();
    }
}
