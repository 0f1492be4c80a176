/*
 * Stand-in for the Mi game-centre SDK (a sign-in and billing service, not served by a registry and
 * not rebuilt): its login listener.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
