package cn.com.valnevik.appui;

import cn.com.valnevik.applib.controller.HXSDKHelper;
import cn.com.valnevik.appui.domain.User;

import java.util.Map;

/**
 * The app's chat helper: it keeps the contact list (keyed by chat user name "bjhylk" + userid)
 * that ContactListUtils loads after sign-in.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    private Map<String, User> contactList;

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    @Override
    protected void reset() {
        contactList = null;
    }
}
