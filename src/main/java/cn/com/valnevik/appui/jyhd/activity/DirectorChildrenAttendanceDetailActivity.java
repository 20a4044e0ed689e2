/*
 * Shows one class's child attendance for a given time as a four-column grid, and shows a child's
 * leave reason in a dialog on tap. onCreate reads the CLASSID and TIME extras, builds the grid
 * with an empty adapter, then http() requests the month attendance for the logged-in user, class
 * and time. On an "ok" reply the first attendance entry's children go through paixu, which groups
 * each child by its ztData code as present, left, on leave and absent, in that order, before the
 * adapter receives the list. The progress dialog opened by http() is closed in each of its three
 * callbacks.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.AttendanceAdapter;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceListDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherMonthAttendanceDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 教育活动中园长查看每班的幼儿出勤明细
 **/

public class DirectorChildrenAttendanceDetailActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    private RecyclerView mingxi;
    private AttendanceAdapter adapter;
    private int classId = 0;
    private String time;
    private AlertDialog.Builder builder;//对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director_children_attendance_detail);
        // The extra must be an Integer because the cast unboxes it; a missing extra or another
        // type stops onCreate here.
        classId = (int) getIntent().getExtras().get("CLASSID");
        // TIME must be a String; it goes unchanged into the request URL.
        time = (String) getIntent().getExtras().get("TIME");
        viewInit();
        http();
    }

    private void viewInit() {
        mingxi = (RecyclerView) findViewById(R.id.mingxi);
        builder = new AlertDialog.Builder(DirectorChildrenAttendanceDetailActivity.this);
        mingxi.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with null data, so the grid stays empty until a successful reply.
        mingxi.setAdapter(adapter = new AttendanceAdapter(this, null, this));

    }

    //子布局item点击事件
    @Override
    public <T> void OnItemClickListener(int position, T t) {
        TeacherChildAttendanceListDTO listDTO = (TeacherChildAttendanceListDTO) t;
        // One builder serves every click; title, message and button are set again each time, so
        // the dialog always shows the tapped child's description.
        builder.setTitle("请假原因：").setMessage(listDTO.getDescription()).setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        // A child with no description gets no dialog, so the tap does nothing visible.
        if (listDTO.getDescription() != null) {
            builder.show();
        }
    }

    //请求数据
    public void http() {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        // Connector.TEACHERMONTHATTENDANCE is formatted with user name, classId and time in that
        // order, and the reply is parsed into TeacherMonthAttendanceDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.TEACHERMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), classId, time), TeacherMonthAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object ob, int i) {
                TeacherMonthAttendanceDTO attendanceDTO = (TeacherMonthAttendanceDTO) ob;
                if (attendanceDTO.getStatus().equals("ok")) {

                    // Only the first child attendance entry is shown; a null or empty list leaves
                    // the grid unchanged.
                    if (attendanceDTO.getChildAttendanceList() != null && attendanceDTO.getChildAttendanceList().size() > 0)
                        adapter.setData(paixu(attendanceDTO.getChildAttendanceList().get(0).getChildAttendance()));

                } else {
                    ToastUtils.getInstance().show(attendanceDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int State, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + State);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    //进行数据排序
    public List<TeacherChildAttendanceListDTO> paixu(List<TeacherChildAttendanceListDTO> dto) {
        // Every child lands in one of four lists, and the result joins them as present, left,
        // leave, absent while keeping input order within each list; for example absent A, present
        // B, leave C, present D come out as B, D, C, A.
        List<TeacherChildAttendanceListDTO> wei = new ArrayList<>();//未到
        List<TeacherChildAttendanceListDTO> dao = new ArrayList<>();//正常出勤
        List<TeacherChildAttendanceListDTO> tui = new ArrayList<>();//正常离园
        List<TeacherChildAttendanceListDTO> jia = new ArrayList<>();//请假
        List<TeacherChildAttendanceListDTO> paixu = new ArrayList<>();//排序结果
        for (int i = 0; i < dto.size(); i++) {

            // Other codes go to the leave group when a leave is set, else to the left group. For
            // example, 4 is only goTime set, or a sick leave with comeTime.
            switch (ztData(dto.get(i))) {
                // 0 means no leave, no comeTime and no goTime, so the child has not arrived.
                case 0:
                    wei.add(dto.get(i));
                    break;
                // 1 and 2 are a sick or other leave with neither time recorded.
                case 1:
                    jia.add(dto.get(i));
                    break;
                case 2:
                    jia.add(dto.get(i));
                    break;
                // 3 is comeTime only, without a leave or goTime.
                case 3:
                    dao.add(dto.get(i));
                    break;
                // 7 can only be comeTime plus goTime (3 + 4) without a leave.
                case 7:
                    tui.add(dto.get(i));
                    break;
                default:
                    if (dto.get(i).getAskForLeave() != null) {
                        jia.add(dto.get(i));
                    } else {
                        tui.add(dto.get(i));
                    }
                    break;
            }

        }
        paixu.addAll(dao);
        paixu.addAll(tui);
        paixu.addAll(jia);
        paixu.addAll(wei);

        return paixu;
    }

    //进行数据判断，并打出标记
    public int ztData(TeacherChildAttendanceListDTO dto) {
        // Each part has its own weight so the sum encodes the combination: a leave adds 1 for "1"
        // and 2 for any other non-null value, comeTime adds 3, goTime adds 4, giving 0 to 9; a
        // child with leave "2" and comeTime scores 5, one with both times and no leave scores 7.
        int qingjia = 0;
        int qiandao = 0;
        int qiantui = 0;
        if (dto.getAskForLeave() != null) {//请假不为空
            if (dto.getAskForLeave().equals("1")) {
                qingjia = 1;//病假
            } else
                qingjia = 2;//事假
        }
        if (dto.getComeTime() != null) {
            qiandao = 3;
        }
        if (dto.getGoTime() != null) {
            qiantui = 4;
        }
        return qingjia + qiandao + qiantui;
    }
}
