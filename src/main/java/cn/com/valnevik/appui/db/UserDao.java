/*
 * Writes the chat contacts to the contacts table of the shared DbOpenHelper database.
 * saveContactList stores or overwrites a list of User rows, and deleteContactList empties the
 * table.
 */
package cn.com.valnevik.appui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.domain.User;

import java.util.List;

/**
 * The stored chat contacts (table contacts of DbOpenHelper).
 */
public class UserDao {
    public static final String TABLE_NAME = "contacts";
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_AVATAR = "avatar";
    public static final String COLUMN_NAME_HEADER = "header";
    public static final String COLUMN_NAME_CLASSNAME = "classname";
    public static final String COLUMN_NAME_CLASSID = "classid";
    public static final String COLUMN_NAME_TYPE = "type";

    private DbOpenHelper dbHelper;

    /**
     * Every UserDao gets the one DbOpenHelper instance, so all of them work on the same database.
     */
    public UserDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 保存好友list: one row per user name; a user already stored is replaced.
     */
    public void saveContactList(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The whole list is written in one transaction. If a row throws, endTransaction in the
        // finally block runs without setTransactionSuccessful having been called, and none of the
        // list's rows are kept.
        db.beginTransaction();
        try {
            for (User user : contactList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_ID, user.getUsername());
                values.put(COLUMN_NAME_NICK, user.getNick());
                values.put(COLUMN_NAME_AVATAR, user.getAvatar());
                values.put(COLUMN_NAME_HEADER, user.getHeader());
                values.put(COLUMN_NAME_CLASSNAME, user.getClassname());
                values.put(COLUMN_NAME_CLASSID, user.getClassid());
                values.put(COLUMN_NAME_TYPE, user.getType());
                // replace inserts the row, first deleting any row with the same username. Two
                // users with the same name in one list leave only the later one.
                db.replace(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除所有好友
     */
    public void deleteContactList() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause deletes every row.
        db.delete(TABLE_NAME, null, null);
    }
}
