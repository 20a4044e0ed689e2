/*
 * Stores and reads a child's daily checks in local SQLite tables. A check mark for each period
 * goes into MorningCheck, NoonCheck or AfterNoonCheck, keyed by UserId, and children to watch go
 * into WaitObserve. Examinations are read from Examination, with their photos from
 * MonningCheckPoto and their symptoms from ExaminationSymptom. Reads return Child lists, a
 * two-item temperature/time list, or JiaZhangTiJianDTO records, which are built by running two
 * further queries for each Examination row. The period number 1, 2 or 3 that picks the table must
 * mean the same thing in insert and in queryById.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.watch.DTO.JiaZhangTiJianDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * getInstance keeps one process-wide instance, but the constructor is also public. Every instance
 * takes its helper from DbOpenHelper.getInstance. Each method takes a reference on the shared
 * database and closes it before returning, so a call on another thread keeps the database open.
 */
public class CheckDao_cj {

    /**
     * Created by the first getInstance call and kept for the life of the process, together with
     * the Context that first call passed; later calls ignore their argument.
     */
    private static CheckDao_cj instance;
    public Context context;
    public DbOpenHelper openHelper;
    /**
     * Shared by queryLast and queryByUserId. The pattern keeps one decimal place, so 37f formats
     * as "37.0" and 36.56f as "36.6".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");


    static public synchronized CheckDao_cj getInstance(Context context) {
        if (instance == null) {
            instance = new CheckDao_cj(context);
        }
        return instance;

    }

    public CheckDao_cj(Context context) {
        this.context = context;
        this.openHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 插入检查了的孩子userid,以及检查的时间段（1：代表晨检，2：代表午检，3：代表晚检）
     */
    public synchronized void insert(int userid, final int typePosition) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        // Polls every 10 ms while this thread or another holds the database lock; an interrupt is
        // only printed, and polling goes on.
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The clock starts after the wait, so the printed time covers only the transaction.
        long start = System.currentTimeMillis();
        db.beginTransaction();
        try {
            // For a typePosition other than 1, 2 or 3, no statement runs, yet the empty
            // transaction is still marked successful.
            switch (typePosition) {
                case 1:

                    // No check for an existing row is made, so marking the same child twice issues
                    // two inserts; queryById only asks whether any row exists.
                    db.execSQL(
                            "insert into MorningCheck (UserId)values(?)",
                            new Object[]{userid});

                    break;
                case 2:

                    db.execSQL(
                            "insert into NoonCheck (UserId)values(?)",
                            new Object[]{userid});

                    break;
                case 3:
                    db.execSQL(
                            "insert into AfterNoonCheck (UserId)values(?)",
                            new Object[]{userid});

                    break;
                default:
                    break;
            }
            // Reached only when the insert did not throw. On an exception, endTransaction rolls
            // back, and the exception is printed, not rethrown, so the caller sees no failure.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            // Closing inside finally releases the reference taken above even when the insert
            // fails.
            db.close();
        }
        long end = System.currentTimeMillis();
        long time = end - start;
        System.out.println("插入晨检、午检、晚检已检表的时间：----------" + time);
    }

    /**
     * Closes the helper object itself, not just the per-call reference that the other methods
     * release with db.close.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }


    /**
     * 插入孩子userid（插入待观察表）
     */
    public void insert(int userid) {
        // Unlike the period insert, this overload is not synchronized and does not wait on the
        // database lock; a repeated userid is inserted again.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        long start = System.currentTimeMillis();
        db.beginTransaction();
        try {
            db.execSQL(
                    "insert into WaitObserve (UserId) values(?)",
                    new Object[]{userid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        long end = System.currentTimeMillis();
        long time = end - start;
        System.out.println("插入待观察的时间：----------" + time);
    }

    /**
     * 通过班级id查询对应的待观察孩子（-1：代表全部）
     */
    public ArrayList<Child> queryWaitWatch(int classInfoId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        Cursor cursor = null;
        ArrayList<Child> list = new ArrayList<Child>();
        // A value of -1 returns waiting children from every class. Any other value also filters on
        // ClassInfoID, so 5 returns only waiting children whose ClassInfoID is 5. Both branches
        // keep only rows with UserType 1 and State 1.
        switch (classInfoId) {
            case -1:
                cursor = db.rawQuery(
                        "select * from AttendanceUser where UserId IN(select UserId from WaitObserve) and UserType = ? and State = ? ",
                        new String[]{String.valueOf(1),String.valueOf(1)});
                break;
            default:
                cursor = db.rawQuery(
                        "select * from AttendanceUser where UserId IN(select UserId from WaitObserve) and UserType = ? and State = ? and ClassInfoID = ?",
                        new String[]{String.valueOf(1),String.valueOf(1), String.valueOf(classInfoId)});
                break;
        }
        // A WaitObserve id with no matching AttendanceUser row, or with a row that fails the
        // UserType/State filter, is left out without notice.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Child bean = new Child();
                String name = cursor.getString(cursor.getColumnIndex("UserName"));
                int userId = cursor.getInt(cursor.getColumnIndex("UserId"));
                int classInfoID = cursor.getInt(cursor.getColumnIndex("ClassInfoID"));
                int sex = cursor.getInt(cursor.getColumnIndex("Sex"));
                String headImage = cursor.getString(cursor.getColumnIndex("HeadImage"));
                String birthDay = cursor.getString(cursor.getColumnIndex("BirthDay"));

                // className is never set, so it stays null in every returned Child.
                bean.name = name;
                bean.classInfoID = classInfoID;
                bean.userid = userId;
                bean.sex = sex;
                bean.HeadImage = headImage;
                bean.birthDay = birthDay;

                list.add(bean);
            }
        }
        cursor.close();
        db.close();

        return list;

    }

    /**
     * 通过type和userid查看晨检、午检、晚检是否已检
     */
    public boolean queryById(int userId, int typePosition) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        Cursor cursor = null;
        boolean isChecked = false;
        // An unknown typePosition leaves the cursor null, so the method returns false without
        // running a query.
        switch (typePosition) {
            case 1:
                cursor = db.rawQuery(
                        "select * from MorningCheck where UserId  = ? ",
                        new String[]{String.valueOf(userId)});
                break;
            case 2:
                cursor = db.rawQuery(
                        "select * from NoonCheck where UserId  = ? ",
                        new String[]{String.valueOf(userId)});
                break;
            case 3:
                cursor = db.rawQuery(
                        "select * from AfterNoonCheck where UserId  = ? ",
                        new String[]{String.valueOf(userId)});
                break;

            default:
                break;
        }
        if (cursor != null && cursor.getCount() > 0) {

            isChecked = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return isChecked;
    }

    /**
     * 查询最近的检查时间和体温
     */
    public ArrayList<String> queryLast(int userId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();

        // There is no ORDER BY, so the row taken by moveToLast below is whichever row this query
        // returns last.
        Cursor cursor = db.rawQuery("select * from Examination where ChildId  = ? ", new String[]{String.valueOf(userId)});


        ArrayList<String> list = new ArrayList<String>();
        // With no Examination row for the child, the method returns an empty list; otherwise index
        // 0 holds the temperature and index 1 the time.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
            float temperature = cursor.getFloat(cursor.getColumnIndex("Temperature"));
            String checkTime = cursor.getString(cursor.getColumnIndex("CheckTime"));
            // Keeps characters 11 to 15, so for text shaped like "yyyy-MM-dd HH:mm:ss" the result
            // is "HH:mm". A null CheckTime, or one shorter than 16 characters, throws here.
            checkTime = checkTime.substring(11, 16);
            list.add(decimalFormat.format(temperature));
            list.add(checkTime);

        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 删除孩子userid（删除待观察表）
     */
    public void delete(int userId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        // Deletes every WaitObserve row for the user, outside any transaction; finding no matching
        // row is not an error.
        db.execSQL("delete from WaitObserve where UserId  = ?", new Object[]{userId});
        db.close();
    }

    /**
     * 通过孩子id查询对应的孩子体检数据
     */
    public List<JiaZhangTiJianDTO> queryByUserId(int userId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        List<JiaZhangTiJianDTO> tjdto = new ArrayList<>();
        Cursor cursor = null;
        // Rows are ordered by CheckType and then by ExaminationId, both ascending, so every
        // CheckType 1 row comes before any CheckType 2 row, and each group is in ExaminationId
        // order.
        cursor = db.rawQuery(
                "select *  from  Examination where ChildId  = ? ORDER  by CheckType asc , ExaminationId asc ",
                new String[]{String.valueOf(userId)});
        if (cursor!=null&&cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                JiaZhangTiJianDTO dto = new JiaZhangTiJianDTO();
                int type = cursor.getInt(cursor.getColumnIndex("CheckType"));
                dto.chenjiantype= type;

                float chenjiantiwen = cursor.getFloat(cursor.getColumnIndex("Temperature"));
                // Appends the Celsius sign, so 36.56f becomes "36.6℃".
                dto.chenjiantiwen = decimalFormat.format(chenjiantiwen)+"℃";

                String chenjiantime = cursor.getString(cursor.getColumnIndex("CheckTime"));
                dto.chenjiantime = chenjiantime;

                int examinationId = cursor.getInt(cursor.getColumnIndex("ExaminationId"));
                // Two extra queries run for each Examination row, so N examinations cost 2N+1
                // queries. Photos are read from the PotoUrl column, and a row with no photos or
                // symptoms gets empty lists.
                Cursor cursor1 = db.rawQuery(
                        "select *  from MonningCheckPoto where ExaminationId = ? ",
                        new String[]{String.valueOf(examinationId)});
                ArrayList<String> photoPathsList = new ArrayList<String>();
                while (cursor1.moveToNext()) {
                    String potoUrl = cursor1.getString(cursor1.getColumnIndex("PotoUrl"));

                    photoPathsList.add(potoUrl);
                }
                cursor1.close();
                dto.chenjiantupian = photoPathsList;

                Cursor cursor2 = db.rawQuery(
                        "select *  from ExaminationSymptom where ExaminationId = ? ",
                        new String[]{String.valueOf(examinationId)});
                ArrayList<Integer> symptomList = new ArrayList<Integer>();
                while (cursor2.moveToNext()) {
                    int symptomId = cursor2.getInt(cursor2.getColumnIndex("SymptomId"));
                    symptomList.add(symptomId);
                }
                cursor2.close();
                dto.chenjianzz = symptomList;

                tjdto.add(dto);

            }

        }
        cursor.close();
        db.close();

        return tjdto;

    }
}
