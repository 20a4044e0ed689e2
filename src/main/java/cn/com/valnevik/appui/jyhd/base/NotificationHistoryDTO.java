/*
 * Carries a message history: a typed list of BizMessageListBean records, an unread count, and nine
 * more fields typed Object that hold whatever value is assigned. Every method is a plain getter or
 * setter that stores or returns the reference it is given, with no checks. Only the nested
 * BizMessageListBean declares Serializable; the outer class does not declare it itself.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class NotificationHistoryDTO extends PostOkDTO  {


    /**
     * These nine fields are Object, so each can hold a list, a map, a string or null, and readers
     * must check the runtime type before casting.
     */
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
     * Stored on its own and never recomputed from the ReadFlag values in bizMessageList, so
     * keeping the two consistent is up to the caller.
     */
    private int unreadMessageCount;
    /**
     * The only list with a declared element type, null until setBizMessageList is called.
     */
    private List<BizMessageListBean> bizMessageList;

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

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<BizMessageListBean> getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(List<BizMessageListBean> bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    /**
     * Static nested record of one message. Unset int fields read 0 and String fields null, so an
     * unset MsgId or SenderId looks the same as id 0.
     */
    public static class BizMessageListBean implements Serializable {

        /**
         * Object-typed, so Java serialization of a BizMessageListBean works only while the value
         * stored here is itself serializable.
         */
        private Object ReceiveMessageList;
        private int BizMessageReceiverId;
        private int ReceiverId;
        private int BizMessageSendResultId;
        /**
         * SendMethod and SendMethods are two separate int fields with their own accessors, so
         * setting one leaves the other unchanged.
         */
        private int SendMethod;
        /**
         * A plain int with no range check, so any value set is kept as is; ReadTime is a separate
         * String and is not updated when this flag changes.
         */
        private int ReadFlag;
        private String ReadTime;
        private int MsgId;
        private int OrgId;
        private int MessageType;
        private int TargetId;
        /**
         * Kept as text next to the int TargetId; nothing here parses or checks it.
         */
        private String TargetParam;
        /**
         * SendTime and ReadTime are Strings, so ordering or comparing them needs parsing, and no
         * format is enforced.
         */
        private String SendTime;
        private int SenderId;
        private String SenderName;
        private String Title;
        private String Content;
        private int SendMethods;

        public Object getReceiveMessageList() {
            return ReceiveMessageList;
        }

        public void setReceiveMessageList(Object ReceiveMessageList) {
            this.ReceiveMessageList = ReceiveMessageList;
        }

        public int getBizMessageReceiverId() {
            return BizMessageReceiverId;
        }

        public void setBizMessageReceiverId(int BizMessageReceiverId) {
            this.BizMessageReceiverId = BizMessageReceiverId;
        }

        public int getReceiverId() {
            return ReceiverId;
        }

        public void setReceiverId(int ReceiverId) {
            this.ReceiverId = ReceiverId;
        }

        public int getBizMessageSendResultId() {
            return BizMessageSendResultId;
        }

        public void setBizMessageSendResultId(int BizMessageSendResultId) {
            this.BizMessageSendResultId = BizMessageSendResultId;
        }

        public int getSendMethod() {
            return SendMethod;
        }

        public void setSendMethod(int SendMethod) {
            this.SendMethod = SendMethod;
        }

        public int getReadFlag() {
            return ReadFlag;
        }

        public void setReadFlag(int ReadFlag) {
            this.ReadFlag = ReadFlag;
        }

        public String getReadTime() {
            return ReadTime;
        }

        public void setReadTime(String ReadTime) {
            this.ReadTime = ReadTime;
        }

        public int getMsgId() {
            return MsgId;
        }

        public void setMsgId(int MsgId) {
            this.MsgId = MsgId;
        }

        public int getOrgId() {
            return OrgId;
        }

        public void setOrgId(int OrgId) {
            this.OrgId = OrgId;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int MessageType) {
            this.MessageType = MessageType;
        }

        public int getTargetId() {
            return TargetId;
        }

        public void setTargetId(int TargetId) {
            this.TargetId = TargetId;
        }

        public String getTargetParam() {
            return TargetParam;
        }

        public void setTargetParam(String TargetParam) {
            this.TargetParam = TargetParam;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public int getSenderId() {
            return SenderId;
        }

        public void setSenderId(int SenderId) {
            this.SenderId = SenderId;
        }

        public String getSenderName() {
            return SenderName;
        }

        public void setSenderName(String SenderName) {
            this.SenderName = SenderName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getSendMethods() {
            return SendMethods;
        }

        public void setSendMethods(int SendMethods) {
            this.SendMethods = SendMethods;
        }
    }
}
