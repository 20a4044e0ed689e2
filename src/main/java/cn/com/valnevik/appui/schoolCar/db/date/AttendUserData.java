package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.schoolCar.modue.AttendanceUserBean;

/**
 * The riders of the running trip's schedule with their card numbers (乘车幼儿), loaded by Line.
 */
public class AttendUserData {

    private final DbOpenHelper helper;

    public AttendUserData(Context context) {
        helper = DbOpenHelper.getInstance(context);
        db().execSQL("create table if not exists BusAttendUser(UserId integer,KgId integer,ClassInfoID integer,"
                + "UserName nvarchar(20),SACardNo varchar(50))");
    }

    public void add(AttendanceUserBean.RerurnValueBean user) {
        ContentValues values = new ContentValues();
        values.put("UserId", user.getUserId());
        values.put("KgId", user.getKgId());
        values.put("ClassInfoID", user.getClassInfoID());
        values.put("UserName", user.getUserName());
        values.put("SACardNo", user.getSACardNo());
        db().insert("BusAttendUser", null, values);
    }

    /** The rider holding the card, else null. */
    public AttendanceUserBean.RerurnValueBean queryChild(String cardNo) {
        Cursor c = db().rawQuery("select UserId,KgId,ClassInfoID,UserName,SACardNo from BusAttendUser where SACardNo=?",
                new String[]{String.valueOf(cardNo)});
        AttendanceUserBean.RerurnValueBean user = c.moveToFirst()
                ? new AttendanceUserBean.RerurnValueBean(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4))
                : null;
        c.close();
        return user;
    }

    public void dele() {
        db().delete("BusAttendUser", null, null);
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
