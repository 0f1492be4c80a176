/*
 * Declares the contract each channel integration fulfils, on top of the lifecycle hooks inherited
 * from LWLifeCycleInterface. Its comments give the start-up order: initAttach and initApplication
 * are called from the host app's custom Application, and init then receives an Activity and a
 * listener for the init result. login, pay and ingotConsumption take their parameters in a
 * HashMap<String, Object>, while reportData takes a HashMap<String, String>. Results come back
 * through listeners, either passed with the call, as in pay, or registered in advance through
 * setAccountCallBackLister, setLogoutCallback and setRealNameCallbackListener.
 */
package com.prinodor.baselibrary.project;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.baselibrary.interfaces.LWLifeCycleInterface;
import com.prinodor.baselibrary.interfaces.LWLogoutCallback;

import java.util.HashMap;

/**
 * Only isVip types its listener as LWCallBackListener<Boolean>; every other listener parameter
 * uses the raw LWCallBackListener type, so the compiler does not check the values those listeners
 * receive. extendFunction takes an int code and an untyped Object, and each implementation decides
 * what they mean.
 */
public interface LWPlatform extends LWLifeCycleInterface {

    /**
     * 获取项目名称
     */
    String getProjectName();

    /**
     * 获取项目渠道
     */
    String getChannelID();

    /**
     * 获取项目ID
     */
    String getProjectID();


    /**
     * 获取渠道Name
     */
    String getChannelName();

    /**
     * 初始化application 在渠道中使用
     * 需要在 主包的自定义 application 中调用
     */
    void initApplication(Application application);

    /**
     * 初始化application 在渠道中使用
     * 需要在 主包的自定义 application 中调用
     */
    void initAttach(Context base, Application application);

    /**
     * 初始化 SDK
     *
     * @param activity 当前的Activity
     * @param isDebug  是否debug
     */
    void init(final Activity activity, final boolean isDebug, final LWCallBackListener sdkInitCallBackListener);

    /**
     * 登录
     */
    void login(final Activity activity, HashMap<String, Object> hashMap);

    /**
     * 上报游戏数据
     */
    void reportData(final Activity activity, HashMap<String, String> data);

    /**
     * 退出
     */
    void exit(Activity activity);

    /**
     * 原生启动页
     */
    void startSplashFragment(final Activity activity, boolean isAdmin);

    /**
     * 支付
     */
    void pay(final Activity activity, HashMap<String, Object> hashMap, LWCallBackListener payCallBackListener);

    /**
     * 切换账号
     */
    void switchAccount(final Activity activity);

    /**
     * 登出
     */
    void logout(final Activity activity);

    /**
     * 切换角色
     */
    void switchRoles(final Activity activity);

    /**
     * 游戏币消费
     */
    void ingotConsumption(HashMap<String, Object> hashMap);

    /**
     * 调用onbackpressed时需要调用此方法
     */
    void onBackGameEntranceBefore();

    /**
     * 获取授权信息
     */
    void setAccountCallBackLister(final Activity activity, LWCallBackListener accountCallBackListener);


    /**
     * 显示悬浮窗
     */
    void showFloatView(final Activity activity);

    /**
     * 隐藏悬浮窗
     */
    void dismissFloatView(final Activity activity);

    /**
     * 设置登出回调
     */
    void setLogoutCallback(LWLogoutCallback logoutCallback);

    /**
     * 设置实名回调
     */
    void setRealNameCallbackListener(final Activity activity, LWCallBackListener realNameCallbackListener);

    /**
     * 初始化用户信息
     */
    void initUserInfo(String userId, String nickname, String headUrl);

    /**
     * 查询是否为VIP
     */
    void isVip(String notifyURL, LWCallBackListener<Boolean> booleanLWCallBackListener);

    /**
     * 显示VIP窗口
     */
    void showVipWindow(Context context);


    /**
     * 扩展方法
     *
     * @param activity
     * @param code
     * @param data
     */
    void extendFunction(Activity activity, int code, Object data, LWCallBackListener resultCall);

    /**
     * 触发当前防沉迷接口
     *
     * @param activity
     * @param code
     */
    void showTrigAntiIndulgence(Activity activity, int code, LWCallBackListener listener);
}
