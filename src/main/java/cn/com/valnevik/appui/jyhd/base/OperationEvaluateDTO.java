/*
 * Adds a single TeacherBehavior value to what PostOkDTO carries, stored and returned as the same
 * reference.
 */
package cn.com.valnevik.appui.jyhd.base;

public class OperationEvaluateDTO extends PostOkDTO {
    private TeacherBehavior teacherBehaviorList;

    public TeacherBehavior getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(TeacherBehavior teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }
}
