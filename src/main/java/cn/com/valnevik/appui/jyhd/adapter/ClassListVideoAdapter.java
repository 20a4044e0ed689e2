/*
 * Builds a two-level video list in which each outer row is a titled section holding its own
 * three-column grid of cameras, filled by a new ClassVideoAdapter. The map is read only under the
 * keys "classVideo" and "publicVideo", while the row count equals the map size. With two entries,
 * row 0 shows class video and row 1 public video; otherwise whichever key is present fills the
 * row. The inner grid's layout manager sets its height from the rows it holds, capped by what the
 * default measure gives.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.ClassVideoListDTO;

import java.util.List;
import java.util.Map;

public class ClassListVideoAdapter extends RecyclerView.Adapter<ClassListVideoAdapter.MyAdapterHolder> {

    private Activity activity;
    /**
     * Keyed by section. getItemCount counts every entry, but onBindViewHolder reads only the two
     * keys named above.
     */
    public Map<String, List<ClassVideoListDTO.CameraListBean>> dto;


    public ClassListVideoAdapter(Activity activity, Map<String, List<ClassVideoListDTO.CameraListBean>> dto) {
        this.activity = activity;
        this.dto = dto;
    }

    public void setData(Map<String, List<ClassVideoListDTO.CameraListBean>> dto) {
        if (dto != null) {
            this.dto = dto;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.class_list_video_item, parent, false);
        //创建一个ViewHolder
        MyAdapterHolder holder = new MyAdapterHolder(view);
        return holder;
    }

    /**
     * 在布局加载完成后显示数据在holder里
     */
    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        // Marks the holder as not recyclable, so each section row keeps the inner adapter created
        // for it instead of being reused for another position.
        holder.setIsRecyclable(false);
        // A size of 2 is taken to mean both sections are present, and they are mapped by position.
        // Any other size goes through the key checks below.
        if (dto.size() == 2) {
            switch (position) {
                case 0:
                    holder.text.setText("班级视频");
                    holder.video.setAdapter(new ClassVideoAdapter(activity, dto.get("classVideo")));
                    break;
                case 1:
                    holder.text.setText("公共视频");
                    holder.video.setAdapter(new ClassVideoAdapter(activity, dto.get("publicVideo")));
                    break;
                default:
                    break;
            }
        } else {
            // With a single entry there is one row, and whichever of these two branches finds its
            // key fills it. The public branch runs second, so its title and adapter win if both
            // keys are found.
            if (dto.get("classVideo") != null) {
                holder.text.setText("班级视频");
                holder.video.setAdapter(new ClassVideoAdapter(activity, dto.get("classVideo")));
            }
            if (dto.get("publicVideo") != null) {
                holder.text.setText("公共视频");
                Log.d("---------","公共视频"+dto.get("publicVideo").size());
                holder.video.setAdapter(new ClassVideoAdapter(activity, dto.get("publicVideo")));
            }
        }


    }

    @Override
    public int getItemCount() {
        return dto != null ? dto.size() : 0;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        RecyclerView video;
        TextView text;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            video = (RecyclerView) itemView.findViewById(R.id.video_item);
            text = (TextView) itemView.findViewById(R.id.text_video);
            //设置RecyclerView下的GridView
            video.setLayoutManager(new GridLayoutManager(activity, 3) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    int measuredWidth = video.getMeasuredWidth();
                    int measuredHeight = video.getMeasuredHeight();
                    int myMeasureHeight = 0;
                    // Counts the cameras in the inner adapter, not the outer sections.
                    int count = state.getItemCount();
                    // 每行取第一个子View累加高度，不超过已测得的高度
                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            // Only the first view of each row (index 0, 3, 6, …) is measured, so
                            // one height is added per row. Rows stop being added once the sum
                            // reaches the height from super.onMeasure. For example, 7 cameras of
                            // 100 px with no margins and a 1000 px limit start rows at 0, 3 and 6,
                            // giving 300 px.
                            if (myMeasureHeight < measuredHeight && i % 3 == 0) {
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                                view.measure(childWidthSpec, childHeightSpec);
                                myMeasureHeight += view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                            }
                            // Every view taken from the recycler is handed back, measured or not,
                            // so the real layout pass can reuse it.
                            recycler.recycleView(view);
                        }
                    }
                    // 设置RecyclerView的测量宽高值
                    setMeasuredDimension(measuredWidth, Math.min(measuredHeight, myMeasureHeight));

                }

            });

        }
    }
}
