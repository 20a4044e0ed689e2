/*
 * Links one examination to one symptom by id and adds a Remark string;
 * ExaminationDTO.examinationSymptom holds a list of these.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean.examinations;

public class ExaminationSymptomDTO {
    /**
     * A plain field; nothing in this class keeps it equal to the owning ExaminationDTO's id.
     */
    public int ExaminationId;
    public int SymptomId;
    public String Remark;

    public int getExaminationId() {
        return ExaminationId;
    }

    public void setExaminationId(int examinationId) {
        ExaminationId = examinationId;
    }

    public int getSymptomId() {
        return SymptomId;
    }

    public void setSymptomId(int symptomId) {
        SymptomId = symptomId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


}
