/*
 * Adds a list of TeacherChildAttendanceDTO to what PostOkDTO carries, each a group of counts with
 * its own rows, stored as the given reference.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

/**
 * @content 老师端 每个幼儿 请假出勤人数
 */
public class TeacherMonthAttendanceDTO extends PostOkDTO {

    private List<TeacherChildAttendanceDTO> childAttendanceList;

    public List<TeacherChildAttendanceDTO> getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(List<TeacherChildAttendanceDTO> childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

}
