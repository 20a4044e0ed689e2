package cn.com.valnevik.appui.schoolCar.db.date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The children's rides (上下车记录), one row per child and bus order, in the app's database.
 */
public class UpAndDownRecordData {

    private final DbOpenHelper helper;

    public UpAndDownRecordData(Context context) {
        helper = DbOpenHelper.getInstance(context);
        db().execSQL("create table if not exists BusUpAndDownRecord(Id integer primary key autoincrement,KgId integer,"
                + "ClassId integer,ChildId integer,ChildName nvarchar(20),SACardNo varchar(50),BusOrderId integer,"
                + "Shang integer,Xia integer,IsworkShang integer,IsworkXia integer,IsShang integer,IsXia integer)");
    }

    public void add(UpAndDownRecordBean bean) {
        ContentValues values = new ContentValues();
        values.put("KgId", bean.getKgId());
        values.put("ClassId", bean.getClassId());
        values.put("ChildId", bean.getChildId());
        values.put("ChildName", bean.getChildName());
        values.put("SACardNo", bean.getSACardNo());
        values.put("BusOrderId", bean.getBusOrderId());
        values.put("Shang", bean.getShang());
        values.put("Xia", bean.getXia());
        values.put("IsworkShang", bean.getIsworkShang());
        values.put("IsworkXia", bean.getIsworkXia());
        values.put("IsShang", bean.getIsShang());
        values.put("IsXia", bean.getIsXia());
        db().insert("BusUpAndDownRecord", null, values);
    }

    /** The rides of the order in the given state; isShang 1 and isXia 0 are the children on the bus. */
    public List<UpAndDownRecordBean> queryCarList(int busOrderId, int isShang, int isXia) {
        return query("BusOrderId=? and IsShang=? and IsXia=?", busOrderId, isShang, isXia);
    }

    /** The children who boarded at the station. */
    public List<UpAndDownRecordBean> queryStationShangList(int busOrderId, int stationId) {
        return query("BusOrderId=? and IsShang=1 and Shang=?", busOrderId, stationId);
    }

    /** The children who alighted at the station. */
    public List<UpAndDownRecordBean> queryStationXiaList(int busOrderId, int stationId) {
        return query("BusOrderId=? and IsXia=1 and Xia=?", busOrderId, stationId);
    }

    /** The card's ride on the order if the child has already alighted, else null. */
    public UpAndDownRecordBean queryToUpCar(int busOrderId, String cardNo) {
        List<UpAndDownRecordBean> list = query("BusOrderId=? and IsXia=1 and SACardNo=?", busOrderId, cardNo);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The card's ride on the order (the child is on the bus), else null. */
    public UpAndDownRecordBean queryChild(int busOrderId, String cardNo) {
        List<UpAndDownRecordBean> list = query("BusOrderId=? and IsShang=1 and SACardNo=?", busOrderId, cardNo);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 0 not on the bus yet, 1 on the bus, 2 alighted. */
    public int queryFlag(int busOrderId, int childId) {
        List<UpAndDownRecordBean> list = query("BusOrderId=? and ChildId=?", busOrderId, childId);
        if (list.isEmpty()) {
            return 0;
        }
        return list.get(0).getIsXia() == 1 ? 2 : 1;
    }

    /** The card's child (boarded: isShang) alights at the station. */
    public void updateXia(int stationId, int isXia, int isworkXia, String cardNo, int busOrderId, int isShang) {
        db().execSQL("update BusUpAndDownRecord set Xia=?,IsXia=?,IsworkXia=? where SACardNo=? and BusOrderId=? and IsShang=?",
                new Object[]{stationId, isXia, isworkXia, cardNo, busOrderId, isShang});
    }

    /** The child (boarded: isShang) alights at the station. */
    public void upSelectdateXia(int stationId, int isXia, int isworkXia, int childId, int busOrderId, int isShang) {
        db().execSQL("update BusUpAndDownRecord set Xia=?,IsXia=?,IsworkXia=? where ChildId=? and BusOrderId=? and IsShang=?",
                new Object[]{stationId, isXia, isworkXia, childId, busOrderId, isShang});
    }

    private List<UpAndDownRecordBean> query(String where, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        List<UpAndDownRecordBean> list = new ArrayList<>();
        Cursor c = db().rawQuery("select * from BusUpAndDownRecord where " + where + " order by Id", values);
        while (c.moveToNext()) {
            UpAndDownRecordBean bean = new UpAndDownRecordBean();
            bean.setKgId(c.getInt(c.getColumnIndex("KgId")));
            bean.setClassId(c.getInt(c.getColumnIndex("ClassId")));
            bean.setChildId(c.getInt(c.getColumnIndex("ChildId")));
            bean.setChildName(c.getString(c.getColumnIndex("ChildName")));
            bean.setSACardNo(c.getString(c.getColumnIndex("SACardNo")));
            bean.setBusOrderId(c.getInt(c.getColumnIndex("BusOrderId")));
            bean.setShang(c.getInt(c.getColumnIndex("Shang")));
            bean.setXia(c.getInt(c.getColumnIndex("Xia")));
            bean.setIsworkShang(c.getInt(c.getColumnIndex("IsworkShang")));
            bean.setIsworkXia(c.getInt(c.getColumnIndex("IsworkXia")));
            bean.setIsShang(c.getInt(c.getColumnIndex("IsShang")));
            bean.setIsXia(c.getInt(c.getColumnIndex("IsXia")));
            list.add(bean);
        }
        c.close();
        return list;
    }

    /** Asked for each time: other users of the shared helper close the database after their work. */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
