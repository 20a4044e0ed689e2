/*
 * Keeps class names keyed by kindergarten id and class id in the app's shared database. The
 * constructor creates the table if it is missing. add overwrites any row with the same pair, and
 * the two queries read the ids of a kindergarten or the name of one class. Every call fetches the
 * database through db() instead of holding one.
 */
package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of the schedule's riders (班级), loaded by Line.
 */
public class ClassInfoData {

    /**
     * The shared helper instance that every data class in this package gets from
     * DbOpenHelper.getInstance.
     */
    private final DbOpenHelper helper;

    public ClassInfoData(Context context) {
        helper = DbOpenHelper.getInstance(context);
        // The composite primary key is what lets CONFLICT_REPLACE in add overwrite a row rather
        // than add a second one.
        db().execSQL("create table if not exists BusClassInfo(KgId integer,ClassInfoID integer,ClassName varchar(50),"
                + "primary key(KgId,ClassInfoID))");
    }

    public void add(int kgId, int classId, String className) {
        ContentValues values = new ContentValues();
        values.put("KgId", kgId);
        values.put("ClassInfoID", classId);
        values.put("ClassName", className);
        // For example, add(5, 12, "A") then add(5, 12, "B") leaves one row for kindergarten 5,
        // class 12, with the name "B".
        db().insertWithOnConflict("BusClassInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The class ids of a kindergarten. */
    public List<Integer> querAllClass(int kgId) {
        List<Integer> list = new ArrayList<>();
        // Ids come back in ascending order. A kindergarten with no rows gives an empty list, never
        // null.
        Cursor c = db().rawQuery("select ClassInfoID from BusClassInfo where KgId=? order by ClassInfoID",
                new String[]{String.valueOf(kgId)});
        while (c.moveToNext()) {
            list.add(c.getInt(0));
        }
        c.close();
        return list;
    }

    /** The class's name, else null. */
    public String query(int kgId, int classId) {
        Cursor c = db().rawQuery("select ClassName from BusClassInfo where KgId=? and ClassInfoID=?",
                new String[]{String.valueOf(kgId), String.valueOf(classId)});
        // Because of the primary key, at most one row can match, so the first row is the answer.
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    public void dele() {
        // A null where clause deletes the rows of every kindergarten, not only one.
        db().delete("BusClassInfo", null, null);
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
