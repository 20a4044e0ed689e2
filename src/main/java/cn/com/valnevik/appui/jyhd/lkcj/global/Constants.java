/*
 * String key constants. The code shown here reads two of them through PrefUtils: DEVICE_TYPE in
 * DeviceManager.init, and the value of YEYID, which JKHttp.getInstance passes as a literal.
 */
package cn.com.valnevik.appui.jyhd.lkcj.global;

public class Constants {

   public static final String SETTING_TIMER = "setting_timer";

   public static final String SETTING = "setting_temperature";


   public static final String NOON_TIJIAN_POSITION = "noon_tijian_position";

   public static final String NIGHT_TIJIAN_POSITION = "night_tijian_position";

   public static final String NOON_TIJIAN_TIME = "noon_tijian_time";

    public static final String NIGHT_TIJIAN_TIME = "night_tijian_time";

    public static final String TJ_MOSHI = "tj_Style";

    public static final String CJ_MOSHI = "cjStyle";

    /**
     * 保存上次的教师ID
     */
    public static final String TEACHER_ID = "teacherId";

    public static final String SAVE_TIME = "save_time";

    public static final String LAST_TIME = "last_time";
    public static final String LAST_TYPE_POSITION = "last_type_position";

    /**
     * 保存最后一次选择的班级名字和id
     */
    public static final String LAST_CLASS_NAME = "last_class_name";
    public static final String LAST_CLASSINFO_ID = "classInfo";
    /**
     *幼儿园ID
     */
    public static final String YEYID = "kgId";

    /**
     * It is read with default 1, where 1 selects TYPE_AIBABE and 2 selects TYPE_ZHIWENBAO in
     * DeviceManager.
     */
    public static final String DEVICE_TYPE = "device_type";
}
