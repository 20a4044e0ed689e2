/*
 * Groups four count values, all Strings, with a list of TeacherChildAttendanceListDTO rows through
 * plain get/set pairs; nothing here computes the counts from the rows.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

/**
 * @content 老师端 各个班级 幼儿考勤情况
 */
public class TeacherChildAttendanceDTO {
    /**
     * Kept as text, so a value such as "12" must be parsed before it is compared with the number
     * of rows. Nothing here relates the four counts to each other.
     */
    private String allCount;
    private String signCount;
    private String signOutCount;
    private String leaveCount;


    private List<TeacherChildAttendanceListDTO> childAttendance;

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

    public List<TeacherChildAttendanceListDTO> getChildAttendance() {
        return childAttendance;
    }

    public void setChildAttendance(List<TeacherChildAttendanceListDTO> childAttendance) {
        this.childAttendance = childAttendance;
    }
}
