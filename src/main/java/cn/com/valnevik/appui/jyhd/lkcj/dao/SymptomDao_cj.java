/*
 * Stores and reads symptom records in the SQLite table SymptomInfo, using a database handle from
 * DbOpenHelper. insert replaces the whole table with a given list in one transaction. query and
 * queryById turn rows back into SymptomMessage.Symptom objects, and close shuts the helper that
 * all three use.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.SymptomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Data access for the SymptomInfo table. Each method takes a reference on the helper's shared
 * database and releases it before returning, so a call on another thread keeps it open.
 */
public class SymptomDao_cj {

	public DbOpenHelper openHelper;
	public Context context;
	
	public SymptomDao_cj(Context context) {
		this.context = context;
		openHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 向病症表中插入数据
	 */
	public void insert(List<SymptomMessage.Symptom> symptoms) {
		
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		long startTime = System.currentTimeMillis();
		db.beginTransaction();
		try {
			// 每次插入都先清空整张表
			db.execSQL("delete from SymptomInfo");
			if (symptoms != null) {
				for (int i = 0; i < symptoms.size(); i++) {
					SymptomMessage.Symptom symptom =  symptoms.get(i);
					int symptomId = symptom.SymptomId;
					int kgId = symptom.KgId;
					String name = symptom.Name;
					String headImage = symptom.HeadImage;
					int state = symptom.State;
					int displayOrder = symptom.DisplayOrder;
					// Values go in as bound arguments, so a Name or HeadImage that contains quotes
					// needs no escaping.
					db.execSQL(
							"insert into SymptomInfo(SymptomId,KgId,Name,HeadImage,State,DisplayOrder) values(?,?,?,?,?,?)",
							new Object[] { symptomId, kgId, name, headImage, state ,displayOrder});
				}
			}
			// The delete and the inserts share one transaction. An exception skips this call, so
			// endTransaction rolls both back and the old rows survive. A null list commits only
			// the delete and leaves the table empty.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}
		db.close();
		long  endTime = System.currentTimeMillis();
		long timeSum = endTime - startTime;
		System.out.println("插入症状表的时间：" + "----------"+ timeSum);
		
	}

	/**
	 * 从病症表中查询所有症状信息
	 */
	public ArrayList<SymptomMessage.Symptom> query() {
		
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		// Polls every 10 ms until no thread holds the database lock; an interrupt is only printed,
		// and the wait goes on.
		while(db.isDbLockedByCurrentThread()|| db.isDbLockedByOtherThreads()){
            Log.d("wzz------", "db数据库被锁住了-------------");
            try {
                     Thread.sleep(10);
            } catch (InterruptedException e) {
        
            e.printStackTrace();
            }
        }
		ArrayList<SymptomMessage.Symptom> symptomInfoResult = new ArrayList<SymptomMessage.Symptom>();
		// Only four columns are read, so State and DisplayOrder on the returned symptoms are never
		// filled from the table. An empty table gives an empty list.
		String[] column = new String[] {"SymptomId", "KgId", "Name","HeadImage" };
		Cursor cursor = db.query("SymptomInfo", column, null, null, null, null, null);
		
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				SymptomMessage symptomMessage = new SymptomMessage();
				// Symptom is an inner class, so each row needs its own SymptomMessage as the
				// enclosing instance.
				SymptomMessage.Symptom symptom = Objects.requireNonNull(symptomMessage).new Symptom();
				int SymptomId = cursor.getInt(0);
				int KgId = cursor.getInt(1);
				String Name = cursor.getString(2);
				String HeadImage = cursor.getString(3);
				
				symptom.KgId = KgId;
				symptom.SymptomId = SymptomId;
				symptom.Name = Name;
				symptom.HeadImage = HeadImage;
				symptomInfoResult.add(symptom);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		return symptomInfoResult;
	}
	
	/**
	 * 关闭数据库连接
	 */
	public void close() {
		
		if (openHelper != null) {
			openHelper.close();
		}
	}

	/**
	 * 根据症状id查询症状信息
	 */
	public SymptomMessage.Symptom queryById(int mSymptomId) {
		
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.acquireReference();
		SymptomMessage symptomMessage = new SymptomMessage();
		SymptomMessage.Symptom symptom = symptomMessage.new Symptom();
		
		// The row from select * is read by position below, so indexes 1 to 3 must be KgId, Name
		// and HeadImage in the table's column order.
		Cursor cursor = db.rawQuery("select *  from SymptomInfo"
				+ " where SymptomId = ? ", new String[]{String.valueOf(mSymptomId)});
		
		if (cursor != null && cursor.getCount() > 0) {
			// Only the first matching row is used. With no match the method still returns a new
			// Symptom whose fields were never set, not null.
			if (cursor.moveToNext()) {
				
				int KgId = cursor.getInt(1);
				String Name = cursor.getString(2);
				String HeadImage = cursor.getString(3);
				
				symptom.KgId = KgId;
				// SymptomId is copied from the argument rather than read from the row.
				symptom.SymptomId = mSymptomId;
				symptom.Name = Name;
				symptom.HeadImage = HeadImage;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		return symptom;
	}
}
