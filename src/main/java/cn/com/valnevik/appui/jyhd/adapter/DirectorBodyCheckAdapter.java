/*
 * Binds one statistics row per DirectorBodyCheckBean into a RecyclerView and turns taps into
 * DirectorBodyCheckDetailsActivity launches. onBindViewHolder picks one of two layouts by check
 * type. Type 4 shows two clickable counts inside ll_linjian. Any other type draws a pie chart and
 * four percentage labels inside ll_tongjitu. Every launch puts an int "VALUE" and a "POSITION"
 * extra on the Intent: "POSITION" is the row's check type, fixed at 4 for the count views. Taps on
 * the whole row go to the OnRecyclerViewItemClickListener given to the constructor, and setData
 * swaps the list and redraws every row.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.DirectorBodyCheckDetailsActivity;
import cn.com.valnevik.appui.jyhd.base.DirectorBodyCheckBean;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.CallSystemUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class DirectorBodyCheckAdapter extends RecyclerView.Adapter<DirectorBodyCheckAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Backing rows; may be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<DirectorBodyCheckBean> list;
    private OnRecyclerViewItemClickListener listener;
    private Activity activity;

    public DirectorBodyCheckAdapter(Activity activity, List<DirectorBodyCheckBean> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change notification is
     * sent.
     */
    public void setData(List<DirectorBodyCheckBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.yz_cj_tj_item, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Type 4 rows show raw counts instead of a chart. Both visibility flags and both listeners
        // are set in each branch because holders are recycled, and a row would otherwise keep the
        // layout or listeners of whatever it showed before.
        if (list.get(position).getCheckType() == 4) { // 零星检测
            CallSystemUtils.getInstance().setTextColor(holder.zong_yz_cj, list.get(position).getTongJi().getZongNum() + "", Color.BLUE);
            CallSystemUtils.getInstance().setTextColor(holder.yichang_yz_cj, list.get(position).getTongJi().getYichangNum() + "", Color.RED);
            holder.ll_tongjitu.setVisibility(View.GONE);
            holder.ll_linjian.setVisibility(View.VISIBLE);
            // The tags carry the ids that onClick reads back and sends as "VALUE".
            holder.yichang_yz_cj.setTag(list.get(position).getTongJi().getYichangId());
            holder.zong_yz_cj.setTag(list.get(position).getTongJi().getZongId());
            // A zero count removes the listener, so tapping an empty count opens nothing.
            if (list.get(position).getTongJi().getYichangNum() != 0) {
                holder.yichang_yz_cj.setOnClickListener(this);
            } else {
                holder.yichang_yz_cj.setOnClickListener(null);
            }
            if (list.get(position).getTongJi().getZongNum() != 0) {
                holder.zong_yz_cj.setOnClickListener(this);
            } else {
                holder.zong_yz_cj.setOnClickListener(null);
            }

        } else { // 其余检测
            // Counts are taken as absolute values, so a count of -2 is treated as 2 both in the
            // total and in the chart.
            int zc = Math.abs(list.get(position).getTongJi().getZhengchangNum());
            int qq = Math.abs(list.get(position).getTongJi().getQueqinNum());
            int wj = Math.abs(list.get(position).getTongJi().getWeijianNum());
            int yc = Math.abs(list.get(position).getTongJi().getYichangNum());
            int he = zc + qq + wj + yc;
            // The order here must match the color array: num[i] is drawn with color[i], and the
            // tap handler turns a slice colour back into i + 1 as "VALUE".
            int num[] = {zc, qq, yc, wj};
            // Each label shows its share of the four-count total, e.g. zc = 1 with he = 3 shows
            // "(33.33%)"; with he = 0 every label shows "(0%)".
            holder.zhengchang_text.setText("(" + baiFenBi(zc, he) + "%)");
            holder.queqin_text.setText("(" + baiFenBi(qq, he) + "%)");
            holder.yichang_text.setText("(" + baiFenBi(yc, he) + "%)");
            holder.weijian_text.setText("(" + baiFenBi(wj, he) + "%)");
            piechartviewInit(holder, num, position);

            holder.ll_tongjitu.setVisibility(View.VISIBLE);
            holder.ll_linjian.setVisibility(View.GONE);
            // Each area launches the details screen with its own fixed "VALUE" from 1 to 4 and the
            // row's check type; the listeners use the position captured at bind time.
            holder.ll_weijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", 4).putExtra("POSITION", list.get(position).getCheckType())); // 4代表未检
                }
            });
            holder.ll_zhengchang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", 1).putExtra("POSITION", list.get(position).getCheckType()));
                }
            });
            holder.ll_queqin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", 2).putExtra("POSITION", list.get(position).getCheckType()));
                }
            });
            holder.ll_yichang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", 3).putExtra("POSITION", list.get(position).getCheckType()));
                }
            });
        }
        // Set after either branch, so both layouts show the check type name.
        holder.type_tj_name.setText(list.get(position).getCheckTypeName());
    }

    /**
     * Rebuilt on every bind, so after binding it holds only the chart data of the most recently
     * bound row.
     */
    private PieChartData data;
    private boolean isExploded = true; // 饼状图特殊效果开关，爆炸效果
    /**
     * Indexes line up with num in onBindViewHolder; the colours must stay distinct, because the
     * tap handler identifies a slice by its colour alone.
     */
    private int[] color = {Color.rgb(0, 0, 255), Color.rgb(0, 255, 255), Color.rgb(255, 0, 0), Color.rgb(0, 255, 0)};// 正常 缺勤 异常 未检

    /**
     * 圆环 初始化
     *
     * @param holder v
     */
    private void piechartviewInit(MyViewHolder holder, int num[], final int position) {
        // Builds one slice per non-zero count and skips zeros, so slice indexes shift: for num =
        // {3, 0, 1, 0} only two slices exist, coloured color[0] and color[2].
        int numValues = num.length;
        holder.yz_tj_piechart.setCircleFillRatio(0.8f);
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < numValues; i++) {
            if (num[i] != 0) {
                SliceValue sliceValue = new SliceValue(num[i], color[i]);
                values.add(sliceValue);
            }
        }
        data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(false);
        data.setValueLabelBackgroundAuto(true);
        data.setValueLabelBackgroundColor(Color.TRANSPARENT);
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelsTextColor(Color.WHITE);
        // While the flag is on, a spacing of 5 separates the slices; the flag starts true.
        if (isExploded) {
            data.setSlicesSpacing(5);
        }
        holder.yz_tj_piechart.setPieChartData(data);
        holder.yz_tj_piechart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                Log.d("ANXU", arcIndex + "位置");
                // arcIndex can't serve as the category because zero slices were skipped, so the
                // colour is looked up instead. In the {3, 0, 1, 0} example, touching the second
                // slice gives arcIndex 1 but colour color[2], so vs = 3. If no colour matches, vs
                // stays 0.
                int vs = 0;
                for (int i = 0; i < color.length; i++) {
                    if (color[i] == value.getColor()) {
                        vs = i + 1;
                    }
                }
                activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", vs).putExtra("POSITION", list.get(position).getCheckType())); // 1代表正常.2缺勤3异常
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 计算百分比
     *
     * @param fenzi
     * @param fenmu
     * @return
     */
    private String baiFenBi(int fenzi, int fenmu) {
        // Returns "0" when the denominator is zero, and "0" rather than "0.00" when the share is
        // exactly zero. Otherwise it uses two decimals: 2 of 3 gives 66.666…, formatted as
        // "66.67".
        String baifenbi = "0";
        if (fenmu != 0) {
            double b = (fenzi * 100.0) / fenmu;
            DecimalFormat df = new DecimalFormat("0.00");
            baifenbi = df.format(b);
            baifenbi = b == 0 ? "0" : baifenbi;
        }
        return baifenbi;
    }

    @Override
    public void onClick(View view) {
        // This listener is attached only to the two count views of type 4 rows. Both send their
        // stored id tag as "VALUE" and 4 as "POSITION".
        if (view.getId() == R.id.zong_yz_cj) {
            activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", (Integer) view.getTag()).putExtra("POSITION", 4)); // 类型4代表，零星
        }
        if (view.getId() == R.id.yichang_yz_cj) {
            activity.startActivity(new Intent(activity, DirectorBodyCheckDetailsActivity.class).putExtra("VALUE", (Integer) view.getTag()).putExtra("POSITION", 4)); // 类型4代表，零星
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        PieChartView yz_tj_piechart;
        TextView type_tj_name, zhengchang_text, queqin_text, yichang_text, weijian_text, zong_yz_cj, yichang_yz_cj;
        TextView zhengchang_view, queqin_view, yichang_view, weijian_view;
        LinearLayout ll_weijian, ll_zhengchang, ll_queqin, ll_yichang, ll_tongjitu, ll_linjian; //未检/正常/缺勤/异常

        public MyViewHolder(View itemView) {
            super(itemView);

            yz_tj_piechart = (PieChartView) itemView.findViewById(R.id.yz_tj_piechart);
            // The animation starts once per holder when it is created, not on each bind.
            yz_tj_piechart.startDataAnimation();
            ll_tongjitu = (LinearLayout) itemView.findViewById(R.id.ll_tongjitu);
            ll_linjian = (LinearLayout) itemView.findViewById(R.id.ll_linjian);

            zhengchang_view = (TextView) itemView.findViewById(R.id.zhengchang_view);
            type_tj_name = (TextView) itemView.findViewById(R.id.type_tj_name);
            zhengchang_text = (TextView) itemView.findViewById(R.id.zhengchang_text);
            weijian_text = (TextView) itemView.findViewById(R.id.weijian_text);
            weijian_view = (TextView) itemView.findViewById(R.id.weijian_view);
            queqin_text = (TextView) itemView.findViewById(R.id.queqin_text);
            queqin_view = (TextView) itemView.findViewById(R.id.queqin_view);
            yichang_view = (TextView) itemView.findViewById(R.id.yichang_view);
            yichang_text = (TextView) itemView.findViewById(R.id.yichang_text);
            zong_yz_cj = (TextView) itemView.findViewById(R.id.zong_yz_cj);
            yichang_yz_cj = (TextView) itemView.findViewById(R.id.yichang_yz_cj);

            ll_weijian = (LinearLayout) itemView.findViewById(R.id.ll_weijian);
            ll_zhengchang = (LinearLayout) itemView.findViewById(R.id.ll_zhengchang);
            ll_queqin = (LinearLayout) itemView.findViewById(R.id.ll_queqin);
            ll_yichang = (LinearLayout) itemView.findViewById(R.id.ll_yichang);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that was removed or not yet laid out has no adapter position. The tap
                    // is then ignored rather than indexing the list with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnItemClickListener(getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }
    }
}
