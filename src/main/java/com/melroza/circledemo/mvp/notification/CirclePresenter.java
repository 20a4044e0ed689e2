/*
 * Fetches circle notification data for one screen over HTTP and reports it through
 * CircleContract.View. The count request reads its reply as raw JSON text, while the page request
 * lets the HTTP library map its reply onto NotificationMessage. Both requests share a Listener
 * base that routes errors and network failures to the screen. The screen is held in a single field
 * that recycle() clears, and every callback checks that field first.
 */
package com.melroza.circledemo.mvp.notification;

import com.melroza.circledemo.bean.NotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.com.valnevik.appui.jyhd.http.Connector;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * Loads the circle's notifications for a screen. Replies that arrive after recycle() are dropped.
 */
public class CirclePresenter {

    /** The count of new notifications; the server then takes this visit as the user's last one. */
    private static final String NOTIFICATION_COUNT = Connector.URL + "/Circle/GetNotificationCount?userId=%1$s";
    /** A page (10 per page, index from 1) of the notifications after (flag 0) or up to (flag 1) lastAccessTime. */
    private static final String NOTIFICATION = Connector.URL
            + "/Circle/GetNotification?userId=%1$s&lastAccessTime=%2$s&nowAccessTime=%3$s&index=%4$s&flag=%5$s";

    /**
     * Not final: recycle() sets it to null, and every callback tests it before use.
     */
    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    public void getNotificationCount(int userId) {
        // Asks for String.class so the body arrives as text and is parsed by hand below.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(NOTIFICATION_COUNT, userId), String.class, new Listener() {
            @Override
            public void onSuccess(Object o, int i) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject((String) o);
                    if ("ok".equals(reply.optString("status"))) {
                        // count and nowAccessTime are required, so a reply that lacks either one
                        // throws and becomes the data-error toast; lastAccessTime is read
                        // leniently and does not fail the reply.
                        view.update2getNotificationCount(reply.getInt("count"),
                                reply.optString("lastAccessTime"), reply.getString("nowAccessTime"));
                    } else {
                        view.showError(reply.optString("description"));
                    }
                } catch (JSONException e) {
                    view.showError("数据错误");
                }
            }
        });
    }

    public void getNotification(int userId, String lastAccessTime, String nowAccessTime, int index, final int flag) {
        // Shown before the request is sent; every reply path that still has a screen hides it
        // again.
        view.showLoading("正在加载...");
        // The times go into the query string, so they are URL-encoded: "07:55" becomes "07%3A55"
        // and a space becomes "+".
        String url = String.format(NOTIFICATION, userId, encode(lastAccessTime), encode(nowAccessTime), index, flag);
        LK_OkHttpUtil.getOkHttpUtil().get(url, NotificationMessage.class, new Listener() {
            @Override
            public void onSuccess(Object o, int i) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                NotificationMessage message = (NotificationMessage) o;
                if ("ok".equals(message.getStatus())) {
                    // flag is passed back unchanged, so the screen knows which direction the page
                    // belongs to.
                    view.update2GetNotification(message.getData(), flag);
                } else {
                    view.showError(message.getDescription());
                }
            }
        });
    }

    /**
     * Only unbinds the screen; nothing here cancels a request already sent, and its reply is
     * ignored.
     */
    public void recycle() {
        view = null;
    }

    /**
     * A null time is sent as empty. Java must support UTF-8, so the checked exception cannot occur
     * and is rethrown unchecked.
     */
    private static String encode(String time) {
        try {
            return URLEncoder.encode(time == null ? "" : time, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Errors and failures close the loading dialog and reach the screen's showError. */
    private abstract class Listener implements LK_OkHttpUtil.OnRequestListener {

        @Override
        public void onError(int i, Exception e) {
            if (view != null) {
                view.hideLoading();
                view.showError("错误提示：" + i);
            }
        }

        @Override
        public void onFailure(IOException e) {
            if (view != null) {
                view.hideLoading();
                view.showError("网络出现问题");
            }
        }
    }
}
