/*
 * Shows a cancelable dialog with a fixed leave-reason caption, whose body is the reason text
 * passed in as title, or a fixed fallback message when no reason is given.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

public class AttendanceDialogUtils extends Dialog {

    private TextView yuanyin;
    private Context context;
    private int type = 0;
    private String title;

    public AttendanceDialogUtils(Context context, String title) {
        super(context);
        this.context = context;
        this.title=title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCancelable(true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.attendance_dialog_utils);
        setTitle("请假原因：");
        yuanyin = (TextView) findViewById(R.id.yuanyin);

        // Null and the empty string both show the fallback text. Text made only of spaces counts
        // as a reason and is shown as it is.
        if (title!=null){
            if (!title.equals(""))
                yuanyin.setText(title);
            else
                yuanyin.setText("没有填写原因");
        }else
            yuanyin.setText("没有填写原因");
    }

}
