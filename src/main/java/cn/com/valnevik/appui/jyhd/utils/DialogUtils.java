/*
 * Asks for an album name and, on confirm, posts a create-album request for the current user's
 * class, then closes. The constructor stores the title, album kind and listener; onCreate inflates
 * the layout and wires the confirm button. The click handler builds the request parameters and
 * calls the listener's ok only when the server answers "ok".
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class DialogUtils extends AlertDialog {
    private Context context;
    private EditText pswEdit;
    private String title;
    /**
     * 0 sends albumType "2"; any other value sends "4".
     */
    private int type =0 ;
    private Button okButton;
    private OnCustomDialogListener customDialogListener;
    public DialogUtils(Context context,int type,String title, OnCustomDialogListener customDialogListener) {
        super(context);
        this.context = context;
        this.type = type;
        this.title = title;
        this.customDialogListener  = customDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so back and outside taps can close the dialog.
        setCancelable(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_utils);
        setTitle(title);
        pswEdit = (EditText) findViewById(R.id.wifiDialogPsw);
        pswEdit.setFocusable(true);
        okButton = (Button) findViewById(R.id.wifiDialogCertain);
        // The confirm button is the only view given buttonDialogListener, so the switch below has
        // a single case.
        okButton.setOnClickListener(buttonDialogListener);
    }

    private View.OnClickListener buttonDialogListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.wifiDialogCertain:{
                    String psw = pswEdit.getText().toString().trim();
                    // A name that is empty or only whitespace is rejected with a toast and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(psw)) {
                        Toast.makeText(DialogUtils.this.getContext(), "相册名不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String,String> param=new HashMap<>();
                        // The class id comes from the current user's class info and is turned into
                        // text by appending "".
                        param.put("classId",UserInfoUtils.getInstance().getUserClass().getClassinfoid()+"");
                        if (type ==0){
                            param.put("albumType","2");
                        }else{
                            param.put("albumType","4");
                        }
                        param.put("albumName",psw);

                        LK_OkHttpUtil.getOkHttpUtil().post(Connector.CREATEPHOTOALBUMS, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                            @Override
                            public void onSuccess(Object o, int i) {
                                PostOkDTO ok = (PostOkDTO) o;
                                // ok() runs only on status "ok"; other statuses show the server
                                // description, and errors or network failures only show a toast.
                                if (ok.getStatus().equals("ok")) {

                                customDialogListener.ok();
                                } else {
                                    ToastUtils.getInstance().show(ok.getDescription().toString());
                                }
                            }

                            @Override
                            public void onError(int i, Exception e) {
                                ToastUtils.getInstance().show("错误提示："+i);
                            }

                            @Override
                            public void onFailure(IOException e) {
                                ToastUtils.getInstance().show("网络出现问题");
                            }
                        });
                        // cancel runs as soon as the request is sent, not when it finishes, so the
                        // dialog is already closed when any callback fires.
                        DialogUtils.this.cancel();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Callback of the click handler, called once for each album name the server accepted.
     */
    public interface OnCustomDialogListener{
        public void ok();
    }
}
