/*
 * Adapts a list of label strings to popup rows, one label per row: it inflates popup_window_item
 * and sets popup_item_name to the label. The list is held rather than copied, and positions serve
 * as item ids.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

import java.util.List;

/**
 * Rows of the popups that offer fixed labels (检查模式 晨检/午检/晚检/临时, or 集团/园长): one label per row.
 */
public class CjMoShiAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> list;

    public CjMoShiAdapter(Activity activity, List<String> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read with no check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they only stay valid while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and a new one is inflated only when none is given. The text is
        // always set afterwards, so a recycled row never keeps its old label.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.popup_window_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.popup_item_name)).setText(list.get(position));
        return convertView;
    }
}
