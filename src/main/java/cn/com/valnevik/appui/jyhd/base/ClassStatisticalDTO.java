/*
 * Holds a class statistics response in which the Result list carries one ResultBean of per-class
 * counters for each class. The remaining fields are kept untyped as Object or List<?>. The class
 * extends PostOkDTO and, with its nested bean, implements Serializable, so the whole structure can
 * be handled as one object. No method derives a value, and every getter returns exactly what its
 * setter last stored.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class ClassStatisticalDTO extends PostOkDTO implements Serializable {

    /**
     * Result : [{"ClassInfoID":7960,"ClassName":"巧虎一班","ClassType":1,"AppreciationCount":0,"NotesCount":0,"ChildCount":50,"CheckCount":10,"AttendanceCount":10,"SymptomInfoCount":14,"CheckPhotoCount":1,"TakeMedicineCount":1,"HighSymptomCount":0,"CTDate":null,"ClassInfoID":7960,"ClassName":"巧虎一班","ClassType":1,"ChildCount":50,"CheckCount":10}]
     */

    private Object userinfo;
    /**
     * These Object fields, like userinfo above, accept any value, so callers must check the
     * runtime type before casting.
     */
    private Object classinfolist;
    private Object childinfolist;
    /**
     * List<?> lets any list be stored here. Callers can only read its elements as Object and
     * cannot add anything except null through this type.
     */
    private List<?> mobilepermission;
    private List<?> GuardianFunctionList;
    /**
     * Null until setResult is called. getResult hands back the same list reference, so changes
     * made through it are seen by every other holder.
     */
    private List<ResultBean> Result;

    public Object getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Object userinfo) {
        this.userinfo = userinfo;
    }

    public Object getClassinfolist() {
        return classinfolist;
    }

    public void setClassinfolist(Object classinfolist) {
        this.classinfolist = classinfolist;
    }

    public Object getChildinfolist() {
        return childinfolist;
    }

    public void setChildinfolist(Object childinfolist) {
        this.childinfolist = childinfolist;
    }

    public List<?> getMobilepermission() {
        return mobilepermission;
    }

    public void setMobilepermission(List<?> mobilepermission) {
        this.mobilepermission = mobilepermission;
    }

    public List<?> getGuardianFunctionList() {
        return GuardianFunctionList;
    }

    public void setGuardianFunctionList(List<?> GuardianFunctionList) {
        this.GuardianFunctionList = GuardianFunctionList;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Static, so a ResultBean is created without an enclosing ClassStatisticalDTO. It implements
     * Serializable so the Result elements can take part when the parent is serialized.
     */
    public static class ResultBean implements Serializable {
        /**
         * ClassInfoID : 7960
         * ClassName : 巧虎一班
         * ClassType : 1
         * AppreciationCount : 0
         * NotesCount : 0
         * ChildCount : 50
         * CheckCount : 10
         * AttendanceCount : 10
         * SymptomInfoCount : 14
         * CheckPhotoCount : 1
         * TakeMedicineCount : 1
         * HighSymptomCount : 0
         * CTDate : null
         * ClassInfoID : 7960
         * ClassName : 巧虎一班
         * ClassType : 1
         * ChildCount : 50
         * CheckCount : 10
         */

        private int ClassInfoID;
        /**
         * The sample above also lists AppreciationCount and NotesCount, which have no field here,
         * so those values are not held by this bean.
         */
        private String ClassName;
        private int ClassType;
        private int ChildCount;
        /**
         * The explicit zero initialisers on CheckCount and the symptom, photo and medicine
         * counters match the int default. A count that is never set stays 0, so 0 cannot tell an
         * absent value from a real zero.
         */
        private int CheckCount=0;
        private int AttendanceCount;
        private int SymptomInfoCount=0;
        private int CheckPhotoCount=0;
        private int TakeMedicineCount=0;
        private int HighSymptomCount=0;
        /**
         * Kept as Object because the sample value is null, so callers must check its runtime type
         * before use.
         */
        private Object CTDate;

        /**
         * AttendanceCount has no initialiser, but as an int it also starts at 0.
         */
        public int getAttendanceCount() {
            return AttendanceCount;
        }

        public void setAttendanceCount(int attendanceCount) {
            AttendanceCount = attendanceCount;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public void setClassInfoID(int ClassInfoID) {
            this.ClassInfoID = ClassInfoID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public int getClassType() {
            return ClassType;
        }

        public void setClassType(int ClassType) {
            this.ClassType = ClassType;
        }

        public int getChildCount() {
            return ChildCount;
        }

        public void setChildCount(int ChildCount) {
            this.ChildCount = ChildCount;
        }

        public int getCheckCount() {
            return CheckCount;
        }

        public void setCheckCount(int CheckCount) {
            this.CheckCount = CheckCount;
        }

        public int getSymptomInfoCount() {
            return SymptomInfoCount;
        }

        public void setSymptomInfoCount(int symptomInfoCount) {
            SymptomInfoCount = symptomInfoCount;
        }

        public int getCheckPhotoCount() {
            return CheckPhotoCount;
        }

        public void setCheckPhotoCount(int checkPhotoCount) {
            CheckPhotoCount = checkPhotoCount;
        }

        public int getTakeMedicineCount() {
            return TakeMedicineCount;
        }

        public void setTakeMedicineCount(int takeMedicineCount) {
            TakeMedicineCount = takeMedicineCount;
        }

        public int getHighSymptomCount() {
            return HighSymptomCount;
        }

        public void setHighSymptomCount(int highSymptomCount) {
            HighSymptomCount = highSymptomCount;
        }

        public Object getCTDate() {
            return CTDate;
        }

        public void setCTDate(Object CTDate) {
            this.CTDate = CTDate;
        }
    }
}
