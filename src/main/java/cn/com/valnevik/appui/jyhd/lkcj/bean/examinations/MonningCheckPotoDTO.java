/*
 * Describes one photo attached to an examination: a Poto string, a creation time, its own id and
 * the ExaminationId it belongs to. ExaminationDTO.monningCheckPoto holds a list of these.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean.examinations;

public class MonningCheckPotoDTO {

    public String Poto;
    public String CreateTime;
    public int MonningCheckPotoId;
    public int ExaminationId;
    public int getMonningCheckPotoId() {
        return MonningCheckPotoId;
    }

    public void setMonningCheckPotoId(int monningCheckPotoId) {
        MonningCheckPotoId = monningCheckPotoId;
    }

    public int getExaminationId() {
        return ExaminationId;
    }

    public void setExaminationId(int examinationId) {
        ExaminationId = examinationId;
    }

    public String getPoto() {
        return Poto;
    }

    /**
     * Writes Poto despite its name, so under JavaBeans naming it does not pair with getPoto.
     */
    public void setPotoUrl(String potoUrl) {
        Poto = potoUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
