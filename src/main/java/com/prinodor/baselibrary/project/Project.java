/*
 * Gives channel integrations a base class for LWPlatform. Identity, init, login, reportData, pay,
 * switchAccount, logout, ingotConsumption, setAccountCallBackLister and initUserInfo stay
 * abstract, and the remaining optional methods get empty bodies. A concrete subclass must
 * therefore implement the core flow and overrides only the extras its channel supports.
 */
package com.prinodor.baselibrary.project;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.baselibrary.interfaces.LWLogoutCallback;

import java.util.HashMap;

public abstract class Project implements LWPlatform {

    @Override
    public abstract String getProjectName();

    @Override
    public abstract String getChannelID();

    @Override
    public abstract String getProjectID();

    @Override
    public abstract String getChannelName();

    @Override
    public abstract void initApplication(Application application);

    /**
     * Empty default, so a channel with no attach-time setup needs no override and the call does
     * nothing.
     */
    @Override
    public void initAttach(Context base, Application application) {

    }

    @Override
    public abstract void init(final Activity activity, final boolean isDebug, final LWCallBackListener sdkInitCallBackListener);

    @Override
    public abstract void login(Activity activity, HashMap<String, Object> hashMap);

    @Override
    public abstract void reportData(Activity activity, HashMap<String, String> data);

    @Override
    public abstract void exit(Activity activity);

    @Override
    public abstract void startSplashFragment(final Activity activity, boolean isAdmin);

    @Override
    public abstract void pay(final Activity activity, HashMap<String, Object> hashMap, LWCallBackListener payCallBackListener);

    @Override
    public abstract void switchAccount(Activity activity);

    /**
     * Empty, so only channels that offer role switching need to override it.
     */
    @Override
    public void switchRoles(final Activity activity) {

    }

    @Override
    public abstract void logout(Activity activity);

    @Override
    public abstract void ingotConsumption(HashMap<String, Object> hashMap);

    @Override
    public void onBackGameEntranceBefore() {

    }

    @Override
    public abstract void setAccountCallBackLister(final Activity activity, LWCallBackListener accountCallBackListener);

    @Override
    public void showFloatView(final Activity activity) {

    }

    @Override
    public void dismissFloatView(final Activity activity) {

    }

    /**
     * Keeps nothing by default, so the logout callback is dropped unless a subclass stores it.
     */
    @Override
    public void setLogoutCallback(LWLogoutCallback logoutCallback) {

    }

    @Override
    public void setRealNameCallbackListener(final Activity activity, LWCallBackListener realNameCallbackListener) {

    }

    @Override
    public abstract void initUserInfo(String userId, String nickname, String headUrl);

    /**
     * The empty default never calls the listener, so a caller waiting for the VIP answer gets no
     * result unless a subclass overrides this.
     */
    @Override
    public void isVip(String notifyURL, LWCallBackListener<Boolean> booleanLWCallBackListener) {

    }

    @Override
    public void showVipWindow(Context context) {

    }

    /**
     * Ignores every code, and resultCall is never called until a subclass handles its own codes.
     */
    @Override
    public void extendFunction(Activity activity, int code, Object data, LWCallBackListener resultCall) {

    }

    /**
     * As with extendFunction, this default never calls the listener.
     */
    @Override
    public void showTrigAntiIndulgence(Activity activity, int code, LWCallBackListener listener) {

    }
}
