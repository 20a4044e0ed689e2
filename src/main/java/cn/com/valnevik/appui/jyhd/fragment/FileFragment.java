/*
 * Lists files taken from the host VideoLiveStreamingWebActivity, which supplies the list when the
 * view is set up and again whenever data() is called. A CompleteReceiver registered on the host
 * listens for DownloadManager completion broadcasts. It looks up the finished download by its id
 * and, on success or failure, shows a message and passes the download id with a status code to the
 * adapter. tv_wu is shown only when data() finds the host's file list empty.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.VideoLiveStreamingWebActivity;
import cn.com.valnevik.appui.jyhd.adapter.FileListAdapter;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import com.mabeijianxi.smallvideorecord2.Log;
import com.melroza.circledemo.activity.DividerItemDecoration;

public class FileFragment extends Fragment {
    private VideoLiveStreamingWebActivity activity;
    private RecyclerView rv_file_list;
    private FileListAdapter adapter;
    private TextView tv_wu;
    public CompleteReceiver completeReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast ties this fragment to VideoLiveStreamingWebActivity; the field is set here so
        // that viewInit can read the host's file list.
        activity= (VideoLiveStreamingWebActivity) getActivity();
        return inflater.inflate(R.layout.download_flie_fragment,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    private void viewInit() {
        rv_file_list= (RecyclerView) getView().findViewById(R.id.rv_file_list);
        rv_file_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_file_list.setAdapter(adapter=new FileListAdapter(activity.getFileList(),activity));
        tv_wu= (TextView) getView().findViewById(R.id.tv_wu);
        rv_file_list.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The receiver is registered on the host activity, with a filter for download-complete
        // broadcasts only.
        completeReceiver = new CompleteReceiver();
        //设置下载完成接收
        getActivity().registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Reloads the adapter from the host's current file list and shows the empty text only when
     * that list has no entries.
     */
    public  void data(){
        adapter.setData(activity.getFileList());
        if(activity.getFileList().size() >0){
            tv_wu.setVisibility(View.GONE);
        }else{
            tv_wu.setVisibility(View.VISIBLE);
        }
    }
    public class CompleteReceiver extends BroadcastReceiver {

        CompleteReceiver() {}

        /**
         * 判断是否下载完成的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //获取下载任务的id
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Falls back to -1 when the broadcast carries no download id.
                long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(completeDownloadId);
                Cursor c = dManager.query(query);
                // The query is filtered to one id, so the first row describes that download.
                if (c != null && c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int reason = c.getInt(columnReason);

                    Log.d("----", "reason:" + reason + "status:" + status);
                    // Only the successful and failed statuses act; any other status is just
                    // logged.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL://下载完毕
                            ToastUtils.getInstance().show("下载完成");
                            // The adapter receives code 2 with the download id on success and code
                            // 3 on failure.
                            adapter.setData(2,completeDownloadId);
                            break;
                        case DownloadManager.STATUS_FAILED://下载失败
                            ToastUtils.getInstance().show("下载失败");
                            adapter.setData(3,completeDownloadId);
                            break;
                    }
                }
                // The cursor is closed whether or not a row was found.
                if (c != null) {
                    c.close();
                }
            } else if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                //点击通知栏的提示
            }
        }
    }

}
