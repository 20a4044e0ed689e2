/*
 * Single-method callback taking a progress value and a sumSize total, both ints.
 */
package cn.com.valnevik.appui.jyhd.interfaces;

/**
 * 类描述：上传进度回调
 */
public interface OnShangChuanListener {

    void chuan(int progress,int sumSize);

}
