/*
 * Implements Controller by sending each call either to the market SDK that ThirdPartySDKImpl
 * supplies or to the SDK's own ActivityContainer screens and to server posts made through
 * UserAction. init picks the route once, from yellowType, and stores it as ThirdPartySDKImpl's
 * isUseThird flag; every later routing check reads that flag, so init must run first. The game
 * registers callbacks through the setters, and switchingAccount and logout fire the switching and
 * logout ones. The signed-in user lives in UserManager: initUserInfo or a successful market login
 * sets it, and logout clears it.
 */
package com.brivovex.sdk.union;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivovex.sdk.union.account.UserAction;
import com.brivovex.sdk.union.account.UserInfo;
import com.brivovex.sdk.union.account.UserManager;
import com.brivovex.sdk.union.common.Log;
import com.brivovex.sdk.union.common.SdkInfo;
import com.brivovex.sdk.union.iapi.TTSDK;
import com.brivovex.sdk.union.model.CallbackListener;
import com.brivovex.sdk.union.ui.ActivityContainer;
import com.brivovex.sdk.union.ui.WebActivityContainer;
import com.brivovex.sdk.union.ui.actionfloat.ActionFloatView;
import com.norteria.core.Controller;
import com.norteria.initsdk.sdk.ThirdPartySDKImpl;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.cps.RoleParameter;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;
import com.norteria.sdkpubliclib.isdk.LogoutCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The union SDK itself: with a third-party app market in use (init's yellowType is not YW), login,
 * exit, payment, role data and the lifecycle go through that market's ISDKFunction; everything
 * else goes to the SDK's own screens and server.
 */
public class CoreUnionSDK implements Controller {

    private static final String TAG = "CoreUnionSDK";
    /**
     * Kept from init and returned by getInitContext.
     */
    private Activity initContext;
    /**
     * Set at the start of each market login, even one that later fails.
     */
    private Activity loginContext;
    private ICallback switchingAccountCallback;
    private ICallback startSwitchingAccountCallback;
    private ICallback loginAccountCallback;
    private ICallback realNameCallback;
    private LogoutCallback logoutCallback;

    @Override
    public void init(Activity context, int yellowType, boolean isLogCat, ICallback callback) {
        initContext = context;
        Log.setLogCat(isLogCat);
        SdkInfo.getInstance().init(context);
        // The status must be set before the next line derives isUseThird from it; any yellowType
        // whose status is not YW turns on the market route.
        ThirdPartySDKImpl.setSDKStatus(yellowType);
        ThirdPartySDKImpl.setIsUseThird(ThirdPartySDKImpl.getStatus() != ThirdPartySDKImpl.StatueType.YW);
        if (ThirdPartySDKImpl.isUseThird()) {
            ISDKFunction market = ThirdPartySDKImpl.getInstance();
            market.init(context.getApplication());
            market.init(context);
            market.setActivity(context);
        }
        // The callback always answers INIT_OK with an empty object when init returns normally,
        // whatever the market's own init did.
        callback.onFinished(Constants.Init.INIT_OK, new JSONObject());
    }

    @Override
    public void onCreate(Activity activity) {
        // Lifecycle calls reach the market only on its route; on the SDK's own route this does
        // nothing.
        if (ThirdPartySDKImpl.isUseThird()) ThirdPartySDKImpl.getInstance().onSDKCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (ThirdPartySDKImpl.isUseThird()) ThirdPartySDKImpl.getInstance().onSDKDestroy(activity);
    }

    @Override
    public void onShowFloatWidget(Activity context) {
        ActionFloatView.show(context);
    }

    @Override
    public void onBackGameEntranceBefore() {
        ActionFloatView.dismiss();
    }

    @Override
    public void onCloseFloatWidget() {
        ActionFloatView.dismiss();
    }

    @Override
    public void switchingAccount(Activity context) {
        // Fires before the old user is cleared, with LOGIN_SUCCESS and an empty object.
        if (startSwitchingAccountCallback != null) {
            startSwitchingAccountCallback.onFinished(Constants.User.LOGIN_SUCCESS, new JSONObject());
        }
        // true keeps logoutCallback silent, so a switch is not reported to the game as a logout.
        logout(true);
        // Action 33 starts a new login, and its answer goes to the callback set by
        // setSwitchingAccountCallBack.
        invokeAction(context, 33, null, switchingAccountCallback);
    }

    @Override
    public void logout() {
        logout(false);
    }

    @Override
    public void logout(boolean switchAccount) {
        // UserManager turns null into its empty user, so getUserInfo still returns an object
        // afterwards.
        UserManager.getInstance().setUserInfo(null);
        ActionFloatView.dismiss();
        if (!switchAccount && logoutCallback != null) {
            logoutCallback.onLogout();
        }
    }

    @Override
    public void setSwitchingAccountCallBack(ICallback iSwitchingAccountCallback) {
        switchingAccountCallback = iSwitchingAccountCallback;
    }

    @Override
    public void setStartSwitchingAccountCallback(ICallback iLogoutCallback) {
        startSwitchingAccountCallback = iLogoutCallback;
    }

    @Override
    public void setLoginAccountCallback(ICallback iLoginAccountCallback) {
        loginAccountCallback = iLoginAccountCallback;
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    @Override
    public ICallback getLoginAccountCallback() {
        return loginAccountCallback;
    }

    @Override
    public void setRealNameCallback(ICallback callback) {
        realNameCallback = callback;
    }

    @Override
    public void initUserInfo(String uid, String gameid, String token) {
        // The uid fills both the user name and the uid; e.g. initUserInfo("u7", "g1", "t") stores
        // userName "u7" and uid "u7".
        UserManager.getInstance().setUserInfo(new UserInfo(uid, uid, gameid, token));
    }

    @Override
    public void invokeAction(Activity activity, int serial, Bundle data, ICallback callback) {
        // Action 33 goes to the market only when the market route is on, and action 35 only when
        // the market's exit also returns true; otherwise both fall through to ActivityContainer
        // along with every unlisted serial. The role-log serials never reach ActivityContainer.
        switch (serial) {
            case 33:
                if (ThirdPartySDKImpl.isUseThird()) {
                    login(activity, callback);
                    return;
                }
                break;
            case 35:
                if (ThirdPartySDKImpl.isUseThird() && ThirdPartySDKImpl.getInstance().exit(activity, callback)) {
                    return;
                }
                break;
            case Constants.LogType.SERVER_PAGE:
            case Constants.LogType.ROLE_CREATE_PAGE:
            case Constants.LogType.ROLE_CREATE_SUCCESS:
            case Constants.LogType.ENTER_GAME:
            case Constants.LogType.LEVEL_UPGRADE:
            case Constants.LogType.BATTLE_POWER:
            case Constants.LogType.TOTAL_RECHARGE:
                reportRole(activity, serial, data, callback);
                return;
            default:
                break;
        }
        ActivityContainer.invokeAction(activity, serial, data, callback);
    }

    private void login(Activity activity, final ICallback callback) {
        loginContext = activity;
        ThirdPartySDKImpl.getInstance().login(activity, new ICallback() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // Only a success stores a user, named from the answer's MSG field, with uid, game
                // id and token left null; every answer, successful or not, is passed on unchanged.
                if (retCode == Constants.User.LOGIN_SUCCESS) {
                    String name = data.optString(Constants.User.MSG);
                    UserManager.getInstance().setUserInfo(new UserInfo(name, null, null, null));
                }
                callback.onFinished(retCode, data);
            }
        });
    }

    private void reportRole(Activity activity, int serial, Bundle data, final ICallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Each Bundle value becomes its String.valueOf form, e.g. an int level 30 becomes "30" and
        // a null value becomes "null".
        for (String key : data.keySet()) {
            params.put(key, String.valueOf(data.get(key)));
        }
        if (ThirdPartySDKImpl.isUseThird()) {
            // The market gets the same params before the server post starts.
            ThirdPartySDKImpl.getInstance().savePlayerInfo(params);
        }
        // The server post runs whether or not the market route is on.
        UserAction.post(roleLogUrl(serial), params, new ICallback() {
            @Override
            public void onFinished(int retCode, JSONObject json) {
                Log.d(TAG, "role report: " + retCode + " " + json);
                // A network failure maps to UPDATE_ROLEDATA_ERROR and a CODE_OK ret to
                // UPDATE_ROLEDATA_SUCCESS; anything else, including INTERNAL_ERROR for an
                // unreadable body, maps to UPDATE_ROLEDATA_FAIL.
                if (retCode == Constants.User.NET_WORK_REQUEST_FAIL) {
                    callback.onFinished(Constants.RoleData.UPDATE_ROLEDATA_ERROR, json);
                } else {
                    callback.onFinished(retCode == Constants.Server.CODE_OK ? Constants.RoleData.UPDATE_ROLEDATA_SUCCESS
                            : Constants.RoleData.UPDATE_ROLEDATA_FAIL, json);
                }
            }
        });
        // Only ENTER_GAME checks the float popup, and it does so right after starting the post
        // without waiting for its answer; a missing key gives a null field in RoleParameter.
        if (serial == Constants.LogType.ENTER_GAME) {
            ActionFloatView.checkPopup(activity, new RoleParameter(params.get(Constants.RoleData.User_Id),
                    params.get(Constants.RoleData.Roleid), params.get(Constants.RoleData.SERVER_CREATED_TIME),
                    params.get(Constants.RoleData.Level)));
        }
    }

    /**
     * LEVEL_UPGRADE, BATTLE_POWER, TOTAL_RECHARGE and any other serial all share ROLE_UPDATE.
     */
    private static String roleLogUrl(int serial) {
        switch (serial) {
            case Constants.LogType.SERVER_PAGE:
                return COMMON_URL.SERVER_PAGE_LOG;
            case Constants.LogType.ROLE_CREATE_PAGE:
                return COMMON_URL.ROLE_CREATE_LOG;
            case Constants.LogType.ROLE_CREATE_SUCCESS:
                return COMMON_URL.ROLE_CREATE_SUCCESS_LOG;
            case Constants.LogType.ENTER_GAME:
                return COMMON_URL.ENTER_GAME_LOG;
            default:
                return COMMON_URL.ROLE_UPDATE;
        }
    }

    @Override
    public void showTrigAntiIndulgence(Context context, int type, ICallback iAntiIndulgenceCallback) {
        // type is sent as its decimal text, e.g. 2 becomes "2", and the callback gets the ret and
        // JSON just as UserAction.post gives them.
        UserAction.post(COMMON_URL.ANTI_ADDICTION, userParams(type + ""), iAntiIndulgenceCallback);
    }

    private static HashMap<String, String> userParams(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.RoleData.Appkey, SdkInfo.getInstance().getAppKey());
        // With nobody signed in, this is the empty uid of UserManager's empty user.
        params.put(Constants.RoleData.User_Id, UserManager.getInstance().getUserInfo().getUid());
        params.put("type", type);
        return params;
    }

    @Override
    public TTSDK getTTSDK() {
        return null;
    }

    @Override
    public Activity getInitContext() {
        return initContext;
    }

    @Override
    public Activity getLoginContext() {
        return loginContext;
    }

    @Override
    public void onPay(Activity context, HashMap<String, Object> params, ICallback iPayCallback) {
        if (ThirdPartySDKImpl.isUseThird()) {
            // On the market route the whole order goes over as one JSON string that keeps value
            // types, e.g. total_fee 600 stays a number, and the callback goes straight to the
            // market.
            ThirdPartySDKImpl.getInstance().pay(context, new JSONObject(params).toString(), iPayCallback);
            return;
        }
        // On the SDK's own route every value becomes a string in a Bundle, e.g. total_fee 600
        // becomes "600", which action 37 hands to ActivityContainer.
        Bundle bundle = new Bundle();
        for (String key : params.keySet()) {
            bundle.putString(key, String.valueOf(params.get(key)));
        }
        ActivityContainer.invokeAction(context, 37, bundle, iPayCallback);
    }

    @Override
    public void showVIPWindows(Context context) {
        WebActivityContainer.actionFloatView(context, COMMON_URL.getUserCenter());
    }

    @Override
    public void isVIP(String type, final CallbackListener<Boolean> callbackListener) {
        UserAction.post(COMMON_URL.CHECK_VIP, userParams(type), new ICallback() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // Only CODE_OK counts as true; network failures and unreadable bodies give false.
                callbackListener.onResult(retCode == Constants.Server.CODE_OK);
            }
        });
    }
}
