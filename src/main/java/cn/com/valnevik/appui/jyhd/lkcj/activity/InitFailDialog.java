/*
 * A chained-setter dialog: each setter stores the type, the animation flag, the title, the content
 * or the button text and listener, then returns this. onCreate runs when the dialog is first shown
 * and copies those values into the dialog_init_fail layout, so the setters must be called before
 * show(); later calls do not reach the views. onStart can play a short grow animation on the
 * dialog body.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

/**
 * 初始化失败: the thermometer could not be started. A title bar coloured by the dialog type (2 =
 * wrong, red), the advice and one button whose listener decides what follows.
 */
public class InitFailDialog extends Dialog {

    /**
     * The button calls this with the dialog itself, and the dialog does not dismiss on its own, so
     * the listener decides whether to dismiss it.
     */
    public interface OnPositiveListener {
        void onClick(InitFailDialog dialog);
    }

    /**
     * The value 2 paints the title red, and any other value, including the default 0, paints it
     * orange.
     */
    private int dialogType;
    private boolean animationEnable;
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence positiveText;
    private OnPositiveListener positiveListener;

    public InitFailDialog(Context context) {
        super(context);
    }

    public InitFailDialog setDialogType(int type) {
        dialogType = type;
        return this;
    }

    public InitFailDialog setAnimationEnable(boolean enable) {
        animationEnable = enable;
        return this;
    }

    public InitFailDialog setTitleText(CharSequence text) {
        titleText = text;
        return this;
    }

    public InitFailDialog setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    /**
     * Must be called before show(), because the button's click calls the stored listener without
     * checking it.
     */
    public InitFailDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set. This removes the window's
        // own title bar, leaving the layout's title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_init_fail);
        TextView title = (TextView) findViewById(R.id.tv_fail_title);
        title.setText(titleText);
        // The title is "#E53935" (red) for type 2 and "#FB8C00" (orange) for any other type.
        title.setBackgroundColor(dialogType == 2 ? Color.parseColor("#E53935") : Color.parseColor("#FB8C00"));
        ((TextView) findViewById(R.id.tv_fail_content)).setText(contentText);
        Button positive = (Button) findViewById(R.id.bt_fail_positive);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveListener.onClick(InitFailDialog.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the dialog is shown, so the animation replays on each show and
        // not only the first.
        if (animationEnable) {
            // Scales the body from 80% to full size in both axes around its own centre (0.5, 0.5
            // relative to itself), and the next line sets this to last 200 ms.
            ScaleAnimation grow = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(200);
            findViewById(R.id.ll_fail).startAnimation(grow);
        }
    }
}
