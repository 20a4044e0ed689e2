/*
 * One class together with its type; ClassTypeDao_cj.query sets all four fields.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

public class ClassBean {
    public String className;
    public int classInfoId;
    public int classType;
    public String classTypeName;
}
