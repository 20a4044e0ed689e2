/*
 * Keeps a map from feature codes to "1" (show) or "0" (hide), filled from a permission list
 * downloaded from the server. getHttpPermission requests the list with user, app and device
 * details and caches the response under "PERMISSION". addPermissionView then reads that cache,
 * resets every preset code to "0" through newMap and sets each listed code to "1".
 * getPermissionView answers lookups from the map. addPermissionView uses the cached value without
 * a null check, so it needs a successful getHttpPermission first.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.PermissionBase;
import cn.com.valnevik.appui.jyhd.http.Connector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PermissionUtils {
    /**
     * Holds the preset codes from newMap plus any code setPermissionView adds.
     */
    private Map<String, String> map;//"1" 展示，"0" 不展示

    /**
     * The public constructor also makes instances, each with its own map; only the one returned by
     * getInstance is shared.
     */
    private static volatile PermissionUtils instance;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionUtils.class) {
                if (instance == null) {
                    instance = new PermissionUtils();
                }
            }
        }
        return instance;
    }

    public PermissionUtils() {
        newMap();
    }

    private void newMap() {
        // Clearing also drops codes that setPermissionView added outside the preset list.
        if (map==null){
            map=new HashMap<>();
        }else{
            map.clear();
        }

        // Every preset code starts hidden, so a feature is shown only if the downloaded list names
        // it.
        map.put(JT_AssessStastics, "0");
        map.put(JT_Training, "0");
        map.put(JT_AttendanceStatistics, "0");
        map.put(JT_Notice, "0");
        map.put(JT_NoticeSend, "0");
        map.put(JT_LiveClass, "0");
        //园长
        map.put(YZ_Notice, "0");
        map.put(YZ_NoticeSend, "0");
        map.put(YZ_ChildAttendance, "0");
        map.put(YZ_ChildBodyCheckView, "0");
        map.put(YZ_EmployeeAttendance, "0");
        map.put(YZ_Video, "0");
        map.put(YZ_ClassPicture, "0");
        map.put(YZ_ClassPictureSend, "0");
        map.put(YZ_BehaviorComment, "0");
        map.put(YZ_Menu, "0");
        map.put(YZ_MenuAdd, "0");
        map.put(YZ_SchoolBus, "0");
        map.put(YZ_DiscussGroupAdd, "0");
        map.put(YZ_Assess, "0");
        map.put(YZ_AssessStastics, "0");
        map.put(YZ_Amusement, "0");
        map.put(YZ_Training, "0");
        map.put(YZ_LiveClass, "0");
        //老师
        map.put(LS_Notice, "0");
        map.put(LS_NoticeSend, "0");
        map.put(LS_ChildAttendance, "0");
        map.put(LS_ChildAttendanceOper, "0");
        map.put(LS_ChildBodyCheck, "0");
        map.put(LS_ChildBodyCheckView, "0");
        map.put(LS_ClassPicture, "0");
        map.put(LS_ClassPictureSend, "0");
        map.put(LS_Video, "0");
        map.put(LS_BehaviorComment, "0");
        map.put(LS_BehaviorCommentOper, "0");
        map.put(LS_CourseSchedure, "0");
        map.put(LS_SchoolBus, "0");
        map.put(LS_ChildInfo, "0");
        map.put(LS_MyAttendance, "0");
        map.put(LS_Menu, "0");
        map.put(LS_MenuAdd, "0");
        map.put(LS_DiscussGroupAdd, "0");
        map.put(LS_Assess, "0");
        map.put(LS_Amusement, "0");
        map.put(LS_Homework, "0");
        map.put(LS_Training, "0");
        map.put(LS_LiveClass, "0");
    }

    //谁来展示
    private static final String JT_AssessStastics = "JT_AssessStastics";
    /**
     * Each constant's value is its own name, so a server code matches a preset key only when
     * spelled exactly the same.
     */
    private static final String JT_Training = "JT_Training";
    private static final String JT_AttendanceStatistics = "JT_AttendanceStatistics";
    private static final String JT_Notice = "JT_Notice";
    private static final String JT_NoticeSend = "JT_NoticeSend";
    private static final String JT_LiveClass = "JT_LiveClass";
    //园长
    private static final String YZ_Notice = "YZ_Notice";
    private static final String YZ_NoticeSend = "YZ_NoticeSend";
    private static final String YZ_ChildAttendance = "YZ_ChildAttendance";
    private static final String YZ_ChildBodyCheckView = "YZ_ChildBodyCheckView";
    private static final String YZ_EmployeeAttendance = "YZ_EmployeeAttendance";
    private static final String YZ_Video = "YZ_Video";
    private static final String YZ_ClassPicture = "YZ_ClassPicture";
    private static final String YZ_ClassPictureSend = "YZ_ClassPictureSend";
    private static final String YZ_BehaviorComment = "YZ_BehaviorComment";
    private static final String YZ_Menu = "YZ_Menu";
    private static final String YZ_MenuAdd = "YZ_MenuAdd";
    private static final String YZ_SchoolBus = "YZ_SchoolBus";
    private static final String YZ_DiscussGroupAdd = "YZ_DiscussGroupAdd";
    private static final String YZ_Assess = "YZ_Assess";
    private static final String YZ_AssessStastics = "YZ_AssessStastics";
    private static final String YZ_Amusement = "YZ_Amusement";
    private static final String YZ_Training = "YZ_Training";
    private static final String YZ_LiveClass = "YZ_LiveClass";
    //老师
    private static final String LS_Notice = "LS_Notice";
    private static final String LS_NoticeSend = "LS_NoticeSend";
    private static final String LS_ChildAttendance = "LS_ChildAttendance";
    private static final String LS_ChildAttendanceOper = "LS_ChildAttendanceOper";
    private static final String LS_ChildBodyCheck = "LS_ChildBodyCheck";
    private static final String LS_ChildBodyCheckView = "LS_ChildBodyCheckView";
    private static final String LS_ClassPicture = "LS_ClassPicture";
    private static final String LS_ClassPictureSend = "LS_ClassPictureSend";
    private static final String LS_Video = "LS_Video";
    private static final String LS_BehaviorComment = "LS_BehaviorComment";
    private static final String LS_BehaviorCommentOper = "LS_BehaviorCommentOper";
    private static final String LS_CourseSchedure = "LS_CourseSchedure";
    private static final String LS_SchoolBus = "LS_SchoolBus";
    private static final String LS_ChildInfo = "LS_ChildInfo";
    private static final String LS_MyAttendance = "LS_MyAttendance";
    private static final String LS_Menu = "LS_Menu";
    private static final String LS_MenuAdd = "LS_MenuAdd";
    private static final String LS_DiscussGroupAdd = "LS_DiscussGroupAdd";
    private static final String LS_Assess = "LS_Assess";
    private static final String LS_Amusement = "LS_Amusement";
    private static final String LS_Homework = "LS_Homework";
    private static final String LS_Training = "LS_Training";
    private static final String LS_LiveClass = "LS_LiveClass";

    public void setPermissionView(String code) {
        // An empty code is ignored; any other code is set to "1", even one not in the preset list.
        if (!code.equals("")) {
            map.put(code, "1");
        }
    }

    public boolean getPermissionView(String code) {
        boolean permission;
        // Any value other than "0" counts as shown. For a code never put in the map, map.get gives
        // null and Integer.parseInt throws NumberFormatException.
        if (Integer.parseInt(map.get(code)) == 0) {
            permission = false;
        } else {
            permission = true;
        }
        return permission;
    }

    public void addPermissionView() {
        // Read before newMap resets the map.
        PermissionBase base = (PermissionBase) AccessInfo.getInstance().queryInfo("PERMISSION");
        newMap();
        // With a null or empty permission list every code stays "0" after the reset.
        if (base.getMobilepermission() != null) {
            if (base.getMobilepermission().size() != 0) {
                for (int i = 0; i < base.getMobilepermission().size(); i++) {
                    // Each group's entries are walked in order; marking is idempotent, so a code
                    // listed twice gives the same result.
                    for (int j = 0; j < base.getMobilepermission().get(i).getPermission().size(); j++) {
                        setPermissionView(base.getMobilepermission().get(i).getPermission().get(j).getFctionItemCode());
                    }
                }
            }
        }
    }

    public void getHttpPermission(final Permission permission) {
        // Format slots: user id, user type, app type, version name, manufacturer and model joined
        // by "__", "Android" plus the release (e.g. "Android9"), and true.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.PERMISSION, UserInfoUtils.getInstance().getUserID(), UserInfoUtils.getInstance().getUserType(), DemoApplication.getInstance().getAppType(), getVersion(),
                Build.MANUFACTURER + "__" + Build.MODEL, "Android" + Build.VERSION.RELEASE, true), PermissionBase.class, new LK_OkHttpUtil.OnRequestListener() {

            @Override
            public void onSuccess(Object o, int i) {
                PermissionBase base = (PermissionBase) o;
                if (base.getStatus().equals("ok")) {
                    // Cached before onSuccess runs, so the callback can call addPermissionView
                    // right away.
                    AccessInfo.getInstance().saveInfo("PERMISSION", base);
                    permission.onSuccess();
                } else if (base.getStatus().equals("VersionInvalid")) {
                    // "VersionInvalid" only shows a toast; neither callback method is called.
                    ToastUtils.getInstance().show("版本不可用！请更新版本");
                } else {
                    // A null description is reported to onError as "".
                    String description = "";
                    if (base.getDescription() != null) {
                        description = base.getDescription().toString();
                    }
                    permission.onError(description);
                }
            }

            @Override
            public void onError(int i, Exception e) {
                // An HTTP error toasts and reports; a network failure below only reports "网络出现问题"
                // with no toast.
                ToastUtils.getInstance().show("错误提示：" + i);
                permission.onError("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                permission.onError("网络出现问题");
            }
        });
    }

    private String getVersion() {
        // The string resource is the fallback, kept when the package lookup throws
        // NameNotFoundException.
        String st = DemoApplication.applicationContext.getResources().getString(R.string.Version_number_is_wrong);
        PackageManager pm = DemoApplication.applicationContext.getPackageManager();
        try {
            PackageInfo packinfo = pm.getPackageInfo(DemoApplication.applicationContext.getPackageName(), 0);
            st = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return st;
    }


    /**
     * Callback for getHttpPermission; each request calls at most one of its methods, and
     * "VersionInvalid" calls none.
     */
    public interface Permission {
        void onSuccess();

        void onError(String error);
    }
}
