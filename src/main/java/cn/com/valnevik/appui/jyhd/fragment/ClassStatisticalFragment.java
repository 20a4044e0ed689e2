/*
 * Shows per-class inspection statistics for one kindergarten id, one date and one inspection type
 * in a RecyclerView. The calendar and Type fields drive every request. http1 fills
 * Connector.EXAMINATIONSTATISTICS with KGID, the calendar date as year-month-day and Type, then
 * passes the result list to the adapter. Picking a type in the list dialog or a date in the date
 * picker changes that state and calls http1 again. Tapping a row opens JiLuActivity with the row's
 * class id plus the same date string and type, so the detail matches the shown statistics.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.adapter.ClassStatisticalAdapter;
import cn.com.valnevik.appui.jyhd.base.ClassStatisticalDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.lkcj.activity.JiLuActivity;
import cn.com.valnevik.appui.jyhd.utils.CallSystemUtils;
import cn.com.valnevik.appui.jyhd.utils.RecycleViewDivider;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ClassStatisticalFragment extends Fragment implements View.OnClickListener, OnRecyclerViewItemClickListener {

    private TextView chenjian_time;
    private RecyclerView class_statistical_recyclerview;
    private RelativeLayout time_icon;
    private ClassStatisticalAdapter adapter;
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the selected date; it starts as today in onActivityCreated and only the date picker
     * changes it.
     */
    public Calendar calendar;
    private LinearLayoutManager mLayoutManager;
    private TextView cj_type;
    private AlertDialog.Builder builder;
    /**
     * Read from the user info before viewInit runs, so the first request already uses it.
     */
    private int KGID = 0;
    /**
     * Inspection type sent to the server, 1 to 4; it starts at 1, matching the first label that
     * viewInit sets.
     */
    private int Type = 1;
    /**
     * Limits each opened date dialog to one request: onClick sets it to true and the first
     * onDateSet clears it.
     */
    boolean state = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_statistical_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // calendar and KGID must be set before viewInit, because viewInit writes the date label
        // and sends the first request.
        calendar = Calendar.getInstance();
        KGID = UserInfoUtils.getInstance().getUserKgId();
        viewInit();
    }

    private void viewInit() {
        chenjian_time = (TextView) getView().findViewById(R.id.class_statistical_time);
        cj_type = (TextView) getView().findViewById(R.id.cj_type);
        CallSystemUtils.getInstance().setTextColor(cj_type, "晨检", Color.BLUE);
        cj_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // builder is assigned at the end of viewInit, and a click can only be handled
                // after that method returns, so it is set by then.
                builder.show();
            }
        });

        time_icon = (RelativeLayout) getView().findViewById(R.id.class_statistical_time_icon);
        class_statistical_recyclerview = (RecyclerView) getView().findViewById(R.id.class_statistical_recyclerview);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        class_statistical_recyclerview.setLayoutManager(mLayoutManager);
        class_statistical_recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divider)));
        class_statistical_recyclerview.setAdapter(adapter = new ClassStatisticalAdapter(getActivity(), null, this));
        chenjian_time.setOnClickListener(this);
        time_icon.setOnClickListener(this);
        // MONTH is 0-based, hence the + 1; nothing is zero-padded, so month index 2 and day 5 give
        // a label ending in -3-5.
        chenjian_time.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar
                .get(Calendar.DAY_OF_MONTH));
        // The first request uses today's date and Type 1.
        http1();


        // The chosen index maps to Type index + 1, so index 0 gives 1 and index 3 gives 4; each
        // choice also relabels cj_type and reloads the list.
        builder = new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"晨检", "午检", "晚检", "临检"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                CallSystemUtils.getInstance().setTextColor(cj_type, "晨检", Color.BLUE);
                                Type = 1;
                                http1();
                                break;
                            case 1:
                                CallSystemUtils.getInstance().setTextColor(cj_type, "午检", Color.BLUE);
                                Type = 2;
                                http1();
                                break;
                            case 2:
                                CallSystemUtils.getInstance().setTextColor(cj_type, "晚检", Color.BLUE);
                                Type = 3;
                                http1();
                                break;
                            case 3:
                                CallSystemUtils.getInstance().setTextColor(cj_type, "临检", Color.BLUE);
                                Type = 4;
                                http1();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The date label and the icon share this handler; state is reset so that the new dialog
        // can send one request.
        state = true;
        // The dialog opens on the stored date, so reopening it shows the last choice.
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based: the label adds 1, while calendar takes the raw value.
                chenjian_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the first onDateSet after opening sends a request; later callbacks on the
                // same dialog only update the label and calendar.
                if (state) {
                    http1();
                    state = false;
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void http1() {
        // The date argument is built like the label, so month index 0 and day 9 yield a middle
        // argument ending in -1-9, placed between KGID and Type.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.EXAMINATIONSTATISTICS, KGID, calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH), Type), ClassStatisticalDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                ClassStatisticalDTO dto = (ClassStatisticalDTO) o;
                // Only an ok status updates the list; otherwise the server description is shown
                // and the old rows stay.
                if (dto.getStatus().equals("ok")) {
                    Log.d("--------", "到这了~~~~~~~~~~~~");
                    data(dto.getResult());
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }

            }

            @Override
            public void onError(int i, Exception e) {
                // Error and failure only show a message; the list keeps its previous rows.
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    private void data(List<ClassStatisticalDTO.ResultBean> result) {
        adapter.setData(result);
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        ClassStatisticalDTO.ResultBean bean = (ClassStatisticalDTO.ResultBean) t;
        // Passes the row's class id, the same date string the request used, and the current Type.
        startActivity(new Intent(getActivity(), JiLuActivity.class).putExtra("CLASS", bean.getClassInfoID())
                .putExtra("TIME", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar
                        .get(Calendar.DAY_OF_MONTH))
                .putExtra("TYPE", Type));
    }
}
