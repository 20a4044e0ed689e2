/*
 * Shows the detail rows for one statistic picked on the previous screen. onCreate reads two int
 * extras and a date from StatisticalFragment's shared calendar. viewInit then sets up the list and
 * calls http1 with a URL built from those values plus the kindergarten id. A success code of 10000
 * passes the returned rows through data to the adapter, while any other code, error or network
 * failure shows a toast. Item clicks are received but do nothing.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.DirectorBodyCheckDetailsAdapter;
import cn.com.valnevik.appui.jyhd.base.DirectorBodyCheckDetailsDTO;
import cn.com.valnevik.appui.jyhd.fragment.StatisticalFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * 园长
 * 晨检统计的界面
 */
public class DirectorBodyCheckDetailsActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    private RecyclerView yz_tj_tongji_xiangqing;
    private LinearLayoutManager layoutManager;
    private Calendar calendar;
    private int JC;
    private int TJ;
    private String time;
    /**
     * Never assigned here, so the adapter is built with null and receives rows only through
     * setData.
     */
    private List<DirectorBodyCheckDetailsDTO.RerurnValueBean> list;
    private DirectorBodyCheckDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_director_body_check_details);
        // getExtras must not be null, so the starting intent has to carry extras; a missing
        // "VALUE" or "POSITION" key reads as 0.
        TJ = getIntent().getExtras().getInt("VALUE");
        JC = getIntent().getExtras().getInt("POSITION");
        // Shares the Calendar object held statically by StatisticalFragment, so the date is
        // whatever that fragment last left in it.
        calendar = StatisticalFragment.calendar;
        // MONTH is zero-based, hence the +1; fields are not zero-padded, so month index 2 and day
        // 7 end the string with "-3-7".
        time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        viewInit();
    }

    /**
     * 数据填充
     *
     * @param list
     */
    private void data(List<DirectorBodyCheckDetailsDTO.RerurnValueBean> list) {
        // A null row list leaves the adapter's current rows unchanged.
        if (list != null) {
            adapter.setData(list);
        }

    }

    public void http1(String URL) {
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(URL, DirectorBodyCheckDetailsDTO.class,
                new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object object, int i) {
                        DirectorBodyCheckDetailsDTO directorBodyCheckDetailsDTO = (DirectorBodyCheckDetailsDTO) object;
                        if (directorBodyCheckDetailsDTO.getSuccess() == 10000) {
                            data(directorBodyCheckDetailsDTO.getRerurnValue());
                        } else {
                            ToastUtils.getInstance().show(directorBodyCheckDetailsDTO.getMessage());
                        }
                        MyProgressDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(int arg1, Exception e) {
                        ToastUtils.getInstance().show("错误提示：" + arg1);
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
     * 控件初始化
     */
    private void viewInit() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DirectorBodyCheckDetailsAdapter(this, list, TJ, this);
        yz_tj_tongji_xiangqing = (RecyclerView) findViewById(R.id.yz_tj_tongji_xiangqing);
        yz_tj_tongji_xiangqing.setLayoutManager(layoutManager);
        yz_tj_tongji_xiangqing.setAdapter(adapter);
        // Argument order must follow the format string: JC, TJ, the date string, then the
        // kindergarten id.
        http1(String.format(Connector.YUANZHANGCHENJIANTONGJIXIANGQING, JC, TJ, time, UserInfoUtils.getInstance().getUserKgId()));
    }

    @Override
    public <T> void OnItemClickListener(int position, T data) {

    }

}
