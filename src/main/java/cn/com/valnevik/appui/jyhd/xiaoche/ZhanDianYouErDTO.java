/*
 * Serializable entry for one child at a station: youErData builds it, youErstate sets its state,
 * and YuanZhangZhanXiangAdapter groups and labels it.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import java.io.Serializable;

public class ZhanDianYouErDTO implements Serializable {
    /**
     * 1-上车,2-下车,3-未下车,4-请假,5-家长接送,0-未上车
     */
    private int state;//状态
    /**
     * Filled from the child's name in youErData.
     */
    private String yeName;
    /**
     * The father's name, or the mother's when the father's is null or empty; stays null when both
     * are.
     */
    private String jzName;
    /**
     * Phone of the same parent as jzName.
     */
    private String jzPhone;
    /**
     * youErstate matches this id against the ride records' child ids.
     */
    private int childId;//幼儿ID

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getYeName() {
        return yeName;
    }

    public void setYeName(String yeName) {
        this.yeName = yeName;
    }

    public String getJzName() {
        return jzName;
    }

    public void setJzName(String jzName) {
        this.jzName = jzName;
    }

    public String getJzPhone() {
        return jzPhone;
    }

    public void setJzPhone(String jzPhone) {
        this.jzPhone = jzPhone;
    }
}
