/*
 * Holds one course arrangement entry for a class. It stores numeric codes for the weekday,
 * schedule item and APM slot, each paired with a display name.
 */
package cn.com.valnevik.appui.jyhd.base;

public class CourseArrangeList {


    /**
     * Unset ints read as 0, which callers cannot tell apart from a real code of 0.
     */
    private int  CourseArrangeId;
    private int  ClassInfoID;
    private int  WeekDay;
    private int  ScheduleID;
    private int  APM;

    /**
     * The name fields are stored independently of the codes above. Setting WeekDay, ScheduleID or
     * APM does not update WeekDayName, ScheduleName or APMName, so the caller must keep each pair
     * consistent.
     */
    private String WeekDayName;
    private String ScheduleName;
    private String APMName;

    public String getWeekDayName() {
        return WeekDayName;
    }

    public void setWeekDayName(String weekDayName) {
        WeekDayName = weekDayName;
    }

    public String getScheduleName() {
        return ScheduleName;
    }

    public void setScheduleName(String scheduleName) {
        ScheduleName = scheduleName;
    }

    public String getAPMName() {
        return APMName;
    }

    public void setAPMName(String APMName) {
        this.APMName = APMName;
    }

    public int getCourseArrangeId() {
        return CourseArrangeId;
    }

    public void setCourseArrangeId(int courseArrangeId) {
        CourseArrangeId = courseArrangeId;
    }

    public int getClassInfoID() {
        return ClassInfoID;
    }

    public void setClassInfoID(int classInfoID) {
        ClassInfoID = classInfoID;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }

    public int getScheduleID() {
        return ScheduleID;
    }

    public void setScheduleID(int scheduleID) {
        ScheduleID = scheduleID;
    }

    public int getAPM() {
        return APM;
    }

    public void setAPM(int APM) {
        this.APM = APM;
    }
}
