package cn.com.valnevik.appui.jyhd.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallSystemUtilsTest {

    @Test
    public void phoneNumberIsShownDashedAndDialsTheSameNumber() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        CallSystemUtils.getInstance().phoneCall(view, "13812345678", 0);

        assertEquals("138-1234-5678", view.getText().toString());
        URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("tel:138-1234-5678", links[0].getURL());
        assertEquals("", CallSystemUtils.getInstance().setPhoneXian("13"));
    }
}
