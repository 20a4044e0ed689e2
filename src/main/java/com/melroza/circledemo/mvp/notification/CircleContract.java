package com.melroza.circledemo.mvp.notification;

import com.melroza.circledemo.bean.NotificationMessage;

import java.util.List;

/**
 * What CirclePresenter hands its screen.
 */
public interface CircleContract {

    interface View {
        /** One page of notifications; flag is the one asked for (NotificationActivity.FLAG_NEW / FLAG_OLD). */
        void update2GetNotification(List<NotificationMessage.NotificationBean> notificationDatas, int flag);

        /** How many notifications came between the user's last visit and this one, and the two times. */
        void update2getNotificationCount(int count, String lastAccessTime, String nowAccessTime);

        void showLoading(String msg);

        void hideLoading();

        void showError(String errorMsg);
    }
}
