/*
 * Reads server endpoints and the stored session from default SharedPreferences on every call and
 * returns new objects each time, so a changed preference is seen by the next call.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sk.weichat.R;
import com.sk.weichat.bean.UserStatus;

public class AppConfig {

    public String websiteUrl;
    public String searchByAccountUrl;
    public String reportUserUrl;

    public static AppConfig getConfig(Context context) {
        AppConfig config = new AppConfig();
        config.websiteUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("api_url", context.getString(R.string.api_url));
        config.searchByAccountUrl = config.websiteUrl + "user/searchByAccount";
        config.reportUserUrl = config.websiteUrl + "user/report";
        return config;
    }

    public static UserStatus getSelfStatus(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        UserStatus status = new UserStatus();
        // Both fields stay null when nothing was stored under these keys.
        status.userId = prefs.getString("userId", null);
        status.accessToken = prefs.getString("accessToken", null);
        return status;
    }
}
