/*
 * Formats a phone number as dashed text and shows it in a TextView as an underlined link that
 * dials the number when tapped, with an optional color; setTextColor underlines and colors plain
 * text the same way. Both display methods build a new SpannableString into the shared msp field
 * before setting it on the view, so the field only ever holds the most recently shown text.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class CallSystemUtils {

    private static CallSystemUtils instance = null;

    /**
     * Lazy creation with a second null check inside the lock, so two threads that both saw null do
     * not each build an instance.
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

    /**
     *
     * @param textView
     * @param phonenum
     * @param type 文字颜色，0 表示不设置颜色
     */
    public void phoneCall(TextView textView,String phonenum,int type) {
        String str = setPhoneXian(phonenum);
        msp = new SpannableString(str);
        //设置下划线文字

        msp.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //知识点：URLSpan：可以进行拨打电话、发送短信、发送邮件、打开网页、确定地图位置
        msp.setSpan(new URLSpan("tel:" + str), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // type is used directly as the color value; 0 leaves the TextView's own text color.
        if (type!=0){
            //设置下划线文字颜色
            msp.setSpan(new ForegroundColorSpan(type), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(msp);
        // Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private SpannableString msp = null;
    public void setTextColor(TextView tv,String text,int color){
        msp = new SpannableString(text);
        //设置下划线文字
        msp.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(msp);
    }

    /**
     * Splits as 3-4-rest once there are at least 7 characters, e.g. "12345678901" becomes
     * "123-4567-8901" and "1234567" becomes "123-4567-". With 3 to 6 characters only the first
     * three plus "-" are kept, and null, empty or fewer than 3 characters give "".
     */
    public String setPhoneXian(String phone){
        String phonexian="";
        if (phone != null && phone.length() != 0) {
            for (int j = 0; j < phone.length(); j++) {
                if (j == 2) {
                    phonexian = phone.substring(0, 3) + "-";
                } else if (j == 6) {
                    phonexian += phone.substring(3, 7) + "-" + phone.substring(7, phone.length());
                }
            }
        }
        return phonexian;
    }
}
