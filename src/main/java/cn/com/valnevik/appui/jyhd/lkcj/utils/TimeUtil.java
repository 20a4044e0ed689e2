package cn.com.valnevik.appui.jyhd.lkcj.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current time in the forms the check screens use.
 */
public class TimeUtil {

    /** Hour of day, 0-23: which of the morning, noon and evening checks is due. */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** "yyyy-MM-dd HH:mm:ss": CheckTime of a record; HH:mm is cut from characters 11-16. */
    public static String uploadTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd": the day the attendance queue is asked for. */
    public static String getTodayTime() {
        return now("yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss": the time of the last data update, and photo file names. */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** Day of month of the date header, e.g. "06". */
    public static String getDay() {
        return now("dd");
    }

    /** Year and month of the date header, e.g. "2024年05月". */
    public static String getYearMon() {
        return now("yyyy年MM月");
    }

    /** Weekday of the date header, e.g. "星期一". */
    public static String getWeek() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
