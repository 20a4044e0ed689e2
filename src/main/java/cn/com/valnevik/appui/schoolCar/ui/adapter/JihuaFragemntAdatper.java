/*
 * Shows one RecyclerView row per ChildBean.RerurnValueBean, with the child name, the class name
 * and a status label. The label comes from UpAndDownRecordData.queryFlag, keyed by the BusOrderId
 * stored through SharedPreferencesUtils and by the child id, so it reflects the record store at
 * bind time.
 */
package cn.com.valnevik.appui.schoolCar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.db.date.UpAndDownRecordData;
import cn.com.valnevik.appui.schoolCar.modue.ChildBean;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;

import java.util.List;

public class JihuaFragemntAdatper extends BaseRecyclerAdapter {

    private List<ChildBean.RerurnValueBean> list;

    private UpAndDownRecordData data;

    private SharedPreferencesUtils sp;

    public JihuaFragemntAdatper(List<ChildBean.RerurnValueBean> seleList) {
        this.list = seleList;
        sp = new SharedPreferencesUtils();
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sch_jihua_fragment_adapter, parent,
                false);
        // The record store needs a Context, which first becomes available here. It is rebuilt each
        // time a holder is created, and every bind uses the latest one.
        data = new UpAndDownRecordData(parent.getContext());
        return new JihuaHolder(view);
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {

        if (holder instanceof JihuaHolder) {
            final JihuaHolder holde = (JihuaHolder) holder;
            holde.name.setText(list.get(position).getChildName());
            holde.classname.setText(list.get(position).getClassName());

            // Queried on every bind, so calling notifyDataSetChanged after the records change
            // refreshes the labels.
            int flag = data.queryFlag(sp.getInt("BusOrderId"), list.get(position).getChildId());

            // Flags 0, 1 and 2 each select a background drawable and a label. Any other value
            // leaves the label as the view last had it.
            if (flag == 0) {
                holde.tvFlag.setBackgroundResource(R.drawable.kq_wqd);
                holde.tvFlag.setText("未上车");
            } else if (flag == 1) {
                holde.tvFlag.setBackgroundResource(R.drawable.kq_yqd);
                holde.tvFlag.setText("已上车");
            } else if (flag == 2) {
                holde.tvFlag.setBackgroundResource(R.drawable.kq_yqt);
                holde.tvFlag.setText("已下车");
            }


        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (null == list ? 0 : list.size());
    }


    public class JihuaHolder extends ClickableViewHolder {

        private TextView name, classname,tvFlag;

        public JihuaHolder(View itemView) {
            super(itemView);

            name = $(R.id.child_name);
            classname = $(R.id.class_name);
            tvFlag =$(R.id.child_state);
        }
    }


}
