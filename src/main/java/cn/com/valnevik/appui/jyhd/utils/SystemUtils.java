/*
 * Converts date-time strings between formats, formats the current time and decimal numbers, and
 * compares two Calendars. Each method builds its own SimpleDateFormat or DecimalFormat on every
 * call, so threads never share a formatter. The parsing methods print the stack trace and return
 * an empty string when the input does not match.
 */
package cn.com.valnevik.appui.jyhd.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemUtils {
    private static volatile SystemUtils instance = null;

    /**
     * Same double-checked lazy creation as the other helpers. The volatile field lets other
     * threads see the fully built object.
     */
    public static SystemUtils getInstance() {
        if (instance == null) {
            synchronized (SystemUtils.class) {
                if (instance == null) {
                    instance = new SystemUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a literal T between date and time and keeps only hours and minutes. For example, a
     * time part of 08:05:30 gives 08:05; the date and seconds are dropped.
     */
    public String strToTime(String sendStartTime) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(sendStartTime);
            time = dateformat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Same as strToTime, but expects a space instead of the T separator.
     */
    public String strToTimes(String sendStartTime) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(sendStartTime);
            time = dateformat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Keeps only the date part of a space-separated date-time, written as yyyy-MM-dd.
     */
    public String strToTimeRi(String sendStartTime) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(sendStartTime);
            time = dateformat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Today's date in the device's default time zone.
     */
    public String time() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    public String time(String times) {
        String time = "";
        // Parsing ignores how many pattern letters there are, so a month written as 3 or 03 is
        // accepted. The output always pads it, turning 3 into 03.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            Date date = format.parse(times);
            time = dateformat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public String timeMiao() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    public String timeFen() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Shifts a T-separated date-time by addmin minutes and returns only HH:mm, so times wrap past
     * midnight. For example, 23:50 plus 20 gives 00:10, and a negative addmin moves the time back.
     */
    public String timeAdd(String add, int addmin) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat afterFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(add);
            // addmin * 60 * 1000 is computed in int before it is added to the long millisecond
            // value, so it stays exact only up to 35791 minutes.
            Date dateAfter_10 = new Date(date.getTime() + addmin * 60 * 1000);
            time = afterFormat.format(dateAfter_10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Always gives two decimal places and at least one integer digit, e.g. 36.5 gives 36.50 and
     * 0.456 gives 0.46. The decimal separator follows the default locale.
     */
    public String towDecimal(double wendu) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(wendu);
    }

    /**
     * 判断开始时间是否不晚于结束时间
     */
    public boolean timeVsTime(Calendar sta,  Calendar end) {
        boolean state;

        // compareTo orders by millisecond instant, so equal instants count as not later and return
        // true.
        if (sta.compareTo(end) > 0) {
            //开始时间晚于结束时间
            state = false;
        } else {
            //开始时间不晚于结束时间
            state = true;
        }
        return state;
    }
}
