/*
 * Writes morning-check records into a SQLite database obtained from DbOpenHelper and reads them
 * back as Person objects. Each add method inserts rows with bound parameters into Examination,
 * ExaminationSymptom, MonningCheckPoto or TakeMedicine. addSymtom inserts a batch of symptom links
 * in one transaction. Most inserts first poll until the database lock is free, then insert and
 * release their reference with close. find2 combines Examination, AttendanceUser,
 * ExaminationSymptom and SymptomInfo in code, working backwards from the last row and keeping one
 * Person per child.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.Person;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.Zhengzhuang;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：保存离线数据
 */
public class ExaminationSaveDao_cj {
    public Context context;
    /**
     * Every method of this DAO goes through this helper, and close() closes it.
     */
    public DbOpenHelper openHelper;

    /**
     * Every method gets the helper from DbOpenHelper.getInstance, not MyOpenHelper. Each call
     * takes a reference on the shared database and releases it before returning, so a call on
     * another thread keeps the database open.
     */
    public ExaminationSaveDao_cj(Context context) {
        this.context = context;
        this.openHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Synchronized on this DAO object, so two threads using the same instance insert one at a
     * time; other instances and other DAOs are not excluded by it.
     */
    public synchronized void addExamination(int KgId, int ChildId, int CheckType, String checkTime, float Temperature, int ProcessModeType, int CreatorID, String createDate, String CheckDes) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();

        // Polls every 10 ms, logging each pass, until neither this thread nor another holds the
        // database lock; an interrupt is printed and the loop goes on.
        while (sqLiteDatabase.isDbLockedByCurrentThread()
                || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Values are bound in column order, and a null String is bound as SQL NULL, so quotes in
        // CheckDes need no escaping.
        sqLiteDatabase.execSQL("insert into Examination(KgId,ChildId,CheckType,CheckTime,Temperature,ProcessModeType,CreatorID,CreateDate,CheckDes) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{KgId, ChildId, CheckType, checkTime, Temperature, ProcessModeType, CreatorID, createDate, CheckDes});
        // Releases the reference taken by acquireReference above, which leaves the count as
        // getWritableDatabase left it.
        sqLiteDatabase.close();
    }

    /**
     * Same as addExamination but also stores UserName and ClassName, the columns find2 reads back
     * for the Person name and class.
     */
    public synchronized void addExamination1(int KgId, int ChildId, int CheckType, String checkTime, float Temperature, int ProcessModeType, int CreatorID, String createDate, String CheckDes, String UserName, String ClassName) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();

        while (sqLiteDatabase.isDbLockedByCurrentThread()
                || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.execSQL("insert into Examination(KgId,ChildId,CheckType,CheckTime,Temperature,ProcessModeType,CreatorID,CreateDate,CheckDes,UserName,ClassName) values(?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{KgId, ChildId, CheckType, checkTime, Temperature, ProcessModeType, CreatorID, createDate, CheckDes, UserName, ClassName});
        sqLiteDatabase.close();
    }

    /**
     * Returns column 0 of the last row the cursor yields for this ChildId, or 0 when no row
     * matches; for example, rows for child 5 whose first columns are 3 and then 8 give 8. Not
     * synchronized, and it does not wait for the lock.
     */
    public Integer findCId(int UserId) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Examination where ChildId = ?", new String[]{String.valueOf(UserId)});
        int ExaminationId = 0;
        while (cursor.moveToNext()) {
            ExaminationId = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        sqLiteDatabase.close();
        return ExaminationId;
    }

    /**
     * Inserts one ExaminationSymptom row that links an examination id to a symptom id with a
     * remark; unlike addSymtom it runs a single statement with no explicit transaction.
     */
    public synchronized void addSyndrome(int id, int cid, String Remark) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();

        while (sqLiteDatabase.isDbLockedByCurrentThread()
                || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.execSQL("insert into ExaminationSymptom(ExaminationId,SymptomId,Remark) values(?,?,?)",
                new Object[]{id, cid, Remark});
        sqLiteDatabase.close();
    }

    /**
     * Stores one photo path for an examination; CreateTime is stored as the given string with no
     * format check.
     */
    public synchronized void addMonningCheckPoto(int ExaminationId, String PotoUrl, String CreateTime) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();

        while (sqLiteDatabase.isDbLockedByCurrentThread()
                || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.execSQL("insert into MonningCheckPoto(ExaminationId,PotoUrl,CreateTime) values(?,?,?)",
                new Object[]{ExaminationId, PotoUrl, CreateTime});
        sqLiteDatabase.close();
    }

    /**
     * Same wait-then-insert pattern as the other inserts, but not synchronized, so concurrent
     * calls on one instance are not serialized by this object.
     */
    public void addTakeMedicine(int ExaminationId, String Description, String CreateTime) {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();
        while (sqLiteDatabase.isDbLockedByCurrentThread() || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.execSQL("insert into TakeMedicine(ExaminationId,Description,CreateTime) values(?,?,?)", new Object[]{ExaminationId, Description, CreateTime});
        sqLiteDatabase.close();

    }

    /**
     * 从最新记录往前读取，每个孩子只取最新的一条
     */
    public List<Person> find2() {
        List<Person> ps = new ArrayList<Person>();
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();
        while (sqLiteDatabase.isDbLockedByCurrentThread()
                || sqLiteDatabase.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // There is no ORDER BY, so "last" means the last row SQLite returns for this scan.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Examination ", null);
        // Holds the ChildIds already emitted, and a row whose child is listed here is skipped;
        // rows in cursor order with ChildId 5, 7, 5 are read from the end as 5 kept, 7 kept, 5
        // skipped, which gives two Persons.
        ArrayList<Integer> integers = new ArrayList<>();
        // The last row is handled outside the loop so the loop below can use moveToPrevious; an
        // empty table skips both and returns an empty list.
        if (cursor.moveToLast()) {
            Person p = new Person();
            p.setTiwen(cursor.getFloat(cursor.getColumnIndex("Temperature")));
            p.setTime(cursor.getString(cursor.getColumnIndex("CheckTime")));
            int id = cursor.getInt(cursor.getColumnIndex("ChildId"));
            p.setCid(id);
            integers.add(id);
            p.setName(cursor.getString(cursor.getColumnIndex("UserName")));
            p.setClazz(cursor.getString(cursor.getColumnIndex("ClassName")));
            Cursor cursor1 = sqLiteDatabase.rawQuery("select * from AttendanceUser where UserId = ?", new String[]{String.valueOf(id)});
            // If several AttendanceUser rows share the UserId, the last one's Sex wins; with none,
            // p.sex keeps its initial value.
            while (cursor1.moveToNext()) {

                int sex = cursor1.getInt(cursor1.getColumnIndex("Sex"));
                p.sex = sex;
            }
            cursor1.close();

            int examinationId = cursor.getInt(cursor.getColumnIndex("ExaminationId"));
            List<Zhengzhuang> listzz = new ArrayList<Zhengzhuang>();
            // setZhuantai is called only once a SymptomInfo row with State 1 is found, so a Person
            // without such a symptom never has its list set here.
            Cursor cursor2 = sqLiteDatabase.rawQuery("select * from ExaminationSymptom where ExaminationId = ?", new String[]{String.valueOf(examinationId)});
            while (cursor2.moveToNext()) {

                Cursor cursor3 = sqLiteDatabase.rawQuery("select * from SymptomInfo where SymptomId = ? and State = ?", new String[]{cursor2.getString(cursor2.getColumnIndex("SymptomId")), String.valueOf(1)});
                // Only the first SymptomInfo row per SymptomId is used.
                if (cursor3.moveToNext()) {
                    Zhengzhuang zz = new Zhengzhuang();
                    zz.setSymptom(cursor3.getString(cursor3.getColumnIndex("Name")));
                    listzz.add(zz);
                    System.out.println(listzz);
                    p.setZhuantai(listzz);
                }
                cursor3.close();
            }
            cursor2.close();
            ps.add(p);
        }
        while (cursor.moveToPrevious()) {
            // The Person is built before the duplicate check and is dropped if its child was
            // already seen.
            Person p = new Person();
            p.setTiwen(cursor.getFloat(cursor.getColumnIndex("Temperature")));
            p.setTime(cursor.getString(cursor.getColumnIndex("CheckTime")));
            int id = cursor.getInt(cursor.getColumnIndex("ChildId"));
            p.setCid(id);
            p.setName(cursor.getString(cursor.getColumnIndex("UserName")));
            p.setClazz(cursor.getString(cursor.getColumnIndex("ClassName")));
            boolean ifno = false;
            // Linear scan of the children already emitted, so each row costs time in proportion to
            // that count.
            for (Integer integer : integers) {
                if (id == integer) {
                    ifno = true;
                    break;
                }
            }
            if (!ifno) {
                integers.add(id);
                Cursor cursor1 = sqLiteDatabase.rawQuery("select * from AttendanceUser where UserId = ?", new String[]{String.valueOf(id)});
                while (cursor1.moveToNext()) {

                    int sex = cursor1.getInt(cursor1.getColumnIndex("Sex"));
                    p.sex = sex;
                }
                cursor1.close();


                int examinationId = cursor.getInt(cursor.getColumnIndex("ExaminationId"));
                List<Zhengzhuang> listzz = new ArrayList<Zhengzhuang>();
                Cursor cursor2 = sqLiteDatabase.rawQuery("select * from ExaminationSymptom where ExaminationId = ?", new String[]{String.valueOf(examinationId)});
                while (cursor2.moveToNext()) {

                    // Here only symptoms whose State is 1 are taken, as for the newest row.
                    Cursor cursor3 = sqLiteDatabase.rawQuery("select * from SymptomInfo where SymptomId = ? and State = ?", new String[]{cursor2.getString(cursor2.getColumnIndex("SymptomId")), String.valueOf(1)});
                    if (cursor3.moveToNext()) {
                        System.out.println(cursor3.getString(cursor3.getColumnIndex("Name")));
                        Zhengzhuang zz = new Zhengzhuang();
                        zz.setSymptom(cursor3.getString(cursor3.getColumnIndex("Name")));
                        listzz.add(zz);
                        System.out.println(listzz);
                        p.setZhuantai(listzz);
                    }
                    cursor3.close();
                }
                cursor2.close();
                ps.add(p);
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return ps;
    }

    /**
     * @注意事项：关闭数据库
     */
    public void close() {
        // Closes the helper returned by DbOpenHelper.getInstance; if that object is shared, other
        // DAOs holding it see it closed too.
        if (openHelper != null) {
            openHelper.close();
        }
    }


    /**
     * Inserts one ExaminationSymptom row per symptom id, each with a null Remark, all in one
     * transaction. Any exception, including one from a null list, is printed, and endTransaction
     * then rolls back every insert of this call. An empty list commits nothing. Not synchronized,
     * and it does not poll the lock.
     */
    public void addSymtom(int examinationId, ArrayList<Integer> list_symptomId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        db.beginTransaction();
        try {
            for (Integer symptomId : list_symptomId) {
                db.execSQL("insert into ExaminationSymptom(ExaminationId,SymptomId,Remark) values(?,?,?)",
                        new Object[]{examinationId, symptomId, null});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }


}
