/*
 * Holds the app's server endpoint addresses as public static String fields. URL and URLS are the
 * root hosts: most fields append a path to URL, while the bus and medical fields append to two
 * private service bases built from URLS. Each derived field is concatenated once, when the class
 * initializes. Changing URL or URLS later leaves those fields on the old hosts until upUrl
 * rebuilds them. Many entries are query templates with positional %n$s specifiers in
 * java.util.Formatter syntax, so a String.format call fills them with its arguments in numbered
 * order.
 */
package cn.com.valnevik.appui.jyhd.http;

/**
 * Every field is static and non-final, so any code may reassign it. A string a caller copied out
 * before upUrl ran keeps the host it had at that moment.
 */
public class Connector {

	//平台域名
	public static String URL = "http://wx.app.example";
	/**
	 * URLS is read only while API_URL and CJ_URL are built, both at class initialization and in
	 * upUrl. The service endpoints therefore follow a new URLS only through those two bases.
	 */
	public static String URLS = "http://manage.app.example";
	/**
	 * Nothing in this class derives from IMGURL or IMGURLS, and upUrl does not touch them, so a
	 * new image host has to be assigned to them directly.
	 */
	public static String IMGURL = "http://image.app.example";
	/**
	 * The /Thumbnail address repeats the image host in full instead of appending to IMGURL, so
	 * changing IMGURL alone leaves this value on the old host.
	 */
	public static String IMGURLS = "http://image.app.example/Thumbnail";
	/**
	 * Static initializers run in textual order, so API_URL must stay after URLS and before every
	 * field that appends to it. Declared above URLS, it would read null and start with
	 * "null/WebServices". The trailing "?" lets dependents append "Option=..." directly:
	 * XIAOCHEBANCI becomes URLS +
	 * "/WebServices/MobileAttendanceService.ashx?Option=GetBusScheduleListByOrgId&Id=", which ends
	 * awaiting a value after Id=.
	 */
	private static String API_URL=URLS+"/WebServices/MobileAttendanceService.ashx?";
	/**
	 * CJ_URL is the same pattern for the medical-records service. It is private, built from URLS,
	 * ends in "?", and is read by exactly three check-statistics fields, which must be declared
	 * after it.
	 */
	private static String CJ_URL=URLS+"/WebServices/MedicalRecordsService.ashx?";
	/** 登录 POST */
	public static String LOGIN = URL + "/Weixin/AppLogon";

	/** 自动登录 POST */
	public static String AUTOLOGON = URL + "/Weixin/MobileAutoLogon?isFirst=";

	/** 推送 GET username */
	public static String PUSHMESSAGE = URL + "/Weixin/AppPushMessage";

	/** 视频集合展示 */
	public static String VIDEOINDEX = URL + "/Weixin/VideoIndexMobile";

	/** 宝宝考勤 GET */
	public static String CHILDATTENDANCE = URL + "/Weixin/ChildAttendance";

	/** 班级考勤 GET */
	public static String CLASSATTENDANCE = URL + "/Weixin/AttendanceRegisterList?classId=";

	/** 园务考勤 Get classId */
	public static String KINDERATTENDANCE = URL + "/Weixin/KinderAttendance";

	/** 班级考勤首页 ：月、日选择切换 */
	public static String ATTENDANCEINDEX = URL + "/Weixin/EmployeeAttendanceMobile?attendanceType=1";

	/** 相册 GET */
	public static String CHILDPIC = URL + "/Weixin/ChildPicMobile?username=%1$s&albumtag=%2$s&childid=%3$s";
	/**
	 * TEACHERPIC needs four arguments matched to %1$s through %4$s by number. For example, ("t1",
	 * "photo", "5", "1") gives URL +
	 * "/Weixin/TeacherPicMobile?username=t1&albumtag=photo&classId=5&getImages=1".
	 */
	public static String TEACHERPIC = URL + "/Weixin/TeacherPicMobile?username=%1$s&albumtag=%2$s&classId=%3$s&getImages=%4$s";

