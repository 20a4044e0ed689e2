package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * One leave of a child (the leaveEntity rows of LeaveListDTO). state: "2" 待审核, "3" 已审核,
 * "5" 已销假; leaveType: "1" 病假, else 事假. Serializable: it travels as the "DTO" extra.
 */
public class LeaveEntityDTO implements Serializable {
    private String id;
    private String childname;
    private String startTime;
    private String endTime;
    private String dayCount;
    private String state;
    private String leaveType;
    private String explain;

    public String getId() {
        return id;
    }

    public String getChildname() {
        return childname;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDayCount() {
        return dayCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getExplain() {
        return explain;
    }
}
