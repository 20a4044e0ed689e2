/*
 * Holds one response for the director's evaluated-report screen in the same shape as
 * DirectorEmployeesAttendanceDTO, except that here kinderBehaviorReportList is the typed list and
 * kinderAttendanceList is a plain Object. The typed path runs from this object to
 * KinderBehaviorReportListBean entries, and from each of those to ClassEvaluationListBean rows,
 * one per class. Every accessor is a bare get or set with no checks, so values come back as stored
 * and unset fields read as null.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

//园长已评价报告dto
public class DirectorEvaluateReportDTO extends PostOkDTO implements Serializable {

    /**
     * Twelve fields are untyped Object and their getters return them uncast, so a caller must know
     * and check the runtime type before using one.
     */
    private Object teacherlist;
    private Object parentlist;
    private Object courseArrangeList;
    private Object weekMenu;
    private Object weekMenuList;
    private Object dailylDishList;
    private Object childInfoList;
    /**
     * Typed as Object here, even though the attendance response types the same name as a list of
     * KinderAttendanceListBean; this class never converts it.
     */
    private Object kinderAttendanceList;
    private Object teacherBehaviorList;
    private Object childAttendanceList;
    private Object unreadMessageCount;
    private Object bizMessageList;
    /**
     * The only field with a declared element type. It is null until setKinderBehaviorReportList
     * stores a list, and that list's reference is kept without copying.
     */
    private List<KinderBehaviorReportListBean> kinderBehaviorReportList;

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

    public Object getBizMessageList() {
        return bizMessageList;
    }

    public void setBizMessageList(Object bizMessageList) {
        this.bizMessageList = bizMessageList;
    }

    public List<KinderBehaviorReportListBean> getKinderBehaviorReportList() {
        return kinderBehaviorReportList;
    }

    public void setKinderBehaviorReportList(List<KinderBehaviorReportListBean> kinderBehaviorReportList) {
        this.kinderBehaviorReportList = kinderBehaviorReportList;
    }

    /**
     * Static nested, so it needs no enclosing DirectorEvaluateReportDTO. It holds allCount, the
     * four teacher and parent counts, and the per-class breakdown.
     */
    public static class KinderBehaviorReportListBean implements Serializable {

        private String allCount;
        /**
         * className is Object here, while ClassEvaluationListBean keeps its className as String,
         * so comparing the two with equals is true only if this Object actually holds an equal
         * String.
         */
        private Object className;
        /**
         * The counts are Strings and nothing here relates them to allCount. Checking that "12" and
         * "3" make "15" needs Integer.parseInt on each, since joining them as Strings gives "123".
         */
        private String teacherHasCount;
        private String parentHasCount;
        private String teacherUnCount;
        private String parentUnCount;
        /**
         * Left untyped, unlike classEvaluationList below it, so its elements cannot be read
         * without a cast.
         */
        private Object childEvaluationList;
        /**
         * One element per class; a null list and an empty one are both possible, and the caller
         * must handle each.
         */
        private List<ClassEvaluationListBean> classEvaluationList;

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public Object getClassName() {
            return className;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public String getTeacherHasCount() {
            return teacherHasCount;
        }

        public void setTeacherHasCount(String teacherHasCount) {
            this.teacherHasCount = teacherHasCount;
        }

        public String getParentHasCount() {
            return parentHasCount;
        }

        public void setParentHasCount(String parentHasCount) {
            this.parentHasCount = parentHasCount;
        }

        public String getTeacherUnCount() {
            return teacherUnCount;
        }

        public void setTeacherUnCount(String teacherUnCount) {
            this.teacherUnCount = teacherUnCount;
        }

        public String getParentUnCount() {
            return parentUnCount;
        }

        public void setParentUnCount(String parentUnCount) {
            this.parentUnCount = parentUnCount;
        }

        public Object getChildEvaluationList() {
            return childEvaluationList;
        }

        public void setChildEvaluationList(Object childEvaluationList) {
            this.childEvaluationList = childEvaluationList;
        }

        public List<ClassEvaluationListBean> getClassEvaluationList() {
            return classEvaluationList;
        }

        /**
         * Stores the given reference, so the bean and the caller share one list.
         */
        public void setClassEvaluationList(List<ClassEvaluationListBean> classEvaluationList) {
            this.classEvaluationList = classEvaluationList;
        }

        /**
         * Static nested within KinderBehaviorReportListBean. All six fields are Strings, classId
         * included, so ids match as text and "010" differs from "10".
         */
        public static class ClassEvaluationListBean implements Serializable {

            private String classId;
            private String className;
            /**
             * The tea and par counts are Strings and are not checked against the totals of the
             * enclosing bean.
             */
            private String teaEvaluationCount;
            private String parEvaluationCount;
            private String teaUnEvaluationCount;
            private String parUnEvaluationCount;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getTeaEvaluationCount() {
                return teaEvaluationCount;
            }

            public void setTeaEvaluationCount(String teaEvaluationCount) {
                this.teaEvaluationCount = teaEvaluationCount;
            }

            public String getParEvaluationCount() {
                return parEvaluationCount;
            }

            public void setParEvaluationCount(String parEvaluationCount) {
                this.parEvaluationCount = parEvaluationCount;
            }

            public String getTeaUnEvaluationCount() {
                return teaUnEvaluationCount;
            }

            public void setTeaUnEvaluationCount(String teaUnEvaluationCount) {
                this.teaUnEvaluationCount = teaUnEvaluationCount;
            }

            public String getParUnEvaluationCount() {
                return parUnEvaluationCount;
            }

            public void setParUnEvaluationCount(String parUnEvaluationCount) {
                this.parUnEvaluationCount = parUnEvaluationCount;
            }
        }
    }
}
