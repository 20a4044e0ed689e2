/*
 * Lists live classes and opens a player when a row is tapped. Each row shows the class name, the
 * time as "begin - end", the presenter, and the type name followed by the live-state name. On a
 * tap, isNative looks only at VideoType and LiveVideoUrl to choose between
 * VideoLiveStreamingActivity and VideoLiveStreamingWebActivity. Both players receive the bean
 * under "VIDEO", and setData swaps the list that binding and tapping read.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.VideoLiveStreamingActivity;
import cn.com.valnevik.appui.jyhd.activity.VideoLiveStreamingWebActivity;
import cn.com.valnevik.appui.jyhd.base.VideoLiveStreamingDTO;

import java.util.List;
import java.util.Locale;

/**
 * Live class rows (name, time, presenter, state). Tapping a row opens the native player when the
 * class is a recording (VideoType 1, PlayVideoUrl) or its LiveVideoUrl is a stream the player
 * takes; any other LiveVideoUrl is a web page and opens in the web player. Both get the class
 * under the "VIDEO" extra.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyAdapterHolder> {

    /**
     * These are path endings that mark a stream the native player takes, compared against the
     * lowercased URL path. The query is not part of the path, so "a.m3u8?t=1" still matches.
     */
    private static final String[] STREAMS = {".m3u8", ".flv", ".mp4"};

    private Activity activity;
    private List<VideoLiveStreamingDTO.LiveClassListBean> list;

    public VideoListAdapter(List<VideoLiveStreamingDTO.LiveClassListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setData(List<VideoLiveStreamingDTO.LiveClassListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.video_list_item, parent, false);
        return new MyAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAdapterHolder holder, int position) {
        VideoLiveStreamingDTO.LiveClassListBean bean = list.get(position);
        holder.video_title.setText(bean.getClassName());
        // For example, the begin and end times come out as "08:00 - 09:00", with the values
        // unchanged.
        holder.video_time.setText(bean.getBeginTime() + " - " + bean.getEndTime());
        holder.video_presenter.setText(bean.getPresenter());
        // The type name and the state name are joined by a single space.
        holder.video_state.setText(bean.getVideoTypeName() + " " + String.valueOf(bean.getLiveStateName()));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 录播或直播流用原生播放器，网页直播用WebView
     */
    private static boolean isNative(VideoLiveStreamingDTO.LiveClassListBean bean) {
        // VideoType 1 goes to the native player whatever its LiveVideoUrl is.
        if (bean.getVideoType() == 1) {
            return true;
        }
        // A null URL is parsed as an empty string, which has no scheme and an empty path, so every
        // check below fails and the web player is chosen.
        Uri uri = Uri.parse(bean.getLiveVideoUrl() == null ? "" : bean.getLiveVideoUrl());
        // The scheme is lowercased with Locale.ROOT, so "RTMP" matches too and the device locale
        // cannot change the casing.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        // startsWith accepts every scheme beginning with "rtmp", such as "rtmps", while "rtsp"
        // must match exactly.
        if (scheme.startsWith("rtmp") || scheme.equals("rtsp")) {
            return true;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        for (String end : STREAMS) {
            if (path.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    class MyAdapterHolder extends RecyclerView.ViewHolder {
        TextView video_title, video_time, video_presenter, video_state;

        public MyAdapterHolder(View itemView) {
            super(itemView);
            video_title = (TextView) itemView.findViewById(R.id.video_title);
            video_time = (TextView) itemView.findViewById(R.id.video_time);
            video_presenter = (TextView) itemView.findViewById(R.id.video_presenter);
            video_state = (TextView) itemView.findViewById(R.id.video_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    VideoLiveStreamingDTO.LiveClassListBean bean = list.get(getAdapterPosition());
                    // The player class is chosen at tap time from the bean at the current
                    // position.
                    Class<?> player = isNative(bean) ? VideoLiveStreamingActivity.class : VideoLiveStreamingWebActivity.class;
                    activity.startActivity(new Intent(activity, player).putExtra("VIDEO", bean));
                }
            });
        }
    }
}
