/*
 * Defines the SQLite schema of the database file named by DATABASE_NAME and hands out one lazily
 * created helper through getInstance. onCreate builds every table for a new database: attendance
 * users, cards, symptoms, classes, examinations with their symptom, photo and medicine rows,
 * per-period check lists, and the NoUpload pair that mirrors Examination and ExaminationSymptom.
 * onUpgrade adds that NoUpload pair when the stored version is 1.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @类描述：创建表
 */
public class MyOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "chenjian.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, with the stored version as oldVersion,
     * on the next getReadableDatabase or getWritableDatabase.
     */
    private static final int DATABASE_VERSION = 1;
    private static MyOpenHelper helper = null;

    /**
     * Public, so callers can create more instances besides the one getInstance keeps.
     */
    public MyOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //单例
    public static MyOpenHelper getInstance(Context context) {
        // Double-checked creation uses only the first call's context; once helper is set, later
        // contexts are ignored.
        if (helper == null) {
            synchronized (MyOpenHelper.class) {
                if (helper == null) {
                    helper = new MyOpenHelper(context);
                }
            }
        }
        return helper;
    }

    /**
     * 数据库创建
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table AttendanceUser(ID integer primary key autoincrement,KgId integer,WorkerExtensionId integer , " +
                "UserType integer,UserId integer,ClassInfoID integer,Note nvarchar(20),UserName nvarchar(20),Sex integer ," +
                "HeadImage nvarchar(20) ,BirthDay datetime,AutoSendMsg integer,State integer,SACardNo varchar(50),CampusNo varchar(20),MonitorInfo varchar(20))");
        sqLiteDatabase.execSQL("CREATE TABLE Card(Id integer primary key autoincrement UNIQUE,KgId integer ,CardNo varchar(20) ,State integer ,CardType integer,UserId integer," +
                "RelateId integer,AccessControlUserId varchar(50),Reason varchar(400),CreateTime datetime,UpdateTime datetime)");
        // SymptomInfo has no key, so one SymptomId can appear on several rows; readers take the
        // first match.
        sqLiteDatabase.execSQL("create table SymptomInfo(SymptomId integer,KgId integer,Name varchar(50),HeadImage varchar(50),State integer,DisplayOrder integer)");
        sqLiteDatabase.execSQL("create table ClassInfo(ClassInfoID integer primary key UNIQUE,KgId integer,ClassName varchar(50),ClassImg varchar(200),ClassDes varchar(200),State integer,ClassType integer,DispayOrder integer,ClassCardNo varchar(20))");
        sqLiteDatabase.execSQL("create table ClassType(ID integer primary key autoincrement,ClassType integer,ClassTypeName varchar(20) )");
        // ExaminationId is AUTOINCREMENT, so ids are not reused after rows are deleted from this
        // table.
        sqLiteDatabase.execSQL("create table Examination(ExaminationId integer primary key autoincrement UNIQUE,KgId integer,ChildId integer,CheckType integer," +
                "CheckTime datetime,Temperature float,ProcessModeType integer,CreatorID integer,CreateDate datetime,CheckDes nvarchar(150))");
        sqLiteDatabase.execSQL("create table MonningCheckPoto(MonningCheckPotoId integer primary key autoincrement UNIQUE,ExaminationId integer,PotoUrl varchar(50),CreateTime datetime)");
        // There is no key: one examination can link to many symptoms, and the same pair can be
        // stored twice.
        sqLiteDatabase.execSQL("create table ExaminationSymptom(ExaminationId integer,SymptomId integer,Remark varchar(150))");
        sqLiteDatabase.execSQL("create table TakeMedicine(TakeMedicineId integer primary key autoincrement UNIQUE,ExaminationId integer,Description nvarchar(150),CreateTime datetime)");
        sqLiteDatabase.execSQL("create table YouErYuan(KgId integer,kgName varchar(20),Kgphoto varchar(20),IsLogin integer)");
        sqLiteDatabase.execSQL("create table MorningCheck(UserId integer)");//学生上午晨间检查所有信息列表
        sqLiteDatabase.execSQL("create table NoonCheck(UserId integer)");//学生中午进餐所有信息列表
        sqLiteDatabase.execSQL("create table AfterNoonCheck(UserId integer)");//学生下午入园所有信息列表
        // The primary key on UserId lists each user at most once, and a second insert of the same
        // id fails.
        sqLiteDatabase.execSQL("create table WaitObserve(UserId integer primary key UNIQUE)");//待观察学生
        // Same columns and key as Examination.
        sqLiteDatabase.execSQL("create table NoUpload(ExaminationId integer primary key autoincrement UNIQUE,KgId integer,ChildId integer,CheckType integer," +
                "CheckTime datetime,Temperature float,ProcessModeType integer,CreatorID integer,CreateDate datetime,CheckDes nvarchar(150))");
        sqLiteDatabase.execSQL("create table NoUploadSymptom(ExaminationId integer,SymptomId integer,Remark varchar(150))");
    }

    /**
     * 升级时创建新表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only case 1 runs statements, so a stored version other than 1 changes no tables.
        switch (oldVersion) {
            case 1:
                db.execSQL("create table NoUpload(ExaminationId integer primary key autoincrement UNIQUE,KgId integer,ChildId integer,CheckType integer," +
                        "CheckTime datetime,Temperature float,ProcessModeType integer,CreatorID integer,CreateDate datetime,CheckDes nvarchar(150))");
                db.execSQL("create table NoUploadSymptom(ExaminationId integer,SymptomId integer,Remark varchar(150))");
                break;
            default:
                break;
        }
    }

}
