/*
 * Carries a response whose only typed payload is a list of ResultBean records, each a flat set of
 * check values for one child, next to five fields declared as Object or List<?> that take any
 * value. Every member is a plain getter or setter with no checks or copying, so a reader gets back
 * exactly the reference that was set, or null if nothing was. State beyond these fields comes from
 * PostOkDTO.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

public class JiLuDTO extends PostOkDTO implements Serializable {


    /**
     * The first three fields are typed Object, so whatever is stored keeps its runtime type and
     * readers must cast it; a cast to the wrong type fails with ClassCastException.
     */
    private Object userinfo;
    private Object classinfolist;
    private Object childinfolist;
    /**
     * List<?> accepts a list of any element type, but reading through it yields Object, and no
     * element other than null can be added through this type.
     */
    private List<?> mobilepermission;
    private List<?> GuardianFunctionList;
    /**
     * The one list with a concrete element type, null until setResult is called.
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

    /**
     * Returns the stored list itself, so a caller that adds or removes ResultBean entries changes
     * this DTO.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Static nested class, so it can be created without an enclosing JiLuDTO. Unset int fields
     * read 0 and Temperature reads 0.0f, which cannot be told apart from a stored zero; String and
     * Object fields read null.
     */
    public static class ResultBean implements Serializable {

        private int ExaminationId;
        private int KgId;
        private String ChildName;
        private int ClassInfoID;
        private int Sex;
        /**
         * SexName, ExaminationSymptomList, MonningCheckPhotoList and HealthCheckName are Object,
         * so Java serialization of a ResultBean works only while the values put there are
         * themselves serializable.
         */
        private Object SexName;
        private int RelateId;
        private int RelateType;
        private int CheckType;
        private String CheckTime;
        private String CheckTimeString;
        private int State;
        /**
         * A float keeps about seven significant digits, so a value such as 36.6 is held as the
         * nearest float, close to but not exactly 36.6.
         */
        private float Temperature;
        private String SymptomNames;
        private Object ExaminationSymptomList;
        private Object MonningCheckPhotoList;
        private int ProcessModeType;
        private Object HealthCheckName;
        private String CreateDate;
        private int CreatorID;
        private String CheckDes;

        public String getCheckTimeString() {
            return CheckTimeString;
        }

        /**
         * The parameter differs from the field only in letter case, so the unqualified name on the
         * left resolves to the field; setSymptomNames uses the same pattern.
         */
        public void setCheckTimeString(String checkTimeString) {
            CheckTimeString = checkTimeString;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public void setClassInfoID(int ClassInfoID) {
            this.ClassInfoID = ClassInfoID;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getSymptomNames() {
            return SymptomNames;
        }

        public void setSymptomNames(String symptomNames) {
            SymptomNames = symptomNames;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public Object getSexName() {
            return SexName;
        }

        public void setSexName(Object SexName) {
            this.SexName = SexName;
        }

        public Object getMonningCheckPhotoList() {
            return MonningCheckPhotoList;
        }

        public void setMonningCheckPhotoList(Object MonningCheckPhotoList) {
            this.MonningCheckPhotoList = MonningCheckPhotoList;
        }

        public Object getExaminationSymptomList() {
            return ExaminationSymptomList;
        }

        public void setExaminationSymptomList(Object ExaminationSymptomList) {
            this.ExaminationSymptomList = ExaminationSymptomList;
        }

        public Object getHealthCheckName() {
            return HealthCheckName;
        }

        public void setHealthCheckName(Object HealthCheckName) {
            this.HealthCheckName = HealthCheckName;
        }

        public int getExaminationId() {
            return ExaminationId;
        }

        public void setExaminationId(int ExaminationId) {
            this.ExaminationId = ExaminationId;
        }

        public int getKgId() {
            return KgId;
        }

        public void setKgId(int KgId) {
            this.KgId = KgId;
        }

        public int getRelateId() {
            return RelateId;
        }

        public void setRelateId(int RelateId) {
            this.RelateId = RelateId;
        }

        public int getRelateType() {
            return RelateType;
        }

        public void setRelateType(int RelateType) {
            this.RelateType = RelateType;
        }

        public int getCheckType() {
            return CheckType;
        }

        public void setCheckType(int CheckType) {
            this.CheckType = CheckType;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public float getTemperature() {
            return Temperature;
        }

        public void setTemperature(float Temperature) {
            this.Temperature = Temperature;
        }

        public int getProcessModeType() {
            return ProcessModeType;
        }

        public void setProcessModeType(int ProcessModeType) {
            this.ProcessModeType = ProcessModeType;
        }

        public int getCreatorID() {
            return CreatorID;
        }

        public void setCreatorID(int CreatorID) {
            this.CreatorID = CreatorID;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCheckDes() {
            return CheckDes;
        }

        public void setCheckDes(String CheckDes) {
            this.CheckDes = CheckDes;
        }
    }
}
