package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.ClassBean;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassTypeDao_cj;

import java.util.ArrayList;

/**
 * 选择班级: the teacher's classes from the local database (grouped by class type), one per row;
 * a tap hands the class to the listener and closes the dialog. One dialog is kept per check
 * screen in instance, which the screen clears when it closes.
 */
public class SelectClassDialog extends Dialog {

    public static SelectClassDialog instance;
    private onItemClickListener listener;
    private ArrayList<ClassBean> list;

    public interface onItemClickListener {
        void back(ClassBean classBean);
    }

    private SelectClassDialog(Activity context) {
        super(context);
    }

    public static SelectClassDialog getInstance(Activity context, onItemClickListener listener) {
        if (instance == null) {
            instance = new SelectClassDialog(context);
        }
        instance.listener = listener;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_class);
        setTitle("请选择班级");
        list = new ClassTypeDao_cj(getContext()).query();
        ArrayList<String> names = new ArrayList<>();
        for (ClassBean bean : list) {
            names.add(bean.classTypeName + "  " + bean.className);
        }
        ListView lvClass = (ListView) findViewById(R.id.lv_class);
        lvClass.setEmptyView(findViewById(R.id.tv_no_class));
        lvClass.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_class, names));
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.back(list.get(position));
            }
        });
    }
}
