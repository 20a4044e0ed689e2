/*
 * Supplies the options for a dialog list, each shown as a label with an icon. The constructor
 * picks a label array and its matching icon array from the state code zt and, for zt 1, from the
 * inout code. getView then shows the label and icon at the same index. The possible option sets
 * are sign in with leave, sign out with reset, or reset alone.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;

public class DiglogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Set in the constructor. img always gets an array of the same length, so getView can index
     * both arrays with one position.
     */
    private String[] stateTemp;
    private final String[] stateTemp1 = {"签到", "请假"};
    private final String[] stateTemp2 = {"签退", "重置"};
    private final String[] stateTemp3 = {"重置"};
    private final int[] img1 = {R.drawable.icon_qd,R.drawable.icon_qj};
    private final int[] img2 = {R.drawable.icon_qt,R.drawable.icon_cz};
    private final int[] img3 = {R.drawable.icon_cz};
    private int [] img;
    /**
     * zt 0 offers sign in and leave. zt 1 offers reset when inout is 1, or sign out and reset when
     * inout is 2. zt 2 and zt 3 offer reset only. Any other combination leaves both arrays null,
     * so the adapter works only with the combinations listed here.
     */
    public DiglogAdapter(Context context,int zt,int inout){
        this.mInflater = LayoutInflater.from(context);
        switch (zt){
            case 0:
                //未出勤
                stateTemp = stateTemp1     ;
                img = img1;
                break;
            case 1:
                if(inout == 1) {
                    stateTemp = stateTemp3     ;
                    img = img3;
                }
                else  if(inout == 2){
                    stateTemp = stateTemp2     ;
                    img = img2;
                }
                break;
            case 2:
                stateTemp = stateTemp3     ;
                img = img3;
                break;
            case 3:
                stateTemp = stateTemp3 ;
                img = img3;
                break;
            default:
                //默认
                break;
        }

        this.context = context;
    }
    @Override
    public int getCount() {
        // Equals the length of the chosen label array, which is 1 or 2.
        return stateTemp.length;
    }

    @Override
    public Object getItem(int position) {
        return stateTemp[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the options have no other identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use, inflates the row and caches its child views in a holder; when the list
        // recycles a view, the cached holder is taken back from the tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.diglog,parent,false);
            holder = new ViewHolder();
            holder.tv_qd = (TextView) convertView.findViewById(R.id.tv_qd);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The label gets a leading space. The icon comes from the parallel array at the same
        // index.
        holder.tv_qd.setText(" " + stateTemp[position]);
        holder.img_icon.setImageResource(img[position]);

        // The tag is set on every call, although only a newly inflated view needs it.
        convertView.setTag(holder);
        return convertView;
    }


    private static class ViewHolder {
        TextView tv_qd;
        ImageView img_icon ;

    }
}
