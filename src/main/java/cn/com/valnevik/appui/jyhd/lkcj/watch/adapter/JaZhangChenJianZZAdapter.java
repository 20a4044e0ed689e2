/*
 * Turns a list of symptom ids into rows showing each symptom's name and icon. Each bind looks the
 * id up with a new SymptomDao_cj and builds the icon URL from a fixed host plus the bean's
 * HeadImage path. The lk_image_error drawable is shown when loading fails.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.bean.SymptomMessage;
import cn.com.valnevik.appui.jyhd.lkcj.dao.SymptomDao_cj;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.image.LK_ImageLoader;

public class JaZhangChenJianZZAdapter extends RecyclerView.Adapter<JaZhangChenJianZZViewHolder>{
	public List<Integer> list;
	Activity activity;

	public JaZhangChenJianZZAdapter(Activity activity,List<Integer> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public JaZhangChenJianZZViewHolder onCreateViewHolder(ViewGroup parent,int viewtype) {
		View v= LayoutInflater.from(activity).inflate(R.layout.jz_tj_zz_item_cj,parent,false);
		JaZhangChenJianZZViewHolder holder=new JaZhangChenJianZZViewHolder(v);
		return holder;
	}
	@Override
	public void onBindViewHolder(JaZhangChenJianZZViewHolder holder,final int position) {
		Integer id = list.get(position);
		//根据id找出bean
		SymptomMessage.Symptom bean = new SymptomDao_cj(activity).queryById(id);

		holder.tvName.setText(bean.Name);
		LK_ImageLoader.getInstance().displayImage("http://image.kindergarten.example"+bean.HeadImage, holder.ivIcon, ImageShowType.NORMAL, R.drawable.lk_image_error);

	}
	@Override
	public int getItemCount() {
		return list.size();
	}

}
