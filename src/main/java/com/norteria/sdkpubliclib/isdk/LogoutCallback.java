/*
 * A single argument-less notification, onLogout, that returns nothing.
 */
package com.norteria.sdkpubliclib.isdk;

/**
 * 退出登录的回调
 */
public interface LogoutCallback {
    void onLogout();
}
