/*
 * Shows one day's child attendance as a four-column grid for either the sign-in page (INOUT extra
 * 1) or the sign-out page (INOUT 2), and lets a permitted user change a child's state only on the
 * day the page was opened. The first rows come from the static childMap of
 * AttendanceSwipeCardActivity, and later rows come from the month attendance request. Both sets
 * pass through paixu, which groups children by state, and then through data, which filters them
 * and hands the shared dto list to the adapter. A grid tap picks a dialog mode from the child's
 * state, and the chosen option posts a typed request through tjHttp. On success, refreshData
 * patches the tapped row in place and the static AttendanceSwipeCardActivity.jiazai flag is
 * raised.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.AttendanceAdapter;
import cn.com.valnevik.appui.jyhd.adapter.DiglogAdapter;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceListDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherMonthAttendanceDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class AttendanceActivity extends BaseActivity implements OnRecyclerViewItemClickListener {
    private RecyclerView gv_kq;
    public AttendanceAdapter adapter;
    private TextView message_title_kq;
    private Button one_qd;
    /**
     * Page mode read from the INOUT extra: 1 for the sign-in page, 2 for the sign-out page. Any
     * other value leaves the title unset and makes paixu return an empty list, so the grid stays
     * empty.
     */
    private int InOut = 0;
    /**
     * Static flag checked in onRestart; when it is true the page reloads from the server, and
     * httpData resets it to false before requesting.
     */
    public static boolean ATTENDANCEQJ = false;
    AlertDialog.Builder builder;
    public Calendar calendar;
    public String time;
    /**
     * The list the adapter was built with; data clears and refills this same instance rather than
     * replacing it.
     */
    public List<TeacherChildAttendanceListDTO> dto = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        calendar = Calendar.getInstance();
        // This is the day the page shows. Edits are allowed only while the current date still
        // formats to the same string.
        time = getTimeString();
        // getExtras() must be non-null here, so the starting intent has to carry the extras; a
        // missing INOUT key reads as 0.
        InOut = getIntent().getExtras().getInt("INOUT");
        setContentView(R.layout.activity_attendance);
        // viewInit must run before dataInit, because data calls setAdapter on the grid that
        // viewInit looks up.
        viewInit();
        dataInit();
    }

    /**
     * 数据初始化
     */
    private void dataInit() {
        List<TeacherChildAttendanceListDTO> dtos = new ArrayList<>();
        // Only the values of the shared static map are used; their order within each state group
        // follows the map's iteration order.
        for (String key : AttendanceSwipeCardActivity.childMap.keySet()) {
            dtos.add(AttendanceSwipeCardActivity.childMap.get(key));
        }
        data(paixu(dtos));
    }

    /**
     * 根据请假和刷卡排序
     *
     * @param dto 数据
     */
    public List<TeacherChildAttendanceListDTO> paixu(List<TeacherChildAttendanceListDTO> dto) {
        List<TeacherChildAttendanceListDTO> wei = new ArrayList<>();//未刷卡
        List<TeacherChildAttendanceListDTO> dao = new ArrayList<>();//已刷卡
        List<TeacherChildAttendanceListDTO> tui = new ArrayList<>();//已签退
        List<TeacherChildAttendanceListDTO> jia = new ArrayList<>();//已请假
        List<TeacherChildAttendanceListDTO> paixu = new ArrayList<>();
        for (int i = 0; i < dto.size(); i++) {
            // The sums 0, 1, 2, 3 and 7 have their own cases. Other sums, such as 4, 5, 6, 8 or 9, go
            // to the leave group when a leave is set, else to the left group.
            switch (ztData(dto.get(i))) {
                case 0:
                    wei.add(dto.get(i));
                    break;
                case 1:
                    jia.add(dto.get(i));
                    break;
                case 2:
                    jia.add(dto.get(i));
                    break;
                case 3:
                    dao.add(dto.get(i));
                    break;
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
        // On the sign-in page the signed-out group is dropped entirely; on the sign-out page every
        // group is kept, with swiped-in children first and children not yet swiped last.
        if (InOut == 1) {
            paixu.addAll(wei);
            paixu.addAll(dao);
            paixu.addAll(jia);
        } else if (InOut == 2) {
            paixu.addAll(dao);
            paixu.addAll(tui);
            paixu.addAll(jia);
            paixu.addAll(wei);
        }
        return paixu;
    }

    /**
     * 得到排序项的状态
     */
    public int ztData(TeacherChildAttendanceListDTO dto) {
        // Weights are added per field: leave code "1" adds 1, any other non-null leave value adds
        // 2, a come time adds 3 and a go time adds 4. A child who came and left with no leave
        // scores 3 + 4 = 7, but leave "1" with a come time scores 1 + 3 = 4, the same as a go time
        // alone, so sums are not unique.
        int qingjia = 0;
        int qiandao = 0;
        int qiantui = 0;
        if (dto.getAskForLeave() != null) {
            if (dto.getAskForLeave().equals("1")) {
                qingjia = 1;
            } else {
                qingjia = 2;
            }
        }
        if (dto.getComeTime() != null) {
            qiandao = 3;
        }
        if (dto.getGoTime() != null) {
            qiantui = 4;
        }
        return (qingjia + qiandao + qiantui);
    }

    private void data(List<TeacherChildAttendanceListDTO> dtos) {
        if (dto.size() != 0) {
            dto.clear();
        }
        for (int i = 0; i < dtos.size(); i++) {
            // On the sign-in page any child with a go time is left out, which also drops
            // signed-out children that paixu's default case put in the leave group; the sign-out
            // page keeps every row.
            if (InOut == 1) {
                if (dtos.get(i).getGoTime() == null) {
                    dto.add(dtos.get(i));
                }
            } else if (InOut == 2) {
                dto.add(dtos.get(i));
            }
        }
        // The adapter is created only on the first call; later calls pass the refilled list to
        // setData.
        if (adapter == null) {
            adapter = new AttendanceAdapter(this, dto, this);
            gv_kq.setAdapter(adapter);
        } else {
            adapter.setData(dto);
        }
    }

    private void viewInit() {
        gv_kq = findViewById(R.id.gv_kq);
        message_title_kq = findViewById(R.id.message_title_kq);
        one_qd = findViewById(R.id.one_qd);
        gv_kq.setLayoutManager(new GridLayoutManager(this, 4));
        // The one-tap sign-in button and the sign-in title are used only when InOut is 1; the
        // sign-out page hides the button.
        if (InOut == 1) {
            one_qd.setVisibility(View.VISIBLE);
            message_title_kq.setText(getResources().getString(R.string.qiandaoxiangqing));
        } else if (InOut == 2) {
            one_qd.setVisibility(View.GONE);
            message_title_kq.setText(getResources().getString(R.string.qiantuixiangqing));
        }
    }

    public void qjSelect(View view) {
        // Returning from LeaveActivity goes through onRestart, which reloads only if ATTENDANCEQJ
        // was set in the meantime.
        startActivity(new Intent(this, LeaveActivity.class));
    }

    /**
     * 返回该页面时按需刷新
     */
    protected void onRestart() {
        super.onRestart();
        if (ATTENDANCEQJ) {
            // Reloads the page's original day, not today, because getTimeString reads the calendar
            // captured in onCreate.
            httpData(getTimeString());
            AttendanceSwipeCardActivity.jiazai = true;
        }
    }

    public String getTimeString() {
        // Builds the date from the calendar captured in onCreate, so it never advances while the
        // page is open. Calendar.MONTH is zero-based, hence the + 1, and no part is zero-padded:
        // month index 2 and day 5 give the year followed by "-3-5".
        String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return time;
    }

    public String getTimeStrings() {
        // Reads the current clock on each call, unlike getTimeString, in the same unpadded form
        // plus a space and hour:minute, so 9:05 becomes "9:5". Splitting at the space yields a
        // date string that can be compared with getTimeString.
        Calendar c = Calendar.getInstance();
        String time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
        return time;
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        // Permission is checked before the date, so a user without LS_ChildAttendanceOper gets
        // this toast even on another day.
        if (!PermissionUtils.getInstance().getPermissionView("LS_ChildAttendanceOper")) {
            ToastUtils.getInstance().show("您没有操作权限");
            return;
        }
        if (time.equals(getTimeStrings().split(" ")[0])) {
            // The state code comes from the adapter's own ztData, not this class's. Code 0 opens
            // mode 0 only on the sign-in page, codes 1 and 2 open mode 3, code 3 opens mode 1,
            // codes 4 and 7 open mode 2, and any other code is ignored.
            switch (adapter.ztData(position)) {
                case 0:
                    if (InOut == 1) {
                        stateDialog((TeacherChildAttendanceListDTO) t, 0, position);
                    } else {
                        ToastUtils.getInstance().show("请到签到页为幼儿签到！");
                    }
                    break;
                case 1:
                    stateDialog((TeacherChildAttendanceListDTO) t, 3, position);
                    break;
                case 2:
                    stateDialog((TeacherChildAttendanceListDTO) t, 3, position);
                    break;
                case 3:
                    stateDialog((TeacherChildAttendanceListDTO) t, 1, position);
                    break;
                case 4:
                    stateDialog((TeacherChildAttendanceListDTO) t, 2, position);
                    break;
                case 7:
                    stateDialog((TeacherChildAttendanceListDTO) t, 2, position);
                    break;
            }
        } else {
            ToastUtils.getInstance().show("不是今天不可操作");
        }
    }

    public void stateDialog(final TeacherChildAttendanceListDTO dto, final int zt, final int position) {
        // Mode zt and page InOut are passed to DiglogAdapter, which supplies the option rows; the
        // listener below reads the option index which per mode, with option 0 checked at first.
        final DiglogAdapter diglogAdapter = new DiglogAdapter(this, zt, InOut);
        builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(diglogAdapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Mode 0 option 0 sends type "1" and later sets the come time; any other mode 0
                // option opens LeaveSettingActivity with the row's DTO and sends nothing. Mode 1
                // option 0 on the sign-out page sends "2" and later sets the go time. The
                // remaining sending branches send "4", or "5" in mode 3, and later clear come
                // time, go time and leave.
                switch (zt) {
                    case 0:
                        if (which == 0) {
                            tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "1", position, 0);
                        } else {
                            startActivity(new Intent(AttendanceActivity.this, LeaveSettingActivity.class).putExtra("DTO", dto));
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        if (which == 0) {
                            if (InOut == 1) {
                                tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "4", position, 2);
                            } else if (InOut == 2) {
                                System.out.println("签退操作");
                                tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "2", position, 1);
                            }
                        } else {
                            tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "4", position, 2);
                        }
                        dialog.dismiss();
                        break;
                    case 2:
                        tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "4", position, 2);
                        dialog.dismiss();
                        break;
                    case 3:
                        System.out.println("请假操作后的重置");
                        tjHttp(dto.getChild(), dto.getChildname(), "", "", "", "", "5", position, 2);
                        dialog.dismiss();
                        break;
                }
            }
        });
        WindowManager wm = AttendanceActivity.this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        builder.create();
        // The width is applied to the window returned by show() and is 60% of the display width,
        // so 1080 pixels gives 648; the height wraps its content.
        builder.show().getWindow().setLayout((int) (width * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 退出
     */
    public void back(View view) {
        finish();
    }

    /**
     * 一键签到
     */
    public void oneAttendance(View Veiw) {
        if (!PermissionUtils.getInstance().getPermissionView("LS_ChildAttendanceOper")) {
            ToastUtils.getInstance().show("您没有操作权限");
            return;
        }
        // Same permission-then-date gate as a grid tap; the request is sent only from the
        // confirmation's positive button.
        if (time.equals(getTimeStrings().split(" ")[0])) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确认操作");
            builder.setMessage("您是否要一键签到么？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the current date and time, not only the date, as saDate.
                    oneAttendanceHttp(getTimeStrings());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Toast.makeText(this, "您要操作的不是今天", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 一键签到请求数据
     */
    private void oneAttendanceHttp(String time) {
        // The progress dialog opened here is dismissed in every callback: on an ok status, on any
        // other status, on error and on network failure.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), AttendanceActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("classId", UserInfoUtils.getInstance().getUserClass().getClassinfoid() + "");
        params.put("saDate", time);
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.ONEATTENDANCE, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int id) {
                PostOkDTO callbackDTO = (PostOkDTO) o;
                if (callbackDTO.getStatus().equals("ok")) {
                    // On success the whole day is refetched rather than patched row by row, and
                    // the swipe-card page's static jiazai flag is raised.
                    httpData(getTimeString());
                    AttendanceSwipeCardActivity.jiazai = true;
                } else {
                    ToastUtils.getInstance().show(callbackDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int errorCode, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + errorCode);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 重新请求网络数据
     */
    private void httpData(String time) {
        // Cleared before the request is sent, so a later onRestart does not reload again even if
        // this request fails.
        ATTENDANCEQJ = false;
        // The Connector pattern is filled with user name, class id and date, in that order; unlike
        // the posts, this request shows no progress dialog.
        String url = String.format(Connector.TEACHERMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), time);
        LK_OkHttpUtil.getOkHttpUtil().get(url, TeacherMonthAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int id) {
                TeacherMonthAttendanceDTO teacherMonthAttendanceDTO = (TeacherMonthAttendanceDTO) o;
                if (teacherMonthAttendanceDTO.getStatus().equals("ok")) {
                    if (teacherMonthAttendanceDTO.getChildAttendanceList() != null) {
                        if (teacherMonthAttendanceDTO.getChildAttendanceList().size() > 0) {
                            // Only the first entry of the returned list is used, and its child
                            // rows go through the same paixu and data path as the first rows. A
                            // null or empty list leaves the grid unchanged.
                            data(paixu(((TeacherChildAttendanceDTO) teacherMonthAttendanceDTO.getChildAttendanceList().get(0)).getChildAttendance()));
                        }
                    }
                } else {
                    ToastUtils.getInstance().show(teacherMonthAttendanceDTO.getDescription().toString());
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + errorCode);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * 签到的请假的提交
     */
    private void tjHttp(String child, String childname, String leaveType, String startTime, String endTime, String explain, String type, int position, int zt) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), AttendanceActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("child", child);
        params.put("childname", childname);
        params.put("leaveType", leaveType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("explain", explain);
        params.put("username", DemoApplication.getInstance().getUserName());
        // Unlike the batch request, saDate here comes from SystemUtils.timeMiao rather than
        // getTimeStrings.
        params.put("saDate", SystemUtils.getInstance().timeMiao());
        params.put("type", type);
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.TEACHERMONTHATTENDANCES, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int id) {
                PostOkDTO callbackDTO = (PostOkDTO) o;
                if (callbackDTO.getStatus().equals("ok")) {
                    AttendanceSwipeCardActivity.jiazai = true;
                    // The row is patched locally instead of refetched, so position must still
                    // point at the same child in adapter.dto when the reply arrives.
                    refreshData(zt, position);
                } else {
                    ToastUtils.getInstance().show(callbackDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int errorCode, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + errorCode);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 根据情况刷新当前页面数据
     *
     * @param zt       状态
     * @param position 下标
     */
    public void refreshData(int zt, int position) {
        // Patches the tapped row without moving it. With zt 0 or 1 the value set is this device's
        // current time string, and zt 2 clears come time, go time and leave, so the row scores 0
        // in this class's ztData. The child keeps its grid cell until the next reload regroups
        // rows through paixu.
        switch (zt) {
            case 0:
                adapter.dto.get(position).setComeTime(getTimeStrings());
                break;
            case 1:
                adapter.dto.get(position).setGoTime(getTimeStrings());
                break;
            case 2:
                adapter.dto.get(position).setComeTime(null);
                adapter.dto.get(position).setGoTime(null);
                adapter.dto.get(position).setAskForLeave(null);
                break;
        }
        // Any other zt value changes no field but still redraws the grid.
        adapter.notifyDataSetChanged();
    }
}
