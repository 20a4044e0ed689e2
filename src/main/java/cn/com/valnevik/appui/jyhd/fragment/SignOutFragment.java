/*
 * Shows a sign-out summary built from the static attendance state kept on
 * AttendanceSwipeCardActivity. The arc's maximum is the size of childMap, and its current value
 * counts children with no departure time and no leave. The label shows qj_num. The button opens
 * AttendanceActivity with INOUT 2. refreshData recomputes the counts and skips any view not yet
 * found.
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

public class SignOutFragment extends Fragment implements View.OnClickListener {

    public ColorArcProgressBar progressBar_num;
    /**
     * Running count rebuilt on each refreshData call.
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
        progressBar_num.setUnit("未签退（请假）人数");
        qj_zong.setText(AttendanceSwipeCardActivity.qj_num + "");

    }


    @Override
    public void onClick(View view) {
        if (view == xx_text_bu) {
            // INOUT 2 selects the sign-out side; the sign-in fragment sends 1.
            startActivity(new Intent(getActivity(), AttendanceActivity.class).putExtra("INOUT", 2));
        }
    }


    public void refreshData() {
        if (progressBar_num != null) {
            // Reset so that repeated refreshes start counting from zero.
            num=0;
            progressBar_num.setMaxValues(AttendanceSwipeCardActivity.childMap.size());
            for (String key : AttendanceSwipeCardActivity.childMap.keySet()) {
                // Only the go time and askForLeave decide here, and the come time is ignored. For
                // example, a child who arrived at "08:00" but has no go time and no leave is
                // counted as not signed out.
                if (AttendanceSwipeCardActivity.childMap.get(key).getGoTime() == null || AttendanceSwipeCardActivity.childMap.get(key).getGoTime().equals("")) {
                    if (AttendanceSwipeCardActivity.childMap.get(key).getAskForLeave() == null) {
                        num = num + 1;
                    }
                }
            }
            progressBar_num.setCurrentValues(num);
        }
        // Guarded separately, because refreshData can be called before viewInit runs.
        if(qj_zong!=null){
            qj_zong.setText(AttendanceSwipeCardActivity.qj_num + "");
        }
    }
}
