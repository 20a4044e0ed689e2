/*
 * Feeds a Spinner from a list of strings, one label per row. The closed spinner uses the
 * platform's simple_spinner_item layout and the open list uses simple_spinner_dropdown_item, and
 * both are filled through row(). The list is kept by reference, so edits to it show up only after
 * notifyDataSetChanged.
 */
package cn.com.valnevik.appui.jyhd.lkcj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 功能描述： 体检类型下拉框的适配器 (晨检/午检/晚检/临时, one label per row)
 */
public class SpinnerAdapter_type extends BaseAdapter {

    private Context context;
    private List<String> list;

    public SpinnerAdapter_type(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView);
    }

    /**
     * Reuses convertView when one is given and inflates only when it is null; either way text1 is
     * reset, so a recycled row never keeps another row's label.
     */
    private View row(int layout, int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position));
        return convertView;
    }
}
