/*
 * Groups a list of LeaveEntityDTO entries with a count kept as text.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class LeaveListDTO {
    private List<LeaveEntityDTO> leaveEntity;
    /**
     * Not derived from leaveEntity, so the count and the list size can differ unless the caller
     * keeps them in step.
     */
    private String leaveCount;

    public String getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(String leaveCount) {
        this.leaveCount = leaveCount;
    }

    public List<LeaveEntityDTO> getLeaveEntity() {
        return leaveEntity;
    }

    public void setLeaveEntity(List<LeaveEntityDTO> leaveEntity) {
        this.leaveEntity = leaveEntity;
    }
}
