/*
 * Singleton that init fills from the game's Activity with the requested orientation and the
 * YW_APPKEY read by Util. Before init runs, orientation is UNSPECIFIED and the app key is null; a
 * second init overwrites both.
 */
package com.brivovex.sdk.union.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.norteria.sdkpubliclib.utils.Util;

/**
 * What init learns of the game: its screen orientation and YW_APPKEY.
 */
public class SdkInfo {

    private static final SdkInfo instance = new SdkInfo();
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private String appKey;

    public static SdkInfo getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        orientation = activity.getRequestedOrientation();
        appKey = Util.getYW_APPKEY(activity);
    }

    public int getOrientation() {
        return orientation;
    }

    public String getAppKey() {
        return appKey;
    }
}
