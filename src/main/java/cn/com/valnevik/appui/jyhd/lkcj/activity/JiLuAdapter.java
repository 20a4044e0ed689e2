/*
 * Binds a list of Person records to rows of the listtest_fragment2 layout, showing name, sex,
 * temperature, state and check time in five text views. The list is kept by reference from the
 * constructor, and getCount, getItem and getView all read it directly; getItemId returns the
 * position itself.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.Person;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JiLuAdapter extends BaseAdapter {
    private ArrayList<Person> list;
    private Context context;
    /**
     * For example, a temperature of 36.57 becomes "36.6" and 37 becomes "37.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");//限制小数点后位数
    private int selectItem = -1;

    public JiLuAdapter(Context context,
                       ArrayList<Person> list) {

        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, or this call throws.
        return list.size();
    }

    @Override
    public Person getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their five text views looked up once; recycled rows reuse the
        // ViewHolder stored as their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listtest_fragment2, null);
            holder = new ViewHolder();
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_list_test1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_list_test2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_list_test3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_list_test4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv_list_test5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //数据
        Person person = list.get(position);
        holder.tv1.setText(person.getName());
        // A sex of 0 shows "女"; any other value shows "男".
        holder.tv2.setText(person.sex==0?"女":"男");
        float temperature = person.getTiwen();
        holder.tv3.setText(decimalFormat.format(temperature));
        // A null state is shown as "无"; otherwise its toString() text is used.
        if (list.get(position).getZhuantai()==null){
            holder.tv4.setText("无");
        }else {
            holder.tv4.setText(person.getZhuantai().toString());
        }
        String time = person.getTime().substring(0,10);
        // person.getTime() must be at least 16 characters; for text shaped like "yyyy-MM-dd
        // HH:mm:ss", characters 11 to 15 give the "HH:mm" shown in the row.
        String time1 = person.getTime().substring(11,16);
        Log.d("wzz",person.getTime());
        holder.tv5.setText(time1);
        return convertView;
    }

    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
    }

}
