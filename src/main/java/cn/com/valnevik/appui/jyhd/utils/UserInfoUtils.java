/*
 * Caches the logged-in user's data and selected class, both read from AccessInfo when the
 * singleton is built. Its getters fall back to 0, an empty string or null when nothing is stored.
 * Image helpers load avatars and photos through LK_ImageLoader or Picasso. remove() drops the
 * singleton so the next getInstance reads storage again, and upAvatar writes a changed avatar back
 * under USERINFO.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;

import com.squareup.picasso.Picasso;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.image.LK_ImageLoader;

public class UserInfoUtils {

    /**
     * The getters call getUserinfo() on this without checking that result, so they assume it is
     * non-null whenever this field is set.
     */
    public LoginInfoDTO infoDTO;
    /**
     * Copy of CLASSINFO taken at construction; later saves under that key do not reach it.
     */
    private LoginInfoDTO.ClassinfolistBean classinfoDTO;
    private static volatile UserInfoUtils instance;

    private LoginInfoDTO.KindergartenlistBean kindergartenlistBean;

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    public UserInfoUtils() {
        infoDTO = (LoginInfoDTO) AccessInfo.getInstance().queryInfo("USERINFO");
        classinfoDTO = (LoginInfoDTO.ClassinfolistBean) AccessInfo.getInstance().queryInfo("CLASSINFO");

    }

    public int getUserID() {
        int data = 0;
        if (infoDTO != null) {
            data = infoDTO.getUserinfo().getSysUserid();
        }
        return data;
    }

    public List<LoginInfoDTO.KindergartenlistBean> getUserKinderList() {
        List<LoginInfoDTO.KindergartenlistBean> data = null;
        if (infoDTO != null) {
            data = infoDTO.getKindergartenlist();
        }
        return data;
    }

    public List<LoginInfoDTO.ClassinfolistBean> getUserClassList() {
        List<LoginInfoDTO.ClassinfolistBean> data = null;
        if (infoDTO != null) {
            data = infoDTO.getClassinfolist();
        }
        return data;
    }

    /**
     * Returns the constructor's copy, or null when none was stored.
     */
    public LoginInfoDTO.ClassinfolistBean getUserClass() {
        LoginInfoDTO.ClassinfolistBean data = null;
        if (classinfoDTO != null) {
            data = classinfoDTO;
        }

        return data;
    }

    public int getUserType() {
        int data = 0;
        if (infoDTO != null) {
            data = infoDTO.getUserinfo().getUsertype();
        }
        return data;
    }

    public String getUserKgName() {
        String data = "";
        if (infoDTO != null) {
            data = infoDTO.getUserinfo().getKgname();
        }
        return data;
    }

    public String getUserKgIntroduction() {
        String data = "";
        if (infoDTO != null) {
            // Address built by adding the kindergarten's domain name to the end of Connector.URL.
            data = Connector.URL + infoDTO.getUserinfo().getKgdomainname();
        }
        return data;
    }

    public String getUserAvatar() {
        String data = "";
        if (infoDTO != null) {
            // Image address is Connector.IMGURL followed by the stored head image path.
            data = Connector.IMGURL + infoDTO.getUserinfo().getHeadimage();

        }
        return data;
    }

    /**
     * Shows the avatar as a circle and gives default_avatar to the loader as its default drawable.
     */
    public void setUserAvatar(ImageView avatar) {
        String data = getUserAvatar();
        LK_ImageLoader.getInstance().displayImage(data, avatar, ImageShowType.CIRCLE,
                R.drawable.default_avatar);
    }

    /**
     * A null or empty url shows the local jz drawable. Otherwise the url loads, with
     * empty_photo_cj shown while it is in progress.
     */
    public void setImage(final Context context, ImageView img, String url) {
        String data = url;
        if (data != null && !data.equals("")) {
            Picasso.with(context).load(data).placeholder(R.drawable.empty_photo_cj).into(img);
        } else {
            Picasso.with(context).load(R.drawable.jz).into(img);
        }
    }

    /**
     * types 0 loads through displayImage. types 1 clears the loader's cache first, then uses
     * displayImage_SD. Any other value leaves img unchanged.
     */
    public void setImage(int types, ImageView img, String url, ImageShowType type) {
        if (types == 0) {
            LK_ImageLoader.getInstance().displayImage(url, img, type, R.drawable.empty_photo_cj);
        } else if (types == 1) {
            LK_ImageLoader.getInstance().clearCache();
            LK_ImageLoader.getInstance().displayImage_SD(url, img, type, R.drawable.empty_photo_cj);
        }

    }


    public String getUserNick() {
        String data = "";
        if (infoDTO != null) {
            data = infoDTO.getUserinfo().getNickname();
        }
        return data;
    }


    public int getUserKgId() {
        int data = 0;
        if (infoDTO != null) {
            data = infoDTO.getOrgId();
        }
        return data;
    }


    public int getUserWordId() {
        int data = 0;
        if (infoDTO != null) {
            data = infoDTO.getUserinfo().getWorkerExtension();
        }
        return data;
    }

    public int getUserNotReadNum() {
        int data = 0;
        // Reads storage twice. The stored value must be an Integer for the cast, and a missing
        // value gives 0.
        if (AccessInfo.getInstance().queryInfo("NOTNOTICE") != null) {
            data = (int) AccessInfo.getInstance().queryInfo("NOTNOTICE");
        }
        return data;
    }

    /**
     * Clears only the static reference. Code still holding the old object sees its cached data,
     * while the next getInstance reloads from storage.
     */
    public void remove() {
        instance = null;
    }

    /**
     * Updates the cached record and saves it under USERINFO, so a rebuilt instance keeps the new
     * avatar. Does nothing when no login info is loaded.
     */
    public void upAvatar(String imgurl) {
        if (infoDTO != null) {
            infoDTO.getUserinfo().setHeadimage(imgurl);
            AccessInfo.getInstance().saveInfo("USERINFO", infoDTO);
        }
    }
}
