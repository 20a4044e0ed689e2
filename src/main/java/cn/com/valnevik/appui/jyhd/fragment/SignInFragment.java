/*
 * Shows a sign-in summary built from the static attendance state kept on
 * AttendanceSwipeCardActivity. The arc's maximum is the number of children in childMap, and its
 * current value counts those with no arrival, no departure and no leave. The label shows qj_num.
 * The button opens AttendanceActivity with INOUT 1. refreshData recomputes everything and does
 * nothing to views that do not exist yet.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.AttendanceActivity;
import cn.com.valnevik.appui.jyhd.activity.AttendanceSwipeCardActivity;
import cn.com.valnevik.appui.jyhd.view.ColorArcProgressBar;

public class SignInFragment extends Fragment implements View.OnClickListener {

    public ColorArcProgressBar progressBar_num;
    /**
     * Running count rebuilt from scratch on each refreshData call.
     */
    public int num=0;
    public Button xx_text_bu;
    public TextView qj_zong;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_in_out_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    private void viewInit() {
        progressBar_num = (ColorArcProgressBar) getView().findViewById(R.id.progressBar_num);
        xx_text_bu = (Button) getView().findViewById(R.id.xx_text_bu);
        qj_zong = (TextView) getView().findViewById(R.id.qj_zong);
        xx_text_bu.setOnClickListener(this);
        progressBar_num.setUnit("未签到（请假）人数");
        // The label is set once here and then again on every refreshData call.
        qj_zong.setText(AttendanceSwipeCardActivity.qj_num + "");
    }

    @Override
    public void onClick(View view) {
        if (view == xx_text_bu) {
            // INOUT 1 selects the sign-in side; the sign-out fragment sends 2.
            startActivity(new Intent(getActivity(), AttendanceActivity.class).putExtra("INOUT", 1));
        }
    }

    public void refreshData() {
        if (progressBar_num != null) {
            // Resetting first keeps repeated refreshes from piling up the count.
            num=0;
            progressBar_num.setMaxValues(AttendanceSwipeCardActivity.childMap.size());
            for (String key : AttendanceSwipeCardActivity.childMap.keySet()) {
                // A child counts when its come time is null or empty, its go time is null and
                // askForLeave is null. With three children, A has none of these set and counts. B
                // has come time "08:00", and C has a leave set, so neither counts. The arc then
                // reads 1 of 3.
                if (AttendanceSwipeCardActivity.childMap.get(key).getComeTime() == null || AttendanceSwipeCardActivity.childMap.get(key).getComeTime().equals("")) {
                    if (AttendanceSwipeCardActivity.childMap.get(key).getGoTime() == null) {
                        if (AttendanceSwipeCardActivity.childMap.get(key).getAskForLeave() == null) {
                            num = num + 1;
                        }
                    }
                }
            }
            progressBar_num.setCurrentValues(num);
        }
        // The label is checked separately because refreshData may run before viewInit has found
        // the views.
        if(qj_zong!=null){
            qj_zong.setText(AttendanceSwipeCardActivity.qj_num + "");
        }
    }
}
