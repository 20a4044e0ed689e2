/*
 * Checks that saving a health check through the examination DAO leaves the shared database open
 * for a caller that already holds it. The test takes the helper's writable database first, saves
 * one record, then reads it back through that same handle. SQLite would refuse the query if the
 * save had closed the handle.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.db.DbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExaminationSaveDao_cjTest extends AppTestBase {

    @Test
    public void aCheckSavedWhileAnotherCallerIsOnTheSharedDatabaseLeavesItOpenForThatCaller() {
        Context app = RuntimeEnvironment.getApplication();
        // What a query on another thread holds midway: the helper's one shared database.
        SQLiteDatabase inUse = DbOpenHelper.getInstance(app).getWritableDatabase();
        ExaminationSaveDao_cj dao = new ExaminationSaveDao_cj(app);
        // The arguments are positional; the name passed here is the UserName that the query below
        // reads back.
        dao.addExamination1(1001, 30001, 1, "2026-12-18 08:30:00", 36.5f, 3, 12128, "2026-12-18 08:30:00", null, "陈小明", "大一班");
        try (Cursor c = inUse.rawQuery("select UserName from Examination", null)) {
            c.moveToFirst();
            assertEquals("陈小明", c.getString(0));
        }
    }
}
