/*
 * Adds one list of LeaveListDTO groups to the fields inherited from PostOkDTO; the list is null
 * until set.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class LeaveDTO extends PostOkDTO {


    private List<LeaveListDTO> childAttendanceList;

    public List<LeaveListDTO> getChildAttendanceList() {
        return childAttendanceList;
    }

    public void setChildAttendanceList(List<LeaveListDTO> childAttendanceList) {
        this.childAttendanceList = childAttendanceList;
    }

}
