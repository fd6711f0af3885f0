/*
 * Static shortcuts that read config and session through the Application instance, so
 * MyApplication.onCreate must already have run. Nothing is cached, and requireSelf's id is null
 * when none is stored.
 */
package com.sk.weichat.ui.contacts;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.AppConfig;

public class SessionManager {

    public static AppConfig requireConfig() {
        return AppConfig.getConfig(MyApplication.getInstance());
    }

    public static User requireSelf() {
        User user = new User();
        user.setUserId(requireSelfStatus().userId);
        return user;
    }

    public static UserStatus requireSelfStatus() {
        return AppConfig.getSelfStatus(MyApplication.getInstance());
    }
}
