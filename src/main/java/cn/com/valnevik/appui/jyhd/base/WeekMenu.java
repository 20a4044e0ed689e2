/*
 * A Serializable holder for one menu record, with ids, type and state as ints and dates, names and
 * image as Strings, exposed through plain get/set pairs. Nothing relates the fields to each other;
 * for example, IsExpired is stored as given and never worked out from EndDate.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

public class WeekMenu implements Serializable{

    /**
     * Unset int fields read as 0 and unset Strings as null.
     */
    private int WeeklyMenuID;
    private int KgId;
    private int ClassInfoId;
    /**
     * Dates are Strings with no format check, so ordering two of them compares text, not dates.
     */
    private String WeeklyMenuBegin;
    private String EndDate;
    /**
     * An int rather than a boolean, with no range check; the class gives no meaning to its values.
     */
    private int IsExpired;
    private int State;
    private String ModifyDate;
    private String Modifier;
    private String MenuName;
    private int MenuType;
    private int ModifierId;
    private String MenuImage;

    public int getWeeklyMenuID() {
        return WeeklyMenuID;
    }

    public void setWeeklyMenuID(int weeklyMenuID) {
        // The parameter is lower-case and the field upper-case, so the bare name refers to the
        // field. Giving both the same name would make this line assign the parameter to itself.
        WeeklyMenuID = weeklyMenuID;
    }

    public int getKgId() {
        return KgId;
    }

    public void setKgId(int kgId) {
        KgId = kgId;
    }

    public int getClassInfoId() {
        return ClassInfoId;
    }

    public void setClassInfoId(int classInfoId) {
        ClassInfoId = classInfoId;
    }

    public String getWeeklyMenuBegin() {
        return WeeklyMenuBegin;
    }

    public void setWeeklyMenuBegin(String weeklyMenuBegin) {
        WeeklyMenuBegin = weeklyMenuBegin;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(int isExpired) {
        IsExpired = isExpired;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String modifier) {
        Modifier = modifier;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public int getMenuType() {
        return MenuType;
    }

    public void setMenuType(int menuType) {
        MenuType = menuType;
    }

    public int getModifierId() {
        return ModifierId;
    }

    public void setModifierId(int modifierId) {
        ModifierId = modifierId;
    }

    public String getMenuImage() {
        return MenuImage;
    }

    public void setMenuImage(String menuImage) {
        MenuImage = menuImage;
    }
}
