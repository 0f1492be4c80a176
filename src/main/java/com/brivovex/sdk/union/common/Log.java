/*
 * Wraps android.util.Log behind one static flag: each method writes only while the flag set by
 * setLogCat is true and writes nothing otherwise. The one-argument e and i use Constants.TAG as
 * the tag.
 */
package com.brivovex.sdk.union.common;

import com.norteria.sdkpubliclib.api.Constants;

/**
 * The SDK's log, silent until init turns it on.
 */
public class Log {

    private static boolean isLogCat = false;

    public static void setLogCat(boolean logCat) {
        isLogCat = logCat;
    }

    public static void d(String tag, String msg) {
        if (isLogCat) android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogCat) android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLogCat) android.util.Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(Constants.TAG, msg);
    }

    public static void i(String msg) {
        if (isLogCat) android.util.Log.i(Constants.TAG, msg);
    }
}
