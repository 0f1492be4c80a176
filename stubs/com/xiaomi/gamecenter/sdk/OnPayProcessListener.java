/*
 * Stand-in for the Mi game-centre SDK (a sign-in and billing service, not served by a registry and
 * not rebuilt): its payment listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
