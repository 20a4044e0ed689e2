/*
 * Callback for a tapped row; the receiver casts the item argument to the row type.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    <T> void onItemClick( View view, int postion,T t);
}
