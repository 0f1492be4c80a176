package com.prinodor.baselibrary.interfaces;

/**
 * 登出回调
 */
public interface LWLogoutCallback {
}
