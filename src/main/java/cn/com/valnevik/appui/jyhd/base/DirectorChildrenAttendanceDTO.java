/*
 * Holds an attendance statistics response in three levels. The outer DTO carries
 * kinderAttendanceList, each KinderAttendanceListBean holds totals plus classAttendanceList, and
 * each ClassAttendanceListBean holds one class's figures. The outer class extends PostOkDTO and
 * all three types implement Serializable, so the tree can be handled as one object. Every other
 * outer field is typed as Object and holds whatever value was set. No method converts or sums;
 * totals at each level are stored as given, not derived from the level below.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class DirectorChildrenAttendanceDTO extends PostOkDTO implements Serializable {

    /**
     * unreadMessageCount : null
     * bizMessageList : null
     * kinderAttendanceList : [{"allCount":"2","signCount":"2","signOutCount":"2","leaveCount":"2","attendanceRate":"100","employeeAttendanceList":null,"classAttendanceList":[{"classid":5661,"className":"大二班","childCount":"1","childSignCount":"2","childSignOutCount":"2","childLeaveCount":"2","childAttendanceRate":"100"}]}]
     * childAttendanceList : null
     * teacherBehaviorList : null
     * kinderBehaviorReportList : null
     * childInfoList : null
     * dailylDishList : null
     * weekMenuList : null
     * weekMenu : null
     * courseArrangeList : null
     * parentlist : null
     * teacherlist : null
     */

    private Object unreadMessageCount;
    /**
     * These Object fields, starting with unreadMessageCount above, accept any value. The sample
     * shows all of them null, and callers must check the runtime type before casting.
     */
    private Object bizMessageList;
    private Object childAttendanceList;
    private Object teacherBehaviorList;
    private Object kinderBehaviorReportList;
    private Object childInfoList;
    private Object dailylDishList;
    private Object weekMenuList;
    private Object weekMenu;
    private Object courseArrangeList;
    private Object parentlist;
    private Object teacherlist;
    /**
     * The only typed list at this level. It is null until setKinderAttendanceList is called and is
     * returned by reference, so edits by a caller change this object's list.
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

    public void setKinderAttendanceList(List<KinderAttendanceListBean> kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

    /**
     * Static nested, so instances need no enclosing DTO. It is Serializable so it can be
     * serialized with its parent.
     */
    public static class KinderAttendanceListBean implements Serializable {
        /**
         * allCount : 2
         * signCount : 2
         * signOutCount : 2
         * leaveCount : 2
         * attendanceRate : 100
         * employeeAttendanceList : null
         * classAttendanceList : [{"classid":5661,"className":"大二班","childCount":"1","childSignCount":"2","childSignOutCount":"2","childLeaveCount":"2","childAttendanceRate":"100"}]
         */

        private String allCount;
        /**
         * allCount and these counts are Strings, not ints, so arithmetic needs parsing, for
         * example Integer.parseInt(signCount). A null or non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        private String signCount;
        private String signOutCount;
        private String leaveCount;
        /**
         * attendanceRate is stored as sent, such as "100" in the sample. It is not computed here
         * from signCount and allCount, so changing a count leaves the rate unchanged.
         */
        private String attendanceRate;
        /**
         * Typed as Object and null in the sample, so it needs a runtime type check before use.
         */
        private Object employeeAttendanceList;
        /**
         * Each element is one class's figures. The totals above are not summed from this list, so
         * the two can disagree if only one side is updated.
         */
        private List<ClassAttendanceListBean> classAttendanceList;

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

        public Object getEmployeeAttendanceList() {
            return employeeAttendanceList;
        }

        public void setEmployeeAttendanceList(Object employeeAttendanceList) {
            this.employeeAttendanceList = employeeAttendanceList;
        }

        public List<ClassAttendanceListBean> getClassAttendanceList() {
            return classAttendanceList;
        }

        public void setClassAttendanceList(List<ClassAttendanceListBean> classAttendanceList) {
            this.classAttendanceList = classAttendanceList;
        }

        /**
         * Static nested inside KinderAttendanceListBean, so it needs no enclosing instance. From
         * outside it is named
         * DirectorChildrenAttendanceDTO.KinderAttendanceListBean.ClassAttendanceListBean.
         */
        public static class ClassAttendanceListBean implements Serializable {
            /**
             * classid : 5661
             * className : 大二班
             * childCount : 1
             * childSignCount : 2
             * childSignOutCount : 2
             * childLeaveCount : 2
             * childAttendanceRate : 100
             */

            private int classid;
            /**
             * classid is the only int here; className and every count and rate are Strings.
             * Sorting those strings as text puts "10" before "9".
             */
            private String className;
            /**
             * childCount, childSignCount, childSignOutCount and childLeaveCount are independent
             * strings with no check between them. A rate computed from them, such as 9 signed in
             * of 10 giving 90, has to parse both values and guard against a childCount of 0.
             */
            private String childCount;
            private String childSignCount;
            private String childSignOutCount;
            private String childLeaveCount;
            /**
             * childAttendanceRate is stored text, not derived from the counts above, and it
             * changes only through its setter.
             */
            private String childAttendanceRate;

            public int getClassid() {
                return classid;
            }

            public void setClassid(int classid) {
                this.classid = classid;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getChildCount() {
                return childCount;
            }

            public void setChildCount(String childCount) {
                this.childCount = childCount;
            }

            public String getChildSignCount() {
                return childSignCount;
            }

            public void setChildSignCount(String childSignCount) {
                this.childSignCount = childSignCount;
            }

            public String getChildSignOutCount() {
                return childSignOutCount;
            }

            public void setChildSignOutCount(String childSignOutCount) {
                this.childSignOutCount = childSignOutCount;
            }

            public String getChildLeaveCount() {
                return childLeaveCount;
            }

            public void setChildLeaveCount(String childLeaveCount) {
                this.childLeaveCount = childLeaveCount;
            }

            public String getChildAttendanceRate() {
                return childAttendanceRate;
            }

            public void setChildAttendanceRate(String childAttendanceRate) {
                this.childAttendanceRate = childAttendanceRate;
            }
        }
    }
}
