/*
 * Holds the parsed user list of a kindergarten. Each user is a nested bean that exposes its fields
 * through getters only, so values come either from the reply parser or from the five-argument
 * constructor.
 */
package cn.com.valnevik.appui.schoolCar.modue;

import java.util.List;

/**
 * Reply of GetAttendanceUserInfo: the users of a kindergarten with their card numbers. Children
 * are the users of UserType 1 in State 1.
 */
public class AttendanceUserBean {

    /**
     * Null when the reply carries no list. Line treats that as a failed load.
     */
    private List<RerurnValueBean> RerurnValue;

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    public static class RerurnValueBean {
        private int UserId;
        private int KgId;
        private int ClassInfoID;
        private String UserName;
        private String SACardNo;
        private int UserType;
        private int State;

        public RerurnValueBean() {
        }

        /**
         * This constructor leaves UserType and State at 0. Line only keeps users whose UserType
         * and State are both 1, so a bean built here is skipped there.
         */
        public RerurnValueBean(int userId, int kgId, int classInfoID, String userName, String SACardNo) {
            UserId = userId;
            KgId = kgId;
            ClassInfoID = classInfoID;
            UserName = userName;
            this.SACardNo = SACardNo;
        }

        public int getUserId() {
            return UserId;
        }

        public int getKgId() {
            return KgId;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getSACardNo() {
            return SACardNo;
        }

        public int getUserType() {
            return UserType;
        }

        public int getState() {
            return State;
        }
    }
}
