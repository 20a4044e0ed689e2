/*
 * Builds the home-screen function tiles for three roles and opens the screen behind a tapped tile.
 * Each add method starts a fresh list and adds a HomeAnsDTO (icon, label, code) for every feature
 * whose permission key PermissionUtils reports as viewable. Teacher keys start with LS_, director
 * keys with YZ_ and group keys with JT_. The matching start method switches on that code to launch
 * a native activity, or FunctionWebViewActivity with a URL built from a Connector template and the
 * current user's ID or getUserKgId value. Codes are numbered per role, so a tile must go through
 * the start method of the role whose list produced it. An add method must also run before any
 * start method, because it sets the shared context field that the web-view cases read.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.AttendanceSwipeCardActivity;
import cn.com.valnevik.appui.jyhd.activity.ChildStylesActivity;
import cn.com.valnevik.appui.jyhd.activity.ClassVideoListActivity;
import cn.com.valnevik.appui.jyhd.activity.DirectorBodyCheckActivity;
import cn.com.valnevik.appui.jyhd.activity.DirectorChildrenAttendanceActivity;
import cn.com.valnevik.appui.jyhd.activity.DirectorEmployeesAttendanceActivity;
import cn.com.valnevik.appui.jyhd.activity.DirectorEvaluateReportActivity;
import cn.com.valnevik.appui.jyhd.activity.ExtracurricularMissionActivity;
import cn.com.valnevik.appui.jyhd.activity.FunctionWebViewActivity;
import cn.com.valnevik.appui.jyhd.activity.InfantInformationActivity;
import cn.com.valnevik.appui.jyhd.activity.MyAttendanceActivity;
import cn.com.valnevik.appui.jyhd.activity.NotificationMessageActivity;
import cn.com.valnevik.appui.jyhd.activity.RecipesListActivity;
import cn.com.valnevik.appui.jyhd.activity.SyllabusActivity;
import cn.com.valnevik.appui.jyhd.activity.TeacherEvaluateActivity;
import cn.com.valnevik.appui.jyhd.activity.VideoStreamingLiveListActivity;
import cn.com.valnevik.appui.jyhd.base.HomeAnsDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.activity.JiLuActivity;
import cn.com.valnevik.appui.jyhd.lkcj.activity.NewActivity;
import cn.com.valnevik.appui.jyhd.lkcj.activity.NewActivity_auto;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;
import cn.com.valnevik.appui.jyhd.xiaoche.YuanZhangXiaoCheActivity;
import cn.com.valnevik.appui.lkxj.activity.LkxjMainActivity;
import cn.com.valnevik.appui.schoolCar.ui.MainActivity;

import com.melroza.circledemo.activity.FirstActivity;
import com.melroza.circledemo.utils.Base;

import java.util.ArrayList;
import java.util.List;

public class AnsUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AnsUtils instance;
    /**
     * Each add method assigns a new ArrayList here instead of clearing the old one, so a list
     * returned by an earlier call is not changed by a later call.
     */
    private List<HomeAnsDTO> list;
    /**
     * Application context, assigned by the add methods. The start methods read it for web-view
     * titles, so it stays null until one of the add methods has run on this instance.
     */
    private Context context;

    public static AnsUtils getInstance() {
        if (instance==null) {
            synchronized (AnsUtils.class) {
                if (instance==null) {
                    instance=new AnsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the LS_ keys in a fixed order, so tiles appear in code order. The int given to each
     * HomeAnsDTO is the case number startTeacherActivity handles, not the tile's list index. For
     * example, a user without LS_Notice and LS_ChildAttendance gets a first tile whose code is 2,
     * although its index is 0.
     */
    public List<HomeAnsDTO> addAnTeacher(){
        list = new ArrayList<>();
        // Re-read on every call so that the start methods have a context to use afterward.
        context = DemoApplication.getInstance().getApplicationContext();
        // Each tile has its own permission check. A denied key leaves that tile out without
        // shifting the codes of the tiles after it.
        if (PermissionUtils.getInstance().getPermissionView("LS_Notice"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.notification_tab_bg),
                    context.getResources().getString(R.string.tongzhi),0));
        if (PermissionUtils.getInstance().getPermissionView("LS_ChildAttendance"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.baby_attendance_tab_bg),
                    context.getResources().getString(R.string.youerkaoqin),1));
        if (PermissionUtils.getInstance().getPermissionView("LS_ChildBodyCheck"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.chenjian_tab_bg),
                    context.getResources().getString(R.string.youertijian),2));
        // Code 4 is class style here, while in the director list 4 is class video and 5 is class
        // style, so a code only means something together with its own role's start method.
        if (PermissionUtils.getInstance().getPermissionView("LS_ClassPicture"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.class_style_tab_bg),
                    context.getResources().getString(R.string.classfengcai),4));
        if (PermissionUtils.getInstance().getPermissionView("LS_Video"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.class_video_tab_bg),
                    context.getResources().getString(R.string.classshipin),5));
        if (PermissionUtils.getInstance().getPermissionView("LS_BehaviorComment"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.baby_evaluate_tab_bg),
                    context.getResources().getString(R.string.youerpingjia),6));
        if (PermissionUtils.getInstance().getPermissionView("LS_CourseSchedure"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.course_arrangement_tab_bg),
                    context.getResources().getString(R.string.keche),7));
        if (PermissionUtils.getInstance().getPermissionView("LS_SchoolBus"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.xiaoche_tab_bg),
                    context.getResources().getString(R.string.xiaoche),8));
        if (PermissionUtils.getInstance().getPermissionView("LS_ChildInfo"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.children_information_tab_bg),
                    context.getResources().getString(R.string.youerxinxi),9));
        if (PermissionUtils.getInstance().getPermissionView("LS_MyAttendance"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.my_attendance_tab_bg),
                    context.getResources().getString(R.string.mykaoqin),10));
        if (PermissionUtils.getInstance().getPermissionView("LS_Menu"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.week_recipe_tab_bg),
                    context.getResources().getString(R.string.meizhoushipu),11));
        if (PermissionUtils.getInstance().getPermissionView("LS_Assess"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.patrol_check_bg),
                    context.getResources().getString(R.string.xunjiankaoping),12));
        if (PermissionUtils.getInstance().getPermissionView("LS_Homework"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.extracurricular_mission_bg),
                    context.getResources().getString(R.string.kewairenwu),13));
        if (PermissionUtils.getInstance().getPermissionView("LS_Amusement"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.lexueleyuan_bg),
                    context.getResources().getString(R.string.lxly),14));
        if (PermissionUtils.getInstance().getPermissionView("LS_Training"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.peixun_tab_bg),
                    context.getResources().getString(R.string.daaipeixun),15));
        // The label is a literal string, not a string resource, and code 17 pairs with the case
        // that opens VideoStreamingLiveListActivity.
        if (PermissionUtils.getInstance().getPermissionView("LS_LiveClass"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.video_live_streaming_tab_bg),
                    "直播培训",17));
        return list;
    }

    /**
     * Same pattern with YZ_ keys. The codes run from 0 to 12, plus 14 for live class, and each one
     * matches a case in startdirectorActivity rather than in the teacher method.
     */
    public List<HomeAnsDTO> addAnDirector(){
        list = new ArrayList<>();
        context = DemoApplication.getInstance().getApplicationContext();
        if (PermissionUtils.getInstance().getPermissionView("YZ_Notice"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.notification_tab_bg),
                    context.getResources().getString(R.string.tongzhi),0));
        if (PermissionUtils.getInstance().getPermissionView("YZ_ChildAttendance"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.baby_attendance_tab_bg),
                    context.getResources().getString(R.string.youerkaoqin),1));
        // The permission key is YZ_ChildBodyCheckView, unlike LS_ChildBodyCheck for teachers, and
        // code 2 here opens DirectorBodyCheckActivity.
        if (PermissionUtils.getInstance().getPermissionView("YZ_ChildBodyCheckView"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.chenjian_tab_bg),
                    context.getResources().getString(R.string.youertijian),2));
        if (PermissionUtils.getInstance().getPermissionView("YZ_EmployeeAttendance"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.staff_attendance_tab_bg),
                    context.getResources().getString(R.string.zhigongkaoqin),3));
        if (PermissionUtils.getInstance().getPermissionView("YZ_Video"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.class_video_tab_bg),
                    context.getResources().getString(R.string.classshipin),4));
        if (PermissionUtils.getInstance().getPermissionView("YZ_ClassPicture"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.class_style_tab_bg),
                    context.getResources().getString(R.string.classfengcai),5));
        // Code 6 in this list opens DirectorEvaluateReportActivity with the report drawable and
        // label, while code 6 in the teacher list opens TeacherEvaluateActivity.
        if (PermissionUtils.getInstance().getPermissionView("YZ_BehaviorComment"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.evaluate_report_tab_bg),
                    context.getResources().getString(R.string.pingjiabaogao),6));
        if (PermissionUtils.getInstance().getPermissionView("YZ_Menu"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.week_recipe_tab_bg),
                    context.getResources().getString(R.string.meizhoushipu),7));
        if (PermissionUtils.getInstance().getPermissionView("YZ_SchoolBus"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.xiaoche_tab_bg),
                    context.getResources().getString(R.string.xiaoche),8));
        if (PermissionUtils.getInstance().getPermissionView("YZ_Assess"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.patrol_check_bg),
                    context.getResources().getString(R.string.xunjiankaoping),9));
        // Only the director and group lists can show inspection statistics, and both open it as a
        // web page keyed by getUserKgId.
        if (PermissionUtils.getInstance().getPermissionView("YZ_AssessStastics"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.patrol_check_statistical_bg),
                    context.getResources().getString(R.string.xunjiantongji),10));
        if (PermissionUtils.getInstance().getPermissionView("YZ_Amusement"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.lexueleyuan_bg),
                    context.getResources().getString(R.string.lxly),11));
        if (PermissionUtils.getInstance().getPermissionView("YZ_Training"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.peixun_tab_bg),
                    context.getResources().getString(R.string.daaipeixun),12));
        // Code 14 pairs with case 14 in startdirectorActivity, which opens the live-streaming
        // list.
        if (PermissionUtils.getInstance().getPermissionView("YZ_LiveClass"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.video_live_streaming_tab_bg),
                    "直播培训",14));
        return list;
    }

    /**
     * At most five tiles, coded 0 to 4 in the order checked, matching startgroupActivity. Three of
     * them open web pages rather than native screens.
     */
    public List<HomeAnsDTO> addAnGroup(){
        list = new ArrayList<>();
        context = DemoApplication.getInstance().getApplicationContext();
        if (PermissionUtils.getInstance().getPermissionView("JT_Notice"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.notification_tab_bg),
                    context.getResources().getString(R.string.tongzhi),0));
        if (PermissionUtils.getInstance().getPermissionView("JT_AssessStastics"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.patrol_check_statistical_bg),
                    context.getResources().getString(R.string.xunjiantongji),1));
        if (PermissionUtils.getInstance().getPermissionView("JT_Training"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.peixun_tab_bg),
                    context.getResources().getString(R.string.daaipeixun),2));
        if (PermissionUtils.getInstance().getPermissionView("JT_AttendanceStatistics"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.kaoqintongji_tab_bg),
                    context.getResources().getString(R.string.kaoqintongji),3));
        if (PermissionUtils.getInstance().getPermissionView("JT_LiveClass"))
            list.add(new HomeAnsDTO(
                    ContextCompat.getDrawable(context, R.drawable.video_live_streaming_tab_bg),
                    "直播培训",4));
        return list;
    }

    /**
     * Maps a teacher tile code to a screen. A code with no case does nothing, since the switch has
     * no default branch. Cases 14 and 15 call context.getResources(), so an add method must have
     * run on this instance first.
     */
    public void startTeacherActivity(Activity activity ,int position){
        switch (position){
            case 0:
                activity.startActivity(
                        new Intent(activity,NotificationMessageActivity.class));
                break;
            case 1:
                activity.startActivity(
                        new Intent(activity,AttendanceSwipeCardActivity.class));
                break;
            case 2:
                // The saved auto_xuanzhuan preference picks the screen. 0, which is also the
                // default when it was never saved, opens NewActivity, and any other value opens
                // NewActivity_auto.
                int mPosition = PrefUtils.getInt(activity,"auto_xuanzhuan",0);
                PrefUtils.getInt(activity,"cjStyle",0);
                if (mPosition == 0) {
                    activity.startActivity(
                            new Intent(activity,NewActivity.class));
                }else {
                    activity.startActivity(
                            new Intent(activity,NewActivity_auto.class));
                }
                break;
            case 3:
                activity.startActivity(
                        new Intent(activity,JiLuActivity.class));
                break;
            case 4:
                activity.startActivity(
                        new Intent(activity,ChildStylesActivity.class));
                break;
            case 5:
                activity.startActivity(
                        new Intent(activity,ClassVideoListActivity.class));
                break;
            case 6:
                activity.startActivity(
                        new Intent(activity,TeacherEvaluateActivity.class));
                break;
            case 7:
                activity.startActivity(
                        new Intent(activity,SyllabusActivity.class));
                break;
            case 8:
                // MainActivity is the schoolCar one imported above. The director's bus tile opens
                // YuanZhangXiaoCheActivity instead.
                activity.startActivity(
                        new Intent(activity,MainActivity.class));
                break;
            case 9:
                activity.startActivity(
                        new Intent(activity,InfantInformationActivity.class));
                break;
            case 10:
                activity.startActivity(
                        new Intent(activity,MyAttendanceActivity.class));
                break;
            case 11:
                activity.startActivity(
                        new Intent(activity,RecipesListActivity.class));
                break;
            case 12:
                activity.startActivity(
                        new Intent(activity,LkxjMainActivity.class));
                break;
            case 13:
                activity.startActivity(
                        new Intent(activity, ExtracurricularMissionActivity.class));
                break;
            case 14:
                // The URL extra is the Connector.AMUSEMENT template passed through String.format
                // with the user ID as the argument. TITLE carries the localized label, and the
                // web-view screen receives both as Intent extras.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.AMUSEMENT,
                                UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.lxly))
                );
                break;
            case 15:
                // Same web-view path with the KNOWLEDGELIST template, also filled with the user
                // ID. The director and group lists reach the same page at codes 12 and 2.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.KNOWLEDGELIST,
                                UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.daaipeixun)));
                break;
            case 16:

                // Base's static userId and kgId are assigned before startActivity, so they already
                // hold the current user's values when FirstActivity is created.
                Base.userId=UserInfoUtils.getInstance().getUserID();
                Base.kgId=UserInfoUtils.getInstance().getUserKgId();

                activity.startActivity(new Intent(activity, FirstActivity.class));
                break;
            case 17:
                activity.startActivity(
                        new Intent(activity, VideoStreamingLiveListActivity.class));
                break;
        }
    }

    /**
     * Same scheme for director codes. Cases 10 to 12 read the context field set by an add method,
     * and codes with no case are ignored.
     */
    public void startdirectorActivity(Activity activity ,int position){
        switch (position){
            case 0:
                activity.startActivity(
                        new Intent(activity,NotificationMessageActivity.class));
                break;
            case 1:
                activity.startActivity(
                        new Intent(activity,DirectorChildrenAttendanceActivity.class));
                break;
            case 2:
                activity.startActivity(
                        new Intent(activity,DirectorBodyCheckActivity.class));
                break;
            case 3:
                activity.startActivity(
                        new Intent(activity, DirectorEmployeesAttendanceActivity.class));
                break;
            case 4:
                activity.startActivity(
                        new Intent(activity,ClassVideoListActivity.class));
                break;
            case 5:
                activity.startActivity(
                        new Intent(activity,ChildStylesActivity.class));
                break;
            case 6:
                activity.startActivity(
                        new Intent(activity,DirectorEvaluateReportActivity.class));
                break;
            case 7:
                activity.startActivity(
                        new Intent(activity,RecipesListActivity.class));
                break;
            case 8:
                activity.startActivity(
                        new Intent(activity,YuanZhangXiaoCheActivity.class));
                break;
            case 9:
                activity.startActivity(
                        new Intent(activity,LkxjMainActivity.class));
                break;
            case 10:
                // This statistics page fills its template with getUserKgId rather than the user
                // ID, unlike the amusement and training pages in the next two cases.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.XJKPSTAISTICS,
                                UserInfoUtils.getInstance().getUserKgId()))
                        .putExtra("TITLE", context.getResources().getString(R.string.xunjiantongji))
                );
                break;
            case 11:
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.AMUSEMENT,
                                UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.lxly))
                );
                break;
            case 12:
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.KNOWLEDGELIST,
                                UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.daaipeixun)));
                break;
            case 13:
                // As in the teacher method, the Base statics are filled from UserInfoUtils before
                // FirstActivity is started.
                Base.userId=UserInfoUtils.getInstance().getUserID();
                Base.kgId=UserInfoUtils.getInstance().getUserKgId();
                activity.startActivity(new Intent(activity, FirstActivity.class));
                break;
            case 14:
                activity.startActivity(
                        new Intent(activity, VideoStreamingLiveListActivity.class));
                break;
        }
    }

    /**
     * Maps group tile codes 0 to 4. Cases 1 to 3 read the context field, so addAnGroup or another
     * add method must have run first, and unknown codes do nothing.
     */
    public void startgroupActivity(Activity activity ,int position){
        switch (position){
            case 0:
                activity.startActivity(
                        new Intent(activity, NotificationMessageActivity.class));
                break;
            case 1:
                // Group inspection statistics use the XJKPGROUPSTATISTICS template, not the
                // director's XJKPSTAISTICS, filled with getUserKgId.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.XJKPGROUPSTATISTICS,
                                UserInfoUtils.getInstance().getUserKgId()))
                        .putExtra("TITLE", context.getResources().getString(R.string.xunjiantongji))
                );
                break;
            case 2:
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.KNOWLEDGELIST,
                                UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.daaipeixun)));
                break;
            case 3:
                // Attendance statistics are also keyed by getUserKgId, while the training page in
                // case 2 uses the user ID.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.GROUPATTENDANCESTATISTICS,
                                UserInfoUtils.getInstance().getUserKgId()))
                        .putExtra("TITLE", context.getResources().getString(R.string.kaoqintongji))
                );
                break;
            case 4:
                activity.startActivity(
                        new Intent(activity, VideoStreamingLiveListActivity.class));
                break;
        }
    }
}
