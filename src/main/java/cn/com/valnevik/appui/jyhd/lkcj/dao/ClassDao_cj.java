package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage_kaoqin;

import java.util.List;

/**
 * Data access for ClassInfo (the classes of the signed-in teacher) and the card lookups that join
 * Card, AttendanceUser and ClassInfo.
 */
public class ClassDao_cj {

	private final DbOpenHelper openHelper;

	public ClassDao_cj(Context context) {
		openHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 插入班级信息: replaces the whole ClassInfo table in one transaction; on an error the old
	 * rows stay.
	 */
	public void insert(List<ClassMessage.ClassInfo> list) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from ClassInfo");
			if (list != null) {
				for (ClassMessage.ClassInfo c : list) {
					db.execSQL("insert into ClassInfo(ClassInfoID,KgId,ClassName,ClassImg,ClassDes,State,ClassType,DispayOrder,ClassCardNo) values (?,?,?,?,?,?,?,?,?)",
							new Object[] { c.ClassInfoID, c.KgId, c.ClassName, c.ClassImg, c.ClassDes, c.State,
									c.ClassType, c.DispayOrder, c.ClassCardNo });
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 刷卡查询幼儿. Never null: name stays null for an unknown card, className stays null for a
	 * child outside the teacher's classes (ClassInfo holds only those).
	 */
	public Child query2(String cardNo) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		Child child = new Child();
		Cursor cursor = queryCard(db, cardNo);
		if (cursor.moveToNext()) {
			child.name = cursor.getString(cursor.getColumnIndex("UserName"));
			child.userid = cursor.getInt(cursor.getColumnIndex("UserId"));
			child.classInfoID = cursor.getInt(cursor.getColumnIndex("ClassInfoID"));
			child.sex = cursor.getInt(cursor.getColumnIndex("Sex"));
			child.HeadImage = cursor.getString(cursor.getColumnIndex("HeadImage"));
			child.birthDay = cursor.getString(cursor.getColumnIndex("BirthDay"));
			child.className = className(db, child.classInfoID);
		}
		cursor.close();
		return child;
	}

	/**
	 * Same lookup as query2, as the attendance-queue row: UserName null for an unknown card,
	 * ClassName null for a child outside the teacher's classes.
	 */
	public UserMessage_kaoqin.User query3(String cardNo) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		UserMessage_kaoqin.User user = new UserMessage_kaoqin().new User();
		Cursor cursor = queryCard(db, cardNo);
		if (cursor.moveToNext()) {
			user.UserName = cursor.getString(cursor.getColumnIndex("UserName"));
			user.UserId = cursor.getInt(cursor.getColumnIndex("UserId"));
			user.KgId = cursor.getInt(cursor.getColumnIndex("KgId"));
			user.ClassInfoID = cursor.getInt(cursor.getColumnIndex("ClassInfoID"));
			user.Sex = cursor.getInt(cursor.getColumnIndex("Sex"));
			user.HeadImage = cursor.getString(cursor.getColumnIndex("HeadImage"));
			user.BirthDay = cursor.getString(cursor.getColumnIndex("BirthDay"));
			user.SACardNo = cursor.getString(cursor.getColumnIndex("SACardNo"));
			user.UserType = cursor.getInt(cursor.getColumnIndex("UserType"));
			user.State = cursor.getInt(cursor.getColumnIndex("State"));
			user.ClassName = className(db, user.ClassInfoID);
		}
		cursor.close();
		return user;
	}

	/** The child (UserType 1, State 1) whose card is cardNo: in Card, or as AttendanceUser.SACardNo. */
	private Cursor queryCard(SQLiteDatabase db, String cardNo) {
		return db.rawQuery("select * from AttendanceUser where UserType = ? and State = ? "
				+ "and (SACardNo = ? or UserId in (select UserId from Card where CardNo = ?))",
				new String[] { String.valueOf(1), String.valueOf(1), cardNo, cardNo });
	}

	private String className(SQLiteDatabase db, int classInfoId) {
		String name = null;
		Cursor c = db.rawQuery("select ClassName from ClassInfo where ClassInfoID = ?",
				new String[] { String.valueOf(classInfoId) });
		if (c.moveToNext()) {
			name = c.getString(0);
		}
		c.close();
		return name;
	}

	/**
	 * Closes the helper shared through DbOpenHelper.getInstance; the next use opens it again.
	 */
	public void close() {
		openHelper.close();
	}
}
