package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;

/**
 * The stations the running trip has departed from (发车记录), once each; IsWork 1 when the server
 * stored the departure, 0 when the request failed.
 */
public class StationCarJiLuData {

    private final DbOpenHelper helper;

    public StationCarJiLuData(Context context) {
        helper = DbOpenHelper.getInstance(context);
        db().execSQL("create table if not exists BusStationJiLu(BusOrderId integer,StationId integer,IsWork integer,"
                + "primary key(BusOrderId,StationId))");
    }

    /** How many stations have been departed from. */
    public int queryCount() {
        Cursor c = db().rawQuery("select count(*) from BusStationJiLu", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    public void updataStation(int busOrderId, int stationId) {
        updataStation(busOrderId, stationId, 1);
    }

    public void updataStation(int busOrderId, int stationId, int isWork) {
        ContentValues values = new ContentValues();
        values.put("BusOrderId", busOrderId);
        values.put("StationId", stationId);
        values.put("IsWork", isWork);
        db().insertWithOnConflict("BusStationJiLu", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void dele() {
        db().delete("BusStationJiLu", null, null);
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
