package cn.com.valnevik.appui.jyhd.interfaces;

import cn.com.valnevik.appui.jyhd.base.NotificationDTO;

import java.util.List;

/**
 * 类描述：首页加载数据
 */
public interface OnNotifiactionListener {

    /**
     * 加载首页通知
     * @param list
     */
    void OnNotifiactionHttpListener(List<NotificationDTO> list);
}
