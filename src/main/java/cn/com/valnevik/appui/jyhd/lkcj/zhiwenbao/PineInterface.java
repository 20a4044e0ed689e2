package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

/**
 *  @brief 全局回掉接口
 */
public interface PineInterface {
    /**
     *        TEM_RESULT_NONE     测温无效
     *        TEM_RESULT_OK       测温到有效值
     *        TEM_RESULT_ERROR    测温到错误值
     */
    public enum TEM_RESULT {
        TEM_RESULT_NONE,
        TEM_RESULT_OK,
        TEM_RESULT_ERROR,
        /**
         * Count sentinel, not a result.
         */
        TEM_RESULT_MAX
    };
    /**
     *        PINE_TEMP_TYPE_NONE           测温无效
     *        PINE_TEMP_TYPE_OBJECT         物体温度
     *        PINE_TEMP_TYPE_ENVIR          环境温度
     *        PINE_TEMP_TYPE_PEOPLE         人体温度
     */
    public enum PINE_TEMP_TYPE {
        /**
         * getTempByType maps PEOPLE, ENVIR and OBJECT to check codes 2, 1 and 0. NONE and MAX
         * leave the code unchanged.
         */
        PINE_TEMP_TYPE_NONE,
        PINE_TEMP_TYPE_OBJECT,
        PINE_TEMP_TYPE_ENVIR,
        PINE_TEMP_TYPE_PEOPLE,
        /**
         * Count sentinel, not a type.
         */
        PINE_TEMP_TYPE_MAX
    };

    /**
     * @brief 温度回掉函数
     *
     * @param temType    回调的温度类型
     * @param tem        本次测温的温度值
     * @param rst        回调的温度值是否有效
     */
    void getDeviceTemValue(PINE_TEMP_TYPE temType, float tem, TEM_RESULT rst);
    /**
     * @brief 获取设备ID
     *
     */
    void getDeviceID(String devid);
    /**
     * @brief 低电量通知
     *
     */
    void getLowVoltageNotice();
}
