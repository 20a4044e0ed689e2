/*
 * Carries one check record for a child: ExaminationId, ChildId, KgId and CreatorID, the CheckType,
 * CheckTime and CreateDate, a float Temperature, a CheckDes text, a ProcessModeType, and the
 * child's Name, ClassName and Sex. Symptom links and photos travel with it as two lists whose
 * elements each hold their own ExaminationId, and nothing here keeps those equal to this record's
 * id. Every field is public, and all of them except Name, ClassName and Sex also have
 * getter/setter pairs.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean.examinations;

import java.util.ArrayList;
import java.util.List;

public class ExaminationDTO {

    public int ExaminationId;
    public int KgId;
    public String CheckDes;
    public String CreateDate;
    public int CreatorID;
    public int ProcessModeType;
    public float Temperature;
    public String CheckTime;
    public int CheckType;
    public int ChildId;
    public String ClassName;
    public String Name;
    public int Sex;

    /**
     * Declared as ArrayList, which is why setExaminationSymptom accepts only an ArrayList while
     * getExaminationSymptom returns it as a List.
     */
    public ArrayList<ExaminationSymptomDTO> examinationSymptom;

    /**
     * Unlike examinationSymptom, this field is declared as List, so any List implementation can be
     * set.
     */
    public List<MonningCheckPotoDTO> monningCheckPoto;

    public int getExaminationId() {
        return ExaminationId;
    }

    public void setExaminationId(int examinationId) {
        ExaminationId = examinationId;
    }

    public int getChildId() {
        return ChildId;
    }

    public void setChildId(int childId) {
        ChildId = childId;
    }

    public int getCheckType() {
        return CheckType;
    }

    public void setCheckType(int checkType) {
        CheckType = checkType;
    }

    public String getCheckTime() {
        return CheckTime;
    }

    public void setCheckTime(String checkTime) {
        CheckTime = checkTime;
    }

    public float getTemperature() {
        return Temperature;
    }

    public void setTemperature(float temperature) {
        Temperature = temperature;
    }

    public int getProcessModeType() {
        return ProcessModeType;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * write the parameter back onto itself.
     */
    public void setProcessModeType(int ProcessModeType) {
        this.ProcessModeType = ProcessModeType;
    }

    public int getCreatorID() {
        return CreatorID;
    }

    public void setCreatorID(int creatorID) {
        CreatorID = creatorID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCheckDes() {
        return CheckDes;
    }

    public void setCheckDes(String checkDes) {
        CheckDes = checkDes;
    }

    public int getKgId() {
        return KgId;
    }

    public void setKgId(int kgId) {
        KgId = kgId;
    }

    public List<MonningCheckPotoDTO> getMonningCheckPoto() {
        return monningCheckPoto;
    }

    public void setMonningCheckPoto(List<MonningCheckPotoDTO> monningCheckPoto) {
        this.monningCheckPoto = monningCheckPoto;
    }

    public List<ExaminationSymptomDTO> getExaminationSymptom() {
        return examinationSymptom;
    }

    public void setExaminationSymptom(ArrayList<ExaminationSymptomDTO> examinationSymptom) {
        this.examinationSymptom = examinationSymptom;
    }

    /**
     * Leaves out ClassName, Name and Sex. Null strings and null lists print as "null", and each
     * list prints its elements through their own toString.
     */
    @Override
    public String toString() {
        return "ExaminationDTO [ExaminationId=" + ExaminationId + ", ChildId=" + ChildId + ", KgId="
                + KgId + ", CheckType=" + CheckType + ", CheckTime=" + CheckTime + ", Temperature="
                + Temperature + ", ProcessModeType=" + ProcessModeType + ", CreatorID=" + CreatorID
                + ", CreateDate=" + CreateDate + ", CheckDes=" + CheckDes
                + ", monningCheckPoto=" + monningCheckPoto + ", examinationSymptom="
                + examinationSymptom + "]";
    }

}
