/*
 * Shows leave requests as rows with the child's name, date range, day count and a status label,
 * and lets the user void a request or open its detail screen. Voiding first checks a permission,
 * then asks for confirmation, and then tjHttp posts the request id. On an "ok" reply the row
 * either moves from state 2 to state 3 in place or is removed from the list. Success also sets a
 * static flag on AttendanceActivity and, after a removal, rewrites the count text held statically
 * by LeaveActivity, so this adapter shares state with those screens.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.AttendanceActivity;
import cn.com.valnevik.appui.jyhd.activity.LeaveActivity;
import cn.com.valnevik.appui.jyhd.activity.LeaveExamineActivity;
import cn.com.valnevik.appui.jyhd.base.LeaveEntityDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.MyAdapterHolder> {
    private Activity activity;
    public  List<LeaveEntityDTO> list;
    public LeaveAdapter(Activity activity, List<LeaveEntityDTO> list){
        this.activity = activity;
        this.list = list;
    }

    /**
     * Replaces the list outright; a null list is accepted and shows no rows.
     */
    public void setData(List<LeaveEntityDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.leave_list_item, parent, false);
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        holder.child_name.setText(list.get(position).getChildname());
        // Start and end are joined with a tilde exactly as the record holds them, and the day
        // count is wrapped in parentheses with the day unit, so a count of 3 shows as (3天).
        holder.child_time_qj.setText(list.get(position).getStartTime()+"~"+list.get(position).getEndTime());
        holder.child_qj_num.setText("("+list.get(position).getDayCount()+"天)");
        // Only states "2", "3" and "5" set a label. Any other state clears the label.
        switch (list.get(position).getState()){
            case "2":
                holder.child_zt.setText("【待审核】");
                break;
            case "3":
                holder.child_zt.setText("【已审核】");
                break;
            case "5":
                holder.child_zt.setText("【已销假】");
                break;
            default:
                holder.child_zt.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
    class  MyAdapterHolder extends RecyclerView.ViewHolder{
        /**
         * child_zt holds the status label, qj_zf voids the request and qj_ck opens its detail
         * screen.
         */
        TextView child_name,child_time_qj,child_qj_num,child_zt;
        Button qj_zf,qj_ck;
        public MyAdapterHolder(View itemView) {
            super(itemView);
            child_name = (TextView) itemView.findViewById(R.id.child_name_qj);
            child_time_qj = (TextView) itemView.findViewById(R.id.child_time_qj);
            child_qj_num = (TextView) itemView.findViewById(R.id.child_qj_num);
            child_zt = (TextView) itemView.findViewById(R.id.child_zt);
            qj_zf = (Button) itemView.findViewById(R.id.qj_zf);
            qj_ck = (Button) itemView.findViewById(R.id.qj_ck);
            qj_zf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users without the LS_ChildAttendanceOper permission only get a toast, with
                    // no dialog and no request.
                    if (!PermissionUtils.getInstance().getPermissionView("LS_ChildAttendanceOper")){
                        ToastUtils.getInstance().show("您没有操作权限");
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("确认操作");
                        builder.setMessage("您是否要作废此条请假么？");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Id, position and state are read at the moment "是" is tapped and
                                // handed to tjHttp, which later uses that position and state to
                                // decide how to update the row.
                                tjHttp(list.get(getAdapterPosition()).getId(),getAdapterPosition(),list.get(getAdapterPosition()).getState());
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
                    }
                }
            });
            qj_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that was removed or is not laid out has no adapter position, and
                    // indexing the list with it would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The whole record is passed to LeaveExamineActivity under the extra key DTO.
                    activity.startActivity(new Intent(activity, LeaveExamineActivity.class).putExtra("DTO",list.get(getAdapterPosition())));
                }
            });
        }
    }

    /**
     * Posts the current user name and the request id to Connector.LEAVESTATE and reads the reply
     * as PostOkDTO. i is the row index and zt the state the row had when the action was confirmed;
     * both are final so the callbacks can still use them after the reply arrives. The progress
     * dialog shown first is dismissed in each of the three callbacks.
     */
    private void tjHttp(String id, final int i,final String zt){
        MyProgressDialog.getInstance().show(activity.getResources().getString(R.string.shujujiazai),activity);
        Map<String,String> params = new HashMap<>();
        params.put("username", DemoApplication.getInstance().getUserName());
        params.put("id",id);
        LK_OkHttpUtil.getOkHttpUtil().post(Connector.LEAVESTATE, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int stateCode) {
                PostOkDTO callbackDTO = (PostOkDTO)o;
                // Only a status of exactly "ok" counts as success; any other status shows the
                // failure toast and leaves the row unchanged.
                if(callbackDTO.getStatus().equals("ok")){
                    ToastUtils.getInstance().show("操作完成");
                    // The static flag is raised on every "ok" reply, before the branch below,
                    // whether the row is then updated or removed.
                    AttendanceActivity.ATTENDANCEQJ = true;
                    // A request in state 2 moves to state 3 and only its row is rebound, so its
                    // label changes from 【待审核】 to 【已审核】; a request in any other state is removed.
                    if (zt.equals("2")){
                        list.get(i).setState("3");
                        notifyItemChanged(i);
                    }else {
                        // Removing shifts every later row up by one, so the whole list is redrawn;
                        // for example, removing index 1 of 4 rows leaves 3, and the count text
                        // becomes 3.
                        list.remove(i);
                        notifyDataSetChanged();
                        // Keeps the count shown in LeaveActivity equal to the remaining rows, while
                        // that screen is still there.
                        if (LeaveActivity.tv_qj != null) {
                            LeaveActivity.tv_qj.setText(""+list.size());
                        }
                    }


                }else {
                    ToastUtils.getInstance().show("操作失败");
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int stateCode, Exception e) {
                // The server answered with an error code, which is shown in the toast; the row is
                // left as it was.
                ToastUtils.getInstance().show("错误提示："+stateCode);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                // No reply arrived at all; the row is left unchanged.
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }
}
