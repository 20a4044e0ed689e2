package cn.com.valnevik.appui.utils;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

/**
 * Shows the signed-in user's nick and avatar, as the login data (and a later avatar change) left
 * them.
 */
public class UserUtils {

    /**
     * 设置当前用户昵称
     */
    public static void setCurrentUserNick(TextView textView) {
        textView.setText(UserInfoUtils.getInstance().getUserNick());
    }

    /**
     * 设置当前用户头像: a round picture, the default one while it loads or when there is none.
     */
    public static void setCurrentUserAvatar(ImageView imageView) {
        UserInfoUtils.getInstance().setUserAvatar(imageView);
    }
}
