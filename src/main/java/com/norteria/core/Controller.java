/*
 * Declares the game-facing SDK controller contract, extending Lifecycle: initialization,
 * floating-widget show and close, account switching and logout, user-info setup, and a generic
 * invokeAction keyed by an int serial with a Bundle payload. It also covers anti-indulgence
 * prompts, payment from a parameter map, and VIP queries. Results reach the caller through
 * ICallback, LogoutCallback or CallbackListener objects that are passed in per call or registered
 * beforehand through the setter methods, not through return values.
 */
package com.norteria.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.LogoutCallback;
import com.brivovex.sdk.union.iapi.TTSDK;
import com.brivovex.sdk.union.model.CallbackListener;

import java.util.HashMap;

public interface Controller extends Lifecycle {

    void init(Activity context, int yellowType, boolean isLogCat, ICallback callback);

    /**
     * 显示浮窗
     */
    void onShowFloatWidget(Activity context);


    void onBackGameEntranceBefore();


    void onCloseFloatWidget();

    void switchingAccount(Activity context);

    void logout();


    void logout(boolean switchAccount);

    /**
     * 切换账号完成的回调
     */
    void setSwitchingAccountCallBack(ICallback iSwitchingAccountCallback);

    /**
     * 点击切换账号的回调
     */
    void setStartSwitchingAccountCallback(ICallback iLogoutCallback);


    void setLoginAccountCallback(ICallback iLoginAccountCallback);


    /**
     * 退出游戏时候的回调
     */
    void setLogoutCallback(LogoutCallback callback);


    ICallback getLoginAccountCallback();


    void setRealNameCallback(ICallback callback);

    /**
     * 初始化用户信息
     *
     * @param uid    用户的id
     * @param gameid 该游戏的id
     * @param token  登录的token
     */
    void initUserInfo(String uid, String gameid, String token);

    /**
     * 调用隐藏终端操作界面调用 方法
     *
     * @param activity 调用SDK的Activity或者Context
     * @param serial   原生接口
     * @param data     对应的数据
     * @param callback 回调
     */
    void invokeAction(Activity activity, int serial, Bundle data, ICallback callback);


    /**
     * 防沉迷
     */
    void showTrigAntiIndulgence(Context context, int type, ICallback iAntiIndulgenceCallback);



    TTSDK getTTSDK();


    Activity getInitContext();

    Activity getLoginContext();

    /**
     * Payment parameters travel as a loose String-to-Object map, so key names and value types are
     * agreed outside this interface; the outcome arrives on iPayCallback.
     */
    void onPay(Activity context, HashMap<String, Object> params, ICallback iPayCallback);

    void showVIPWindows(Context context);

    /**
     * The Boolean answer is delivered through callbackListener, not returned.
     */
    void isVIP(String type, CallbackListener<Boolean> callbackListener);

}