	/** 微信拍照个人上传操作/集体照上传操作 GET */
	public static String GROUPUPHISTORY = URL + "/Weixin/GroupUpHistory";

	/** 微信授权userid字符串的获取 */
	public static String CONTACTLIST = URL + "/Weixin/GetContactList?Username=%1$s&childid=%2$s";

	/** 图片上传提交 POST */
	public static String ADDCOMMONIMGUPLOADINFO = URL + "/Weixin/AddCommonImgUploadInfo";

	/** 教师修改密码 */
	public static String CHANGEPASSWORD = URL + "/Weixin/ChangePassword";

	/** 教师获取个人信息 POST */
	public static String MYINFORMATION = URL + "/Weixin/GetUserInfo?username=%1$s&childid=%2$s";

	/** 教师修改个人信息 POST */
	public static String MODIFYMYINFORMATION = URL + "/Weixin/ChangeChildInfo";

	/** 家长修改个人信息 POST */
	public static String MODIFYPARENTINFORMATION = URL + "/Weixin/ChangeUserInfo";

	/** 乐学乐园 */
	public static String LEXUELEYUAN = "http://study.example/home/Study";

	/** 家长端宝宝课程表 GET */
	public static String SYLLABUS = URL + "/Weixin/ChildCourseArrageMobile?username=%1$s&childId=%2$s&classId=%3$s";

	/** 家长端宝宝食谱 GET */
	public static String RECIPE = URL + "/Weixin/RecipesMobile?username=%1$s&childId=%2$s";
	/** 家长端宝宝新食谱 GET */
	public static String NEWRECIPE = URL + "/weixin/RecipesMobileNew?username=%1$s&childId=%2$s";
	/** 园长端新食谱列表 GET */
	public static String NEWRECIPELIST = URL + "/weixin/RecipesList?kgId=%1$s";
	/** 园长端发布新食谱 GET */
	public static String NEWRECIPEADD = URL + "/weixin/RcipesAdd";
	/** 园长修改新食谱 GET */
	public static String NEWRECIPEUPDATE = URL + "/weixin/RcipesUpdate";
	/** 园长端新食谱详情 GET */
	public static String NEWRECIPEXX = URL + "/weixin/RecipesMobileView?weekMenuId=%1$s&kgId=%2$s";
	/** 教师端幼儿信息列表 */
	public static String INFANTINFORMATION = URL + "/weixin/ChildInfoList?username=%1$s&classId=%2$s";

	/** 园长端获取评价报告 GET */
	public static String EVALUATEREPORT = URL + "/Weixin/KinderBehaviorReport?username=%1$s&checkDate=%2$s";

	/** 园长幼儿端考勤报表 GET */
	public static String CHILDREPOR = URL + "/Weixin/KinderAttendanceMobile?username=%1$s&datetime=%2$s";

	/** 园长员工端考勤报表 GET */
	public static String STAFFREPORT = URL + "/Weixin/WorkerAttendanceMobile?username=%1$s&datetime=%2$s";

	/** 园长我的考勤报表 GET */
	public static String MYATTENDANCE = URL + "/Weixin/EmployeeAttendanceMobile?username=%1$s&datetime=%2$s";

	/** 老师端评价列表 GET */
	public static String TEACHEREVALUATE = URL + "/Weixin/ClassChildBcIndexMobile?username=%1$s&classId=%2$s&newdate=%3$s";

	/** 老师端评价历史 GET */
	public static String TEACHEREVALUATE2 = URL + "/Weixin/BehaviorCommentMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";

	/** 老师端提交评价 POST */
	public static String TJBEHAVIORCOMMENT = URL + "/Weixin/BehaviorCommentMobile";

	/** 家长端宝宝日考勤查看 GET */
	public static String PATRIARCHDAYATTENDANCE = URL + "/Weixin/ChildAttendanceMobile?username=%1$s&childId=%2$s&saDate=%3$s";

