package cn.com.valnevik.appui.jyhd.lkcj.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A child's age in whole years from the birthday the server sends ("yyyy-MM-dd", optionally
 * followed by a time).
 */
public class DateGetAgeUtil {

    /** Throws for a missing or unreadable birthday, or one after today. */
    public static int getAge(String birthDay) throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDay.substring(0, 10)));
        Calendar now = Calendar.getInstance();
        if (birth.after(now)) {
            throw new IllegalArgumentException("birthday after today: " + birthDay);
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
