/*
 * Holds the same user list as UserMessage, adds a ClassName per user, and is Serializable at both
 * levels.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.io.Serializable;
import java.util.List;

public class UserMessage_kaoqin implements Serializable {

    public int Success;
    public String Message;

    public List<User> RerurnValue;

    /**
     * User is non-static, so serializing a User also writes its enclosing UserMessage_kaoqin,
     * which therefore has to be Serializable as well.
     */
    public class User implements Serializable{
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
        public String ClassName;


    }
}
