package cn.com.valnevik.appui.jyhd.base;

import java.io.Serializable;

/**
 * 通知: one notice. The sender's app writes it as JSON (transmissionContent) and the lists read it
 * back from each message's Content, so the field names are the wire format. uuid is the message
 * id; messageState true means unread; kqimgUrl is the picture's full URL.
 * Serializable, as it travels in the extras "NOTICEEXAMINE" and "TZ".
 */
public class NotificationDTO implements Serializable {

    private int uuid;
    private String addresser;
    private String message_content;
    private boolean receiptType;
    private String recipients;
    private String time;
    private String title;
    private boolean messageState;
    private String kqimgUrl;
    private String notifiactionType;

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getAddresser() {
        return addresser;
    }

    public void setAddresser(String addresser) {
        this.addresser = addresser;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setReceiptType(boolean receiptType) {
        this.receiptType = receiptType;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMessageState() {
        return messageState;
    }

    public void setMessageState(boolean messageState) {
        this.messageState = messageState;
    }

    public String getKqimgUrl() {
        return kqimgUrl;
    }

    public void setKqimgUrl(String kqimgUrl) {
        this.kqimgUrl = kqimgUrl;
    }

    public String getNotifiactionType() {
        return notifiactionType;
    }

    public void setNotifiactionType(String notifiactionType) {
        this.notifiactionType = notifiactionType;
    }
}
