package cn.com.valnevik.appui.schoolCar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the bus lists: holders find their views with $(id).
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ClickableViewHolder> {

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Subclasses bind the row; nothing is shared.
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
