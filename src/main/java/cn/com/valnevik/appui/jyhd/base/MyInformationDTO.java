/*
 * Holds a MyuserinfoBean and an untyped mychildinfo value, both stored and returned by reference
 * through plain getters and setters with no logic.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

public class MyInformationDTO extends PostOkDTO implements Serializable{


    private MyuserinfoBean myuserinfo;
    /**
     * Typed Object, so readers must cast it, and Java serialization of this DTO needs whatever is
     * stored here to be serializable too.
     */
    private Object mychildinfo;

    public MyuserinfoBean getMyuserinfo() {
        return myuserinfo;
    }

    public void setMyuserinfo(MyuserinfoBean myuserinfo) {
        this.myuserinfo = myuserinfo;
    }

    public Object getMychildinfo() {
        return mychildinfo;
    }

    public void setMychildinfo(Object mychildinfo) {
        this.mychildinfo = mychildinfo;
    }

    /**
     * Only nickname and relationshipid have concrete types; relationship, relationships, email and
     * phone are Object and accept any value, so a cast to the wrong type fails with
     * ClassCastException.
     */
    public static class MyuserinfoBean implements Serializable {

        private String nickname;
        private Object relationship;
        /**
         * An int, so an unset id reads 0.
         */
        private int relationshipid;
        private Object relationships;
        private Object email;
        private Object phone;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getRelationship() {
            return relationship;
        }

        public void setRelationship(Object relationship) {
            this.relationship = relationship;
        }

        public int getRelationshipid() {
            return relationshipid;
        }

        public void setRelationshipid(int relationshipid) {
            this.relationshipid = relationshipid;
        }

        public Object getRelationships() {
            return relationships;
        }

        public void setRelationships(Object relationships) {
            this.relationships = relationships;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }
    }


}
