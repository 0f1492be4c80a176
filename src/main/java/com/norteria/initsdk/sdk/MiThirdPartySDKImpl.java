/*
 * Adapts the MiuiSdk singleton and MiCommplatform to the AbstractSDKFunction contract, with login,
 * pay, role info, activity and exit all delegated. The SDKAnnotation carries the package name
 * com.norteria.appmarket, the sdkName ThirdPartySDKImpl and the getInstance method name, which
 * match the class and method that ThirdPartySDKImpl.getSDKInterface looks up by reflection.
 * init(Application) must run first, because MiuiSdk reads the app id and key through the
 * Application it stores there.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.norteria.sdkpubliclib.isdk.AbstractSDKFunction;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import java.util.HashMap;

import site.leojay.tools.sdk.SDKAnnotation;

@SDKAnnotation(packageName = "com.norteria.appmarket",
        sdkName = "ThirdPartySDKImpl",
        interClasses = {ISDKFunction.class},
        interInstanceMethodNames = {"getInstance"})
public class MiThirdPartySDKImpl extends AbstractSDKFunction {
    private Context mContext;

    @Override
    public void init(Application application) {
        // Stores the Application in MiuiSdk; until this runs, getAPPID and getAPPKEY return null.
        MiuiSdk.getInstance().init(application);
    }

    // Empty on purpose: all platform setup happens in the Application overload.
    @Override
    public void init(Activity context) {
    }

    @Override
    public String getAPPID() {
        return MiuiSdk.getInstance().getMIUI_APP_ID();
    }

    @Override
    public String getAPPKEY() {
        return MiuiSdk.getInstance().getMIUI_APP_KEY();
    }


    @Override
    public void login(Activity activity, ICallback callback) {
        MiuiSdk.getInstance().miLogin(activity, callback);
    }


    @Override
    public void pay(Activity activity, String payInfo, ICallback callback) {
        MiuiSdk.getInstance().miUniPay(activity, payInfo, callback);
    }

    @Override
    public void onSDKCreate(Activity context) {
        MiCommplatform.getInstance().onMainActivityCreate(context);
    }

    @Override
    public void onSDKDestroy(Activity context) {
        // The Activity argument is ignored because the platform's destroy hook takes no
        // parameters.
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    public void savePlayerInfo(HashMap<String, String> params) {
        MiuiSdk.getInstance().updateRoleInfo(params);
    }

    // Call this before savePlayerInfo, since role data is submitted against the Activity stored
    // here.
    @Override
    public void setActivity(Activity activity) {
        MiuiSdk.getInstance().setActivity(activity);
    }


    @Override
    public boolean exit(Activity activity, ICallback callback) {
        // Returns true regardless of the player's choice; the process is killed inside MiuiSdk
        // only for exit code 10001.
        MiuiSdk.getInstance().exitGame(activity);
        return true;
    }


}
