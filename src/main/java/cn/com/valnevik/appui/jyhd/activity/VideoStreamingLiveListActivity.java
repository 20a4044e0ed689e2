/*
 * Loads the current user's live class list and shows it in a single-column list. viewInit sets up
 * the RecyclerView with an empty adapter, builds the request URL from the user name and calls
 * http. An ok reply passes the class list to the adapter through dataInit, while any other status,
 * an error or a network failure only shows a toast.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.VideoListAdapter;
import cn.com.valnevik.appui.jyhd.base.VideoLiveStreamingDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class VideoStreamingLiveListActivity extends BaseActivity {
	private RecyclerView re_video_list;
	private VideoListAdapter adapter;
	private RecyclerView.LayoutManager manager;
	private List<String> video = new ArrayList<>();
	/**
	 * Filled in viewInit before http runs, which reads it.
	 */
	private String Url = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_streaming_live);
		viewInit();
	}

	/**
	 * Replaces the adapter's data with the list from an ok reply.
	 */
	private void dataInit(List<VideoLiveStreamingDTO.LiveClassListBean> list) {
		adapter.setData(list);
	}

	private void viewInit() {
		re_video_list = (RecyclerView) findViewById(R.id.re_video_list);
		manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		// A grid with one span lays the items out in a single column.
		re_video_list.setLayoutManager(new GridLayoutManager(this,1));
		// Starts with no data; rows appear once dataInit runs.
		adapter = new VideoListAdapter(null,this);
		re_video_list.setAdapter(adapter);
		re_video_list.setItemAnimator(new DefaultItemAnimator());

		Url = String.format(Connector.APPGETLIVECLASSLIST, DemoApplication.getInstance().getUserName());
		http();

	}

	public void http(){
		// The progress dialog is dismissed on every reply path below.
		MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
		LK_OkHttpUtil.getOkHttpUtil().get(Url, VideoLiveStreamingDTO.class, new LK_OkHttpUtil.OnRequestListener() {
			@Override
			public void onSuccess(Object o, int i) {
				VideoLiveStreamingDTO dto = (VideoLiveStreamingDTO)o;
				if(dto.getStatus().equals("ok")) {
					dataInit(dto.getLiveClassList());
				}else{
					ToastUtils.getInstance().show(dto.getDescription().toString());
				}
				MyProgressDialog.getInstance().dismiss();
			}

			@Override
			public void onError(int i, Exception e) {
				ToastUtils.getInstance().show("错误提示：" + i);
				MyProgressDialog.getInstance().dismiss();
			}

			@Override
			public void onFailure(IOException e) {
				ToastUtils.getInstance().show("网络出现问题");
				MyProgressDialog.getInstance().dismiss();
			}
		});
	}

}
