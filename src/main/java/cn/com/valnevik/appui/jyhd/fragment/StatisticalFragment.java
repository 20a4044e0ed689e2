/*
 * Shows per-check-type statistics for one chosen day in a vertical RecyclerView, re-querying the
 * server whenever the user picks a new date. onActivityCreated sets the shared calendar and the
 * user id, then viewInit wires the views and fires the first request through http1. A successful
 * response goes to data(), which folds the flat rows into four beans in the shared list and hands
 * that list to the adapter. Tapping the date label or the icon opens a DatePickerDialog whose
 * callback updates the label and calendar and requests that date's data.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.adapter.DirectorBodyCheckAdapter;
import cn.com.valnevik.appui.jyhd.base.DirectorBodyCheckBean;
import cn.com.valnevik.appui.jyhd.base.DirectorBodyCheckDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class StatisticalFragment extends Fragment implements OnRecyclerViewItemClickListener,View.OnClickListener{

    private RecyclerView yz_tj_tongji;
    private LinearLayoutManager mLayoutManager;
    private DirectorBodyCheckAdapter adapter;
    /**
     * Same list instance is passed to the adapter's constructor and to setData; data() clears and
     * refills it on every successful response.
     */
    private List<DirectorBodyCheckBean> list = new ArrayList<>();
    private DirectorBodyCheckDTO type;

    private DatePickerDialog datePickerDialog;
    /**
     * Static, so every instance shares one selected date; onActivityCreated resets it to now, and
     * the date dialog both opens at it and writes the picked date back into it.
     */
    public static Calendar calendar;
    private TextView chenjian_time;
    private RelativeLayout time_icon;

    /**
     * Stays 0 until onActivityCreated reads the user's id, which must happen before viewInit
     * builds the first request URL.
     */
    private int KGID = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistical_fragment,container,false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before viewInit, which reads this calendar for the date label.
        calendar = Calendar.getInstance();
        KGID = UserInfoUtils.getInstance().getUserKgId();
        viewInit();
    }


    /**
     * Groups flat server rows into one bean per check type 1 to 4, filling that type's counters by
     * statistical type, then shows all four rows in check-type order.
     */
    private void data(List<DirectorBodyCheckDTO.RerurnValueBean> lists){

        DirectorBodyCheckBean bean1 = new DirectorBodyCheckBean();
        DirectorBodyCheckBean bean2 = new DirectorBodyCheckBean();
        DirectorBodyCheckBean bean3 = new DirectorBodyCheckBean();
        DirectorBodyCheckBean bean4 = new DirectorBodyCheckBean();

        DirectorBodyCheckBean.TongJiBean jiBean1 = new DirectorBodyCheckBean.TongJiBean();
        DirectorBodyCheckBean.TongJiBean jiBean2  = new DirectorBodyCheckBean.TongJiBean();
        DirectorBodyCheckBean.TongJiBean jiBean3  = new DirectorBodyCheckBean.TongJiBean();
        DirectorBodyCheckBean.TongJiBean jiBean4  = new DirectorBodyCheckBean.TongJiBean();


        // Rows are applied in order, so a later row with the same check type and statistical type
        // overwrites the earlier count.
        for (int i = 0; i < lists.size(); i++) {
            // A row whose check type is outside 1 to 4 matches no case and is dropped without
            // error.
            switch (lists.get(i).getCheckType()){
                case 1:
                    bean1.setCheckType(1);
                    bean1.setCheckTypeName(lists.get(i).getCheckTypeName());

                    // Example: a row with check type 1, statistical type 3 and sum count 7 sets
                    // the yichang id to 3 and the yichang count to 7 on jiBean1.
                    switch (lists.get(i).getStatisticalType()){
                        case 1:
                            jiBean1.setZhengchangId(1);
                            jiBean1.setZhengchangNum(lists.get(i).getSumCount());
                            break;
                        case 2:
                            jiBean1.setQueqinId(2);
                            jiBean1.setQueqinNum(lists.get(i).getSumCount());
                            break;
                        case 3:
                            jiBean1.setYichangId(3);
                            jiBean1.setYichangNum(lists.get(i).getSumCount());
                            break;
                        case 4:
                            jiBean1.setWeijianId(4);
                            jiBean1.setWeijianNum(lists.get(i).getSumCount());
                            break;
                    }

                    break;
                case 2:
                    bean2.setCheckType(2);
                    bean2.setCheckTypeName(lists.get(i).getCheckTypeName());

                    switch (lists.get(i).getStatisticalType()){
                        case 1:
                            jiBean2.setZhengchangId(1);
                            jiBean2.setZhengchangNum(lists.get(i).getSumCount());
                            break;
                        case 2:
                            jiBean2.setQueqinId(2);
                            jiBean2.setQueqinNum(lists.get(i).getSumCount());
                            break;
                        case 3:
                            jiBean2.setYichangId(3);
                            jiBean2.setYichangNum(lists.get(i).getSumCount());
                            break;
                        case 4:
                            jiBean2.setWeijianId(4);
                            jiBean2.setWeijianNum(lists.get(i).getSumCount());
                            break;
                    }
                    break;
                case 3:
                    bean3.setCheckType(3);
                    bean3.setCheckTypeName(lists.get(i).getCheckTypeName());

                    switch (lists.get(i).getStatisticalType()){
                        case 1:
                            jiBean3.setZhengchangId(1);
                            jiBean3.setZhengchangNum(lists.get(i).getSumCount());
                            break;
                        case 2:
                            jiBean3.setQueqinId(2);
                            jiBean3.setQueqinNum(lists.get(i).getSumCount());
                            break;
                        case 3:
                            jiBean3.setYichangId(3);
                            jiBean3.setYichangNum(lists.get(i).getSumCount());
                            break;
                        case 4:
                            jiBean3.setWeijianId(4);
                            jiBean3.setWeijianNum(lists.get(i).getSumCount());
                            break;
                    }
                    break;
                case 4:
                    bean4.setCheckType(4);
                    bean4.setCheckTypeName(lists.get(i).getCheckTypeName());

                    switch (lists.get(i).getStatisticalType()){
                        case 1:
                            jiBean4.setZhengchangId(1);
                            jiBean4.setZhengchangNum(lists.get(i).getSumCount());
                            break;
                        case 2:
                            jiBean4.setQueqinId(2);
                            jiBean4.setQueqinNum(lists.get(i).getSumCount());
                            break;
                        case 3:
                            jiBean4.setYichangId(3);
                            jiBean4.setYichangNum(lists.get(i).getSumCount());
                            break;
                        case 4:
                            jiBean4.setWeijianId(4);
                            jiBean4.setWeijianNum(lists.get(i).getSumCount());
                            break;
                        // Only check type 4 records statistical type 5 as a total; a 5 under types
                        // 1 to 3 matches no case and is ignored.
                        case 5:
                            jiBean4.setZongId(5);
                            jiBean4.setZongNum(lists.get(i).getSumCount());
                            break;
                    }

                    break;
            }
        }

        bean1.setTongJi(jiBean1);
        bean2.setTongJi(jiBean2);
        bean3.setTongJi(jiBean3);
        bean4.setTongJi(jiBean4);


        // Always emits exactly four beans, even for an empty input list, in which case each bean
        // keeps the values its no-argument constructor gives it.
        list.clear();
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);

        adapter.setData(list);
    }




    private void viewInit(){
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        yz_tj_tongji = (RecyclerView) getView().findViewById(R.id.yz_tj_tongji);
        chenjian_time = (TextView) getView().findViewById(R.id.chenjian_time);
        time_icon = (RelativeLayout) getView().findViewById(R.id.time_icon);
        // Both the date text and the icon route to the one onClick below, so either opens the date
        // dialog.
        chenjian_time.setOnClickListener(this);
        time_icon.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DirectorBodyCheckAdapter(getActivity(),list,this);
        yz_tj_tongji.setLayoutManager(mLayoutManager);
        yz_tj_tongji.setAdapter(adapter);


        // Month is zero-based in Calendar, hence the +1; day and month are not zero-padded, so
        // month index 2 and day 5 show as "...-3-5".
        chenjian_time.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
        // The first query takes its date from SystemUtils time(), while later queries build the
        // date string from the dialog's values.
        http1(String.format(Connector.YUANZHANGCHENJIANTONGJI,KGID,SystemUtils.getInstance().time()));

    }

    /**
     * Issues a GET to the given URL and parses the reply as DirectorBodyCheckDTO; each outcome is
     * reported through the listener.
     */
    public void http1(String url){
        LK_OkHttpUtil.getOkHttpUtil().get(url, DirectorBodyCheckDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int code) {
                type = (DirectorBodyCheckDTO)o;
                // Rows are rendered only when success equals 10000; a null return value leaves the
                // previously shown rows untouched.
                if (type.getSuccess() == 10000){
                    if (type.getRerurnValue()!=null){
                        data(type.getRerurnValue());
                    }
                }else{
                    ToastUtils.getInstance().show(""+type.getMessage());
                }


            }

            @Override
            public void onError(int cde, Exception exception) {

                // Shows the error code from the listener in the toast.
                ToastUtils.getInstance().show("错误提示："+cde);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }


    @Override
    public <T> void OnItemClickListener(int position, T data) {

    }

    /**
     * Lets only the first onDateSet callback after a given click send a request.
     */
    boolean state = true;

    @Override
    public void onClick(View v) {

        // Re-armed on every click so each newly opened dialog can trigger one request.
        state = true;

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The label and calendar are updated on every callback, even when the request
                // below is skipped.
                chenjian_time.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);

                calendar.set(Calendar.YEAR  ,year);
                calendar.set(Calendar.MONTH ,monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH  ,dayOfMonth);
                if (state) {
                    // Builds the same URL format as the first query, using the picked date
                    // formatted like the label.
                    http1(String.format(Connector.YUANZHANGCHENJIANTONGJI, KGID, year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                    state = false;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }
}
