/*
 * Shows one row per class evaluation entry: the class name, the teacher and parent evaluated
 * counts, and for each group the evaluated share of evaluated plus unevaluated as a percentage.
 * onBindViewHolder reads the bean's string counts and passes each pair to lv, which turns them
 * into numbers through stringToDouble. A row tap goes to the listener given at construction, with
 * the adapter position and the bean at that position.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.DirectorEvaluateReportDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class DirectorEvaluateReportAdapter extends RecyclerView.Adapter<DirectorEvaluateReportAdapter.MyViewHolder>{
    private OnRecyclerViewItemClickListener listener;
    private List<DirectorEvaluateReportDTO.KinderBehaviorReportListBean.ClassEvaluationListBean> list;
    private Activity activity;

    public DirectorEvaluateReportAdapter(Activity activity,List<DirectorEvaluateReportDTO.KinderBehaviorReportListBean.ClassEvaluationListBean> list,OnRecyclerViewItemClickListener listener){
        this.activity=activity;
        this.list=list;
        this.listener=listener;
    }
    @Override
    public DirectorEvaluateReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.director_evaluate_report_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The two count columns show the raw strings with a "人" suffix. The two ratio columns pass
        // the evaluated and unevaluated counts of the same group to lv.
        holder.class_name.setText(list.get(position).getClassName());
        holder.class_ls_yp.setText(list.get(position).getTeaEvaluationCount()+"人");
        holder.class_jz_yp.setText(list.get(position).getParEvaluationCount()+"人");
        holder.class_ls_wp.setText(lv(list.get(position).getTeaEvaluationCount(),list.get(position).getTeaUnEvaluationCount()));
        holder.class_jz_wp.setText(lv(list.get(position).getParEvaluationCount(),list.get(position).getParUnEvaluationCount()));


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list!=null?list.size():0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView class_name;//班级名称
        TextView class_ls_yp;//老师已评人数
        TextView class_jz_yp;//家长已评人数
        TextView class_ls_wp;//老师已评比例
        TextView class_jz_wp;//家长已评比例

        public MyViewHolder(View itemView) {
            super(itemView);
            class_name=itemView.findViewById(R.id.class_name);
            class_ls_yp=itemView.findViewById(R.id.class_zong);
            class_jz_yp=itemView.findViewById(R.id.class_dao);
            class_ls_wp=itemView.findViewById(R.id.class_tui);
            class_jz_wp=itemView.findViewById(R.id.class_jia);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the bean passed matches the row's
                    // current place in the list, not the place it had when the holder was made.
                    listener.OnItemClickListener(getAdapterPosition(),list.get(getAdapterPosition()));
                }
            });
        }
    }
    /**
     * Returns yi as a share of yi plus wei, times 100, with two decimals and a percent sign. For
     * "3" and "1" it gives 3 / 4 * 100 = 75, so "75.00%"; for "2" and "1", 66.666… rounds to
     * "66.67%". When the sum is zero or below, d1 stays 0 and the result is "0.00%", which avoids
     * dividing by zero.
     */
    public String lv(String yi,String wei){
        double d1 = 0;
        if (stringToDouble(yi) + stringToDouble(wei) > 0) {
            d1 = (stringToDouble(yi) / (stringToDouble(yi) + stringToDouble(wei))) * 100;
        }
        // The pattern keeps at least one integer digit and exactly two fractional digits, so 0
        // prints as "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(d1) + "%";
    }
    public double stringToDouble(String str) {

        Number number = null;
        try {
            // Parsing follows French number rules, where the comma is the decimal separator, so
            // "2,5" reads as 2.5. parse reads from the start of the string and may stop before its
            // end.
            number = NumberFormat.getNumberInstance(Locale.FRENCH).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // unparsable input counts as zero
        double d = number != null ? number.doubleValue() : 0;
        return d;
    }

}