	/** 家长端宝宝月考勤查看 GET */
	public static String PATRIARCHMONTHATTENDANCE = URL + "/Weixin/ChildMonthAttendance?username=%1$s&childId=%2$s&saDate=%3$s";

	/** 老师端考勤列表查看 GET */
	public static String TEACHERMONTHATTENDANCE = URL + "/Weixin/AttendanceRegisterListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

	/**
	 * Unlike the template above it, this string has no specifiers and no trailing "=", so nothing
	 * in it expects a value to be substituted or appended.
	 */
	public static String TEACHERMONTHATTENDANCES = URL + "/Weixin/AttendanceClickSignMobile";

	/** 老师端考勤提交 POST */
	public static String ONEATTENDANCE = URL + "/Weixin/BatchRollCalls";

	/** 老师端请假查看 GET */
	public static String LEAVE = URL + "/Weixin/AskForLeaveListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

	/** 老师端请假状态更改提交 POST */
	public static String LEAVESTATE = URL + "/Weixin/ChangeAskForLeaveStateMobile";

	/** 老师端消息 GET */
	public static String BIZMESSAGELISTBYRECEIVER = URL + "/weixin/GetBizMessageListByReceiverNew?startRowIndex=%1$s&receiverId=%2$s";

	/** 老师端已发消息 GET */
	public static String BIZMESSAGELISTBYRECEIVERSENT = URL + "/weixin/GetBizMessageListBySenderNew?startRowIndex=%1$s&senderId=%2$s";

	/** 老师端消息明细 GET */
	public static String BIZMESSAGELISTBYRECEIVERMINGXI = URL+ "/weixin/GetBizMessageListBySenderReceipt?msgId=%1$s";

	/** 班车班次列表查询 */
	public static String XIAOCHEBANCI = API_URL + "Option=GetBusScheduleListByOrgId&Id=";

	/** 班车站点查看 */
	public static String XIAOCHEZHANDIAN = API_URL+ "Option=GetStationInfo&Id=%1$s&shuttleType=%2$s&lineId=%3$s";

	/** 校车乘坐记录 */
	public static String XIAOCHECHENGZUOJILU = API_URL+ "Option=GetBusOrderDetails&busScheduleId=%1$s&kgId=%2$s&datetime=%3$s";

	/** 家长端校车班次列表 */
	public static String JZXIAOCHEBANCI = API_URL + "Option=GetBusScheduleByChildId&childId=%1$s&shuttleType=%2$s";

	/** 校车到站记录 */
	public static String XIAOCHEDAOZHANJILU = API_URL+ "Option=GetBusStorpRecord&Id=%1$s&busScheduleId=%2$s&datetime=%3$s";

	/** 班车站点查看幼儿 */
	public static String XIAOCHEZHANDIANYOUER = API_URL+ "Option=GetChildsByBusScheduleId&Id=%1$s&BusScheduleId=%2$s&shuttleType=%3$s";

	/** 园长班车主页 */
	public static String YUANZHUANGXIAOCHETONGJI = API_URL + "Option=GetBusScheduleStatistics&Id=%1$s&checkDate=%2$s";

	/** 家长端乘车记录列表 */
	public static String JZYOUERDAODAZHANDIAN = API_URL+ "Option=GetFpRecordByChildId&Id=%1$s&childId=%2$s&busScheduleId=%3$s&shuttleType=%4$s";

	/** 校车发车查询 */
	public static String JZYOUERFACHESHIJIAN = API_URL+ "Option=QueryBusSchedule&Id=%1$s&busScheduleId=%2$s&shuttleType=%3$s&queryDate=%4$s";

	/** 家长端乘车记录 */
	public static String JZYOUERJILU = API_URL+ "Option=GetBusRecordByChild&childId=%1$s&busScheduleId=%2$s&selecTime=%3$s";

	/** 院长体检统计 */
	public static String YUANZHANGCHENJIANTONGJI = CJ_URL + "Option=GetCheckStatistics&KgId=%1$s&checkTime=%2$s";

