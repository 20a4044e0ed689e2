/*
 * Lists cameras by their description, and tapping one opens ClassVideoActivity for that camera.
 * The camera bean is sent as the "DTO" extra, together with an "IFTEACHUER" extra read from
 * ClassVideoListActivity.IFTEACHUER. ClassListVideoAdapter creates one instance per section to
 * fill its inner grid.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.ClassVideoActivity;
import cn.com.valnevik.appui.jyhd.activity.ClassVideoListActivity;
import cn.com.valnevik.appui.jyhd.base.ClassVideoListDTO;

import java.util.List;

public class ClassVideoAdapter extends RecyclerView.Adapter<ClassVideoAdapter.MyAdapterHolder> {

    private Activity activity;
    /**
     * Public and replaced by setData. A null list shows no rows.
     */
    public List<ClassVideoListDTO.CameraListBean> dto;

    public ClassVideoAdapter(Activity activity, List<ClassVideoListDTO.CameraListBean> dto) {
        this.activity = activity;
        this.dto = dto;
    }

    /**
     * A null argument keeps the current list but still redraws.
     */
    public void setData(List<ClassVideoListDTO.CameraListBean> dto) {
        if (dto != null) {
            this.dto = dto;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.class_video_item, parent, false);
        //创建一个ViewHolder
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    /**
     * 在布局加载完成后显示数据在holder里
     */
    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        holder.video_name.setText(dto.get(position).getCameraDes());
    }

    @Override
    public int getItemCount() {
        return dto != null ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView video_name;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against NO_POSITION while the row is being removed or before the next
                    // layout, so dto.get is never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The bean goes through putExtra, so its type must be Serializable or
                    // Parcelable. The teacher flag is the static field's value at the moment of
                    // the tap.
                    activity.startActivity(new Intent(activity, ClassVideoActivity.class).putExtra("DTO", dto.get(getAdapterPosition())).putExtra("IFTEACHUER", ClassVideoListActivity.IFTEACHUER));
                }
            });
        }
    }
}
