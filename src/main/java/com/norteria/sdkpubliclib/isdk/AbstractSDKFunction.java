/*
 * Subclasses still owe both init overloads, getAPPID, login, pay and exit. The five other methods
 * do nothing by default here, and getAPPKEY returns null.
 */
package com.norteria.sdkpubliclib.isdk;

import android.app.Activity;

import java.util.HashMap;

/**
 * Empty defaults for the optional parts of ISDKFunction.
 */
public abstract class AbstractSDKFunction implements ISDKFunction {

    @Override
    public String getAPPKEY() {
        return null;
    }

    @Override
    public void onSDKCreate(Activity context) {
    }

    @Override
    public void onSDKDestroy(Activity context) {
    }

    @Override
    public void savePlayerInfo(HashMap<String, String> params) {
    }

    @Override
    public void setActivity(Activity activity) {
    }
}
