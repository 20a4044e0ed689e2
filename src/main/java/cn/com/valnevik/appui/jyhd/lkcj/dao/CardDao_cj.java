package cn.com.valnevik.appui.jyhd.lkcj.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.db.DbOpenHelper;
import cn.com.valnevik.appui.jyhd.lkcj.bean.CardMessage;

import java.util.List;

/**
 * Data access for the Card table: card number to user, read by ClassDao_cj's card lookups.
 */
public class CardDao_cj {

	private final DbOpenHelper openHelper;

	public CardDao_cj(Context context) {
		openHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 插入体检卡信息: replaces the whole Card table in one transaction; on an error the old rows
	 * stay.
	 */
	public void insert(List<CardMessage.Card> list) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from Card");
			if (list != null) {
				for (CardMessage.Card card : list) {
					db.execSQL("insert into Card(Id,KgId,CardNo,State,CardType,UserId,RelateId,AccessControlUserId,Reason,CreateTime,UpdateTime) values (?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { card.Id, card.KgId, card.CardNo, card.State, card.CardType, card.UserId,
									card.RelateId, card.AccessControlUserId, card.Reason, card.CreateTime,
									card.UpdateTime });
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
	 * Closes the helper shared through DbOpenHelper.getInstance; the next use opens it again.
	 */
	public void close() {
		openHelper.close();
	}
}
