/*
 * Holds process-wide static settings for the app-market channel and resolves the market's
 * ISDKFunction implementation by reflection. setSDKStatus maps a numeric channel code to a
 * StatueType and rewrites the global COMMON_URL.URL_LOGIN with that channel's query suffix. isYYB
 * combines the isUseThird flag with the selected status. getStatus returns null until setSDKStatus
 * has been called.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.isdk.AbstractSDKFunction;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import java.lang.reflect.InvocationTargetException;

public class ThirdPartySDKImpl{
    private static final String TAG = "AppMarket-Log";

    private static final DefaultISDKFunction defaultSDK = new DefaultISDKFunction();
    /**
     * Defaults to false, so isYYB is false until setIsUseThird(true) is called.
     */
    private static boolean isUseThird = false;

    private static StatueType status ;

    public static ISDKFunction getInstance() {
        return getSDKInterface();
    }

    /**
     * Looks up com.norteria.appmarket.ThirdPartySDKImpl on every call and invokes its static
     * getInstance with a null receiver. If the class or method is absent it throws
     * RuntimeException, so the first call fails when no market implementation is present.
     */
    private static ISDKFunction getSDKInterface() {
        try {
            ISDKFunction sdkInterface = (ISDKFunction) Class
                    .forName("com.norteria.appmarket.ThirdPartySDKImpl")
                    .getMethod("getInstance")
                    .invoke(null);
            Log.v(TAG, "getSDKInterface: 找到注册类：" + sdkInterface.getClass().getSimpleName());
            return sdkInterface;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, "getSDKInterface:没有找到注册的AppMarket类，使用默认YW ：" + e.getMessage());
            throw new RuntimeException("没有设置应用市场！必须选择一个！", e);
        }
    }

    public static Boolean isUseThird() {
        return isUseThird;
    }

    public static void setIsUseThird(boolean isUseThird) {
        Log.i(TAG, "setIsUseThird: 是否使用三方登录：" + isUseThird);
        ThirdPartySDKImpl.isUseThird = isUseThird;
    }

    /**
     * Each constant pairs the numeric channel code that select matches with a query suffix for the
     * login URL; an empty suffix leaves the URL bare. Suffixes can repeat across constants, as
     * with VIVO and VIVO4_5.
     */
    public enum StatueType {
        YW                  (0, ""),
        YYB                 (2, "?yybframe=found"),
        HuaWei              (3, "?huaweiframe=found"),
        XiaoMi              (4, "?huaweiframe=miui"),
        OPPO                (5, "?huaweiframe=oppo"),
        VIVO                (6, "?huaweiframe=vivo"),
        UC                  (7, ""),
        MeiZui              (8, "?huaweiframe=meizu"),
        KuPai               (9, "?huaweiframe=coolpad"),
        JingLi              (10, "?huaweiframe=jinli"),
        Lenovo              (11, "?huaweiframe=lianxiang"),
        ThreeSixZero        (12, "?huaweiframe=360"),
        BaiDu               (13, "?huaweiframe=baidu"),
        WeCat_Applet        (14, ""),
        TouTiaoGame         (16, ""),
        VIVO_Game           (17, ""),
        OPPOGame            (18, ""),
        QQGame              (19, ""),
        NineGame            (21, "?huaweiframe=jiuyou"),
        VIVO4_5             (22, "?huaweiframe=vivo"),
        HUAWEI4_0           (23, "?huaweiframe=huawei"),
        Samsung             (24, "?huaweiframe=sanxing"),
        DouYu               (25, "?huaweiframe=douyu"),
        FTNN                (26, "?huaweiframe=4399"),
        SOGOU               (27, "?huaweiframe=sogou"),
        TreeAnt             (28, "?huaweiframe=treeAnt"),
        YunYou              (29, "?huaweiframe=yunyou"),
        BugBug              (30, "?huaweiframe=bugBug"),
        SmallSeven          (31, "?huaweiframe=SmallSeven"),
        QTT                 (32, "?huaweiframe=qtt");


        private final int code;

        public String getUrlParam() {
            return urlParam;
        }

        private final String urlParam;

        StatueType(int code, String urlParam) {
            this.code = code;
            this.urlParam = urlParam;
        }

        /**
         * Scans the constants in order and returns the first matching code. An unmatched code such
         * as 15 falls back to YW, which has an empty suffix.
         */
        public static StatueType select(int code) {
            for (StatueType type : StatueType.values()) {
                if (type.code == code) {
                    Log.i(TAG, "select: 指定渠道 " + type);
                    return type;
                }
            }
            Log.i(TAG, "select: 未找到指定渠道 " + code);
            return StatueType.YW;
        }
    }

    /**
     * Updates a global URL as a side effect, so it must run before anything reads
     * COMMON_URL.URL_LOGIN. Example: code 2 selects YYB, giving the host name +
     * "h5sdk/apiYellowLogin?yybframe=found".
     */
    public static void setSDKStatus(int status) {
        ThirdPartySDKImpl.status = StatueType.select(status);
        COMMON_URL.URL_LOGIN = COMMON_URL.getHostName()
                + "h5sdk/apiYellowLogin"
                + ThirdPartySDKImpl.status.getUrlParam();
    }

    public static StatueType getStatus() {
        return status;
    }

    public static boolean isYYB() {
        // False when third-party use is off or when no status has been set, since a null status
        // never equals YYB.
        return isUseThird() && getStatus() == StatueType.YYB;
    }

    /**
     * No-op implementation: login and pay do nothing, getAPPID returns null, and exit returns
     * false.
     */
    public static class DefaultISDKFunction extends AbstractSDKFunction {
        @Override
        public void init(Application context) {

        }

        @Override
        public String getAPPID() {
            return null;
        }

        @Override
        public void login(Activity activity, ICallback callback) {

        }

        @Override
        public boolean exit(Activity activity, ICallback callback) {
            return false;
        }

        @Override
        public void pay(Activity activity, String payInfo, ICallback callback) {

        }

        @Override
        public void init(Activity context) {

        }
    }
}
