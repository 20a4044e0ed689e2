package cn.com.valnevik.appui.schoolCar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.com.valnevik.appui.DemoApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The running trip's settings in the "schoolCar" preferences file: BusOrderId, the route's station
 * ids (STAIDLIST) and stations (SP_STATION_LIST), the schedule (SELECTBANCI), its children
 * (SP_CHILD_LIST), its direction (SP_ATTENDANCEDIRECTIONS) and Keyword.JUANANDJI. Objects are kept
 * as Base64 text of their Java serialization, so they must be Serializable.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sp;

    public SharedPreferencesUtils() {
        sp = DemoApplication.getContext().getSharedPreferences("schoolCar", Context.MODE_PRIVATE);
    }

    /** 0 when not set. */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /** false when not set. */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void saveSharedToObject(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (IOException e) {
            LogUtils.d("保存失败 " + key + ": " + e);
        }
    }

    /** The object saved under key, or null when none is saved. */
    public Object queryForSharedToObject(String key) {
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.d("读取失败 " + key + ": " + e);
            return null;
        }
    }

    /** Forgets the trip: every setting of this file. */
    public void removData() {
        sp.edit().clear().commit();
    }
}
