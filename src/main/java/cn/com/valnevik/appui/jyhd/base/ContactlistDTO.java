/*
 * Holds the contact list reply on top of the common status envelope from PostOkDTO: one list of
 * teachers and one of parents. Each entry has a user id, a head image path and a phone, plus its
 * own fields. Both entry types are Serializable so a single contact can travel as an intent extra.
 * The fields have getters only here.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * Contact list reply (GetContactList): the kindergarten's teachers and the parents of its
 * children.
 */
public class ContactlistDTO extends PostOkDTO {

    private List<TeacherlistBean> teacherlist;
    private List<ParentlistBean> parentlist;

    public List<TeacherlistBean> getTeacherlist() {
        return teacherlist;
    }

    public List<ParentlistBean> getParentlist() {
        return parentlist;
    }

    /**
     * A teacher entry carries the teacher's own name and work type.
     */
    public static class TeacherlistBean implements Serializable {
        private int userid;
        private String teachername;
        private String headimage;
        private String workertype;
        private String phone;

        public int getUserid() {
            return userid;
        }

        public String getTeachername() {
            return teachername;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getWorkertype() {
            return workertype;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * A parent entry names the child, the parent's relation to that child and the child's class,
     * but not the parent by name.
     */
    public static class ParentlistBean implements Serializable {
        private int userid;
        private String childname;
        private String relation;
        private String headimage;
        private String classname;
        private String phone;

        public int getUserid() {
            return userid;
        }

        public String getChildname() {
            return childname;
        }

        public String getRelation() {
            return relation;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getClassname() {
            return classname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
