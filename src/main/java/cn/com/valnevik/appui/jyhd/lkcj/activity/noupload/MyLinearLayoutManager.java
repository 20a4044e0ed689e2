package cn.com.valnevik.appui.jyhd.lkcj.activity.noupload;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list manager of the not-uploaded records; the support library's manager already
 * sizes a wrap_content list to its rows.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
