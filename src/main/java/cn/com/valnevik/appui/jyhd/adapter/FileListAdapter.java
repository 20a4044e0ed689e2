/*
 * Lists attachment files and lets the user open or download each one. Each item keeps a state in
 * ifFile: 0 not downloaded, 1 downloading, 2 downloaded, 3 failed, and each state has its own
 * icon. zlList marks items whose file already sits in the public Downloads folder as downloaded.
 * downloadFlie enqueues a system DownloadManager request and records its id, and setData(int,
 * long) lets a caller move an item to a new state by that id. A row tap uses downloadId and ifFile
 * to decide whether to open the file, show a notice or ask to download.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.FileListDTO;
import cn.com.valnevik.appui.jyhd.utils.MIMEMapTable;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller; zlList and the download methods change the beans in
     * place.
     */
    public List<FileListDTO.LiveClassAttachmentBean> list;
    public Activity activity;

    public FileListAdapter(List<FileListDTO.LiveClassAttachmentBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        // Runs at construction so that files already on disk show as downloaded on the first bind.
        zlList();
    }

    public void setData(List<FileListDTO.LiveClassAttachmentBean> list) {
        this.list = list;
        notifyDataSetChanged();
        // zlList runs after the first notify and notifies again, so the states it sets reach the
        // views.
        zlList();
    }

    public void zlList() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The expected path is the public Downloads directory plus the bare file name, the
                // same place downloadFlie saves to. Only a match changes the state, to 2; other
                // items keep their state.
                if (fileIsExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getPath() + "/" + list.get(i).getFileName())) {
                    list.get(i).setIfFile(2);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public FileListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileListAdapter.ViewHolder holder, int position) {

        holder.file_name.setText(list.get(position).getFileName());

        // A state outside 0–3 leaves whatever icon the recycled view already held.
        if (list.get(position).getIfFile() == 3) {
            holder.file_img_state.setImageResource(R.drawable.wenjianxiazaishibai); //下载失败
        } else if (list.get(position).getIfFile() == 0) {
            holder.file_img_state.setImageResource(R.drawable.wenjianxiazai); //未下载
        } else if (list.get(position).getIfFile() == 1) {
            holder.file_img_state.setImageResource(R.drawable.wenjianxiazaizhong); //正在下载
        } else if (list.get(position).getIfFile() == 2) {
            holder.file_img_state.setImageResource(R.drawable.wenjianxiazaichenggong); //已下载
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setData(int state, long id) {
        // Finds the row by DownloadManager id rather than by position, so a caller holding only
        // the download id can update it. The id must belong to a bean in the list.
        list.get(getPosition(id)).setIfFile(state);
        notifyDataSetChanged();
    }

    public boolean fileIsExists(String strFile) {
        // Any exception while checking counts as the file being absent.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void openFlie(String url, Activity acty) {
        Intent intent = new Intent();
        File file = new File(url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The MIME type comes from MIMEMapTable for this file, and the intent is started on the
        // activity passed in.
        intent.setDataAndType(Uri.fromFile(file), new MIMEMapTable().getMIMEType(file));
        acty.startActivity(intent);
    }

    public int getPosition(long id) {
        int po = -1;
        // Scans the whole list, so if two beans share an id the last one wins; -1 means no bean
        // has it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDownloadId() == id) {
                po = i;
            }
        }
        return po;
    }

    public void downloadFlie(String url, Activity acty, String filename, int po, ImageView view) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // Downloads run only over Wi-Fi, so on mobile data the request waits in the queue.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        req.setTitle(filename);
        req.setDescription("下载完后请点击打开");
        // The MIME type is looked up for a path built from the Downloads folder name and the file
        // name, not from the URL.
        req.setMimeType(new MIMEMapTable().getMIMEType(new File(Environment.DIRECTORY_DOWNLOADS + "/" + filename)));
        //获取下载管理器服务的一个句柄，既是一个系统级下载任务管理器
        DownloadManager dm = (DownloadManager) acty.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = dm.enqueue(req);
        // Saving the id on the bean makes later taps see a non-zero downloadId and lets
        // setData(int, long) find the row. State 1 makes the row show the downloading icon.
        list.get(po).setDownloadId(downloadId);
        list.get(po).setIfFile(1);
        notifyDataSetChanged();
        // The tapped row's image is also set directly; the next bind replaces it with the icon for
        // the row's state.
        view.setImageResource(R.drawable.icon_xiugai);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // This single query right after enqueue only logs the status at that moment; later changes
        // to the download are not tracked here.
        Cursor c = dm.query(query);
        if (c != null) {
            if (c.moveToFirst()) {
                String fileUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.d("----", "222" + fileUri);
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Log.d("----", "111" + fileUri);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.d("----", "333" + fileUri);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Log.d("----", "444" + fileUri);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.d("----", "555" + fileUri);
                        break;
                }
            }
            c.close();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView file_name;
        ImageView file_img_state;

        public ViewHolder(View itemView) {
            super(itemView);
            file_name = itemView.findViewById(R.id.file_name);
            file_img_state = itemView.findViewById(R.id.file_img_state);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during a layout change can report NO_POSITION, which is not a valid
                    // index into the list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A downloadId of 0 means no download was enqueued for this bean in the
                    // current list. In that case only a file already on disk (state 2) is opened;
                    // otherwise the user is asked to confirm a download.
                    if (list.get(getAdapterPosition()).getDownloadId() == 0) {
                        if (list.get(getAdapterPosition()).getIfFile() == 2) {
                            openFlie(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getPath() + "/" + list.get(getAdapterPosition()).getFileName(), activity);
                        } else {
                            new android.app.AlertDialog.Builder(activity).setTitle("下载提示：").setMessage("您确定要下载此文件么？\r\n路径：/文件管理/Download")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The position is read again when the confirm button
                                            // is pressed, so the download uses whichever bean sits
                                            // at that row at that moment.
                                            downloadFlie(list.get(getAdapterPosition()).getFileUrl(), activity, list.get(getAdapterPosition()).getFileName(), getAdapterPosition(), file_img_state);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setCancelable(false).show();
                        }
                    } else {
                        // With a download on record, state 1 only shows a toast, 2 opens the file,
                        // and 3 or 0 offer the download again. The dialog cannot be dismissed with
                        // back or an outside tap, only with its two buttons.
                        if (list.get(getAdapterPosition()).getIfFile() == 1) {
                            ToastUtils.getInstance().show("文件下载中");
                        } else if (list.get(getAdapterPosition()).getIfFile() == 2) {
                            openFlie(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getPath() + "/" + list.get(getAdapterPosition()).getFileName(), activity);
                        } else if (list.get(getAdapterPosition()).getIfFile() == 3 || list.get(getAdapterPosition()).getIfFile() == 0) {
                            new android.app.AlertDialog.Builder(activity).setTitle("下载提示：").setMessage("您确定要下载此文件么？\r\n路径：/文件管理/Download")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            downloadFlie(list.get(getAdapterPosition()).getFileUrl(), activity, list.get(getAdapterPosition()).getFileName(), getAdapterPosition(), file_img_state);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).show();
                        }
                    }
                }
            });
        }
    }
}
