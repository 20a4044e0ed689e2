/*
 * Holds a status string, a run of loosely typed Object slots and a typed list of message records,
 * all exposed through plain get/set pairs with no validation or copying. No field is read to
 * compute another, so callers may set fields in any order and get back exactly the reference they
 * stored. The nested BizMessageListBean is static and Serializable, so its records can be created
 * and serialized without an outer instance. The outer class itself does not implement
 * Serializable.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * @content 通知回执
 */

public class NotificationHuiZhiDTO {

    /**
     * Kept as a String with no check on its content, and null until setStatus is called.
     */
    private String status;
    /**
     * This and the ten fields below it, eleven in all, are declared as Object, so any value type
     * can be stored. A caller must check or cast before use, and each starts out null.
     */
    private Object description;
    private Object teacherlist;
    private Object parentlist;
    private Object courseArrangeList;
    private Object dailylDishList;
    private Object childInfoList;
    private Object kinderBehaviorReportList;
    private Object kinderAttendanceList;
    private Object teacherBehaviorList;
    private Object childAttendanceList;
    /**
     * Typed as Object rather than a number, so any arithmetic needs a cast by the caller; nothing
     * here reads it.
     */
    private Object unreadMessageCount;
    /**
     * The only typed list in the class. The setter stores the given reference, so later changes to
     * that list show through getBizMessageList, and null is kept as null.
     */
    private List<BizMessageListBean> bizMessageList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getTeacherlist() {
        return teacherlist;
    }

    public void setTeacherlist(Object teacherlist) {
        this.teacherlist = teacherlist;
    }

    public Object getParentlist() {
        return parentlist;
    }

    public void setParentlist(Object parentlist) {
        this.parentlist = parentlist;
    }

    public Object getCourseArrangeList() {
        return courseArrangeList;
    }

    public void setCourseArrangeList(Object courseArrangeList) {
        this.courseArrangeList = courseArrangeList;
    }

    public Object getDailylDishList() {
        return dailylDishList;
    }

    public void setDailylDishList(Object dailylDishList) {
        this.dailylDishList = dailylDishList;
    }

    public Object getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(Object childInfoList) {
        this.childInfoList = childInfoList;
    }

    public Object getKinderBehaviorReportList() {
        return kinderBehaviorReportList;
    }

    public void setKinderBehaviorReportList(Object kinderBehaviorReportList) {
        this.kinderBehaviorReportList = kinderBehaviorReportList;
    }

    public Object getKinderAttendanceList() {
        return kinderAttendanceList;
    }

    public void setKinderAttendanceList(Object kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

    public Object getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(Object teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

    public Object getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(Object childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

    public Object getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Object unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public List<BizMessageListBean> getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(List<BizMessageListBean> bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    /**
     * Static nested, Serializable record of int ids, flags and display strings, used as the
     * element type of bizMessageList.
     */
    public static class BizMessageListBean implements Serializable{

        /**
         * Unset int fields read as 0, so a 0 id can't be told apart from one never set; unset
         * String fields read as null.
         */
        private int BizMessageReceiverId;
        private int MsgId;
        private int ReceiverId;
        private int BizMessageSendResultId;
        private int SendMethod;
        /**
         * A plain int with no range check; the class gives no meaning to particular values.
         */
        private int ReadFlag;
        private String ReadTime;
        private String Name;
        private int UserType;
        private String UserTypeName;
        private int ClassInfoID;
        private String ClassName;

        /**
         * Accessors are not in field order. Each get/set pair reads and writes the field whose
         * name is the same with a capital first letter.
         */
        public int getBizMessageSendResultId() {
            return BizMessageSendResultId;
        }

        public void setBizMessageSendResultId(int bizMessageSendResultId) {
            // The parameter starts lower-case while the field starts upper-case, so the bare name
            // on the left is the field and no this. is needed. Renaming the parameter to match the
            // field would turn this into a self-assignment of the parameter and leave the field
            // unchanged.
            BizMessageSendResultId = bizMessageSendResultId;
        }

        public int getSendMethod() {
            return SendMethod;
        }

        public void setSendMethod(int sendMethod) {
            SendMethod = sendMethod;
        }

        public int getReadFlag() {
            return ReadFlag;
        }

        public void setReadFlag(int readFlag) {
            ReadFlag = readFlag;
        }

        public String getReadTime() {
            return ReadTime;
        }

        public void setReadTime(String readTime) {
            ReadTime = readTime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }

        public String getUserTypeName() {
            return UserTypeName;
        }

        public void setUserTypeName(String userTypeName) {
            UserTypeName = userTypeName;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public void setClassInfoID(int classInfoID) {
            ClassInfoID = classInfoID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public int getBizMessageReceiverId() {
            return BizMessageReceiverId;
        }

        public void setBizMessageReceiverId(int bizMessageReceiverId) {
            BizMessageReceiverId = bizMessageReceiverId;
        }

        public int getMsgId() {
            return MsgId;
        }

        public void setMsgId(int msgId) {
            MsgId = msgId;
        }

        public int getReceiverId() {
            return ReceiverId;
        }

        public void setReceiverId(int receiverId) {
            ReceiverId = receiverId;
        }
    }
}
