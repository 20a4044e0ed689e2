/*
 * Feeds the class popup list from the classes of the login reply; each row shows one class name in
 * popup_window_item.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;

import java.util.List;

/**
 * Rows of the class popup (PopupWindowUtils): one class name per row.
 */
public class ClassPopupWindowAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<LoginInfoDTO.ClassinfolistBean> list;

    public ClassPopupWindowAdapter(Activity activity, List<LoginInfoDTO.ClassinfolistBean> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty popup rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the ClassinfolistBean itself, so a click handler can take the chosen class from
        // the adapter.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse. A reused row still gets its name
            // set below.
            convertView = mInflater.inflate(R.layout.popup_window_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.popup_item_name)).setText(list.get(position).getClassname());
        return convertView;
    }
}
