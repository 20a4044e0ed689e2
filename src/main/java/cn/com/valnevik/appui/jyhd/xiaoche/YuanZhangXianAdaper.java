/*
 * Draws a vertical route of stations, one row each, then marks the stations the bus has reached
 * using trip records from setZhanDianJiLu. The first inflated row supplies a default, unreached
 * look, and every bind restores it before applying records, so recycled rows never keep another
 * station's colors. Each row also counts its children in state 1 or 2 and stores its position as a
 * tag for the click handler.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;

import java.util.List;

public class YuanZhangXianAdaper extends RecyclerView.Adapter<MyxViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public List<ZhanDianDTO> list;
    private Activity activity;
    /**
     * Index of the last row, whose down line is hidden. It is recomputed whenever the list is
     * replaced and is -1 for an empty list, so then no row matches.
     */
    private int weizhi=0;
    /**
     * Trip records. While this is null, no record applies and every row keeps the default look.
     */
    private List<ZhanDianJiLuDTO.JiLuDTO> jilu;
    private int fangxiang=0;
    // Look of an unreached row, taken from the first freshly inflated row.
    private boolean mrYou=false;
    private ColorStateList mrNameColor,mrTimeColor,mrDownColor;
    /**
     * Kept as constant states so each bind can create a new Drawable for its row instead of
     * attaching one instance to several views.
     */
    private Drawable.ConstantState mrIcon,mrUp,mrDown;
    private CharSequence mrTime;
    /**
     * The list must be non-null because its size is read at once.
     */
    public YuanZhangXianAdaper(Activity activity, List<ZhanDianDTO> list,int fangxiang) {
        this.activity = activity;
        this.list = list;
        this.fangxiang=fangxiang;
        weizhi=list.size()-1;
    }
    @Override
    public MyxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.xc_yz_zhan_item, parent, false);
        MyxViewHolder holder = new MyxViewHolder(view);
        // Captured once, before any bind has changed a row, so the values are the layout's own
        // defaults.
        if(!mrYou){
            mrYou=true;
            mrIcon=zhuangTai(holder.yz_zhan_xian.getDrawable());
            mrUp=zhuangTai(holder.up_xian.getBackground());
            mrDown=zhuangTai(holder.down_xian.getBackground());
            mrNameColor=holder.yz_zhan_name.getTextColors();
            mrTimeColor=holder.yz_zhan_time.getTextColors();
            mrDownColor=holder.yz_zhan_down.getTextColors();
            mrTime=holder.yz_zhan_time.getText();
        }
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Returns null when the view has no drawable; xinTu turns that null back into null.
     */
    private static Drawable.ConstantState zhuangTai(Drawable d){
        return d!=null?d.getConstantState():null;
    }

    /**
     * Returns null for a null state, which clears the image or background when applied.
     */
    private static Drawable xinTu(Drawable.ConstantState s){
        return s!=null?s.newDrawable():null;
    }

    public void setData(List<ZhanDianDTO> list){
        this.list=list;
        weizhi=list.size()-1;
        notifyDataSetChanged();
    }
    ///遍历实际路线
    public void setZhanDianJiLu(List<ZhanDianJiLuDTO.JiLuDTO> jilu){
        this.jilu=jilu;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(MyxViewHolder holder, int position) {
        // INVISIBLE keeps the line's space, so the station icon stays aligned with rows that show
        // both lines.
        if(position==0){
            holder.up_xian.setVisibility(View.INVISIBLE);
        }else{
            holder.up_xian.setVisibility(View.VISIBLE);
        }
        if(weizhi==position){
            holder.down_xian.setVisibility(View.INVISIBLE);
        }else{
            holder.down_xian.setVisibility(View.VISIBLE);
        }
        // Restores the default look first; otherwise a recycled holder could keep the black text
        // and blue lines of a station it showed before.
        holder.yz_zhan_xian.setImageDrawable(xinTu(mrIcon));
        holder.yz_zhan_name.setTextColor(mrNameColor);
        holder.yz_zhan_time.setTextColor(mrTimeColor);
        holder.yz_zhan_down.setTextColor(mrDownColor);
        holder.yz_zhan_time.setText(mrTime);
        holder.up_xian.setBackgroundDrawable(xinTu(mrUp));
        holder.down_xian.setBackgroundDrawable(xinTu(mrDown));
        // Rows match records by station id. A record without an arrival time changes nothing. With
        // one, the row turns black, gets the reached icon and a blue up line. If the record also
        // has a send time, that time replaces the arrival time and the down line turns blue;
        // otherwise the down line is gray. Later matching records overwrite earlier ones.
        if(jilu!=null){
            for (int i=0;i<jilu.size();i++) {
                if(list.get(position)!=null&&list.get(position).getStationId()==jilu.get(i).getStationId()){
                    if(jilu.get(i).getToStationTime()!=null) {
                        holder.yz_zhan_time.setText(SystemUtils.getInstance().strToTime(jilu.get(i).getToStationTime()));
                        holder.yz_zhan_xian.setImageResource(R.drawable.yd_zhan_yuan);
                        holder.yz_zhan_name.setTextColor(Color.BLACK);
                        holder.yz_zhan_time.setTextColor(Color.BLACK);
                        holder.yz_zhan_down.setTextColor(Color.BLACK);
                        holder.up_xian.setBackgroundColor(Color.rgb(61,174,253));
                        if(jilu.get(i).getSendTime()!=null) {
                            holder.yz_zhan_time.setText(SystemUtils.getInstance().strToTime(jilu.get(i).getSendTime()));
                            holder.down_xian.setBackgroundColor(Color.rgb(61,174,253));
                        }else{
                            holder.down_xian.setBackgroundColor(Color.rgb(170,170,170));
                        }
                    }
                }
           }
        }
         // Counts children in state 1 or 2. States 1, 0 and 2 give "2/3", an empty list gives
         // "0/0", and a null list gives "--/--".
         int shiji=0;
        if(list.get(position).getYouErDTOs()!=null){
            for (int i=0;i<list.get(position).getYouErDTOs().size();i++){
                if(list.get(position).getYouErDTOs().get(i).getState()==1||list.get(position).getYouErDTOs().get(i).getState()==2){
                  shiji++;
                }
            }
            holder.yz_zhan_down.setText(shiji+"/"+list.get(position).getYouErDTOs().size());
        }else{
            holder.yz_zhan_down.setText("--/--");
        }

        // onClick reads this tag to find the tapped station.
        holder.itemView.setTag(position);
        holder.yz_zhan_name.setText(list.get(position).getStationName());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {

            // Passes the tapped station itself along with its position.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(),list.get((int) v.getTag()));

        }
    }
}
