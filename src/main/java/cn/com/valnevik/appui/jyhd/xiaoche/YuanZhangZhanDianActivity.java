/*
 * Shows the stations of one bus schedule and the children at each station with their boarding
 * state. The schedule arrives as the "BANCI" extra. http1 fetches the stations, sorts them by
 * display order and starts http2 for station records and http3 for children. http3 builds each
 * station's child list through youErData and only then starts http4, whose ride records youErstate
 * applies to those lists. A Timer repeats http2 and http4 every 60 seconds until onDestroy, and
 * every step shares the field list, which is handed to the adapter after each change.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_ToastUtil;

public class YuanZhangZhanDianActivity extends BaseActivity {
    /**
     * Every request URL and both header texts are built from this schedule, so it must be set
     * before viewInit runs.
     */
    private BanCiDTO banCiDTO;
    private StrokeTextView zhan_che_pai;
    private StrokeTextView zhan_che_time;
    private RecyclerView yuanzheng_list_zhandian;
    private LinearLayoutManager mLayoutManager;
    private YuanZhangXianAdaper adaper;
    private XiaoCheZhanDianDTO cheZhanDianDTO;
    /**
     * Starts empty and is handed to the adapter as is. http1 replaces it with the sorted server
     * list; youErData then rebuilds each element's child list and youErstate edits those lists in
     * place.
     */
    private List<ZhanDianDTO> list = new ArrayList<>();

    private ProgressDialog mProgressDialog;
    /**
     * Latest station records from http2, also passed to the adapter.
     */
    private List<ZhanDianJiLuDTO.JiLuDTO> jilu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewInit dereferences the schedule at once, so it has to be read before that call.
        banCiDTO = (BanCiDTO) getIntent().getExtras().getSerializable("BANCI");
        setContentView(R.layout.activity_yuan_zhang_zhan_dian);
        viewInit();
    }

    private void viewInit() {
        zhan_che_pai = (StrokeTextView) findViewById(R.id.zhan_che_pai);
        zhan_che_time = (StrokeTextView) findViewById(R.id.zhan_che_time);
        yuanzheng_list_zhandian = (RecyclerView) findViewById(R.id.yuanzheng_list_zhandian);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Log.d("ANXU", banCiDTO.getBusLicensePlate());
        zhan_che_pai.setText(banCiDTO.getBusLicensePlate());
        // The header joins the start and end send times with "~", each converted by
        // SystemUtils.strToTime.
        zhan_che_time.setText(SystemUtils.getInstance().strToTime(banCiDTO.getSendStartTime()) + "~" + SystemUtils.getInstance().strToTime(banCiDTO.getSendEndTime()));
        yuanzheng_list_zhandian.setLayoutManager(mLayoutManager);
        // The adapter gets the same list object and the schedule's direction; later changes reach
        // it through setData.
        yuanzheng_list_zhandian.setAdapter(adaper = new YuanZhangXianAdaper(this, list, banCiDTO.getAttendanceDirections()));
        adaper.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public <T> void onItemClick(View v, int i, T t) {
                // The tapped station is sent whole as the "ZHANYOUER" extra, child list included,
                // for the detail screen.
                ZhanDianDTO dto = (ZhanDianDTO) t;
                startActivity(new Intent(YuanZhangZhanDianActivity.this, YuanZhangZhanDianXiangQingActivity.class).putExtra("ZHANYOUER", dto));
            }
        });
        Log.d("ANXU", Connector.XIAOCHEZHANDIAN + UserInfoUtils.getInstance().getUserKgId() + "&shuttleType=" + banCiDTO.getAttendanceDirections() + "&lineId=" + banCiDTO.getLineId());
        // Starts the loading chain. The periodic refresh is scheduled right after, whether or not
        // this request has finished.
        http1(String.format(Connector.XIAOCHEZHANDIAN, UserInfoUtils.getInstance().getUserKgId(), banCiDTO.getAttendanceDirections(), banCiDTO.getLineId()), XiaoCheZhanDianDTO.class);
        dingShi();
    }

    @Override
    public void back(View v) {
        finish();
    }

    /**
     * A single Timer for the activity; onDestroy cancels it, and a cancelled Timer accepts no new
     * tasks.
     */
    private final Timer timer = new Timer();
    private TimerTask task;

    /**
     * Each call adds another repeating task to the same timer. The first run is after 60000 ms and
     * then one every 60000 ms.
     */
    public void dingShi() {
        task = new TimerTask() {
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message and leaves
                // the requests to the handler.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 60000, 60000);
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. It ignores
     * msg.what and only acts while a schedule is set.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (banCiDTO != null) {
                http2(String.format(Connector.XIAOCHEDAOZHANJILU, UserInfoUtils.getInstance().getUserKgId(), banCiDTO.getBusScheduleId(), SystemUtils.getInstance().time()), ZhanDianJiLuDTO.class);
                Log.d("ANXU", String.format(Connector.XIAOCHECHENGZUOJILU, banCiDTO.getBusScheduleId(), UserInfoUtils.getInstance().getUserKgId(), SystemUtils.getInstance().time()));
                // Refreshes only the states of the existing child lists; the children themselves
                // are not fetched again here.
                http4(String.format(Connector.XIAOCHECHENGZUOJILU, banCiDTO.getBusScheduleId(), UserInfoUtils.getInstance().getUserKgId(), SystemUtils.getInstance().time()), YouErJiLuDTO.class);
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // Stops the timer so no new refresh starts after the screen is gone.
        timer.cancel();
        Log.d("ANXU", "时间销毁");
        super.onDestroy();
    }

    /**
     * A dialog that can't be dismissed by tapping outside covers the first load and is dismissed
     * in every callback. On error or failure the screen closes and a toast reports a network
     * problem, with the code added in onError.
     */
    public <T> void http1(String Url, Class<T> tClass) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("数据加载中！请稍候...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                cheZhanDianDTO = (XiaoCheZhanDianDTO) o;
                // With a null return value the list keeps its previous contents and no further
                // requests start; only the dialog goes away.
                if (cheZhanDianDTO.getRerurnValue() != null) {
                    // paixu sorts the returned list in place and returns it, so list now refers to
                    // the server's list object.
                    list = paixu(cheZhanDianDTO.getRerurnValue());
                    adaper.setData(list);
                    Log.d("ANXU", banCiDTO.getBusScheduleId() + "---班次");
                    // Both requests start here. http4 is not started here; it waits for http3,
                    // because it needs the child lists that http3 builds.
                    http2(String.format(Connector.XIAOCHEDAOZHANJILU, UserInfoUtils.getInstance().getUserKgId(), banCiDTO.getBusScheduleId(), SystemUtils.getInstance().time()), ZhanDianJiLuDTO.class);
                    http3(String.format(Connector.XIAOCHEZHANDIANYOUER, UserInfoUtils.getInstance().getUserKgId(), banCiDTO.getBusScheduleId(), banCiDTO.getAttendanceDirections()), YouErDTO.class);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题! " + i);
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题!");
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 站点排序
     *
     * @param list
     * @return
     */
    private List<ZhanDianDTO> paixu(List<ZhanDianDTO> list) {
        // Orders stations by ascending getDisplayOrder; orders 3, 1, 2 become 1, 2, 3. Ties return
        // 0, and Collections.sort is stable, so equal orders keep the server's order. A null list
        // is returned as is.
        Comparator comp = new Comparator() {
            public int compare(Object o1, Object o2) {
                ZhanDianDTO p1 = (ZhanDianDTO) o1;
                ZhanDianDTO p2 = (ZhanDianDTO) o2;
                int flag = 0;
                if (p1.getDisplayOrder() < p2.getDisplayOrder()) {
                    flag = -1;
                } else if (p1.getDisplayOrder() == p2.getDisplayOrder()) {
                    flag = 0;
                } else if (p1.getDisplayOrder() > p2.getDisplayOrder()) {
                    flag = 1;
                }
                return flag;

            }
        };
        if (comp != null && list != null) {
            Collections.sort(list, comp);
        }
        return list;
    }

    /**
     * 获取站点记录信息
     *
     * @param Url
     * @param tClass
     * @param <T>
     */
    public <T> void http2(String Url, Class<T> tClass) {
        // Stores the station records and hands them to the adapter unchanged, even when they are
        // null. On error or failure the screen closes.
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                ZhanDianJiLuDTO s = (ZhanDianJiLuDTO) o;
                jilu = s.getRerurnValue();
                adaper.setZhanDianJiLu(s.getRerurnValue());
            }

            @Override
            public void onError(int i, Exception e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题! " + i);
            }

            @Override
            public void onFailure(IOException e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题!");
            }
        });
    }

    /**
     * 获取幼儿作息记录
     *
     * @param Url
     * @param tClass
     * @param <T>
     */
    public <T> void http4(String Url, Class<T> tClass) {
        // Only non-null ride records are applied. On error or failure the screen closes.
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                YouErJiLuDTO s = (YouErJiLuDTO) o;
                if (s.getRerurnValue() != null) {
                    youErstate(s.getRerurnValue());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题! " + i);
            }

            @Override
            public void onFailure(IOException e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题!");
            }
        });
    }

    /**
     * Walks every station, every child on it and every record with the same child id, then
     * overwrites the child's state. The adapter redraws once, after all stations are processed.
     */
    private void youErstate(List<YouErJiLuDTO.YouErJiLuBean> list1) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getYouErDTOs().size(); j++) {
                for (int q = 0; q < list1.size(); q++) {
                    // General rule: status 4 gives 5 and any status other than 1 gives 4, wherever
                    // the child is listed. Status 1 leaves the state unchanged until the station
                    // rules below.
                    if (list1.get(q).getChildId() == list.get(i).getYouErDTOs().get(j).getChildId()) {
                        //标志用那个点
                        //设置请假
                        if (list1.get(q).getStatus() == 4) {
                            list.get(i).getYouErDTOs().get(j).setState(5);
                        } else if (list1.get(q).getStatus() != 1) {
                            list.get(i).getYouErDTOs().get(j).setState(4);
                        }
                        //设置下车
                        if (list1.get(q).getSendStation() == list.get(i).getStationId()) {
                            // Station rules run last and overwrite the general ones. Example:
                            // status 1, send station 7 and an out time set gives state 2 under
                            // station 7. Without an out time the state is 3. A station matching
                            // neither the send nor the connect station keeps the state it already
                            // had.
                            if (list1.get(q).getStatus() == 1) {
                                if (list1.get(q).getGetOutTime() != null) {
                                    list.get(i).getYouErDTOs().get(j).setState(2);
                                } else {
                                    list.get(i).getYouErDTOs().get(j).setState(3);
                                }
                            } else if (list1.get(q).getStatus() == 4) {
                                list.get(i).getYouErDTOs().get(j).setState(5);
                            } else {
                                list.get(i).getYouErDTOs().get(j).setState(4);
                            }

                        } else if (list1.get(q).getConnectStation() == list.get(i).getStationId()) {
                            // At the connect station, status 1 gives 1 when getInTime is set and 0
                            // otherwise.
                            if (list1.get(q).getStatus() == 1) {
                                //设置上车
                                if (list1.get(q).getGetInTime() != null) {
                                    list.get(i).getYouErDTOs().get(j).setState(1);
                                } else {
                                    list.get(i).getYouErDTOs().get(j).setState(0);
                                }
                            } else if (list1.get(q).getStatus() == 4) {
                                list.get(i).getYouErDTOs().get(j).setState(5);
                            } else {
                                list.get(i).getYouErDTOs().get(j).setState(4);
                            }
                        }
                    }
                }
            }

        }
        adaper.setData(list);
    }

    /**
     * 获取幼儿数据
     *
     * @param Url
     * @param tClass
     * @param <T>
     */
    public <T> void http3(String Url, Class<T> tClass) {
        LK_OkHttpUtil.getOkHttpUtil().get(Url, tClass, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // A null return value is treated as an empty list, which still clears every
                // station's child list.
                YouErDTO s = (YouErDTO) o;
                Log.d("ANXU", s.getMessage());
                youErData(s.getRerurnValue() != null ? s.getRerurnValue() : new ArrayList<YouErDTO.YouErBean>());
                // Ride records are fetched only after the child lists exist, so youErstate has
                // entries to update.
                http4(String.format(Connector.XIAOCHECHENGZUOJILU, banCiDTO.getBusScheduleId(), UserInfoUtils.getInstance().getUserKgId(), SystemUtils.getInstance().time()), YouErJiLuDTO.class);
            }

            @Override
            public void onError(int i, Exception e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题! " + i);
            }

            @Override
            public void onFailure(IOException e) {
                YuanZhangZhanDianActivity.this.finish();
                LK_ToastUtil.show("网络出现问题!");
            }
        });
    }

    /**
     * 幼儿数据 站点数据
     *
     * @param youer
     */
    private void youErData(List<YouErDTO.YouErBean> youer) {
        // Rebuilds each station's child list from scratch, so states from earlier passes are
        // dropped and every entry starts at 0. Direction 1 matches a station against
        // connectStation or connectEndStation; any other direction matches against sendStation or
        // sendStartStation. A child can therefore be listed twice: connect 5 and connect end 9 put
        // it under stations 5 and 9.
        for (int i = 0; i < list.size(); i++) {
            List<ZhanDianYouErDTO> dtos = new ArrayList<>();
            for (int j = 0; j < youer.size(); j++) {
                //通过标志位判断用哪一条
                if (banCiDTO.getAttendanceDirections() == 1) {

                    //如果上车  站点判断 当前站点 和 回家站点
                    ZhanDianYouErDTO dto = new ZhanDianYouErDTO();
                    if (list.get(i).getStationId() == youer.get(j).getConnectStation()
                            || list.get(i).getStationId() == youer.get(j).getConnectEndStation()) {
                        dto.setYeName(youer.get(j).getChildName().toString());
                        dto.setChildId(youer.get(j).getChildId());
                        // The father's name and phone are used when his name is non-null and
                        // non-empty, otherwise the mother's under the same test. If neither
                        // passes, both fields stay null and the detail list shows "--".
                        if (youer.get(j).getFatherName() != null && !youer.get(j).getFatherName().equals("")) {
                            dto.setJzName(youer.get(j).getFatherName());
                            dto.setJzPhone(youer.get(j).getFatherPhone());
                        } else if (youer.get(j).getMotherName() != null && !youer.get(j).getMotherName().equals("")) {
                            dto.setJzName(youer.get(j).getMotherName());
                            dto.setJzPhone(youer.get(j).getMotherPhone());
                        }
                        dto.setState(0);
                        dtos.add(dto);
                    }
                } else {
                    //如果下车    站点判断 当前站点 和 家的站点
                    ZhanDianYouErDTO dto = new ZhanDianYouErDTO();
                    if (list.get(i).getStationId() == youer.get(j).getSendStation()
                            || list.get(i).getStationId() == youer.get(j).getSendStartStation()) {
                        dto.setYeName(youer.get(j).getChildName().toString());
                        dto.setChildId(youer.get(j).getChildId());
                        if (youer.get(j).getFatherName() != null && !youer.get(j).getFatherName().equals("")) {
                            dto.setJzName(youer.get(j).getFatherName());
                            dto.setJzPhone(youer.get(j).getFatherPhone());
                        } else if (youer.get(j).getMotherName() != null && !youer.get(j).getMotherName().equals("")) {
                            dto.setJzName(youer.get(j).getMotherName());
                            dto.setJzPhone(youer.get(j).getMotherPhone());
                        }
                        dto.setState(0);
                        dtos.add(dto);
                    }
                }
            }
            // Replaces the station's list even when it is empty.
            list.get(i).setYouErDTOs(dtos);
        }

        adaper.setData(list);
    }
}
