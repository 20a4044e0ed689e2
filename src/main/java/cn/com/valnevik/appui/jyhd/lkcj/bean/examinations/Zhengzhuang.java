package cn.com.valnevik.appui.jyhd.lkcj.bean.examinations;

/**
 * 症状: one symptom of a check, shown by its name.
 */
public class Zhengzhuang {
    private String symptom;

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    @Override
    public String toString() {
        return symptom;
    }
}
