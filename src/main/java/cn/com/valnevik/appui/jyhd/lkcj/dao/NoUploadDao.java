/*
 * Keeps morning-check records waiting to be uploaded in NoUpload and their symptom links in
 * NoUploadSymptom, using a database from DbOpenHelper. Records are written with the child's name,
 * sex and class, and their symptom ids are added in one transaction. All pending records are read
 * back at once as ExaminationDTOs with nested symptom DTOs, and both tables are cleared together
 * in one transaction.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * @内容摘要：保存晨检未上传的记录信息
 */

public class NoUploadDao {
    public Context context;
    public DbOpenHelper openHelper;


    /**
     * Uses DbOpenHelper.getInstance. Each method takes a reference on the shared database and
     * releases it before returning, so a call on another thread keeps it open.
     */
    public NoUploadDao(Context context) {
        this.context = context;
        this.openHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Synchronized on this DAO and waits for the lock like the Examination inserts; name, sex and
     * className go to NoUploadName, NoUploadSex and ClassName.
     */
    public synchronized void addExamination(int KgId, int ChildId, int CheckType, String checkTime, float Temperature, int ProcessModeType, int CreatorID, String createDate, String CheckDes, String name, int sex, String className) {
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
        sqLiteDatabase.execSQL("insert into NoUpload(KgId,ChildId,CheckType,CheckTime,Temperature,ProcessModeType,CreatorID,CreateDate,CheckDes,NoUploadName,NoUploadSex,ClassName) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{KgId, ChildId, CheckType, checkTime, Temperature, ProcessModeType, CreatorID, createDate, CheckDes, name, sex, className});
        sqLiteDatabase.close();
    }

    /**
     * Returns column 0 of the last row the cursor yields, or 0 for an empty table; there is no
     * filter, so any pending record counts.
     */
    public Integer findCId() {
        SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
        sqLiteDatabase.acquireReference();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from NoUpload", null);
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
     * Uses one transaction for all ids, each with a null Remark; on an exception every insert of
     * this call is rolled back and nothing is rethrown.
     */
    public void addSymtom(int examinationId, ArrayList<Integer> list_symptomId) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        db.beginTransaction();
        try {
            for (Integer symptomId : list_symptomId) {
                db.execSQL("insert into NoUploadSymptom(ExaminationId,SymptomId,Remark) values(?,?,?)",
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

    public ArrayList<ExaminationDTO> queryAllNoUpload() {
        // Locale.US fixes '.' as the decimal separator so Float.valueOf can parse the result; for
        // example 36.46 formats as "36.5" and becomes 36.5f, and 37 becomes "37.0".
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        ArrayList<ExaminationDTO> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select *  from  NoUpload", null);
        // An empty table skips the loop and returns an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ExaminationDTO examinationDTO = new ExaminationDTO();
                examinationDTO.CheckType = cursor.getInt(cursor.getColumnIndex("CheckType"));
                String number = decimalFormat.format(cursor.getFloat(cursor.getColumnIndex("Temperature")));//返回的是String类型
                float temperature = Float.valueOf(number);
                examinationDTO.Temperature = temperature;
                // CreateDate is filled from CheckTime too, so both DTO fields carry the same
                // value.
                String time = cursor.getString(cursor.getColumnIndex("CheckTime"));
                examinationDTO.CheckTime = time;
                examinationDTO.CreateDate = time;
                examinationDTO.CreatorID = cursor.getInt(cursor.getColumnIndex("CreatorID"));
                examinationDTO.ChildId = cursor.getInt(cursor.getColumnIndex("ChildId"));
                examinationDTO.KgId = cursor.getInt(cursor.getColumnIndex("KgId"));
                examinationDTO.ProcessModeType = cursor.getInt(cursor.getColumnIndex("ProcessModeType"));
                examinationDTO.Sex = cursor.getInt(cursor.getColumnIndex("NoUploadSex"));
                examinationDTO.Name = cursor.getString(cursor.getColumnIndex("NoUploadName"));
                examinationDTO.ClassName = cursor.getString(cursor.getColumnIndex("ClassName"));
                int id = cursor.getInt(cursor.getColumnIndex("ExaminationId"));
                examinationDTO.ExaminationId = id;
                // Runs one query per record; Remark is not read, so each symptom DTO carries only
                // the two ids.
                String sql2 = "select *  from NoUploadSymptom where ExaminationId = ? ";
                Cursor cursor2 = db.rawQuery(sql2, new String[]{String.valueOf(id)});
                ArrayList<ExaminationSymptomDTO> examinationSymptomList = new ArrayList<>();
                while (cursor2.moveToNext()) {
                    ExaminationSymptomDTO examinationSymptomDTO = new ExaminationSymptomDTO();
                    int sid = cursor2.getInt(cursor2.getColumnIndex("SymptomId"));
                    examinationSymptomDTO.ExaminationId = id;
                    examinationSymptomDTO.SymptomId = sid;
                    examinationSymptomList.add(examinationSymptomDTO);
                }
                cursor2.close();
                examinationDTO.examinationSymptom = examinationSymptomList;
                list.add(examinationDTO);
            }
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Both tables are emptied in one transaction, so either both are cleared or, on an exception,
     * neither is; the exception is printed, not rethrown.
     */
    public void delete() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        long starttime = System.currentTimeMillis();
        db.beginTransaction();
        try {
            db.execSQL("delete  from NoUpload");
            db.execSQL("delete  from NoUploadSymptom");
            db.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        // The elapsed milliseconds cover the transaction and close only, and are printed to
        // standard output.
        long endtime = System.currentTimeMillis();
        long constime = endtime - starttime;
        System.out.println("删除未上传记录表的时间：----------" + constime);
    }


    /**
     * Closes the helper from DbOpenHelper.getInstance; if that object is shared, other users see
     * it closed too.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }
}
