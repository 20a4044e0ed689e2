package cn.com.valnevik.appui.schoolCar.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.math.BigInteger;

/**
 * Base of the bus screens that read cards: onCreate sets getLayoutId(), then calls initViews() and
 * init(). While resumed, NFC tags come to this activity (foreground dispatch, when the device has
 * NFC) and arrive in onNewIntent, where readICCardNo gives the card number.
 */
public abstract class NFCBaseActivity extends FragmentActivity {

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

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            nfc.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, self, flags), null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            nfc.disableForegroundDispatch(this);
        }
    }

    /**
     * The card number of the tag in the intent, else null: the tag id bytes as an unsigned decimal
     * number read little-endian (id bytes 78 56 34 12 give "0305419896"), zero-padded to 10 digits.
     */
    public String readICCardNo(Intent intent) {
        byte[] id = intent == null ? null : intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return null;
        }
        byte[] bigEndian = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            bigEndian[i] = id[id.length - 1 - i];
        }
        return String.format("%010d", new BigInteger(1, bigEndian));
    }
}
