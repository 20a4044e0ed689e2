/*
 * Keeps a local ClassType table in step with a downloaded dictionary list and reads classes
 * grouped by type. insert empties ClassType and rewrites it inside one transaction. query walks
 * the ClassType rows and runs a ClassInfo lookup for each type, producing one ClassBean per class
 * tagged with its type id and name.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassBean;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassTypeMessage;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeDao_cj {
    public Context context;
    public DbOpenHelper openHelper;
    /**
     * Created by the first getInstance call and kept with that call's Context; the constructor is
     * public, so other instances can exist too.
     */
    private static ClassTypeDao_cj instance;

    static public synchronized ClassTypeDao_cj getInstance(Context context) {
        if (instance == null) {
            instance = new ClassTypeDao_cj(context);
        }
        return instance;
    }

    public ClassTypeDao_cj(Context context) {
        this.context = context;
        this.openHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 插入班级类型
     */
    public void insert(List<ClassTypeMessage.ClassType> list) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        long start = System.currentTimeMillis();
        db.beginTransaction();
        try {
            //--- 清理数据
            db.execSQL(
                    "delete  from ClassType");
            // A null or empty list commits an empty ClassType table.
            if (list!= null) {
                for (int i = 0; i < list.size(); i++) {
                     ClassTypeMessage.ClassType bean=list.get(i);
                    int classType =bean.DataDictionaryId;
                    String classTypeName = bean.DataDictionaryName;
                    // Written to the column classTypeName but read as ClassTypeName in query;
                    // SQLite column names ignore case, so both refer to the same column.
                    db.execSQL(
                            "insert into ClassType(ClassType,classTypeName) values (?,?)",
                            new Object[]{classType,classTypeName});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is only printed, so the caller cannot tell whether the table was
            // replaced.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        long end = System.currentTimeMillis();
        long time = end - start;
        System.out.println("插入班级类型表的时间：----------" + time);
    }

    /**
     * 查询班级
     */
    public  ArrayList<ClassBean> query(){
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.acquireReference();
        ArrayList<ClassBean> list = new ArrayList<ClassBean>();
        Cursor cursor = db.rawQuery("select * from ClassType ",null);
        // Output order follows the ClassType rows. A type with no ClassInfo rows adds nothing, and
        // a class whose ClassType is missing from ClassType is left out; each type row costs one
        // extra ClassInfo query.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int classType = cursor.getInt(cursor.getColumnIndex("ClassType"));
                String classTypeName = cursor.getString(cursor.getColumnIndex("ClassTypeName"));
                Cursor cursor1 = db.rawQuery("select * from ClassInfo where ClassType = ?",new String[]{String.valueOf(classType)});
                while (cursor1.moveToNext()) {
                    ClassBean bean = new ClassBean();
                    String className = cursor1.getString(cursor1.getColumnIndex("ClassName"));
                    int classInfoID =cursor1.getInt(cursor1.getColumnIndex("ClassInfoID"));

                    bean.className = className;
                    bean.classInfoId=classInfoID;
                    bean.classType = classType;
                    bean.classTypeName = classTypeName;
                    list.add(bean);
                }
                cursor1.close();
            }
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Closes the helper object itself, not only a per-call reference.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }
}
