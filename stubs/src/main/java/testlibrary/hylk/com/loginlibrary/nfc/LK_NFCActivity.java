// Stand-in for the maker's library testlibrary.hylk.com.loginlibrary (not served by any registry):
// only the members this app calls. Reads NFC cards through Android's tag intents.
package testlibrary.hylk.com.loginlibrary.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import java.math.BigInteger;

/**
 * While resumed, NFC tags come to this activity (foreground dispatch, when the device has NFC);
 * each tag's card number goes to getNFCCardNo, also for a tag intent that started the activity.
 */
public abstract class LK_NFCActivity extends FragmentActivity {

    private boolean startIntentRead;

    /** Called on the main thread with the card number of each tag read. */
    public abstract void getNFCCardNo(String cardNo);

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            nfc.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, self, flags), null, null);
        }
        if (!startIntentRead) {
            startIntentRead = true;
            // After the first layout, so the subclass's views and pages exist.
            getWindow().getDecorView().post(() -> readCard(getIntent()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            nfc.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readCard(intent);
    }

    private void readCard(Intent intent) {
        byte[] id = intent == null ? null : intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id != null) {
            getNFCCardNo(cardNo(id));
        }
    }

    /**
     * The card number format: the tag id bytes as an unsigned decimal number, read little-endian
     * (id bytes 78 56 34 12 give "0305419896"), zero-padded to the 10 digits printed on such cards.
     */
    private static String cardNo(byte[] id) {
        byte[] bigEndian = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            bigEndian[i] = id[id.length - 1 - i];
        }
        return String.format("%010d", new BigInteger(1, bigEndian));
    }
}
