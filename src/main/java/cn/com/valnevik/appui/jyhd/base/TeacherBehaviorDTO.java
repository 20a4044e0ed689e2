/*
 * Groups three count values and a class name, all kept as Strings, with a list of
 * ChildEvaluationDTO entries, through plain get/set pairs.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class TeacherBehaviorDTO {
    /**
     * The counts are Strings, so the class does no arithmetic on them, and nothing ties them to
     * the size of childEvaluationList. A caller comparing or summing them must parse each one, and
     * parsing null or non-numeric text throws.
     */
    private String allCount;
    private String className;
    private String teacherHasCount;
    private String parentHasCount;

    private List<ChildEvaluationDTO> childEvaluationList;

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherHasCount() {
        return teacherHasCount;
    }

    public void setTeacherHasCount(String teacherHasCount) {
        this.teacherHasCount = teacherHasCount;
    }

    public String getParentHasCount() {
        return parentHasCount;
    }

    public void setParentHasCount(String parentHasCount) {
        this.parentHasCount = parentHasCount;
    }

    public List<ChildEvaluationDTO> getChildEvaluationList() {
        return childEvaluationList;
    }

    public void setChildEvaluationList(List<ChildEvaluationDTO> childEvaluationList) {
        this.childEvaluationList = childEvaluationList;
    }

}
