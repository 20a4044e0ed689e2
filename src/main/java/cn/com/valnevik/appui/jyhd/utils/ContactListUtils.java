/*
 * Downloads the contact list for the logged-in user, turns each teacher and parent into a User
 * keyed "bjhylk" plus their user id, and keeps them in the shared userlists map.
 * initializeContacts starts a thread for the HTTP request, and its success callback fills the map,
 * adds a group chat entry and drops the current user's own entry. It then hands the map to the
 * chat SDK helper and replaces the stored contact table through UserDao. setUserHearder gives each
 * entry the index letter used to group contacts.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.com.valnevik.applib.controller.HXSDKHelper;
import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.DemoHXSDKHelper;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.db.UserDao;
import cn.com.valnevik.appui.domain.User;
import cn.com.valnevik.appui.jyhd.base.ContactlistDTO;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;

import com.easemob.util.HanziToPinyin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ContactListUtils {

    /**
     * Rewritten on every initializeContacts call from the user name and a fixed 0, and read by the
     * request thread that call starts.
     */
    public static String URL = "";
    //将所以通讯录人员 信息存储到这个集合
    public HashMap<String, User> userlists = new HashMap<>();
    /**
     * Login info found under "USERINFO"; only whether it is present is checked here.
     */
    private LoginInfoDTO infoDTO;
    private static ContactListUtils instance = null;

    public static ContactListUtils getInstance() {
        if (instance == null) {
            synchronized (ContactListUtils.class) {
                if (instance == null) {
                    instance = new ContactListUtils();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so all callers share the one instance from getInstance and therefore one userlists
     * map.
     */
    private ContactListUtils() {

    }

    /**
     * Does nothing unless login info is stored under "USERINFO". A successful load clears
     * userlists before refilling it, so entries from an earlier load do not stay.
     */
    public void initializeContacts() {

        String username = DemoApplication.getInstance().getUserName();

        infoDTO = (LoginInfoDTO) AccessInfo.getInstance().queryInfo("USERINFO");
        if (infoDTO != null) {
            URL = String.format(Connector.CONTACTLIST, username, 0);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LK_OkHttpUtil.getOkHttpUtil().get(URL, ContactlistDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                        ContactlistDTO dto;

                        @Override
                        public void onSuccess(Object contactlistDTO, int requestCode) {
                            dto = (ContactlistDTO) contactlistDTO;
                            // Only an "ok" status rebuilds the contacts; any other status shows
                            // the server description as a toast and leaves userlists and the
                            // stored table as they were.
                            if (dto.getStatus().equals("ok")) {
                                Log.d("ANXU", "ok");
                                userlists.clear();
                                if (dto.getTeacherlist() != null) {
                                    for (ContactlistDTO.TeacherlistBean teacherlistBean : dto.getTeacherlist()) {
                                        // Teachers and parents get keys in the same "bjhylk"
                                        // space, so a teacher and a parent with the same user id
                                        // share a key and the parent, added later, replaces the
                                        // teacher.
                                        String username = "bjhylk" + teacherlistBean.getUserid();
                                        User user = new User();
                                        user.setNick(teacherlistBean.getTeachername().trim());
                                        user.setUsername(username.trim());
                                        user.setAvatar(teacherlistBean.getHeadimage());
                                        user.setClassname(teacherlistBean.getWorkertype());  //老师职责
                                        user.setClassid(teacherlistBean.getPhone());    //老师电话
                                        setUserHearder(username, user);
                                        // Type "2" for teachers and "1" for parents is what
                                        // separates the two kinds once they share one map.
                                        user.setType("2");
                                        userlists.put(username, user);
                                    }
                                }

                                if (dto.getParentlist() != null) {
                                    for (ContactlistDTO.ParentlistBean parentlistBean : dto.getParentlist()) {
                                        String username = "bjhylk" + parentlistBean.getUserid();
                                        User user = new User();
                                        // Nick is child name, "-", relation, e.g. child "A" and
                                        // relation "B" give "A-B".
                                        user.setNick((parentlistBean.getChildname() + "-" + parentlistBean.getRelation()).trim());
                                        user.setUsername(username.trim());
                                        user.setAvatar(parentlistBean.getHeadimage());
                                        // Appending "" turns a null class name or phone into the
                                        // text "null" rather than leaving null.
                                        user.setClassname(parentlistBean.getClassname() + "");//班级名称
                                        user.setClassid(parentlistBean.getPhone() + "");//家长电话
                                        // Called after setNick because the header is derived from
                                        // the nick.
                                        setUserHearder(username, user);
                                        user.setType("1");
                                        userlists.put(username, user);
                                    }
                                }

                                //添加"群聊"
                                User groupUser = new User();
                                String strGroup = DemoApplication.getInstance().getApplicationContext().getString(R.string.group_chat);
                                // The group chat entry uses the fixed key "item_groups" with an
                                // empty header; it is put after both lists, so it replaces any
                                // contact stored under that key.
                                groupUser.setUsername("item_groups");
                                groupUser.setNick(strGroup);
                                groupUser.setHeader("");
                                userlists.put("item_groups", groupUser);

                                // Removes the logged-in user before the map is shared and saved,
                                // so they never appear in their own list.
                                userlists.remove("bjhylk" + UserInfoUtils.getInstance().getUserID());
                                ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlists);


                                UserDao dao = new UserDao(DemoApplication.getInstance().getApplicationContext());
                                // Delete then save replaces the whole stored list with the map's
                                // current values, group chat entry included.
                                dao.deleteContactList();
                                List<User> users = new ArrayList<>(userlists.values());
                                dao.saveContactList(users);

                                Log.d("ANXU", userlists.size() + "联系人");
                            } else {
                                ToastUtils.getInstance().show("" + dto.getDescription().toString());
                                Log.d("ANXU", "no");

                            }
                        }

                        @Override
                        public void onError(int status, Exception exception) {
                            // Errors and network failures only toast and log; userlists keeps
                            // whatever the last successful load left in it.
                            ToastUtils.getInstance().show("错误提示：" + status);
                            // 失败回调
                            Log.d("ANXU", "错误提示");
                        }

                        @Override
                        public void onFailure(IOException e) {
                            ToastUtils.getInstance().show("网络出现问题");
                            Log.d("ANXU", "网络出现问题");
                        }
                    });
                }
            }).start();


        }
    }

    /**
     * Header is "" for "item_new_friends", "#" when the first character of the nick (or of the
     * username if the nick is empty) is a digit, e.g. "3A" gives "#". Otherwise it is the
     * uppercase first letter of the pinyin of that first character, replaced by "#" when that
     * letter is outside a to z.
     */
    private static void setUserHearder(String username, User user) {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick())) {
            headerName = user.getNick();
        } else {
            headerName = user.getUsername();
        }
        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            user.setHeader(HanziToPinyin.getInstance().get(headerName.trim().substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }

    /**
     * 定义通讯录的接口
     */
    interface onContactListListener {
        void onContactListSuccess(HashMap<String, User> hashMap);
    }

}
