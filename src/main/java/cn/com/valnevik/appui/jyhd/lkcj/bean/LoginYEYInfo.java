/*
 * Response envelope whose RerurnValue is a single string, not a list.
 */
package cn.com.valnevik.appui.jyhd.lkcj.bean;

public class LoginYEYInfo {

    public int Success;
    public String Message;
    public String RerurnValue;
}
