/*
 * Callback reporting a clicked position together with an item of caller-chosen type.
 */
package cn.com.valnevik.appui.jyhd.interfaces;

public interface OnRecyclerViewItemClickListener {
    <T>void OnItemClickListener(int posotion,T type);
}
