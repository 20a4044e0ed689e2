/*
 * Holds one response for the director's teacher-attendance home screen as get/set properties on
 * top of PostOkDTO. Only kinderAttendanceList is typed: its KinderAttendanceListBean entries carry
 * totals and an employeeAttendanceList of EmployeeAttendanceListBean rows, giving a three-level
 * tree from the response down to each employee. The other top-level fields are untyped Object
 * slots. No method validates, copies or derives anything, so each getter returns exactly what its
 * setter last stored, or null if nothing was set.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

//园长教师考勤首页dto
public class DirectorEmployeesAttendanceDTO extends PostOkDTO implements Serializable {

    /**
     * These twelve fields are declared as Object, so a setter accepts any value, whether a number,
     * a list or null. A caller must cast the getter's result, and a wrong cast fails only at run
     * time with ClassCastException.
     */
    private Object teacherlist;
    private Object parentlist;
    private Object courseArrangeList;
    private Object weekMenu;
    private Object weekMenuList;
    private Object dailylDishList;
    private Object childInfoList;
    private Object kinderBehaviorReportList;
    private Object teacherBehaviorList;
    private Object childAttendanceList;
    /**
     * Despite the name, unreadMessageCount is an Object, so a count held as an Integer and one
     * held as a String are not equal: Integer.valueOf(3).equals("3") is false.
     */
    private Object unreadMessageCount;
    private Object bizMessageList;
    /**
     * The only typed field, and it is null until setKinderAttendanceList runs, so iteration needs
     * a null check. Java serialization of this object succeeds only if the list and all its
     * elements are serializable.
     */
    private List<KinderAttendanceListBean> kinderAttendanceList;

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

    public Object getWeekMenu() {
        return weekMenu;
    }

    public void setWeekMenu(Object weekMenu) {
        this.weekMenu = weekMenu;
    }

    public Object getWeekMenuList() {
        return weekMenuList;
    }

    public void setWeekMenuList(Object weekMenuList) {
        this.weekMenuList = weekMenuList;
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

    public Object getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(Object bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    public List<KinderAttendanceListBean> getKinderAttendanceList() {
        return kinderAttendanceList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getKinderAttendanceList.
     */
    public void setKinderAttendanceList(List<KinderAttendanceListBean> kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

    /**
     * Static nested, so it is created and serialized without any enclosing
     * DirectorEmployeesAttendanceDTO. It groups the totals with the per-employee rows beneath
     * them.
     */
    public static class KinderAttendanceListBean implements Serializable{

        /**
         * The counts and the rate are kept as String, so arithmetic needs parsing, and
         * Integer.parseInt of null or non-numeric text throws NumberFormatException. Compared as
         * text they order wrongly: "9".compareTo("27") is positive, so "9" sorts after "27".
         */
        private String allCount;
        private String signCount;
        private String signOutCount;
        private String leaveCount;
        /**
         * attendanceRate is stored as given and never computed here, so nothing keeps it in step
         * with allCount, signCount or leaveCount.
         */
        private String attendanceRate;
        private Object classAttendanceList;
        /**
         * One element per employee row; it is null until set and is stored by reference.
         */
        private List<EmployeeAttendanceListBean> employeeAttendanceList;

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getSignCount() {
            return signCount;
        }

        public void setSignCount(String signCount) {
            this.signCount = signCount;
        }

        public String getSignOutCount() {
            return signOutCount;
        }

        public void setSignOutCount(String signOutCount) {
            this.signOutCount = signOutCount;
        }

        public String getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(String leaveCount) {
            this.leaveCount = leaveCount;
        }

        public String getAttendanceRate() {
            return attendanceRate;
        }

        public void setAttendanceRate(String attendanceRate) {
            this.attendanceRate = attendanceRate;
        }

        public Object getClassAttendanceList() {
            return classAttendanceList;
        }

        public void setClassAttendanceList(Object classAttendanceList) {
            this.classAttendanceList = classAttendanceList;
        }

        public List<EmployeeAttendanceListBean> getEmployeeAttendanceList() {
            return employeeAttendanceList;
        }

        public void setEmployeeAttendanceList(List<EmployeeAttendanceListBean> employeeAttendanceList) {
            this.employeeAttendanceList = employeeAttendanceList;
        }

        /**
         * Static nested inside KinderAttendanceListBean, so outside code names it
         * KinderAttendanceListBean.EmployeeAttendanceListBean. It keeps names, description and
         * leave text as String, and times and day counts as untyped Object.
         */
        public static class EmployeeAttendanceListBean implements Serializable{

            private String employeeName;
            private String description;
            private String position;
            private String sex;
            /**
             * askForLeave and askForLeaveName are independent fields with no code linking them, so
             * setting one leaves the other as it was.
             */
            private String askForLeave;
            private String askForLeaveName;

            public String getAskForLeaveName() {
                return askForLeaveName;
            }

            public void setAskForLeaveName(String askForLeaveName) {
                this.askForLeaveName = askForLeaveName;
            }

            private Object comeTime;
            private Object goTime;
            /**
             * attendanceDays and askForLeaveDays are Object, so a value of 2 may arrive as an
             * Integer, a Long or the String "2", and callers must check the type before doing
             * arithmetic.
             */
            private Object attendanceDays;
            private Object askForLeaveDays;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAskForLeave() {
                return askForLeave;
            }

            public void setAskForLeave(String askForLeave) {
                this.askForLeave = askForLeave;
            }

            public Object getComeTime() {
                return comeTime;
            }

            public void setComeTime(Object comeTime) {
                this.comeTime = comeTime;
            }

            public Object getGoTime() {
                return goTime;
            }

            public void setGoTime(Object goTime) {
                this.goTime = goTime;
            }

            public Object getAttendanceDays() {
                return attendanceDays;
            }

            public void setAttendanceDays(Object attendanceDays) {
                this.attendanceDays = attendanceDays;
            }

            public Object getAskForLeaveDays() {
                return askForLeaveDays;
            }

            public void setAskForLeaveDays(Object askForLeaveDays) {
                this.askForLeaveDays = askForLeaveDays;
            }
        }
    }
}
