/*
 * Wraps the MiCommplatform game SDK in one eagerly created singleton. init reads the app id and
 * key from manifest meta-data and initializes the platform. miLogin runs the platform login; on
 * success it posts the session, uid and YW_APPKEY to COMMON_URL.MIUI_CHECK and reports
 * LOGIN_SUCCESS only when the server's ret equals Constants.Server.CODE_OK. miUniPay turns an
 * order JSON string into MiBuyInfo and maps platform result codes to Constants.Pay values. Shared
 * state is the Application set by init, the Activity set by setActivity, and the id and key cached
 * on their first successful read.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MiuiSdk {

    private Activity activity;
    private Application context;
    private static final MiuiSdk instance = new MiuiSdk();
    private String MIUI_APP_ID;
    private String MIUI_APP_KEY;

    private MiuiSdk() {
    }

    public static MiuiSdk getInstance() {
        return instance;
    }

    /**
     * Returns the cached key if present, otherwise reads meta-data MIUI_APP_KEY and keeps the text
     * after the first '=' up to any next one, e.g. "key=abc" gives "abc". A failed read returns
     * null and caches nothing, so the next call tries again.
     */
    public String getMIUI_APP_KEY() {
        if (MIUI_APP_KEY != null) return MIUI_APP_KEY;
        if (context == null) {
            Log.e("MIUISDK", "MIUI context is null");
            return null;
        }
        try {
            // A missing meta-data bundle or key ends in NullPointerException, which the catch
            // below turns into a null result.
            MIUI_APP_KEY = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("MIUI_APP_KEY").split("=")[1];
            return MIUI_APP_KEY;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup and caching as getMIUI_APP_KEY, but for meta-data MIUI_APP_ID.
     */
    public String getMIUI_APP_ID() {
        if (MIUI_APP_ID != null) return MIUI_APP_ID;
        if (context == null) {
            Log.e("MIUISDK", "MIUI context is null");
            return null;
        }
        try {
            MIUI_APP_ID = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("MIUI_APP_ID").split("=")[1];
            return MIUI_APP_ID;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void init(Application context) {
        if (!isMIUI()) return;
        // The Application must be stored before the id and key are read, since both getters return
        // null while context is null.
        this.context = context;
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(getMIUI_APP_ID());
        appInfo.setAppKey(getMIUI_APP_KEY());
        // Both listener methods are empty, so neither init completion nor its result code reaches
        // any caller.
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                //初始化完成
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    /**
     * The callback fires only for codes 0, -102, -12 and -18006; any other code produces no
     * callback. On success it fires later, after the server check, and only if ret matches; a
     * network error or a non-OK ret just shows a Toast.
     */
    public void miLogin(Activity activity, ICallback callback) {
        if (!isMIUI()) return;
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0://登录成功
                        String session = accountInfo.getSessionId();
                        String uid = accountInfo.getUid();
                        // String.valueOf turns an absent YW_APPKEY into the text "null", which is
                        // then sent as the appkey parameter.
                        String appKey = getYWAppKey(activity);
                        OkHttpUtils.post()
                                .url(COMMON_URL.MIUI_CHECK)
                                .addParams("appkey", appKey)
                                .addParams("session", session)
                                .addParams("uid", uid)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toast.makeText(activity, "发生错误,错误详情:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject result = new JSONObject(response);
                                            int ret = result.getInt("ret");
                                            if (ret == Constants.Server.CODE_OK) {
                                                // The uid is prefixed before reaching the caller,
                                                // e.g. uid "123" is sent as msg "miui123".
                                                callback.onFinished(Constants.User.LOGIN_SUCCESS, jsonData("miui" + uid));
                                            } else {
                                                Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(activity, "发生错误,错误详情:" + response, Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                        break;
                    case -102://登录失败
                        callback.onFinished(Constants.User.LOGIN_FAIL, jsonData("登录失败"));
                        break;
                    case -12://取消登录
                        callback.onFinished(Constants.User.LOGIN_CANCEL, jsonData("取消登录"));
                        break;
                    case -18006://登录中
                        callback.onFinished(Constants.User.LOGIN_INPROGRESS, jsonData("登录中"));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Always yields an object with a msg key; a null or empty msg leaves it as "".
     */
    private JSONObject jsonData(String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("msg", "");
            if (!TextUtils.isEmpty(msg)) {
                result.put("msg", msg);
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 小米支付
     *
     * @param data 订单信息的JSON字符串
     */
    public void miUniPay(Activity activity, String data, ICallback callback) {
        if (!isMIUI()) return;
        // Everything is posted to the main looper, so this method returns before payment starts.
        // Bad or missing JSON fields are only printed by the catch and never reach the callback.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String appKey = getYWAppKey(activity);
                    JSONObject json = new JSONObject(data);
                    MiBuyInfo mMiBuyInfo = new MiBuyInfo();
                    mMiBuyInfo.setCpOrderId(json.getString("order_sn"));
                    // The YW app key is sent as the CP user info, not the player's data.
                    mMiBuyInfo.setCpUserInfo(appKey);
                    // total_fee is treated as hundredths and divided as integers, e.g. 650 becomes
                    // 6.
                    mMiBuyInfo.setAmount(json.getInt("total_fee") / 100);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("roleName", json.getString("username"));//角色名称
                    mBundle.putString("roleId", json.getString("uid"));//角色ID
                    mBundle.putString("serverName", json.getString("server_id"));//角色所在服务器
                    mMiBuyInfo.setExtraInfo(mBundle);
                    MiCommplatform.getInstance().miUniPay(activity, mMiBuyInfo, new OnPayProcessListener() {
                        @Override
                        public void finishPayProcess(int code) {
                            // The platform result is re-posted to the main thread. Codes other
                            // than the four listed produce no callback.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    switch (code) {
                                        case 0://购买成功
                                            callback.onFinished(Constants.Pay.PAY_SUCCESS, jsonData("支付成功"));
                                            break;
                                        case -18003://购买失败
                                            callback.onFinished(Constants.Pay.PAY_FAIL, jsonData("购买失败"));
                                            break;
                                        case -18004://取消支付
                                            callback.onFinished(Constants.Pay.PAY_CANCEL, jsonData("取消支付"));
                                            break;
                                        case -18006://支付中
                                            callback.onFinished(Constants.Pay.PAY_INPROGRESS, jsonData("支付中"));
                                            break;
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike login and pay, there is no isMIUI check here. Only exit code 10001 kills the process;
     * any other code leaves it running.
     */
    public void exitGame(Activity context) {
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    /**
     * Keys missing from params become null role fields. The submit uses the Activity from
     * setActivity, which is null if setActivity was never called.
     */
    public void updateRoleInfo(HashMap<String, String> params) {
        RoleData data = new RoleData();//创建data对象
        data.setLevel(params.get("level"));         //角色等级
        data.setRoleId(params.get("role_id"));      //角色ID
        data.setRoleName(params.get("role_name"));  //角色名称
        data.setServerId(params.get("server_id"));  //区服ID
        data.setServerName(params.get("server_name"));//区服名称

        MiCommplatform.getInstance().submitRoleData(activity, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null only when the package lookup fails; a missing key still comes back as the text
     * "null".
     */
    private String getYWAppKey(Activity activity) {
        try {
            return String.valueOf(activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.get("YW_APPKEY"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true unconditionally, so the isMIUI guards in init, miLogin and miUniPay never skip
     * their work.
     */
    public boolean isMIUI() {
        return true;
    }
}
