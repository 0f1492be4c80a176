/*
 * Finds an optional CPS tracking implementation at runtime by reflection and hands it to callers.
 * findCpsSDK loads a tools class by name and calls its static getInstance. getCpsSdkNoEmpty passes
 * a non-null result to the listener and only logs a failed lookup. getCpsSDK substitutes the
 * shared no-op DefaultCPSSDK when the lookup throws. The static showLog flag limits that fallback
 * warning to the first failure.
 */
package com.brivovex.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.norteria.sdkpubliclib.UserParameter;
import com.norteria.sdkpubliclib.cps.AbstractCPSImpl;
import com.norteria.sdkpubliclib.cps.CPSSDKInterface;
import com.norteria.sdkpubliclib.cps.CPSType;
import com.norteria.sdkpubliclib.cps.LoginParameter;
import com.norteria.sdkpubliclib.cps.PayParameter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * cps SDK 插件工具类
 *
 */
public class CpsSDKPlugin {

    private static final String TAG = "CPS_tools";
    /**
     * Single stateless fallback instance, returned by getCpsSDK on every failed reflective lookup.
     */
    private static final DefaultCPSSDK defaultCPSSDK = new DefaultCPSSDK();
    /**
     * Cleared after the first failed lookup, so later fallbacks stay silent.
     */
    private static boolean showLog = true;

    /*仅在找到cps实现时回调*/
    public interface NoEmptyUseListener {
        void noEmpty(@NonNull CPSSDKInterface cpsSDK);
    }

    /**
     * The listener is skipped both when getInstance returns null and when the class or method is
     * absent; neither case reaches the caller as an error.
     */
    public static void getCpsSdkNoEmpty(@NonNull NoEmptyUseListener callback) {
        try {
            CPSSDKInterface sdk = findCpsSDK();
            if (sdk != null) {
                callback.noEmpty(sdk);
                Log.d("CPSTools", "getCpsSdkNoEmpty: cps from " + sdk.getClass().getSimpleName());
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Log.e("CPSTools", "getCpsSdkNoEmpty: no CPS " + e.getMessage());
        }
    }

    /**
     * invoke with a null receiver requires getInstance to be static; any exception it throws comes
     * back wrapped in InvocationTargetException.
     */
    private static CPSSDKInterface findCpsSDK() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?> aClass = Class.forName("com.brivovex.sdk.cps.CPSTools");
        Method instance = aClass.getMethod("getInstance");
        return (CPSSDKInterface) instance.invoke(null);
    }

    /**
     * Unlike getCpsSdkNoEmpty, this returns getInstance's result as is, so a null from it is
     * passed through; only a thrown lookup falls back to the default.
     */
    public static CPSSDKInterface getCpsSDK() {
        CPSSDKInterface cpssdkInterface;
        try {
            cpssdkInterface = findCpsSDK();
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            if (showLog) {
                Log.w(TAG, "getCpsSDK: 未找到默认 third DU");
                showLog = false;
            }
            cpssdkInterface = defaultCPSSDK;
        }
        return cpssdkInterface;
    }

    /**
     * Every overridden hook has an empty body, so calls routed through the fallback are accepted
     * and dropped.
     */
    private static class DefaultCPSSDK extends AbstractCPSImpl {
        @Override
        public void init(Application application) {

        }

        @Override
        public void initAct(Activity activity) {

        }

        @Override
        public void registerEvent(boolean b, @NonNull CPSType.RegisterType registerType, @Nullable String channel, UserParameter params, String userId) {

        }

        @Override
        public void loginEvent(String userId, String token, CPSType.LoginState loginState, @Nullable LoginParameter loginParameter) {

        }

        @Override
        public void logoutEvent() {

        }

        @Override
        public void payResultEvent(String payUuid, boolean result, double amount, CPSType.PayType payType, @Nullable PayParameter parameter) {

        }

        @Override
        public void payTrainEvent(String payUuid, double amount, @Nullable PayParameter parameter) {

        }
    }
}
