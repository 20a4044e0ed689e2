/*
 * Fetches one page of notification messages, received or sent, for the current user and turns each
 * message's embedded JSON content into a NotificationDTO passed to an OnNotifiactionListener. Both
 * request methods run each content string through jsonString, which replaces stray quotes inside
 * string values, and then through chunChu, which parses it with Gson and sets the read state and
 * id. Messages whose content still fails to parse are skipped, so the listener may get fewer items
 * than the server sent.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.content.Context;
import android.util.Log;

import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.base.NotificationHistoryDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnNotifiactionListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class NotifiactionUtils {
    private static volatile NotifiactionUtils instance;

    public static NotifiactionUtils getInstance() {
        if (instance == null) {
            synchronized (NotifiactionUtils.class) {
                if (instance == null) {
                    instance = new NotifiactionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * index fills the first format slot of the inbox URL and the current user id the second.
     */
    public void httpNotificationAcce(final Context context, int index, final OnNotifiactionListener listener) {

        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.BIZMESSAGELISTBYRECEIVER, index, UserInfoUtils.getInstance().getUserID()), NotificationHistoryDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                NotificationHistoryDTO dto = (NotificationHistoryDTO) o;
                if (dto.getStatus().equals("ok")) {
                    // The unread count is cached under "NOTNOTICE" before any content is parsed,
                    // so it is stored even when every message is skipped.
                    AccessInfo.getInstance().saveInfo("NOTNOTICE", dto.getUnreadMessageCount());
                    List<NotificationDTO> dtoList = new ArrayList<NotificationDTO>();
                    for (int j = 0; j < dto.getBizMessageList().size(); j++) {
                        try {
                            // Backslash-escaped quotes are unescaped first, so {\"a\":\"b\"}
                            // becomes {"a":"b"} before jsonString scans it; the message's own
                            // readFlag is passed as the state.
                            dtoList.add(chunChu(jsonString(dto.getBizMessageList().get(j).getContent().replace("\\\"", "\"")), context, dto.getBizMessageList().get(j).getReadFlag(), dto.getBizMessageList().get(j).getMsgId()));
                        } catch (JsonSyntaxException ex) {
                            continue;
                        }
                    }
                    listener.OnNotifiactionHttpListener(dtoList);
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            // Errors and failures show a toast, and the listener is not called.
            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * 发件箱
     *
     * @param context
     */
    public void httpNotificationSent(final Context context, int index, final OnNotifiactionListener listener) {
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.BIZMESSAGELISTBYRECEIVERSENT, index, UserInfoUtils.getInstance().getUserID()), NotificationHistoryDTO.class, new LK_OkHttpUtil.OnRequestListener() {

            @Override
            public void onSuccess(Object o, int i) {
                NotificationHistoryDTO dto = (NotificationHistoryDTO) o;
                if (dto.getStatus().equals("ok")) {
                    List<NotificationDTO> dtoList = new ArrayList<NotificationDTO>();
                    for (int j = 0; j < dto.getBizMessageList().size(); j++) {
                        try {
                            // Sent messages always pass state 3, which chunChu treats like any
                            // nonzero state.
                            dtoList.add(chunChu(jsonString(dto.getBizMessageList().get(j).getContent().replace("\\\"", "\"")), context, 3, dto.getBizMessageList().get(j).getMsgId()));
                        } catch (JsonSyntaxException ex) {
                            continue;
                        }
                    }
                    listener.OnNotifiactionHttpListener(dtoList);
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    //定义一个解析json的方法
    private synchronized NotificationDTO chunChu(String data, Context context, int state, int id) {
        Log.d("-------------", data);
        // Gson returns null for empty content; that case is thrown as JsonSyntaxException so the
        // callers skip it the same way as malformed JSON.
        NotificationDTO homeListDTO = new Gson().fromJson(data, NotificationDTO.class);
        if (homeListDTO == null) {
            throw new JsonSyntaxException("empty content");
        }
        // State 0 sets the message state to true; every other value sets it to false.
        if (state == 0) {
            homeListDTO.setMessageState(true);
        } else {
            homeListDTO.setMessageState(false);
        }
        homeListDTO.setUuid(id);
        return homeListDTO;
    }

    private synchronized String jsonString(String s) {
        Log.d("anxu", s);
        char temp[] = s.toCharArray();
        int n = temp.length;
        for (int i = 0; i < n; ++i) {
            // After each ':"' every further quote is swapped for ” until one is followed by ',' or
            // '}', which ends the value. E.g. {"a":"say "hi" now","b":"x"} becomes {"a":"say ”hi”
            // now","b":"x"}, so Gson can parse it.
            if (temp[i] == ':' && temp[i + 1] == '"') {
                for (int j = i + 2; j < n; ++j) {
                    if (temp[j] == '"') {
                        if (temp[j + 1] == ',' || temp[j + 1] == '}')
                            break;
                        else
                            temp[j] = '”';
                    }
                }
            }
        }
        return new String(temp);
    }

}
