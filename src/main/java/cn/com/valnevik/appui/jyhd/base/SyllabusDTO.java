/*
 * Holds one list of CourseArrangeList on top of what PostOkDTO carries.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class SyllabusDTO extends PostOkDTO {


    private List<CourseArrangeList> courseArrangeList;

    public List<CourseArrangeList> getTeacherlist() {
        return courseArrangeList;
    }

    public void setTeacherlist(List<CourseArrangeList> courseArrangeList) {
        this.courseArrangeList = courseArrangeList;
    }

    /**
     * Returns the same field as getTeacherlist, so whatever setTeacherlist stored comes back here
     * too. There is no setter under this name.
     */
    public List<CourseArrangeList> getCourselist() {

        return courseArrangeList;
    }
}
