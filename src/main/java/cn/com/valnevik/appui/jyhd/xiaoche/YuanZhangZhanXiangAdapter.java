/*
 * Lists a station's children with guardian name, phone and a state label. The constructor copies
 * the given entries into a new list grouped by state, so the display order is fixed once. The
 * caller's list keeps its order.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;

import java.util.ArrayList;
import java.util.List;

public class YuanZhangZhanXiangAdapter extends RecyclerView.Adapter<MywViewHolder> {
    Activity activity;
    /**
     * The grouped copy from paixu; never null, because paixu always returns a new list.
     */
    public List<ZhanDianYouErDTO> list;

    public YuanZhangZhanXiangAdapter(Activity activity, List<ZhanDianYouErDTO> list) {
        this.activity = activity;
        this.list = paixu(list);
    }

    /**
     * Groups by state in the order 0, 3, 4, 5, 1, 2, keeping input order within a group. For
     * example, states 2, 0, 4, 1 become 0, 4, 1, 2. A null input gives an empty list.
     */
    private List<ZhanDianYouErDTO> paixu(List<ZhanDianYouErDTO> list) {
        List<ZhanDianYouErDTO> lists = new ArrayList<>();
        if (list != null) {
            List<ZhanDianYouErDTO> list1 = new ArrayList<>();//未上车
            List<ZhanDianYouErDTO> list2 = new ArrayList<>();//未下车
            List<ZhanDianYouErDTO> list3 = new ArrayList<>();//上车
            List<ZhanDianYouErDTO> list4 = new ArrayList<>();//已下车
            List<ZhanDianYouErDTO> list5 = new ArrayList<>();//请假
            List<ZhanDianYouErDTO> list6 = new ArrayList<>();//家长接送

            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).getState()) {
                    case 0:
                        list1.add(list.get(i));
                        break;
                    case 1:
                        list3.add(list.get(i));
                        break;
                    case 2:
                        list4.add(list.get(i));
                        break;
                    case 3:
                        list2.add(list.get(i));
                        break;
                    case 4:
                        list5.add(list.get(i));
                        break;
                    case 5:
                        list6.add(list.get(i));
                        break;
                    // Entries whose state is outside 0 to 5 are left out of the result.
                    default:
                        break;
                }
            }
            lists.addAll(list1);
            lists.addAll(list2);
            lists.addAll(list5);
            lists.addAll(list6);
            lists.addAll(list3);
            lists.addAll(list4);
        }
        return lists;
    }

    @Override
    public MywViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.yz_xc_zd_xq_item, parent, false);
        MywViewHolder holder = new MywViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MywViewHolder holder, int position) {
        // Any non-null phone, even an empty one, goes to CallSystemUtils.phoneCall with blue. Only
        // null shows "--".
        if (list.get(position).getJzPhone() != null) {
            CallSystemUtils.getInstance().phoneCall(holder.xiang_jz_phone, list.get(position).getJzPhone(), Color.BLUE);
        } else {
            holder.xiang_jz_phone.setText("--");
        }
        if (list.get(position).getJzName() != null) {
            holder.xiang_jz_name.setText(list.get(position).getJzName());
        } else {
            holder.xiang_jz_name.setText("--");
        }
        if (list.get(position).getYeName() != null) {
            holder.xiang_you_er_name.setText(list.get(position).getYeName());
        } else {
            holder.xiang_you_er_name.setText("--");
        }
        // Labels: 0 not boarded, 1 boarded, 2 got off, 3 not yet off, 4 leave, 5 picked up by
        // parent.
        switch (list.get(position).getState()) {
            case 0:
                holder.xiang_you_er_xiang_type.setText("未上车");
                break;
            case 1:
                holder.xiang_you_er_xiang_type.setText("已上车");
                break;
            case 2:
                holder.xiang_you_er_xiang_type.setText("已下车");
                break;
            case 3:
                holder.xiang_you_er_xiang_type.setText("未下车");
                break;
            case 4:
                holder.xiang_you_er_xiang_type.setText("请假");
                break;
            case 5:
                holder.xiang_you_er_xiang_type.setText("家长接送");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
