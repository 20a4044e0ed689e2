package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.Context;

/**
 * The riders of the running trip's schedule with their card numbers (乘车幼儿), loaded by Line:
 * the rows of AttendanceUserData, kept in a table of their own.
 */
public class AttendUserData extends AttendanceUserData {

    public AttendUserData(Context context) {
        super(context, "BusAttendUser");
    }
}
