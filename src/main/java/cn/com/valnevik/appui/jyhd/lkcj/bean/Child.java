/*
 * Display data for one child; CheckDao_cj.queryWaitWatch fills every field except className.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

public class Child {

    public String name;
    public int classInfoID;
    public int sex;
    public String HeadImage;
    public int userid;
    public String className;
    public String birthDay;


}
