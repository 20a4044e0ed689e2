/*
 * Shows not-yet-uploaded examination records as RecyclerView rows and passes taps and long presses
 * on a row to listeners set from outside. The adapter reads straight from the list given to its
 * constructor, so any change the caller makes to that list shows up the next time rows are counted
 * or bound. Each ViewHolder looks up its six text views once and installs its own click handlers.
 * Those handlers read the adapter's listener fields at click time, so a listener set after rows
 * exist still takes effect.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity.noupload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    //上下文对象和未上传记录的链表
    private Context context;
    /**
     * Held by reference and not copied; getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<ExaminationDTO> list;
    /**
     * Either listener may be null; the row handlers check for null before calling.
     */
    public OnRecyclerViewItemClickListener onItemClickListener;
    public OnRecyclerViewLongItemClickListener onLongItemClickListener;

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_classname;
        public TextView tv_sex;
        public TextView tv_type;
        public TextView tv_time;
        public TextView tv_wendu;

        public ViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            tv_name = (TextView) itemView.findViewById(R.id.noupload_name);
            tv_sex = (TextView) itemView.findViewById(R.id.noupload_sex);
            tv_type = (TextView) itemView.findViewById(R.id.noupload_type);
            tv_time = (TextView) itemView.findViewById(R.id.noupload_time);
            tv_classname = (TextView) itemView.findViewById(R.id.noupload_classname);
            tv_wendu = (TextView) itemView.findViewById(R.id.noupload_tempature);

            //设置item的点击事件，交给外部设置的监听器处理
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition gives the row's current index in the data, which is
                        // RecyclerView.NO_POSITION (-1) if the row is being removed or laid out
                        // again at the moment of the tap.
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            //设置item的长按事件，交给外部设置的监听器处理
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongItemClickListener != null) {
                        onLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                        // Returning true marks the long press as handled; with no listener set,
                        // returning false leaves it to default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    //定义item点击事件接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义item长按事件接口
    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    //定义适配器的构造函数
    public MyAdapter(ArrayList<ExaminationDTO> list,Context context) {
        this.list=list;
        this.context = context;
    }

    //onCreateViewHolder方法在需要创建视图时被RecyclerView调用，可以用自定义的ViewHoder初始化我们的Item。
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 新建一个视图，加载item的layout，创建一个ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_jilu_noupload_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //设置每个Item的数据，这个方法类似于ListView中getView方法
    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder viewHolder, int position) {
        //根据每条未上传记录，赋值给布局
        final ExaminationDTO bean=list.get(position);
        viewHolder.tv_name.setText(bean.Name);
        // Sex 0 shows 女 and any other value shows 男.
        viewHolder.tv_sex.setText(bean.Sex==0?"女":"男");
        viewHolder.tv_classname.setText(bean.ClassName);

        // CheckType values 1 to 4 each pick one label; any other value sets no text on tv_type.
        switch (bean.CheckType){
            case 1:
                viewHolder.tv_type.setText("晨检");
                break;
            case 2:
                viewHolder.tv_type.setText("午检");
                break;
            case 3:
                viewHolder.tv_type.setText("晚检");
                break;
            case 4:
                viewHolder.tv_type.setText("临时");
                break;
        }
        // Takes characters 5–9 and 11–15 of CheckTime, so a value shaped yyyy-MM-dd HH:mm:ss
        // becomes MM/dd  HH:mm; CheckTime needs at least 16 characters or substring throws.
        viewHolder.tv_time.setText(bean.CheckTime.substring(5,10).replace("-","/")+"  "+bean.CheckTime.substring(11,16));
        // The temperature is appended as it is with a degree suffix, e.g. 36.5 becomes 36.5 ℃.
        viewHolder.tv_wendu.setText(bean.Temperature+" ℃");
    }

    @Override
    public int getItemCount() {
        // Counts the live shared list, so once the caller clears it the count drops to 0.
        return list.size();
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.onLongItemClickListener = listener;
    }
}
