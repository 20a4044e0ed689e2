/*
 * Turns a phone-number string into a dashed, underlined, tappable tel: link inside a TextView, or
 * underlines and colors any text. One lazily created instance is shared, and its msp field holds
 * whichever span text was built last.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

public class CallSystemUtils {

    private static CallSystemUtils instance = null;
    private SpannableString msp = null;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two racing
     * callers from each building one.
     */
    public static CallSystemUtils getInstance() {
        if (instance == null) {
            synchronized (CallSystemUtils.class) {
                if (instance == null) {
                    instance = new CallSystemUtils();
                }
            }
        }
        return instance;
    }

    public void phoneCall(TextView telePhone, String phonenum,
                          int textColor) {
        String str = setPhoneXian(phonenum);
        msp = new SpannableString(str);
        msp.setSpan(new UnderlineSpan(), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link target uses the dashed form, so "12345678901" opens tel:123-4567-8901.
        msp.setSpan(new URLSpan("tel:" + str), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Zero keeps the TextView's own color; any other value becomes the span color.
        if (textColor != 0) {
            msp.setSpan(new ForegroundColorSpan(textColor), 0,
                    str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        telePhone.setText(msp);
        Log.d("-----------", msp.toString());
        // Without LinkMovementMethod the URLSpan would be drawn, but taps would not open it.
        telePhone.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextColor(TextView telePhone, String str, int textColor) {
        msp = new SpannableString(str);
        msp.setSpan(new UnderlineSpan(), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(textColor), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        telePhone.setText(msp);
    }

    /**
     * Splits by position: at i == 2 it writes the first three characters plus a dash, and at i ==
     * 6 it appends characters 3–6, a dash and the rest. "12345678901" gives "123-4567-8901", a
     * 5-character input stops at "123-", and null, empty or two-character input gives "".
     */
    public String setPhoneXian(String str) {
        String phonexian = "";
        if (str == null || str.length() == 0) {
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (i == 2) {
                    phonexian = str.substring(0, 3) + "-";
                } else if (i == 6) {
                    phonexian += str.substring(3, 7) + "-"
                            + str.substring(7, str.length());
                }
            }
        }
        return phonexian;
    }
}
