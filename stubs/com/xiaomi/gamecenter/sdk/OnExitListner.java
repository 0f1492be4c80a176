/*
 * Stand-in for the Mi game-centre SDK (a sign-in and billing service, not served by a registry and
 * not rebuilt): its exit listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
