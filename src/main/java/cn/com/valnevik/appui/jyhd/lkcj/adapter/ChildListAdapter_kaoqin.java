/*
 * Adapts a list of attendance users to a ListView-style widget in which one row at a time is shown
 * expanded. A row is inflated once and its views are kept in a ViewHolder stored in the view's
 * tag. Every part that depends on selection is set again on each bind, so recycled rows keep no
 * state from the row they showed before. An expanded row shows the user's class name and sex in
 * 15sp beside a head photo loaded with Picasso, while collapsed rows show only the name and a
 * small sex icon.
 */
package cn.com.valnevik.appui.jyhd.lkcj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.bean.UserMessage_kaoqin;
import cn.com.valnevik.appui.jyhd.lkcj.utils.ScreenUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 功能描述： 考勤中人员列表的适配器
 */
public class ChildListAdapter_kaoqin extends BaseAdapter {

    private Context context;
    private ArrayList<UserMessage_kaoqin.User> list_adapter;
    /**
     * -1 matches no position, so no row starts expanded.
     */
    private int selectItem = -1;
    /**
     * Pixel values of 5 dp and 10 dp, worked out once in the constructor.
     */
    private final int left;
    private final int top;

    public ChildListAdapter_kaoqin(Context context, ArrayList<UserMessage_kaoqin.User> list) {
        this.context = context;
        this.list_adapter = list;
        left = ScreenUtils.dp2px(5);
        top = ScreenUtils.dp2px(10);
    }

    @Override
    public int getCount() {
        return list_adapter.size();
    }

    @Override
    public UserMessage_kaoqin.User getItem(int position) {
        return list_adapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same user gets a different id when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up once; a recycled row gets them back from
        // its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_childlist, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.child_name);
            viewHolder.tvSex = (TextView) convertView.findViewById(R.id.child_sex);
            viewHolder.tvAge = (TextView) convertView.findViewById(R.id.child_age);
            viewHolder.ivLogo = (ImageView) convertView.findViewById(R.id.child_logo);
            viewHolder.ivChild = (ImageView) convertView.findViewById(R.id.iv_child);
            viewHolder.sexAndage = (LinearLayout) convertView.findViewById(R.id.sex_age);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserMessage_kaoqin.User bean = list_adapter.get(position);

        viewHolder.tvName.setText(bean.UserName);

        // Sex 0 is shown as female and any other value as male, for both the text and the small
        // icon.
        if (bean.Sex == 0) {// 女
            viewHolder.tvSex.setText("女");
            viewHolder.ivLogo.setImageResource(R.drawable.women_logo);
        } else {
            viewHolder.tvSex.setText("男");
            viewHolder.ivLogo.setImageResource(R.drawable.man_logo);
        }
        if (position == selectItem) {//点中
            convertView.setBackgroundResource(R.drawable.child_selected);
            viewHolder.tvName.setTextSize(20);

            // The age view is reused to show ClassName; no age is worked out for these users.
            viewHolder.tvAge.setText(bean.ClassName);
            viewHolder.tvAge.setTextSize(15);

            viewHolder.tvSex.setTextSize(15);
            viewHolder.ivLogo.setVisibility(View.GONE);
            viewHolder.ivChild.setVisibility(View.VISIBLE);
            viewHolder.sexAndage.setVisibility(View.VISIBLE);

            // Placeholder and error images follow the sex; an empty HeadImage loads the fixed
            // string "aa" instead of a URL built from Connector.IMGURL.
            if (bean.Sex == 1) {
                Picasso.with(context).load(bean.HeadImage.length() == 0 ? "aa" : Connector.IMGURL + bean.HeadImage)
                        .placeholder(R.drawable.man_logo_big)//加载等待时显示的图片
                        .error(R.drawable.man_logo_big)
                        .into(viewHolder.ivChild);
            } else {
                Picasso.with(context).load(bean.HeadImage.length() == 0 ? "aa" : Connector.IMGURL + bean.HeadImage)
                        .placeholder(R.drawable.women_logo_big)//加载等待时显示的图片
                        .error(R.drawable.women_logo_big)
                        .into(viewHolder.ivChild);
            }
        } else {//没点中
            // Undoes the selected styling on recycled views: the photo and the sex and class line
            // are hidden, the icon is shown, the background turns transparent and the name goes
            // back to 15sp.
            viewHolder.ivChild.setVisibility(View.GONE);
            viewHolder.ivLogo.setVisibility(View.VISIBLE);
            viewHolder.sexAndage.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.tvName.setTextSize(15);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvAge;
        TextView tvSex;
        ImageView ivLogo;
        ImageView ivChild;
        LinearLayout sexAndage;
    }

    /**
     * Only stores the expanded position and does not redraw any rows; -1 collapses all.
     */
    public void setSelectItem(int i) {
        selectItem = i;
    }
}