	/** 院长体检统计--班级查看 */
	public static String YUANZHANGCHENJIANTONGJIXIANGQING = CJ_URL + "Option=GetExaminationlist&healthCheckType=%1$s&statisticalType=%2$s&checkTime=%3$s&kgId=%4$s";

	/** 家长端体检统计 */
	public static String JIAZHANGCHENJIANTONGJI = CJ_URL + "Option=GetExaminationlistByChildId&kgId=%1$s&childId=%2$s&CheckTime=%3$s";

	/** 家长端缴费清单 */
	public static String JIAZHANGJIAOFEIQINGDAN = URL + "/weixin/ChildChargeBill?username=%1$s&PayState=%2$s";

	/** 家长端支付方式 */
	public static String JIAZHANGZHIFUFANGSHI = URL + "/weixin/ChildPayAccountList?username=";

	/** 家长提交订单 */
	public static String JIAZHANGTIJIAODINGDAN = URL + "/weixin/ChildAccountPay";

	/** 已读消息 */
	public static String APPREADMESSAGE = URL + "/Weixin/AppReadMessage";

	/** 家长端校车站点【新】 */
	public static String JZXIAOCHENEW = API_URL+ "Option=GetBusOrderExpandByChildId&shuttleType=%1$s&kgId=%2$s&childId=%3$s";
	
	/** 获取权限 GET */
	public static String PERMISSION = URL + "/Weixin/GetUserPermission?UserId=%1$s&UserType=%2$s&appType=%3$s" +
			"&appVer=%4$s&phoneModel=%5$s&osVer=%6$s&checkVer=%7$s";
	
	/** 教师端创建班级相册 */
	public static String CREATEPHOTOALBUMS = URL+"/Weixin/CreateClassAlbum";
	
	/** 教师端头像上传 */
	public static String AVATARUP = URL+"/Weixin/TeacherChangeHeadImage";
	
	/** 早晚检人工统计 */
	public static String EXAMINATIONSTATISTICS = URL+"/Weixin/GetExaminationStatistics?kgId=%1$s&examDate=%2$s&checkType=%3$s";
	
	/** 早晚检人工统计明细 */
	public static String EXAMINATIONRECORDS = URL+"/Weixin/GetExaminationRecords?kgId=%1$s&classId=%2$s&examDate=%3$s&checkType=%4$s";
	
	/** 更新员工考勤记录 */
	public static String WORKERATTENDANCE = URL+"/Weixin/GetWorkerAttendance?workerId=%1$s&attendanceDate=%2$s";
	
	/** 降幂卡屏统计 */
	public static String XJKPSTAISTICS = URL+"/Weixin/XjkpStaistics?kgid=%1$s";
	
	/** 园长视频列表 */
	public static String KINDERGARTENVIDEOLIST = URL+"/Weixin/GetKindergartenVideoList?KgId=%1$s";
	
	/** 教师视频列表 */
	public static String TEACHERVIDEOLIST = URL+"/Weixin/GetTeacherVideoList?KgId=%1$s&UserId=%2$s";
	
	/** 班级作业信息 */
	public static String CMSHOMEWORKLIST = URL+"/weixin/GetCmsHomeWorkList?kgId=%1$s&classId=%2$s&rindex=%3$s&articleId=%4$s";

	/** 老师端填写作业 */
	public static String APPADDCMSHOMEWORK = URL+"/weixin/AppAddCmsHomeWork";
	
	/** 老师端修改作业 */
	public static String APPUPDATECMSHOMEWORK = URL+"/weixin/AppUpdateCmsHomeWork";
	
	/** 文娱活动列表 */
	public static String AMUSEMENT = URL+"/MobileSite/KnowledgeList?userId=%1$s";
	
	/** 家长端：近期食谱 POST */
	public static String RECIPESMONTHLIST = URL + "/Weixin/RecipesMonthList?kgid=%1$s";

	/** 园长端：降幂卡屏班级明细统计 */
	public static String XJKPGROUPSTATISTICS = URL + "/Weixin/XjkpGroupStatistics?groupId=%1$s";
	
