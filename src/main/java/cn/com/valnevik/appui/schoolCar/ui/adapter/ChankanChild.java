/*
 * Binds a list of UpAndDownRecordBean records into RecyclerView rows, each showing a child name
 * and class text looked up through ClassInfoData from the record's kg id and class id. Three flags
 * set by the public setters choose the row controls. IsChakan hides every control. Otherwise
 * IsSelect shows a toggle image on each row, and in the remaining case the xiache button is shown.
 * Toggles are reported through SelectChildListener and xiache presses through SetOnClickListener,
 * so both listeners must be set before IsChakan is turned off. Every setter and getDate rebind all
 * rows with notifyDataSetChanged.
 */
package cn.com.valnevik.appui.schoolCar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.db.date.ClassInfoData;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;
import cn.com.valnevik.appui.schoolCar.util.SharedPreferencesUtils;

import java.util.List;

public class ChankanChild extends BaseRecyclerAdapter {

    private List<UpAndDownRecordBean> list;

    private SelectChildListener listener;


    private SetOnClickListener onClickListener;

    /**
     * Selection mode; it only has effect while IsChakan is false and the list is non-empty.
     */
    private boolean IsSelect = false;

    /**
     * When true, every row bound in selection mode starts selected and is reported as selected;
     * when false, each starts unselected.
     */
    private boolean Isquanxuan = false;

    /**
     * Starts true, so a new adapter shows rows with neither the select image nor the xiache button
     * until IsChakan(false) is called.
     */
    private boolean IsChakan = true;

    private SharedPreferencesUtils sp;

    private ClassInfoData classInfoData;

    public void onSetSelectChildListener(SelectChildListener listener) {
        this.listener = listener;

    }

    public void OnSetClickListener(SetOnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * ClassInfoData is built once from the given context and reused for each row's class lookup.
     */
    public ChankanChild(Context context, List<UpAndDownRecordBean> list) {
        sp = new SharedPreferencesUtils();
        this.list = list;
        classInfoData = new ClassInfoData(context);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChaKanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sch_childrecyadapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ChaKanHolder) {
            final ChaKanHolder holde = (ChaKanHolder) holder;
            // A one-element array lets the click handler below flip this row's selected state. It
            // is reset on every bind, so a rebind drops manual toggles and restores the Isquanxuan
            // state.
            final boolean[] selectadapter = {false};

            // getItemCount returns 1 for an empty list, so position 0 arrives here with no record
            // and must not call list.get.
            if (list.size() == 0) {
                holde.tv.setVisibility(View.GONE);
                holde.classname.setText("当前车上没有幼儿");
            } else {
                holde.tv.setVisibility(View.VISIBLE);
                holde.tv.setText(list.get(position).getChildName());
                holde.classname.setText(classInfoData.query(list.get(position).getKgId(), list.get(position).getClassId()));
            }

            // Clears any handler a recycled holder still carries from selection mode, so rows
            // outside that mode do not toggle.
            holde.layout.setOnClickListener(null);
            if (IsChakan) {
                holde.xiache.setVisibility(View.GONE);
                holde.select.setVisibility(View.GONE);
            } else {
                if (IsSelect && list.size() != 0) {
                    holde.xiache.setVisibility(View.GONE);
                    if (Isquanxuan) {
                        holde.select.setImageResource(R.drawable.sch_xuanzhong);
                        selectadapter[0] = true;
                        // The listener is called during binding, so a select-all or deselect-all
                        // reaches it only as each row is bound.
                        listener.selectchildListener(position, true);
                    } else {
                        holde.select.setImageResource(R.drawable.sch_yuanquan);
                        selectadapter[0] = false;
                        listener.selectchildListener(position, false);
                    }
                    holde.select.setVisibility(View.VISIBLE);

                    holde.layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (selectadapter[0]) {
                                holde.select.setImageResource(R.drawable.sch_yuanquan);
                                selectadapter[0] = false;
                                listener.selectchildListener(position, false);
                            } else {
                                holde.select.setImageResource(R.drawable.sch_xuanzhong);
                                selectadapter[0] = true;
                                listener.selectchildListener(position, true);
                            }
                        }
                    });
                } else {
                    holde.xiache.setVisibility(View.VISIBLE);
                    holde.select.setVisibility(View.GONE);
                }
                // Passes the row's adapter position. The handler is set even when xiache is
                // hidden.
                holde.xiache.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClickListener.setOnClickListener(position);
                    }
                });
                // Hides xiache on the single placeholder row, since no record exists for position
                // 0.
                if (list.size() == 0) {

                    holde.xiache.setVisibility(View.GONE);
                }
            }

        }
        super.onBindViewHolder(holder, position);
    }

    public class ChaKanHolder extends BaseRecyclerAdapter.ClickableViewHolder {
        private TextView tv;
        private TextView classname;
        private ImageView select;
        private RelativeLayout layout;
        private Button xiache;

        public ChaKanHolder(View itemView) {
            super(itemView);
            tv = $(R.id.tv_child_name);
            classname = $(R.id.tv_child_class_name);
            select = $(R.id.iv_type_select);
            layout = $(R.id.rl_adapter);
            xiache = $(R.id.btn_xiache);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row with the "no children" hint
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    public interface SelectChildListener {
        void selectchildListener(int position, boolean c);
    }

    public interface SetOnClickListener {
        void setOnClickListener(int position);
    }

    /**
     * Each mode setter triggers a full rebind because onBindViewHolder chooses the row controls
     * from the flags.
     */
    public void setSelect(boolean iss) {
        IsSelect = iss;
        notifyDataSetChanged();
    }


    /**
     * Stores the given list reference without copying it, and rebinds every row.
     */
    public void getDate(List<UpAndDownRecordBean> listt) {
        this.list = listt;
        notifyDataSetChanged();
    }

    public void IsQuanxuan(boolean iss) {
        Isquanxuan = iss;
        notifyDataSetChanged();
    }

    public void IsChakan(boolean iss) {
        IsChakan = iss;
        notifyDataSetChanged();
    }
}
