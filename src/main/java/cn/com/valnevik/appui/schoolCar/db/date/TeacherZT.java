package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;

/**
 * The teacher's trip state (老师状态): the bus order running on this device, until the trip ends.
 */
public class TeacherZT {

    private final DbOpenHelper helper;

    public TeacherZT(Context context) {
        helper = DbOpenHelper.getInstance(context);
        db().execSQL("create table if not exists BusTeacherZT(BusOrderId integer,BusScheduleId integer,StartTime varchar(20))");
    }

    public void add(int busOrderId, int busScheduleId, String startTime) {
        ContentValues values = new ContentValues();
        values.put("BusOrderId", busOrderId);
        values.put("BusScheduleId", busScheduleId);
        values.put("StartTime", startTime);
        db().insert("BusTeacherZT", null, values);
    }

    /** The running bus order, 0 when no trip runs. */
    public int queryBusOrderId() {
        Cursor c = db().rawQuery("select BusOrderId from BusTeacherZT", null);
        int id = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return id;
    }

    public void dele() {
        db().delete("BusTeacherZT", null, null);
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
