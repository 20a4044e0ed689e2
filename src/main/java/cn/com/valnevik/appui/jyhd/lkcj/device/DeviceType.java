package cn.com.valnevik.appui.jyhd.lkcj.device;

/**
 * Description: 设备类型 枚举
 */

public enum DeviceType {
    /**
     * DeviceManager selects the backend with its int constants, not with this enum.
     */
    AiBaBe,
    ZhiWenBao
}
