/*
 * Response envelope whose RerurnValue lists ClassInfo records, each describing one class by id,
 * KgId, name, type, stage, capacity, display order, state and audit state.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

import java.util.List;

public class ClassMessage {

    public int Success;
    public String Message;

    public List<ClassInfo> RerurnValue;

    /**
     * This is a non-static inner class, so every ClassInfo object is tied to an enclosing
     * ClassMessage object.
     */
    public class ClassInfo {

        public int AuditState;
        public String ClassCardNo;
        public String ClassImg;
        public String UpDate;
        public String ClassDes;
        public String ClassName;
        public int State;
        public int ClassInfoID;
        public int KgId;
        public int ClassType;
        public int Capacity;
        public String Updator;
        public String Creator;
        public String CreateDate;
        public int DispayOrder;
        public int ClassStage;

    }

}
