/*
 * Carries login data: one UserinfoBean plus lists of classes, children and kindergartens, each
 * element a small bean of ids and names. The outer class only stores and returns these references
 * through getters and setters. UserinfoBean, ClassinfolistBean and ChildinfolistBean are static
 * nested classes, while KindergartenlistBean is an inner class bound to an enclosing LoginInfoDTO.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class LoginInfoDTO extends PostOkDTO implements Serializable {


    private UserinfoBean userinfo;
    private List<ClassinfolistBean> classinfolist;
    private List<ChildinfolistBean> childinfolist;
   private List<KindergartenlistBean> kindergartenlist;
    public List<KindergartenlistBean> getKindergartenlist() {
        return kindergartenlist;
    }

    public void setKindergartenlist(List<KindergartenlistBean> kindergartenlist) {
        this.kindergartenlist = kindergartenlist;
    }
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this object.
     */
    public List<ClassinfolistBean> getClassinfolist() {
        return classinfolist;
    }

    public void setClassinfolist(List<ClassinfolistBean> classinfolist) {
        this.classinfolist = classinfolist;
    }

    public List<ChildinfolistBean> getChildinfolist() {
        return childinfolist;
    }

    public void setChildinfolist(List<ChildinfolistBean> childinfolist) {
        this.childinfolist = childinfolist;
    }

    /**
     * The int fields sysUserid, usertype and workerExtension read 0 when never set, which cannot
     * be told apart from a stored 0.
     */
    public static class UserinfoBean implements Serializable{

        private int sysUserid;
        private String nickname;
        private int usertype;
        private String headimage;
        private String kgname;
        private String kgdomainname;
        private int workerExtension;

        public int getWorkerExtension() {
            return workerExtension;
        }

        public void setWorkerExtension(int workerExtension) {
            this.workerExtension = workerExtension;
        }

        public int getSysUserid() {
            return sysUserid;
        }

        public void setSysUserid(int sysUserid) {
            this.sysUserid = sysUserid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getKgname() {
            return kgname;
        }

        public void setKgname(String kgname) {
            this.kgname = kgname;
        }

        public String getKgdomainname() {
            return kgdomainname;
        }

        public void setKgdomainname(String kgdomainname) {
            this.kgdomainname = kgdomainname;
        }
    }

    /**
     * Holds only an int id and a name; an unset id reads 0 and an unset name reads null.
     */
    public static class ClassinfolistBean implements Serializable{

        private int classinfoid;
        private String classname;

        public int getClassinfoid() {
            return classinfoid;
        }

        public void setClassinfoid(int classinfoid) {
            this.classinfoid = classinfoid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }
    }

    /**
     * Not static, so every instance holds a hidden reference to a LoginInfoDTO and can only be
     * created from one, as in outer.new KindergartenlistBean(); Java serialization of an instance
     * also writes that enclosing object, which requires LoginInfoDTO to be Serializable, as it is
     * declared here.
     */
    public class KindergartenlistBean implements Serializable{

        private String KgName;
        private int KgId;

        public String getKgName() {
            return KgName;
        }

        public void setKgName(String KgName) {
            this.KgName = KgName;
        }

        public int getKgId() {
            return KgId;
        }

        public void setKgId(int KgId) {
            this.KgId = KgId;
        }
    }

    /**
     * Static nested bean tying a child id and name to a classInfoID; all three start at 0 or null
     * until set.
     */
    public static class ChildinfolistBean implements Serializable {

        private int childid;
        private String childname;
        private int classInfoID;

        public int getClassInfoID() {
            return classInfoID;
        }

        public void setClassInfoID(int classInfoID) {
            this.classInfoID = classInfoID;
        }

        public int getChildid() {
            return childid;
        }

        public void setChildid(int childid) {
            this.childid = childid;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }
    }
}
