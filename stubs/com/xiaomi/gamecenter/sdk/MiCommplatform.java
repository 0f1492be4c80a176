/*
 * Stand-in for the Mi game-centre SDK (a sign-in and billing service, not served by a registry and
 * not rebuilt): signs in with an account it makes, answers every payment unpaid unless a test
 * sets another code, answers exit with 10001, and keeps what it is given where a test can read it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {

    public static final int PAY_UNPAID = -18003;
    public static final int EXIT_CONFIRMED = 10001;

    private static final MiCommplatform instance = new MiCommplatform();
    private static int payCode = PAY_UNPAID;
    private static long nextUid = 10000;

    private MiAppInfo appInfo;
    private MiAccountInfo account;
    private MiBuyInfo buyInfo;
    private RoleData roleData;
    private Activity mainActivity;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    /** Only a test's own call changes what a payment answers. */
    public static void setPayCode(int code) {
        payCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        account = new MiAccountInfo(String.valueOf(nextUid++), UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(EXIT_CONFIRMED);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        this.roleData = roleData;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestory() {
        mainActivity = null;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public RoleData getRoleData() {
        return roleData;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }
}
