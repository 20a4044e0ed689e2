package com.melroza.circledemo.bean;

import java.util.List;

/**
 * One page of circle notifications: status "ok" with the page in data, or another status with
 * the reason in description.
 */
public class NotificationMessage {

    private String status;
    private String description;
    private List<NotificationBean> data;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public List<NotificationBean> getData() {
        return data;
    }

    /** Someone's comment or like on the user's circle post. */
    public static class NotificationBean {

        private String nickName;
        private String content;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
