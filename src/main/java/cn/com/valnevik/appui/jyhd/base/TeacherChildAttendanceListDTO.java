/*
 * One Serializable row of seven String fields with plain get/set pairs and no parsing, so dates
 * and times stay as the text that was set.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

public class TeacherChildAttendanceListDTO implements Serializable {
    private String description;
    private String child;//幼儿ID
    private String childname;//幼儿名称
    private String dateToday;
    /**
     * Kept as a String rather than a boolean or number; the class gives no meaning to its values.
     */
    private String askForLeave;
    /**
     * Times are Strings with no format check, so comparing two of them compares text, not
     * instants. An empty or null value is stored as given.
     */
    private String comeTime;
    private String goTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getDateToday() {
        return dateToday;
    }

    public void setDateToday(String dateToday) {
        this.dateToday = dateToday;
    }

    public String getAskForLeave() {
        return askForLeave;
    }

    public void setAskForLeave(String askForLeave) {
        this.askForLeave = askForLeave;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }
}
