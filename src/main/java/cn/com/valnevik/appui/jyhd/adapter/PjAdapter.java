/*
 * Shows rating items, each with an icon, a name and a RatingBar set from the item's score string,
 * with a title visible only above the first row. When isEmploy is true, moving a bar writes the
 * new whole-number rating back into the item, and getData returns the edited list to the caller.
 * When it is false, the bars are display-only.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.PingJiaDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

public class PjAdapter extends RecyclerView.Adapter<PjAdapter.MyAdapterHolder> {
    private Activity activity;
    private List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto;
    /**
     * Fixed at construction; chooses between editable and indicator-only bars for every row.
     */
    private boolean isEmploy;


    public PjAdapter(Activity activity, List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto,boolean isEmploy) {
        this.activity = activity;
        this.dto = dto;
        this.isEmploy = isEmploy;
    }

    public void setData(List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> dto) {
            // A null list is stored as is, and getItemCount then reports zero rows.
            this.dto = dto;
        notifyDataSetChanged();
    }


    /**
     * Stores the rating as an integer string, so a bar moved to 4.0 stars sets the score to "4".
     */
    private void setData(int ratingbar, int position) {
        dto.get(position).setScore(ratingbar + "");
    }
    public List<PingJiaDTO.TeacherBehaviorListBean.ItemListBean> getData() {
        return dto;
    }

    @Override
    public PjAdapter.MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View aView = LayoutInflater.from(activity).inflate(R.layout.pingjia_item, parent, false);
        return new MyAdapterHolder(aView);
    }

    @Override
    public void onBindViewHolder(PjAdapter.MyAdapterHolder holder, final int position) {
        // Only the first row shows the title; other rows use GONE so the title takes no space.
        if (position == 0) {
            holder.title_pj.setVisibility(View.VISIBLE);
        } else {
            holder.title_pj.setVisibility(View.GONE);
        }
        if(isEmploy){
            // position is captured as final, so the listener is replaced on each bind and a
            // recycled holder writes into the item it now shows.
            holder.jc_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    setData((int) v, position);
                }
            });
        }
        else {
            holder.jc_rb.setIsIndicator(true);
        }
        UserInfoUtils.getInstance().setImage(0, holder.icon_pj, Connector.URLS + dto.get(position).getImageUrl(), ImageShowType.NORMAL);
        holder.jc.setText(dto.get(position).getItemName());
        // The score must be a numeric string, because Float.parseFloat turns it into the star
        // count.
        holder.jc_rb.setRating(Float.parseFloat(dto.get(position).getScore()));
    }

    @Override
    public int getItemCount() {

        return dto != null && dto.size() != 0 ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView title_pj;
        TextView jc;
        ImageView icon_pj;
        RatingBar jc_rb;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            title_pj = (TextView) itemView.findViewById(R.id.title_pj);
            jc = (TextView) itemView.findViewById(R.id.jc);
            icon_pj = (ImageView) itemView.findViewById(R.id.icon_pj);
            jc_rb = (RatingBar) itemView.findViewById(R.id.jc_rb);


        }
    }
}
