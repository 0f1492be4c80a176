/*
 * An event-reporting contract: setup first with the Application and then with an Activity, then
 * one method each for register, login, logout and payment events. Most of them take their CPSType
 * enum and an optional parameter object.
 */
package com.norteria.sdkpubliclib.cps;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norteria.sdkpubliclib.UserParameter;

/**
 * CPS 统计 SDK 的事件接口
 */
public interface CPSSDKInterface {

    void init(Application application);

    void initAct(Activity activity);

    void registerEvent(boolean b, @NonNull CPSType.RegisterType registerType, @Nullable String channel, UserParameter params, String userId);

    void loginEvent(String userId, String token, CPSType.LoginState loginState, @Nullable LoginParameter loginParameter);

    void logoutEvent();

    /**
     * Unlike payTrainEvent, this one carries the outcome through result together with a PayType.
     */
    void payResultEvent(String payUuid, boolean result, double amount, CPSType.PayType payType, @Nullable PayParameter parameter);

    void payTrainEvent(String payUuid, double amount, @Nullable PayParameter parameter);
}
