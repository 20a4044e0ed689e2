/*
 * Holds one attendance row for a named staff member, with every value, including day counts and
 * times, kept as a String with no parsing or validation.
 */
package cn.com.valnevik.appui.jyhd.base;

public class KinderAttendance {

    private String askForLeave;// 声明的 请假
    private String attendanceDays;// 考勤 到岗
    private String askForLeaveDays;// 请假 迟到
    private String comeTime;// 来时
    private String goTime;// 走时
    private String employeeName;// 老师姓名
    private String position;// 职务
    private String sex;//性别
    /**
     * The only constructor takes no arguments, so an instance starts with all eight fields null
     * and is filled through the setters.
     */
    public KinderAttendance(){

    }



    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String  getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    /**
     * Day counts are Strings, so sums or comparisons need parsing first, and an empty or
     * non-numeric value fails at that parse rather than here.
     */
    public String getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(String attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public String getAskForLeaveDays() {
        return askForLeaveDays;
    }

    public void setAskForLeaveDays(String askForLeaveDays) {
        this.askForLeaveDays = askForLeaveDays;
    }
}
