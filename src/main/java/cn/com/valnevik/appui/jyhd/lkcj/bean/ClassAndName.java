/*
 * Pairs a person's name with a class name.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

public class ClassAndName {

    public String name;
    public String className;
}
