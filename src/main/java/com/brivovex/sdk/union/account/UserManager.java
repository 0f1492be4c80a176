package com.brivovex.sdk.union.account;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * Holds the signed-in user; with nobody signed in the user has empty fields.
 */
public class UserManager {

    private static final UserInfo NOBODY = new UserInfo("", "", "", "");
    private static final UserManager instance = new UserManager();
    private UserInfo userInfo = NOBODY;

    public static UserManager getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** null signs the user out. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo == null ? NOBODY : userInfo;
    }

    /** The "NorteriaConfig" preferences, each value as a string. */
    public Bundle getStoredUSerInfo(Context context) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("NorteriaConfig", Context.MODE_PRIVATE).getAll().entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }
}
