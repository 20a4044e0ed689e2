/*
 * Binds notification records to rows through the BaseQuickAdapter library, which calls convert for
 * each item with a holder for the row layout passed to the constructor.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationDTO, BaseViewHolder> {
    public NotificationListAdapter(int layoutResId, List<NotificationDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  NotificationDTO notificationDTO) {
      // The calls are chained because each setText returns the same helper; five fields of the
      // record fill five text views.
      helper.setText(R.id.title_n,notificationDTO.getTitle())
              .setText(R.id.content_n,notificationDTO.getMessage_content())
              .setText(R.id.time_n,notificationDTO.getTime())
              .setText(R.id.fjr,notificationDTO.getAddresser())
              .setText(R.id.title_type,notificationDTO.getNotifiactionType());
      // Both branches are needed because rows are reused: without the false branch, a row that
      // once showed the marker would keep it for a record that should not show it.
      if (notificationDTO.isMessageState()){
          helper.setVisible(R.id.message_state,true);
      }else {
          helper.setVisible(R.id.message_state,false);
      }
    }
}
