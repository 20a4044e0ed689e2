package cn.com.valnevik.appui.schoolCar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time sent with each bus request (takeTime, datetime, tTime).
 */
public class GetDateTime {

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getdatetime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
