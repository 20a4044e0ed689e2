/*
 * Holds the request URLs for the medical-records web service. Most are built by appending an
 * Option name and its query parameters to JK_API. Those with %1$s-style specifiers are templates:
 * callers fill them positionally with String.format-style formatting, in the order the parameters
 * appear. A few entries are complete literal URLs and do not depend on Connector.URLS.
 */
package cn.com.valnevik.appui.jyhd.lkcj.global;

import cn.com.valnevik.appui.jyhd.http.Connector;

/**
 * 网络图片地址等。
 * 
 */
public class UrlConstants {

	public final static String USER_LOGO = "http://image.kindergarten-app.example"; //用户头像图片地址
	
	/**
	 * JK_API ends with "Option=", so each derived constant adds only the operation name and its
	 * own parameters. Changing Connector.URLS moves every derived constant at once.
	 */
	public final static String JK_API = Connector.URLS+"/WebServices/MedicalRecordsService.ashx?Option=";
	
	/**
	 * For example, formatting with "12" and "A" gives
	 * "...Option=CheckKindergarten&kgId=12&kgName=A". String.format does not URL-encode the
	 * values.
	 */
	public static final String JK_API_YOUERYUAN = JK_API + "CheckKindergarten&kgId=%1$s&kgName=%2$s";
	
	//考勤信息获取接口
	public static final String JK_API_ATTENDANCEUSER_old =JK_API + "GetAttendanceUserInfo&KgId=%1$s&modifyTime=%2$s";
	
	//体检卡获取接口（班级信息在此接口返回信息中获取）
	public static final String JK_API_EXAMINATIONCARD = JK_API + "GetChildInfo&KgId=%1$s";
	
	//用户班级信息获取接口   改
	public static final String JK_API_CLASSINFO = JK_API + "GetUserClassInfoByUserId&kgId=%1$s&userId=%2$s";
	
	
	 //生晨检症状信息获取接口
	public static final String JK_API_EXAMINATIONSYMPTOM = JK_API + "GetBCSymptomInfo&KgId=";
    
	
    //晨检记录上传接口（体温检测点击时走类似的接口）
    public static final String JK_API_EXAMINATION = JK_API + "UpLoadExamination&KgId=%1$s&ExaminationInfo=%2$s";
    /**
     * Carries only the Option, unlike JK_API_EXAMINATION, which puts KgId and ExaminationInfo into
     * the query string.
     */
    public static final String JK_API_EXAMINATION_RECORD = JK_API + "UpLoadExamination";
    //体温图片上传接口
    public static final String JK_API_EXAMINATION_PHOTO = JK_API + "UpLoadRecordsImage";
    
    
    //回复id 开园检测 （或班级信息）
    public static final String CLASSTYPE =JK_API+"GetClassType";

    //回复id 获取未打卡学生信息
    public static final String KAOQIN_NO_CHECK = JK_API+"GetChildInfoListByAttendance&checkTime=%1$s&kgId=%2$s";
    //回复id 获取未打卡学生信息
    public static final String KAOQIN_NO_CHECK_1 = "http://192.168.1.136:8081/WebServices/MedicalRecordsService.ashx?Option=GetChildInfoListByAttendance&checkTime=%1$s&kgId=%2$s";

    
    /**
     * Takes three positional arguments in this order: kgId, userId, modifyTime. Unlike
     * JK_API_ATTENDANCEUSER_old, it adds userId and spells the key as lowercase kgId.
     */
    public static final String JK_API_ATTENDANCEUSER = JK_API + "GetAttendanceUserInfo&kgId=%1$s&userId=%2$s&modifyTime=%3$s";


    //用户班级信息获取接口   原来
   	public static final String JK_API_CLASSINFO_old = JK_API + "GetClassInfo&KgId=%1$s";
   	
   	
   	
   	//考勤信息废弃接口
   	public static final String AbandonJiLu = "http://192.168.1.66:81/WebServices/MedicalRecordsService.ashx?Option=Abandon&ExaminationId=123";




}
