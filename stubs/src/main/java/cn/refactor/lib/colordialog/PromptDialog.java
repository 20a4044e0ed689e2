// Stand-in for ColorDialog's PromptDialog (not served by any registry): only the members this app calls.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message dialog: a title bar coloured by the dialog type, the content text and one button. */
public class PromptDialog extends Dialog {
    public static final int DIALOG_TYPE_WRONG = 2;
    public static final int DIALOG_TYPE_WARNING = 4;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final LinearLayout root;
    private final TextView title;
    private final TextView content;
    private final Button positive;
    private boolean animationEnable;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        positive = new Button(context);
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(positive, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);
        setDialogType(0);
    }

    public PromptDialog setDialogType(int type) {
        // Only wrong and warning get a colour of their own here, and every other type value gets
        // the same blue, whereas the library gives each dialog type its own colour and icon.
        title.setBackgroundColor(type == DIALOG_TYPE_WRONG ? Color.rgb(0xE5, 0x39, 0x35)
                : type == DIALOG_TYPE_WARNING ? Color.rgb(0xFB, 0x8C, 0x00) : Color.rgb(0x1E, 0x88, 0xE5));
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        animationEnable = enable;
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence buttonText, final OnPositiveListener listener) {
        positive.setText(buttonText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animationEnable) {
            // Only the opening is animated in this stub, as a 200 ms scale from 80% about the
            // centre, and dismissing never is, whereas the library animates the dialog out as
            // well.
            ScaleAnimation grow = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(200);
            root.startAnimation(grow);
        }
    }
}
