/*
 * Adds a list of TeacherBehaviorDTO to what PostOkDTO carries. The setter keeps the given list
 * reference, and null stays null.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class TeacherEvaluateDTO extends PostOkDTO {
    private List<TeacherBehaviorDTO> teacherBehaviorList;

    public List<TeacherBehaviorDTO> getTeacherBehaviorList() {
        return teacherBehaviorList;
    }

    public void setTeacherBehaviorList(List<TeacherBehaviorDTO> teacherBehaviorList) {
        this.teacherBehaviorList = teacherBehaviorList;
    }

}
