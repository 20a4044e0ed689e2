/*
 * Shows the hosting VideoLiveStreamingActivity's file list in a vertical RecyclerView and reacts
 * to system download-complete broadcasts. onCreateView caches the activity first, so that
 * viewInit, called from onActivityCreated, can build the adapter from activity.getFileList().
 * viewInit also registers a CompleteReceiver, and onDestroyView unregisters it and clears the
 * field. The activity calls data() to push a fresh list and toggle the empty-state text. The
 * receiver looks up each finished download by id and tells the adapter whether it failed or
 * succeeded.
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
import cn.com.valnevik.appui.jyhd.activity.VideoLiveStreamingActivity;
import cn.com.valnevik.appui.jyhd.adapter.FileListAdapter;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import com.mabeijianxi.smallvideorecord2.Log;
import com.melroza.circledemo.activity.DividerItemDecoration;

public class FileVideoFragment extends Fragment {

    private RecyclerView rv_file_list;
    private FileListAdapter adapter;
    private VideoLiveStreamingActivity activity;
    private TextView tv_wu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is attached to any other activity;
        // the cached reference is used later by viewInit, data and the adapter.
        activity = (VideoLiveStreamingActivity) getActivity();
        return inflater.inflate(R.layout.download_flie_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus the reset to null stop a second onDestroyView from unregistering the
        // same receiver again, which would make unregisterReceiver throw IllegalArgumentException.
        if (completeReceiver != null) {
            getActivity().unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
    }

    /**
     * Needs getView() to be non-null, which is why it runs from onActivityCreated rather than
     * onCreateView.
     */
    private void viewInit() {
        rv_file_list = (RecyclerView) getView().findViewById(R.id.rv_file_list);
        rv_file_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_file_list.setAdapter(adapter = new FileListAdapter(activity.getFileList(), activity));
        tv_wu = (TextView) getView().findViewById(R.id.tv_wu);

        rv_file_list.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));


        // The filter matches only ACTION_DOWNLOAD_COMPLETE, so the NOTIFICATION_CLICKED branch in
        // the receiver is not reached through this registration.
        completeReceiver = new CompleteReceiver();
        /** register download success broadcast **/
        getActivity().registerReceiver(completeReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Needs viewInit to have run, since adapter and tv_wu are null before that. The list is read
     * again for the empty check: a size of 0 shows tv_wu, and a size of 3 hides it.
     */
    public void data() {
        adapter.setData(activity.getFileList());
        if (activity.getFileList().size() > 0) {
            tv_wu.setVisibility(View.GONE);
        } else {
            tv_wu.setVisibility(View.VISIBLE);
        }
    }

    public CompleteReceiver completeReceiver;

    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                DownloadManager dManager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                // -1 is the fallback when the extra is missing; no row is expected for that id, so
                // moveToFirst fails and the adapter is left unchanged.
                long down_id = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                Cursor c = dManager
                        .query(new DownloadManager.Query().setFilterById(down_id));
                if (c != null && c.moveToFirst()) {
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int columnReason = c
                            .getColumnIndex(DownloadManager.COLUMN_REASON);
                    int reason = c.getInt(columnReason);

                    Log.d("----", "reason:" + reason + "status:" + status);


                    // Only the terminal states change the adapter: failure passes 3 with the
                    // download id and success passes 2. Paused, pending and running are only
                    // logged above.
                    switch (status) {
                        case DownloadManager.STATUS_FAILED:
                            ToastUtils.getInstance().show("下载失败");
                            adapter.setData(3, down_id);
                            break;
                        case DownloadManager.STATUS_PAUSED:

                            break;
                        case DownloadManager.STATUS_PENDING:

                            break;
                        case DownloadManager.STATUS_RUNNING:

                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            ToastUtils.getInstance().show("下载完成");
                            adapter.setData(2, down_id);
                            break;
                    }
                }
                // Closed whether or not a row was found, so an empty result still releases the
                // cursor.
                if (c != null) {
                    c.close();
                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent
                    .getAction())) {

            }
        }

    }
}
