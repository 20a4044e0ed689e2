package cn.com.valnevik.appui.jyhd.fragment;

import android.support.v4.app.Fragment;

/**
 * 直播"交流"页（聊天室 HuanxinRoomId）。两个播放页只声明了这个字段，只建"附件"一页，
 * 所以它不创建，也没有内容。
 */
public class ChatRoomFragment extends Fragment {
}
