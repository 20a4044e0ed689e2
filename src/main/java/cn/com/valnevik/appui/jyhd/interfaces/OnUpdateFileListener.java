/*
 * Single-method callback handing its implementer a list of FileListDTO.LiveClassAttachmentBean
 * items.
 */
package cn.com.valnevik.appui.jyhd.interfaces;

import cn.com.valnevik.appui.jyhd.base.FileListDTO;

import java.util.List;

/**
 * 类描述：通知界面附件的更新UI显示
 */
public interface OnUpdateFileListener {
    void OnUpdateFile(List<FileListDTO.LiveClassAttachmentBean> fujians);
}
