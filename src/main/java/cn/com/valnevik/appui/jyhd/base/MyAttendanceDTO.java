/*
 * Adds one list of KinderAttendance rows to the fields inherited from PostOkDTO, stored and
 * returned by reference and null until set.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class MyAttendanceDTO extends PostOkDTO {


    private List<KinderAttendance> kinderAttendanceList;

    public List<KinderAttendance> getKinderAttendanceList() {
        return kinderAttendanceList;
    }

    public void setKinderAttendanceList(List<KinderAttendance> kinderAttendanceList) {
        this.kinderAttendanceList = kinderAttendanceList;
    }

}
