/*
 * Lists meals, each row showing the meal name above a container that is filled at bind time with
 * one view per dish. For each dish, a white vertical block holds a square, center-cropped, rounded
 * image loaded from Connector.IMGURL plus the dish photo path, followed by the dish name. The
 * image side is a quarter of the screen width minus 40 pixels.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.Dishs;
import cn.com.valnevik.appui.jyhd.base.MealName;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * 功能:周食谱查看详情
 */
public class RecipeAdaptertwo extends RecyclerView.Adapter<MyViewHolder2> {
    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<MealName> list;
      /**
       * The Activity this adapter instance inflates and measures with.
       */
      public Activity activity;


    /**
     * 绑定数据
     *
     * @param applicationContext
     * @param list
     */
    public RecipeAdaptertwo(Activity applicationContext, List<MealName> list) {
        this.activity = applicationContext;
        this.list = list;

    }


    @Override
    public MyViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View aView = LayoutInflater.from(activity).inflate(R.layout.adapter_recipe_two, parent, false);
        MyViewHolder2 aViewHolder = new MyViewHolder2(aView);
        return aViewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder2 holder, int position) {
        MealName mealName = list.get(position);
        holder.tv_cname.setText(mealName.getMealName());
       // Side length in pixels for each dish image: a 1080-pixel-wide screen gives 1080 / 4 - 40 =
       // 230.
       int with =activity.getWindowManager().getDefaultDisplay().getWidth() /4-40;
        // 复用的条目先清掉上次添加的菜品
        holder.my_auto_view_sp.removeAllViews();
        // Each element of the dish list is cast to Dishs, so the list must hold only Dishs
        // instances.
        for (int i = 0; i < mealName.getDishsList().size(); i++) {

            LinearLayout mLinearLayout = new LinearLayout(activity);
            mLinearLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLinearLayout.setLayoutParams(par);
            // There is no bottom padding, so the dish name sits against the block's lower edge.
            mLinearLayout.setPadding(10, 10, 10, 0);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLinearLayout.setGravity(Gravity.CENTER);

            // 文本
            TextView view = new TextView(activity);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            view.setText(((Dishs) mealName.getDishsList().get(i)).getName());

            view.setTextColor(Color.BLACK);
            // 图片
            ImageView imageView = new ImageView(activity);
            // Width and height use the same value, which makes the image square.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(with,with);
            imageView.setLayoutParams(lp);
           imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          UserInfoUtils.getInstance().setImage(0,imageView, Connector.IMGURL+((Dishs) list.get(position).getDishsList().get(i)).getPoto(), ImageShowType.ROUNDED);
            // The image is added before the text, so in the vertical layout the picture sits above
            // the name.
            mLinearLayout.addView(imageView);
            mLinearLayout.addView(view);
            holder.my_auto_view_sp.addView(mLinearLayout);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
