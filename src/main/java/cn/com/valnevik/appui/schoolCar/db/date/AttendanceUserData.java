package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.schoolCar.modue.AttendanceUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All the children of the schedule's kindergartens with their card numbers (考勤用户), loaded by
 * Line: a child who is not a rider of the schedule can still board.
 */
public class AttendanceUserData {

    private final DbOpenHelper helper;
    private final String table;

    public AttendanceUserData(Context context) {
        this(context, "BusAttendanceUser");
    }

    /** The same rows in another table (AttendUserData keeps the riders apart). */
    AttendanceUserData(Context context, String table) {
        helper = DbOpenHelper.getInstance(context);
        this.table = table;
        db().execSQL("create table if not exists " + table + "(UserId integer,KgId integer,ClassInfoID integer,"
                + "UserName nvarchar(20),SACardNo varchar(50))");
    }

    public void add(AttendanceUserBean.RerurnValueBean user) {
        ContentValues values = new ContentValues();
        values.put("UserId", user.getUserId());
        values.put("KgId", user.getKgId());
        values.put("ClassInfoID", user.getClassInfoID());
        values.put("UserName", user.getUserName());
        values.put("SACardNo", user.getSACardNo());
        db().insert(table, null, values);
    }

    /** The child holding the card, else null. */
    public AttendanceUserBean.RerurnValueBean queryChild(String cardNo) {
        List<AttendanceUserBean.RerurnValueBean> list = query("SACardNo=?", String.valueOf(cardNo));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The children of one class. */
    public List<AttendanceUserBean.RerurnValueBean> queryClass(int kgId, int classId) {
        return query("KgId=? and ClassInfoID=?", String.valueOf(kgId), String.valueOf(classId));
    }

    public void dele() {
        db().delete(table, null, null);
    }

    private List<AttendanceUserBean.RerurnValueBean> query(String where, String... args) {
        List<AttendanceUserBean.RerurnValueBean> list = new ArrayList<>();
        Cursor c = db().rawQuery("select UserId,KgId,ClassInfoID,UserName,SACardNo from " + table + " where " + where, args);
        while (c.moveToNext()) {
            list.add(new AttendanceUserBean.RerurnValueBean(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return list;
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
