/*
 * Checks the card lookup of the class DAO after a teacher's sign-in has synced the seeded data. A
 * known card number yields its child with name, id, sex, class and birth date. An unknown card
 * yields a Child whose name is null, not a null result.
 */
package cn.com.valnevik.appui.jyhd.lkcj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import cn.com.valnevik.appui.AppTestBase;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassDao_cjTest extends AppTestBase {

    @Test
    public void afterATeacherSignsInASeededCardFindsItsChildAndAnUnknownCardNone() throws Exception {
        // A teacher's sign-in returns once the data sync has filled the tables.
        Activity main = signIn("teacher", "123456");
        ClassDao_cj dao = new ClassDao_cj(main);
        Child child = dao.query2("0012345603");
        assertEquals("赵小刚", child.name);
        assertEquals(30003, child.userid);
        assertEquals(1, child.sex);
        assertEquals("大二班", child.className);
        assertEquals("2018-11-20", child.birthDay);

        Child unknown = dao.query2("0099999999");
        // The unknown result is read after close, since its fields are already filled.
        dao.close();
        assertNull(unknown.name);
    }
}
