/*
 * Stores serializable objects in the app-private SharedPreferences file "INFO" and reads them
 * back, through one lazily created shared instance. saveInfo turns an object into Java
 * serialization bytes, Base64-encodes them into a string and commits it under the given key.
 * queryInfo undoes those steps. The public key constants are the names callers pass to both
 * methods, so a value is only found again under the key it was saved with.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class AccessInfo {

    public static final String PERMISSION = "PERMISSION";//权限
    public static final String USER = "USERINFO";//用户信息
    public static final String YUANSUO = "YUANSUO";
    public static final String WEIDU = "NOTNOTICE";//未读消息总数
    public static final String USERGX = "USERGX";//用户关系
    public static final String CLASS = "CLASSINFO";//班级信息
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private final String USERS = "INFO";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private static volatile AccessInfo instances;
    public static AccessInfo getInstance(){
        if(instances == null){
            synchronized (AccessInfo.class){
                if(instances == null){
                    instances = new AccessInfo();
                }
            }
        }
        return instances;
    }
    private AccessInfo(){
        sp = DemoApplication.getInstance().getApplicationContext().getSharedPreferences(USERS, Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    /**
     * 保存信息
     * @param key string
     * @param obj object
     */
    public void saveInfo(String key, Object obj){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // The object must implement Serializable; otherwise writeObject throws
            // NotSerializableException, which is an IOException, so nothing is stored and only the
            // failure is logged.
            oos.writeObject(obj);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray()));
            editor = sp.edit();
            editor.putString(key, objectStr);
            // commit writes synchronously, so the new string is already stored when UserInfoUtils'
            // remove() runs after each successful save.
            editor.commit();
            UserInfoUtils.getInstance().remove();
            LK_LogUtil.D("存储成功");
        } catch (IOException e) {
            e.printStackTrace();
            LK_LogUtil.D("存储失败");
        }


    }

    /**
     * 读取信息
     * @param key string
     * @return Object
     */
    public Object queryInfo(String key){
        sp = DemoApplication.getInstance().getApplicationContext().getSharedPreferences(USERS, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Null comes back for a missing key, for data that no longer deserializes (for example
        // after the class changed), and for a saved null, so callers cannot tell these apart.
        String object = sp.getString(key, null);
        if(object!=null) {
            byte[] bytes = Base64.decode(object);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                LK_LogUtil.D("获取成功"+key);
                return ois.readObject();
            }catch (Exception e){
                LK_LogUtil.D("获取失败1"+key);
            }
        }else {
            LK_LogUtil.D("获取失败2"+key);
        }
        return null;
    }
}
