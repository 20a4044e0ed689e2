/*
 * Shows one row per record, with the child's name and a boarded or alighted label. The list
 * reference is kept as given and may be null; getDate replaces it and redraws every row.
 */
package cn.com.valnevik.appui.schoolCar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.schoolCar.modue.UpAndDownRecordBean;

import java.util.List;

/**
 * The children who boarded (type 1) or alighted (type 2) at a station.
 */
public class ChildRecyAdapter extends BaseRecyclerAdapter {

    private List<UpAndDownRecordBean> list;
    /**
     * Fixed for the adapter's life: 1 shows the boarding text, and any other value shows the
     * alighting text.
     */
    private final int type;

    public ChildRecyAdapter(List<UpAndDownRecordBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    /** Shows a new list. */
    public void getDate(List<UpAndDownRecordBean> list) {
        // The given list is kept by reference, not copied, so later changes to it show on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sch_child_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChildHolder.
        ChildHolder row = (ChildHolder) holder;
        row.name.setText(list.get(position).getChildName());
        row.state.setText(type == 1 ? R.string.sch_shangche : R.string.sch_xiache);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    class ChildHolder extends ClickableViewHolder {
        private final TextView name;
        private final TextView state;

        ChildHolder(View itemView) {
            super(itemView);
            name = $(R.id.tv_child_name);
            state = $(R.id.child_state);
        }
    }
}
