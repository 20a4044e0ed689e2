/*
 * Single-method callback passing one int, maxCount, back to its implementer.
 */
package cn.com.valnevik.appui.jyhd.interfaces;

/**
 * 类描述：通过调用活动方法传回值
 */
public interface onShuListener {

     void onShuListener(int maxCount);

}
