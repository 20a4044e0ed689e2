/*
 * Holds a body check detail response with its own Success code, Message and RerurnValue list
 * rather than extending PostOkDTO. Each RerurnValueBean describes one check record. Neither type
 * implements Serializable, unlike the PostOkDTO-based response types here. Every getter returns
 * what its setter stored, with no parsing or conversion.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class DirectorBodyCheckDetailsDTO {
    /**
     * Success : 1
     * Message : 成功
     * RerurnValue : [{"ExaminationId":11,"KgId":1234965,"RelateId":20392,"RelateType":3,"CheckType":0,"CheckTime":"2017-03-14 16:44:41","State":null,"Temperature":0,"ProcessModeType":0,"CreatorID":12128,"CreateDate":"2017-03-14 16:44:41","CheckDes":null}]
     */

    private int Success;
    /**
     * Success is an int code and Message free text. This class interprets neither, so callers
     * decide what a given code means.
     */
    private String Message;
    /**
     * getRerurnValue and setRerurnValue keep the same spelling. The list is null until set and is
     * returned without copying.
     */
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    public void setRerurnValue(List<RerurnValueBean> RerurnValue) {
        this.RerurnValue = RerurnValue;
    }

    /**
     * Static nested class, so records can be created without a DirectorBodyCheckDetailsDTO
     * instance.
     */
    public static class RerurnValueBean {
        /**
         * ExaminationId : 11
         * KgId : 1234965
         * RelateId : 20392
         * RelateType : 3
         * CheckType : 0
         * CheckTime : 2017-03-14 16:44:41
         * State : null
         * Temperature : 0
         * ProcessModeType : 0
         * CreatorID : 12128
         * CreateDate : 2017-03-14 16:44:41
         * CheckDes : null
         */
        private String ChildName;
        /**
         * ChildName and SexName do not appear in the sample record above, and they stay null
         * unless their setters are called.
         */
        private String SexName;
         private int ExaminationId;
        private int KgId;
        private int RelateId;
        private int RelateType;
        private int CheckType;
        /**
         * CheckTime and CreateDate are held as raw strings. Nothing here parses or validates them,
         * so any date arithmetic must parse them first.
         */
        private String CheckTime;
        /**
         * State and CheckDes are Object because the sample shows null for them, so callers must
         * check the runtime type before casting.
         */
        private Object State;
        /**
         * A double, so a reading such as 36.5 keeps its fraction, and the sample's 0 becomes 0.0.
         */
        private double Temperature;
        private int ProcessModeType;
        private int CreatorID;
        private String CreateDate;
        private Object CheckDes;
        /**
         * The photo and symptom lists are typed as Object, not List, so code reading them must
         * check and cast before iterating.
         */
        private Object  MonningCheckPhotoList;
        private Object  ExaminationSymptomList;

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String childName) {
            ChildName = childName;
        }

        public String getSexName() {
            return SexName;
        }

        public void setSexName(String sexName) {
            SexName = sexName;
        }

        public Object getMonningCheckPhotoList() {
            return MonningCheckPhotoList;
        }

        public void setMonningCheckPhotoList(Object monningCheckPhotoList) {
            MonningCheckPhotoList = monningCheckPhotoList;
        }

        public Object getExaminationSymptomList() {
            return ExaminationSymptomList;
        }

        public void setExaminationSymptomList(Object examinationSymptomList) {
            ExaminationSymptomList = examinationSymptomList;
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

        public Object getState() {
            return State;
        }

        public void setState(Object State) {
            this.State = State;
        }

        public double getTemperature() {
            return Temperature;
        }

        public void setTemperature(double Temperature) {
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

        public Object getCheckDes() {
            return CheckDes;
        }

        public void setCheckDes(Object CheckDes) {
            this.CheckDes = CheckDes;
        }
    }
}
