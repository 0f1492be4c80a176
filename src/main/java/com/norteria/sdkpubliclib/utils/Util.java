package com.norteria.sdkpubliclib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.norteria.sdkpubliclib.api.Constants;

public class Util {

    /**
     * The YW_APPKEY meta-data as a String, null when it is missing.
     */
    public static String getYW_APPKEY(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object appKey = metaData == null ? null : metaData.get(Constants.Meta_Data_Name.YW_APPKEY);
            return appKey == null ? null : appKey.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
