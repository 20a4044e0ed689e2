/*
 * Shows the albums held in one PictureAcquireDTO as rows with a rounded cover image, the album
 * name and a picture count. Rows come from dto.getChildalbum(), so a null dto or a null album list
 * gives zero rows. steData replaces the DTO and redraws. A tap passes the position and that album
 * entry to the listener.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.PictureAcquireDTO;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

public class ClassStylesPoAdapter extends RecyclerView.Adapter<ClassStylesPoAdapter.MyViewHolder>

{


    private Activity activity;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Stays null if the constructor receives null; getItemCount then returns 0, so no row is
     * bound.
     */
    private PictureAcquireDTO dto;
    public  ClassStylesPoAdapter(Activity activity, PictureAcquireDTO dto,OnRecyclerViewItemClickListener listener){
        this.activity = activity;
        if(dto != null){
            this.dto = dto;
        }
        this.listener = listener;
    }

    /**
     * Unlike setData in the sibling adapters, a null argument is ignored entirely and nothing is
     * redrawn.
     */
    public void steData(PictureAcquireDTO dto){
        if(dto != null){
            this.dto = dto;
            notifyDataSetChanged();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.styles_xiang_ce_item, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Tags the row view with its bind-time position. Nothing in this class reads the tag back.
        holder.itemView.setTag(position);
        if(dto.getChildalbum() != null){
            // Shows the count inside "共…张" ("N pictures in total"); a count of 12 gives "共12张".
            holder.num_styles_xc.setText("共"+dto.getChildalbum().get(position).getImageCount()+"张");
            if(dto.getChildalbum().get(position) != null){
                holder.name_styles_xc.setText(dto.getChildalbum().get(position).getAlbumname());
                // Loads the album's cover URL into the image view through UserInfoUtils, using the
                // ROUNDED display type.
                UserInfoUtils.getInstance().setImage(0,holder.imgs_styles_xc,dto.getChildalbum().get(position).getImageUrl(), ImageShowType.ROUNDED);
            }

        }

    }


    @Override
    public int getItemCount() {
        // A null DTO and a null album list both give 0. Otherwise the count is the size of the
        // album list.
        return dto != null ? dto.getChildalbum() == null ? 0 : dto.getChildalbum().size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView imgs_styles_xc;
        TextView name_styles_xc, num_styles_xc;

        public MyViewHolder(final View itemView) {
            super(itemView);
            imgs_styles_xc = (ImageView) itemView.findViewById(R.id.imgs_styles_xc);
            name_styles_xc = (TextView) itemView.findViewById(R.id.name_styles_xc);
            num_styles_xc = (TextView) itemView.findViewById(R.id.num_styles_xc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads the album list at click time, so the entry passed comes from whatever
                    // DTO steData most recently set.
                    listener.OnItemClickListener(getAdapterPosition(), dto.getChildalbum().get(getAdapterPosition()));
                }
            });
        }
    }



}
