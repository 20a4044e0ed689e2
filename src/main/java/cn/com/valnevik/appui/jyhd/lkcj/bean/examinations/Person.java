package cn.com.valnevik.appui.jyhd.lkcj.bean.examinations;

import java.util.List;

/**
 * One row of today's check records: a child's newest check (ExaminationSaveDao_cj.find2).
 * zhuantai is null when the check has no symptom; sex 0 is a girl.
 */
public class Person {
    private int cid;
    private String name;
    private String clazz;
    private float tiwen;
    /** CheckTime, "yyyy-MM-dd HH:mm:ss". */
    private String time;
    private List<Zhengzhuang> zhuantai;
    public int sex;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public float getTiwen() {
        return tiwen;
    }

    public void setTiwen(float tiwen) {
        this.tiwen = tiwen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Zhengzhuang> getZhuantai() {
        return zhuantai;
    }

    public void setZhuantai(List<Zhengzhuang> zhuantai) {
        this.zhuantai = zhuantai;
    }
}