	/** 家长端：文娱活动 */
	public static String KNOWLEDGELIST = URL + "/MobileSite/KnowledgeList?userId=%1$s&type=daai";
	
	/** 教师端：每日考勤班级统计 */
	public static String GROUPATTENDANCESTATISTICS = URL + "/Weixin/GroupAttendanceStatistics?GroupId=%1$s";

	/** 获取消息 */
	public static String APPRECEIVEMESSAGE = URL + "/Weixin/AppReceiveMessage";
	
	/** 消息已读 */
	public static String APPREADALLMESSAGE = URL + "/weixin/AppReadAllMessage";
	
	/** 个性化评价列表 */
	public static String BEHAVIORCOMMENTCUSTOMMOBILE = URL + "/Weixin/BehaviorCommentCustomMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";
	
	/** 个性化评价保存 */
	public static String BEHAVIORCOMMENTMOBILECUSTOM = URL + "/Weixin/BehaviorCommentMobileCustom";
	
	/** 获取在线教室列表 */
	public static String APPGETLIVECLASSLIST = URL + "/Weixin/AppGetLiveClassList?username=%1$s";
	
	/** 获取指定ID的直播对应的附件列表 */
	public static String GETATTACHMENTLIST = URL + "/Weixin/GetAttachmentList?username=%1$s&LiveClassId=%2$s";
	
	/** 获取附件为图片类型课件的图片列表 */
	public static String GETALBUMIMAGES = URL + "/Weixin/GetAlbumImages?albumId=%1$s";
	
	/** 记录访问在线教室的详细信息，POST，FORM提交*/
	public static String VISITLIVECLASS = URL + "/Weixin/VisitLiveClass?username=%1$s&LiveClassId=%2$s";
	
