package com.norteria.sdkpubliclib.isdk;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

/**
 * What an app-market SDK offers to the union SDK.
 */
public interface ISDKFunction {

    void init(Application application);

    void init(Activity context);

    String getAPPID();

    String getAPPKEY();

    void login(Activity activity, ICallback callback);

    /**
     * @param payInfo 订单信息的JSON字符串
     */
    void pay(Activity activity, String payInfo, ICallback callback);

    void onSDKCreate(Activity context);

    void onSDKDestroy(Activity context);

    void savePlayerInfo(HashMap<String, String> params);

    void setActivity(Activity activity);

    /**
     * @return true when the market SDK handles the exit itself
     */
    boolean exit(Activity activity, ICallback callback);
}
