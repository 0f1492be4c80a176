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
        return getMetaData(context, Constants.Meta_Data_Name.YW_APPKEY);
    }

    /**
     * A meta-data value of the app as a String, null when it is missing.
     */
    public static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
