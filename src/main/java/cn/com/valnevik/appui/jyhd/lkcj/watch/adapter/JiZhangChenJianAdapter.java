/*
 * Lists a child's health-check records, one JiaZhangTiJianDTO per row. Each bind sets the type
 * label, the time and the temperature. It then gives the row's nested lists their own adapters:
 * symptom ids go to JaZhangChenJianZZAdapter and photo paths to JaZhangChenJianTPAdapter. Empty
 * lists show the "none" views instead.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.watch.DTO.JiaZhangTiJianDTO;

import java.util.List;

public class JiZhangChenJianAdapter extends RecyclerView.Adapter<JaZhangChenJianViewHolder> {

	/**
	 * The Activity this adapter instance works with.
	 */
	public Activity activity;
	public List<JiaZhangTiJianDTO> list;
	/**
	 * Replaced on every bind that has photos, so it only refers to the most recently bound row's
	 * photo adapter.
	 */
	JaZhangChenJianTPAdapter adapter;

	public JiZhangChenJianAdapter(Activity activity, List<JiaZhangTiJianDTO> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public JaZhangChenJianViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		View view= LayoutInflater.from(activity).inflate(R.layout.zj_tj_item,parent,false);
		JaZhangChenJianViewHolder viewHolder=new JaZhangChenJianViewHolder(view);
		return viewHolder;
	}


	@Override
	public void onBindViewHolder(final JaZhangChenJianViewHolder holder, final int position) {
		// Rows are not recycled, so a view is never reused for another record along with its
		// nested adapters and visibility states.
		holder.setIsRecyclable(false);

		int chenjiantype = list.get(position).chenjiantype;
		// Codes 1 to 4 give morning, noon, night and temporary. Other codes leave the label's
		// layout text.
		switch (chenjiantype) {
			case 1: holder.tj_jz_type.setText("晨检");
				break;
			case 2: holder.tj_jz_type.setText("午检");
				break;
			case 3: holder.tj_jz_type.setText("晚检");
				break;
			case 4: holder.tj_jz_type.setText("临时");
				break;
			default:
				break;
		}

		// Expects a string shaped like "yyyy-MM-dd HH:mm:ss", where characters 11 through 15 give
		// "HH:mm". Any string shorter than 16 characters throws.
		holder.tj_jz_time.setText(list.get(position).getChenjiantime().substring(11,16));
		holder.tj_jz_tiwen.setText(list.get(position).getChenjiantiwen());

		//设置症状
		//判断集合里的元素个数是否为0,决定是否显示"无体检症状"
		if(list.get(position).getChenjianzz().size() != 0) {
			holder.symptomNo.setVisibility(View.GONE);
			holder.jz_tj_zhengzhuang_list.setAdapter(new JaZhangChenJianZZAdapter(activity,list.get(position).getChenjianzz()));
		} else {
			// No adapter is set on the symptom list in this case, so the list shows nothing.
			holder.symptomNo.setVisibility(View.VISIBLE);
		}

		//设置照片
		if(list.get(position).getChenjiantupian().size() != 0) {
			holder.photoNo.setVisibility(View.GONE);
			// The application context is passed, which is why the photo adapter starts
			// PhotoActivity with FLAG_ACTIVITY_NEW_TASK.
			adapter = new JaZhangChenJianTPAdapter(activity.getApplicationContext(),list.get(position).getChenjiantupian());
			holder.jz_tj_tupian_list.setAdapter(adapter);
			// The listener does nothing, so item taps outside the image have no effect. Taps on
			// the image are handled inside the photo adapter.
			adapter.setListeners(new JaZhangChenJianTPAdapter.OnClickListeners() {
				@Override
				public void onClicks(View view, int position) {
				}
			});
		} else {
			holder.photoNo.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

}
