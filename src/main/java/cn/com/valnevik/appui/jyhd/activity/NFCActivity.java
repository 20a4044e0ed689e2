package cn.com.valnevik.appui.jyhd.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;

import cn.com.valnevik.appui.activity.BaseActivity;

import java.math.BigInteger;

/**
 * Base of the card-swipe screens. While the screen is in front, every NFC tag comes back to it as
 * a new intent (onNewIntent), where readICCardNo turns the tag into the card number.
 */
public class NFCActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Mutable, so that the system can add the tag's extras to it.
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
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
     * 读取IC卡号: the tag's id bytes read little-endian as an unsigned number, zero-padded to the 10
     * digits printed on the cards (id bytes 01 61 BC 00 give "0012345601"). An intent without a
     * tag id gives "", which matches no card.
     */
    public String readICCardNo(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return "";
        }
        byte[] bigEndian = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            bigEndian[i] = id[id.length - 1 - i];
        }
        return String.format("%010d", new BigInteger(1, bigEndian));
    }
}
