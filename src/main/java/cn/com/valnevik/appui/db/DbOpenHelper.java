/*
 * Creates and extends the app's single SQLite database. getInstance builds one helper on the
 * application context and hands back that same helper on every later call, and UserDao reaches the
 * database through it. When the database file is first made, onCreate lets MyOpenHelper build its
 * tables, then adds columns to two of them and creates the contacts table.
 */
package cn.com.valnevik.appui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.jyhd.lkcj.dao.MyOpenHelper;

/**
 * The app's one database: the health-check tables of MyOpenHelper, the columns the lkcj DAOs
 * use beyond them, and the chat contacts of UserDao.
 */
public class DbOpenHelper extends MyOpenHelper {

    private static DbOpenHelper instance;

    /**
     * Private, so getInstance is the only way in. The application context keeps the helper from
     * holding on to whichever screen asked first.
     */
    private DbOpenHelper(Context context) {
        super(context.getApplicationContext());
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Must run first: the alter statements below need the Examination and NoUpload tables that
        // MyOpenHelper creates.
        super.onCreate(db);
        // ExaminationSaveDao_cj.addExamination1 / find2
        db.execSQL("alter table Examination add column UserName nvarchar(20)");
        db.execSQL("alter table Examination add column ClassName varchar(50)");
        // NoUploadDao.addExamination / queryAllNoUpload
        db.execSQL("alter table NoUpload add column NoUploadName nvarchar(20)");
        db.execSQL("alter table NoUpload add column NoUploadSex integer");
        db.execSQL("alter table NoUpload add column ClassName varchar(50)");
        // username is the primary key, which lets UserDao.saveContactList overwrite a stored
        // contact instead of adding a second row.
        db.execSQL("create table " + UserDao.TABLE_NAME + "(" + UserDao.COLUMN_NAME_ID + " text primary key,"
                + UserDao.COLUMN_NAME_NICK + " text," + UserDao.COLUMN_NAME_AVATAR + " text,"
                + UserDao.COLUMN_NAME_HEADER + " text," + UserDao.COLUMN_NAME_CLASSNAME + " text,"
                + UserDao.COLUMN_NAME_CLASSID + " text," + UserDao.COLUMN_NAME_TYPE + " text)");
    }
}
