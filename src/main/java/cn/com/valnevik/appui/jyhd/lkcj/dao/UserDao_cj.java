/*
 * Keeps the AttendanceUser table in step with user lists supplied by the caller, and reads subsets
 * of it back as names, Child objects or UserMessage_kaoqin.User objects. insert_1 writes the rows,
 * either merging them by UserId or replacing the whole table. Most readers select rows with
 * UserType 1 and State 1, optionally narrowed to one class or to users absent from MorningCheck,
 * NoonCheck or AfterNoonCheck. Each reader takes a reference on the helper's database, polls every
 * 10 ms until no thread holds its lock, and closes it before returning.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage_kaoqin;

import java.util.ArrayList;
import java.util.List;

public class UserDao_cj {

	/**
	 * Every method gets its database from this helper, so close() below affects all of them.
	 */
	public DbOpenHelper openHelper;
	public Context context;

	public UserDao_cj(Context context) {
		this.context = context;
		openHelper = DbOpenHelper.getInstance(context);
	}

	public static void insert() {

	}

	public void insert_1(List<UserMessage.User> data, boolean  same) {

		// An empty list ends here with only a log line, so even the replace branch does not clear
		// the table.
		if (data.size() == 0) {

			System.out.println("考勤用户表无更新数据：" + "----------");

		} else {

			SQLiteDatabase db = openHelper.getWritableDatabase();
			db.acquireReference();
			long startTime = System.currentTimeMillis();
			db.beginTransaction();

			try {
				// In merge mode each user is looked up by UserId, updated if present and inserted
				// if not, and stored rows that are absent from data are kept. For example, with
				// users 5 and 7 stored and data holding 7 and 9, same=true updates 7, inserts 9
				// and keeps 5, while same=false leaves only 7 and 9.
				if (same) {
					System.out.println("相同的老师，增量更新用户表：" + "-------");
					if (data != null) {
						for (int i = 0; i < data.size(); i++) {
							UserMessage.User user = data.get(i);

							int KgId = user.KgId;
							int WorkerExtensionId = user.WorkerExtensionId;
							int UserType = user.UserType;
							int UserId = user.UserId;
							int ClassInfoID = user.ClassInfoID;
							String Note = user.Note;
							String UserName = user.UserName;
							int Sex = user.Sex;
							String HeadImage = user.HeadImage;
							String BirthDay = user.BirthDay;
							int AutoSendMsg = user.AutoSendMsg;
							int State = user.State;
							String SACardNo = user.SACardNo;
							String CampusNo = user.CampusNo;
							String MonitorInfo = user.MonitorInfo;

							// This lookup runs once per user inside the transaction. Its cursor is
							// closed before the write, so cursors do not pile up over a long list.
							Cursor cursor = db.rawQuery("select UserId " + " from  AttendanceUser where UserId = ? ",
									new String[] { UserId + "" });
							boolean exists = cursor.moveToNext();
							cursor.close();
							if (exists) {
								// Both the update and the insert bind UserId last, matching its
								// place at the end of each column list.
								String sql = "update AttendanceUser set KgId=?,WorkerExtensionId=?,UserType=?,ClassInfoID=?,Note=?,UserName=?,Sex=?,HeadImage=?,BirthDay=?,AutoSendMsg = ? ,State = ?  ,SACardNo = ? ,CampusNo = ? ,MonitorInfo = ? where UserId = ?";
								Object[] bindArgs = { KgId, WorkerExtensionId, UserType, ClassInfoID, Note, UserName,
										Sex, HeadImage, BirthDay, AutoSendMsg, State, SACardNo, CampusNo, MonitorInfo,
										UserId };
								db.execSQL(sql, bindArgs);

							} else {
								db.execSQL(
										"insert into AttendanceUser(KgId,WorkerExtensionId,UserType,ClassInfoID,Note,UserName,Sex,HeadImage,BirthDay,AutoSendMsg ,State ,SACardNo ,CampusNo ,MonitorInfo,UserId)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										new Object[] { KgId, WorkerExtensionId, UserType, ClassInfoID, Note, UserName,
												Sex, HeadImage, BirthDay, AutoSendMsg, State, SACardNo, CampusNo,
												MonitorInfo, UserId });
							}
						}
					}
				} else {
					System.out.println("切换老师了，或者第一次登陆，或者点击“更新数据”了-----");
					// In replace mode every existing row is deleted first, so afterwards the table
					// holds only the users in data.
					db.execSQL("delete  from AttendanceUser");

					if (data != null) {
						for (int i = 0; i < data.size(); i++) {
							UserMessage.User user = data.get(i);
							int KgId = user.KgId;
							int WorkerExtensionId = user.WorkerExtensionId;
							int UserType = user.UserType;
							int UserId = user.UserId;
							int ClassInfoID = user.ClassInfoID;
							String Note = user.Note;
							String UserName = user.UserName;
							int Sex = user.Sex;
							String HeadImage = user.HeadImage;
							String BirthDay = user.BirthDay;
							int AutoSendMsg = user.AutoSendMsg;
							int State = user.State;
							String SACardNo = user.SACardNo;
							String CampusNo = user.CampusNo;
							String MonitorInfo = user.MonitorInfo;

							// This insert lists UserId fourth, unlike the merge branch, so the
							// argument array keeps it fourth as well.
							db.execSQL(
									"insert into AttendanceUser(KgId,WorkerExtensionId,UserType,UserId,ClassInfoID,Note,UserName,Sex,HeadImage,BirthDay,AutoSendMsg,State,SACardNo,CampusNo,MonitorInfo) "
											+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { KgId, WorkerExtensionId, UserType, UserId, ClassInfoID, Note,
											UserName, Sex, HeadImage, BirthDay, AutoSendMsg, State, SACardNo, CampusNo,
											MonitorInfo });
						}
					}
				}

				// The whole batch is one transaction. An exception in any row skips this call, so
				// endTransaction rolls back every update and insert, and the delete too, leaving
				// the table as it was.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			db.close();
			long endTime = System.currentTimeMillis();
			long timeSum = endTime - startTime;
			// The elapsed time covers the transaction and the close, and it goes to standard
			// output rather than to Log.
			System.out.println("插入考勤用户表的时间：" + "----------" + timeSum);
		}
	}

	/**
	 * 查询所有孩子的名字
	 */

	public List<String> queryChildName() {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		// Polls every 10 ms until neither this thread nor another holds the database lock; an
		// interrupt is printed and the wait continues. Each reader below opens with the same loop.
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		List<String> childName = new ArrayList<String>();
		// Only rows with UserType 1 and State 1 are returned, in cursor order; no match gives an
		// empty list.
		Cursor cursor = db.rawQuery("select * from AttendanceUser " + "where UserType = ? and State = ?",
				new String[] { String.valueOf(1), String.valueOf(1) });
		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {

				// The column is found by name, so this does not depend on the table's column
				// order.
				String name = cursor.getString(cursor.getColumnIndex("UserName"));

				childName.add(name);

			}
		}
		cursor.close();
		db.close();

		return childName;
	}

	/**
	 * 查询所有孩子的信息
	 */
	public ArrayList<Child> queryChild() {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();

		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		// Unlike queryChildName(), this builds full Child objects that also carry the class id,
		// sex, birthDay and HeadImage.
		ArrayList<Child> child = new ArrayList<Child>();
		Cursor cursor = db.rawQuery("select * from AttendanceUser " + "where UserType = ? and State = ?",
				new String[] { String.valueOf(1), String.valueOf(1) });
		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				Child kid = new Child();

				String name = cursor.getString(cursor.getColumnIndex("UserName"));
				int userid = cursor.getInt(cursor.getColumnIndex("UserId"));
				int classid = cursor.getInt(cursor.getColumnIndex("ClassInfoID"));
				int sex = cursor.getInt(cursor.getColumnIndex("Sex"));
				String birthday = cursor.getString(cursor.getColumnIndex("BirthDay"));
				String headimage = cursor.getString(cursor.getColumnIndex("HeadImage"));

				kid.name = name;
				kid.userid = userid;
				kid.classInfoID = classid;
				kid.sex = sex;
				kid.birthDay = birthday;
				kid.HeadImage = headimage;

				// A second query per child fetches the class name from ClassInfo while the outer
				// cursor stays open. When no ClassInfo row matches, className is left unset.
				Cursor c = db.rawQuery("select * from ClassInfo " + "where ClassInfoID = ?",
						new String[] { String.valueOf(classid) });
				if (c.moveToNext()) {
					kid.className = c.getString(c.getColumnIndex("ClassName"));
				}
				if (c != null) {
					c.close();
				}

				child.add(kid);

			}
		}
		if (cursor != null) {

			cursor.close();
		}
		db.close();

		return child;
	}

	/**
	 * 按早、午、晚检类型查询尚未检查的孩子信息
	 */
	public ArrayList<Child> queryChild(int type) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		ArrayList<Child> child = new ArrayList<Child>();
		Cursor cursor = null;
		// type picks which check table excludes a user: 1 MorningCheck, 2 NoonCheck, 3
		// AfterNoonCheck, 4 none. Any other value leaves cursor null, and the method returns an
		// empty list. For example, type 2 returns active users with no row at all in NoonCheck.
		switch (type) {
			case 1:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from MorningCheck) "
								+ "and UserType = ? and State = ?",
						new String[] { String.valueOf(1), String.valueOf(1) });
				break;
			case 2:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from NoonCheck) "
								+ "and UserType = ? and State = ?",
						new String[] { String.valueOf(1), String.valueOf(1) });
				break;
			case 3:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from AfterNoonCheck) "
								+ "and UserType = ? and State = ?",
						new String[] { String.valueOf(1), String.valueOf(1) });
				break;
			case 4:
				cursor = db.rawQuery("select * from AttendanceUser " + "where UserType = ? and State = ?",
						new String[] { String.valueOf(1), String.valueOf(1) });
				break;
		}

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				Child kid = new Child();

				String name = cursor.getString(cursor.getColumnIndex("UserName"));
				int userid = cursor.getInt(cursor.getColumnIndex("UserId"));
				int classid = cursor.getInt(cursor.getColumnIndex("ClassInfoID"));
				int sex = cursor.getInt(cursor.getColumnIndex("Sex"));
				String headimage = cursor.getString(cursor.getColumnIndex("HeadImage"));
				String birthday = cursor.getString(cursor.getColumnIndex("BirthDay"));

				kid.name = name;
				kid.userid = userid;
				kid.classInfoID = classid;
				kid.sex = sex;
				kid.HeadImage = headimage;
				kid.birthDay = birthday;

				// This is the same per-row ClassInfo lookup as in queryChild(), and its cursor is
				// closed right after reading.
				Cursor c = db.rawQuery("select * from ClassInfo " + "where ClassInfoID = ?",
						new String[] { String.valueOf(classid) });
				if (c.moveToNext()) {
					kid.className = c.getString(c.getColumnIndex("ClassName"));
				}
				c.close();
				child.add(kid);

			}
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();

		return child;
	}

	/**
	 * 查询指定班级的所有孩子名字
	 */
	public List<String> queryChildName(int classid) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();

		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		List<String> childName = new ArrayList<String>();
		// Same active-user filter as queryChildName(), narrowed to one ClassInfoID.
		Cursor cursor = db.rawQuery(
				"select * from AttendanceUser " + "where UserType = ? and State = ? and ClassInfoID = ?",
				new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {

				String name = cursor.getString(cursor.getColumnIndex("UserName"));

				childName.add(name);

			}
		}
		cursor.close();
		db.close();

		return childName;
	}

	/**
	 * Returns the active users of one class as Child objects. The class name is copied from the
	 * classname argument instead of being looked up in ClassInfo. HeadImage and birthDay are not
	 * read, so they stay unset.
	 */
	public List<Child> queryChildName2(int classid, String classname) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();

		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		List<Child> childName = new ArrayList<Child>();
		Cursor cursor = db.rawQuery(
				"select * from AttendanceUser " + "where UserType = ? and State = ? and ClassInfoID = ?",
				new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {

				Child mkid = new Child();

				String name = cursor.getString(cursor.getColumnIndex("UserName"));
				int userid = cursor.getInt(cursor.getColumnIndex("UserId"));
				int sex = cursor.getInt(cursor.getColumnIndex("Sex"));

				mkid.name = name;
				mkid.userid = userid;
				mkid.classInfoID = classid;
				mkid.sex = (sex);
				mkid.className = classname;
				childName.add(mkid);

			}
		}
		cursor.close();
		db.close();

		return childName;
	}

	/**
	 * Per-class version of queryChild(int). Types 1 to 3 exclude users found in MorningCheck,
	 * NoonCheck or AfterNoonCheck, type 4 excludes none, and any other type yields an empty list.
	 * className is not filled, and classInfoID comes from the argument.
	 */
	public ArrayList<Child> queryChildName2ByType0(int classid, int type) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();

		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		ArrayList<Child> childAll = new ArrayList<Child>();
		Cursor cursor = null;

		switch (type) {
			case 1:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from MorningCheck) "
								+ "and UserType = ? and State = ? and ClassInfoID = ?",
						new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
				break;
			case 2:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from NoonCheck) "
								+ "and UserType = ? and State = ? and ClassInfoID = ?",
						new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
				break;
			case 3:
				cursor = db.rawQuery(
						"select * from AttendanceUser "
								+ "where UserId NOT IN(select UserId from AfterNoonCheck) "
								+ "and UserType = ? and State = ? and ClassInfoID = ?",
						new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
				break;
			case 4:
				cursor = db.rawQuery(
						"select * from AttendanceUser " + "where UserType = ? and State = ? and ClassInfoID = ?",
						new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
				break;
		}

		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				Child mkid = new Child();

				String name = cursor.getString(cursor.getColumnIndex("UserName"));
				int userid = cursor.getInt(cursor.getColumnIndex("UserId"));
				int sex = cursor.getInt(cursor.getColumnIndex("Sex"));
				String headimage = cursor.getString(cursor.getColumnIndex("HeadImage"));
				String birthday = cursor.getString(cursor.getColumnIndex("BirthDay"));

				mkid.HeadImage = headimage;
				mkid.name = (name);
				mkid.userid = (userid);
				mkid.classInfoID = (classid);
				mkid.sex = sex;
				mkid.birthDay = birthday;
				childAll.add(mkid);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();

		return childAll;
	}

	/**
	 * 根据userId查询用户名称
	 */
	public String queryUserName(int userId) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();

		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		String userName = "";

		// Only State 1 rows match, so an inactive or unknown UserId returns the empty string set
		// above. If several rows share the UserId, the first one in cursor order wins.
		Cursor cursor = db.rawQuery("select * from AttendanceUser " + "where UserId = ? and State = ?",
				new String[] { String.valueOf(userId), String.valueOf(1) });

		if (cursor != null) {
			if (cursor.moveToNext()) {
				userName = cursor.getString(cursor.getColumnIndex("UserName"));
			}
			cursor.close();
		}
		db.close();
		return userName;
	}

	/**
	 * 考勤使用的查询指定班级未晨检的孩子信息
	 */
	public ArrayList<UserMessage_kaoqin.User> queryKaoQin(int classid, String classname) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
			Log.d("wzz------", "db数据库被锁住了-------------");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		ArrayList<UserMessage_kaoqin.User> childAll = new ArrayList<UserMessage_kaoqin.User>();
		// This query always excludes users present in MorningCheck and limits the result to one
		// class. ClassName and ClassInfoID are copied from the arguments.
		Cursor cursor = db.rawQuery(
				"select * from AttendanceUser " + "where UserId NOT IN(select UserId from MorningCheck) "
						+ "and UserType = ? and State = ? and ClassInfoID = ?",
				new String[] { String.valueOf(1), String.valueOf(1), String.valueOf(classid) });
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// User is an inner class of UserMessage_kaoqin, so a fresh outer instance is made
				// for each row.
				UserMessage_kaoqin messagemodel = new UserMessage_kaoqin();
				UserMessage_kaoqin.User mkid = messagemodel.new User();
				String name = cursor.getString(cursor.getColumnIndex("UserName"));
				int userid = cursor.getInt(cursor.getColumnIndex("UserId"));
				int sex = cursor.getInt(cursor.getColumnIndex("Sex"));
				String headimage = cursor.getString(cursor.getColumnIndex("HeadImage"));
				String birthday = cursor.getString(cursor.getColumnIndex("BirthDay"));

				mkid.HeadImage = headimage;
				mkid.UserName = name;
				mkid.UserId = userid;
				mkid.ClassInfoID = classid;
				mkid.Sex = sex;
				mkid.BirthDay = birthday;
				mkid.ClassName = classname;
				childAll.add(mkid);
			}
		}
		cursor.close();
		db.close();
		return childAll;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close() {

		// Closes the helper that every method of this object opens its database through.
		if (openHelper != null) {
			openHelper.close();
		}
	}
}