	/**更新URL*/
	public static void upUrl(){
		// upUrl must run after URL and URLS hold the new hosts. It reassigns the derived fields
		// with the same expressions as their declarations and leaves URL, URLS, IMGURL and IMGURLS
		// alone. API_URL and CJ_URL come first because the bus and medical fields below read them;
		// rebuilding a dependent before its base would pair its path with the old host.
		API_URL = URLS + "/WebServices/MobileAttendanceService.ashx?";
		// Only YUANZHANGCHENJIANTONGJI, YUANZHANGCHENJIANTONGJIXIANGQING and
		// JIAZHANGCHENJIANTONGJI read CJ_URL, so this line must stay above them.
		CJ_URL = URLS+"/WebServices/MedicalRecordsService.ashx?";
		// The URL-based fields read only URL, which this method never changes, so their order
		// among themselves does not matter. With URL set to a new host H before the call, LOGIN
		// becomes H + "/Weixin/AppLogon".
		LOGIN = URL + "/Weixin/AppLogon";
		// AUTOLOGON ends at "isFirst=" with no specifier, so the string expects its value
		// concatenated onto the end rather than passed through a format call.
		AUTOLOGON = URL + "/Weixin/MobileAutoLogon?isFirst=";
		PUSHMESSAGE = URL + "/Weixin/AppPushMessage";
		VIDEOINDEX = URL + "/Weixin/VideoIndexMobile";
		CHILDATTENDANCE = URL + "/Weixin/ChildAttendance";
		// CLASSATTENDANCE likewise ends at "classId=" and carries no specifier.
		CLASSATTENDANCE = URL + "/Weixin/AttendanceRegisterList?classId=";
		KINDERATTENDANCE = URL + "/Weixin/KinderAttendance";
		ATTENDANCEINDEX = URL + "/Weixin/EmployeeAttendanceMobile?attendanceType=1";
		// Each expression here must match its declaration exactly. A path edited in only one place
		// would change once upUrl runs. For example, CHILDPIC formatted with ("u", "a", "7") gives
		// URL + "/Weixin/ChildPicMobile?username=u&albumtag=a&childid=7".
		CHILDPIC = URL + "/Weixin/ChildPicMobile?username=%1$s&albumtag=%2$s&childid=%3$s";
		TEACHERPIC = URL + "/Weixin/TeacherPicMobile?username=%1$s&albumtag=%2$s&classId=%3$s&getImages=%4$s";
		GROUPUPHISTORY = URL + "/Weixin/GroupUpHistory";
		CONTACTLIST = URL + "/Weixin/GetContactList?Username=%1$s&childid=%2$s";
		ADDCOMMONIMGUPLOADINFO = URL + "/Weixin/AddCommonImgUploadInfo";
		CHANGEPASSWORD = URL + "/Weixin/ChangePassword";
		MYINFORMATION = URL + "/Weixin/GetUserInfo?username=%1$s&childid=%2$s";
		MODIFYMYINFORMATION = URL + "/Weixin/ChangeChildInfo";
		MODIFYPARENTINFORMATION = URL + "/Weixin/ChangeUserInfo";
		// LEXUELEYUAN does not depend on URL, so this assignment only restores the fixed literal,
		// replacing any value other code gave the field.
		LEXUELEYUAN = "http://study.example/home/Study";
		SYLLABUS = URL + "/Weixin/ChildCourseArrageMobile?username=%1$s&childId=%2$s&classId=%3$s";
		RECIPE = URL + "/Weixin/RecipesMobile?username=%1$s&childId=%2$s";
		NEWRECIPE = URL + "/weixin/RecipesMobileNew?username=%1$s&childId=%2$s";
		NEWRECIPELIST = URL + "/weixin/RecipesList?kgId=%1$s";
		NEWRECIPEADD = URL + "/weixin/RcipesAdd";
		NEWRECIPEUPDATE = URL + "/weixin/RcipesUpdate";
		NEWRECIPEXX = URL + "/weixin/RecipesMobileView?weekMenuId=%1$s&kgId=%2$s";
		INFANTINFORMATION = URL + "/weixin/ChildInfoList?username=%1$s&classId=%2$s";
		EVALUATEREPORT = URL + "/Weixin/KinderBehaviorReport?username=%1$s&checkDate=%2$s";
		CHILDREPOR = URL + "/Weixin/KinderAttendanceMobile?username=%1$s&datetime=%2$s";
		STAFFREPORT = URL + "/Weixin/WorkerAttendanceMobile?username=%1$s&datetime=%2$s";
		MYATTENDANCE = URL + "/Weixin/EmployeeAttendanceMobile?username=%1$s&datetime=%2$s";
		TEACHEREVALUATE = URL + "/Weixin/ClassChildBcIndexMobile?username=%1$s&classId=%2$s&newdate=%3$s";
		TEACHEREVALUATE2 = URL + "/Weixin/BehaviorCommentMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";
		TJBEHAVIORCOMMENT = URL + "/Weixin/BehaviorCommentMobile";
		PATRIARCHDAYATTENDANCE = URL + "/Weixin/ChildAttendanceMobile?username=%1$s&childId=%2$s&saDate=%3$s";
		PATRIARCHMONTHATTENDANCE = URL + "/Weixin/ChildMonthAttendance?username=%1$s&childId=%2$s&saDate=%3$s";
		TEACHERMONTHATTENDANCE = URL + "/Weixin/AttendanceRegisterListMobile?username=%1$s&classId=%2$s&saDate=%3$s";
		TEACHERMONTHATTENDANCES = URL + "/Weixin/AttendanceClickSignMobile";
		ONEATTENDANCE = URL + "/Weixin/BatchRollCalls";
		LEAVE = URL + "/Weixin/AskForLeaveListMobile?username=%1$s&classId=%2$s&saDate=%3$s";
		LEAVESTATE = URL + "/Weixin/ChangeAskForLeaveStateMobile";
		// %s formats any object through its string form, so a paging start passed as the Integer
		// 20 with receiver "r1" gives "startRowIndex=20&receiverId=r1".
		BIZMESSAGELISTBYRECEIVER = URL+ "/weixin/GetBizMessageListByReceiverNew?startRowIndex=%1$s&receiverId=%2$s";
		BIZMESSAGELISTBYRECEIVERSENT = URL + "/weixin/GetBizMessageListBySenderNew?startRowIndex=%1$s&senderId=%2$s";
		BIZMESSAGELISTBYRECEIVERMINGXI = URL+ "/weixin/GetBizMessageListBySenderReceipt?msgId=%1$s";
		// XIAOCHEBANCI and the bus fields after it read API_URL, which was already refreshed at
		// the top of this method, so they pick up the new URLS. Its value ends at "Id=" and has no
		// specifier.
		XIAOCHEBANCI = API_URL + "Option=GetBusScheduleListByOrgId&Id=";
		XIAOCHEZHANDIAN = API_URL+ "Option=GetStationInfo&Id=%1$s&shuttleType=%2$s&lineId=%3$s";
		XIAOCHECHENGZUOJILU = API_URL+ "Option=GetBusOrderDetails&busScheduleId=%1$s&kgId=%2$s&datetime=%3$s";
		JZXIAOCHEBANCI = API_URL + "Option=GetBusScheduleByChildId&childId=%1$s&shuttleType=%2$s";
		XIAOCHEDAOZHANJILU = API_URL+ "Option=GetBusStorpRecord&Id=%1$s&busScheduleId=%2$s&datetime=%3$s";
		XIAOCHEZHANDIANYOUER = API_URL+ "Option=GetChildsByBusScheduleId&Id=%1$s&BusScheduleId=%2$s&shuttleType=%3$s";
		YUANZHUANGXIAOCHETONGJI = API_URL + "Option=GetBusScheduleStatistics&Id=%1$s&checkDate=%2$s";
		JZYOUERDAODAZHANDIAN = API_URL+ "Option=GetFpRecordByChildId&Id=%1$s&childId=%2$s&busScheduleId=%3$s&shuttleType=%4$s";
		JZYOUERFACHESHIJIAN = API_URL+ "Option=QueryBusSchedule&Id=%1$s&busScheduleId=%2$s&shuttleType=%3$s&queryDate=%4$s";
		JZYOUERJILU = API_URL+ "Option=GetBusRecordByChild&childId=%1$s&busScheduleId=%2$s&selecTime=%3$s";
		// These three read CJ_URL, rebuilt at the start of the method, and are the only fields
		// tied to the medical-records base.
		YUANZHANGCHENJIANTONGJI = CJ_URL + "Option=GetCheckStatistics&KgId=%1$s&checkTime=%2$s";
		YUANZHANGCHENJIANTONGJIXIANGQING = CJ_URL + "Option=GetExaminationlist&healthCheckType=%1$s&statisticalType=%2$s&checkTime=%3$s&kgId=%4$s";
		JIAZHANGCHENJIANTONGJI = CJ_URL + "Option=GetExaminationlistByChildId&kgId=%1$s&childId=%2$s&CheckTime=%3$s";
		JIAZHANGJIAOFEIQINGDAN = URL + "/weixin/ChildChargeBill?username=%1$s&PayState=%2$s";
		// JIAZHANGZHIFUFANGSHI ends at "username=" with no specifier, so formatting it fills
		// nothing. The user name has to be concatenated onto the end.
		JIAZHANGZHIFUFANGSHI = URL + "/weixin/ChildPayAccountList?username=";
		JIAZHANGTIJIAODINGDAN = URL + "/weixin/ChildAccountPay";
		APPREADMESSAGE = URL + "/Weixin/AppReadMessage";
		// JZXIAOCHENEW also reads API_URL even though it sits apart from the other bus fields. It
		// must stay below the API_URL reassignment or it would keep the stale base.
		JZXIAOCHENEW = API_URL+ "Option=GetBusOrderExpandByChildId&shuttleType=%1$s&kgId=%2$s&childId=%3$s";
		// The two literals form one template with seven specifiers. A format call needs arguments
		// in the order UserId, UserType, appType, appVer, phoneModel, osVer, checkVer. Passing
		// fewer makes String.format throw MissingFormatArgumentException.
		PERMISSION = URL + "/Weixin/GetUserPermission?UserId=%1$s&UserType=%2$s&appType=%3$s" +
				"&appVer=%4$s&phoneModel=%5$s&osVer=%6$s&checkVer=%7$s";
		CREATEPHOTOALBUMS = URL+"/Weixin/CreateClassAlbum";
		AVATARUP = URL+"/Weixin/TeacherChangeHeadImage";
		EXAMINATIONSTATISTICS = URL+"/Weixin/GetExaminationStatistics?kgId=%1$s&examDate=%2$s&checkType=%3$s";
		EXAMINATIONRECORDS = URL+"/Weixin/GetExaminationRecords?kgId=%1$s&classId=%2$s&examDate=%3$s&checkType=%4$s";
		WORKERATTENDANCE = URL+"/Weixin/GetWorkerAttendance?workerId=%1$s&attendanceDate=%2$s";
		XJKPSTAISTICS = URL+"/Weixin/XjkpStaistics?kgid=%1$s";
		KINDERGARTENVIDEOLIST = URL+"/Weixin/GetKindergartenVideoList?KgId=%1$s";
		TEACHERVIDEOLIST = URL+"/Weixin/GetTeacherVideoList?KgId=%1$s&UserId=%2$s";
		// CMSHOMEWORKLIST takes four arguments. For example, ("k", "c", "0", "a9") gives URL +
		// "/weixin/GetCmsHomeWorkList?kgId=k&classId=c&rindex=0&articleId=a9".
		CMSHOMEWORKLIST = URL+"/weixin/GetCmsHomeWorkList?kgId=%1$s&classId=%2$s&rindex=%3$s&articleId=%4$s";
		APPADDCMSHOMEWORK = URL+"/weixin/AppAddCmsHomeWork";
		APPUPDATECMSHOMEWORK = URL+"/weixin/AppUpdateCmsHomeWork";
		AMUSEMENT = URL+"/MobileSite/KnowledgeList?userId=%1$s";
		RECIPESMONTHLIST = URL + "/Weixin/RecipesMonthList?kgid=%1$s";
		XJKPGROUPSTATISTICS = URL + "/Weixin/XjkpGroupStatistics?groupId=%1$s";
		// KNOWLEDGELIST is the AMUSEMENT path plus a fixed "type=daai" parameter after the user
		// id. If the KnowledgeList path changes, both must be kept in step here and in the
		// declarations.
		KNOWLEDGELIST = URL + "/MobileSite/KnowledgeList?userId=%1$s&type=daai";
		GROUPATTENDANCESTATISTICS = URL + "/Weixin/GroupAttendanceStatistics?GroupId=%1$s";
		APPRECEIVEMESSAGE = URL + "/Weixin/AppReceiveMessage";
		APPREADALLMESSAGE = URL + "/weixin/AppReadAllMessage";
		BEHAVIORCOMMENTCUSTOMMOBILE = URL + "/Weixin/BehaviorCommentCustomMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";
		BEHAVIORCOMMENTMOBILECUSTOM = URL + "/Weixin/BehaviorCommentMobileCustom";
		APPGETLIVECLASSLIST = URL + "/Weixin/AppGetLiveClassList?username=%1$s";
		GETATTACHMENTLIST = URL + "/Weixin/GetAttachmentList?username=%1$s&LiveClassId=%2$s";
		GETALBUMIMAGES = URL + "/Weixin/GetAlbumImages?albumId=%1$s";
		// VISITLIVECLASS formatted with ("t1", "42") gives URL +
		// "/Weixin/VisitLiveClass?username=t1&LiveClassId=42". Those two values travel in the
		// query string regardless of what a form body carries.
		VISITLIVECLASS = URL + "/Weixin/VisitLiveClass?username=%1$s&LiveClassId=%2$s";
	}
	
}
