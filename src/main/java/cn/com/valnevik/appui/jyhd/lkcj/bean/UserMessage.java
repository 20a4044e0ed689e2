/*
 * Response envelope listing User records with identity, type, state, card and class data.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.util.List;

public class UserMessage {
    public int Success;
    public String Message;

    public List<User> RerurnValue;

    /**
     * UserName, UserId, ClassInfoID, Sex, HeadImage and BirthDay share names with the
     * AttendanceUser columns that CheckDao_cj.queryWaitWatch reads.
     */
    public class User {
        public int Sex;
        public int AutoSendMsg;
        public String BirthDay;
        public int UserType;
        public int State;
        public String UserName;
        public String MonitorInfo;
        public String SACardNo;
        public String CampusNo;
        public String HeadImage;
        public String Note;
        public int WorkerExtensionId;
        public int UserId;
        public int KgId;
        public int ClassInfoID;

    }
}
