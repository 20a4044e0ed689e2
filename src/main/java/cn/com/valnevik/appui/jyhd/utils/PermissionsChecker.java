package cn.com.valnevik.appui.jyhd.utils;

/**
 * 权限检测器 of the photo screens: the same checker as the health-check screens'.
 */
public class PermissionsChecker extends cn.com.valnevik.appui.jyhd.lkcj.utils.PermissionsChecker {

    public PermissionsChecker(android.content.Context context) {
        super(context);
    }
}
