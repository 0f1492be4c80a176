/*
 * Sends account forms to the server through OkHttpUtils and reports each result through an
 * ICallback. post does the HTTP work and hands back the server's ret with its JSON. requestSMSCode
 * and bindTel wrap their callbacks with answer, which turns CODE_OK into the step's own success
 * code and any other ret into its fail code, while passing network and parse failures through
 * unchanged.
 */
package com.brivovex.sdk.union.account;

import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Account requests to the server.
 */
public class UserAction {

    private static final UserAction instance = new UserAction();

    public static UserAction getInstance() {
        return instance;
    }

    /**
     * 发送验证码：22 成功，21 失败
     */
    public void requestSMSCode(String tel, String type, final ICallback callback) {
        // LinkedHashMap keeps the form fields in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tel", tel);
        params.put("type", type);
        post(Constants.URL.SEND_CODE, params, answer(Constants.User.SEND_SMS_CODE_SUCCESS, Constants.User.SEND_SMS_CODE_FAIL, callback));
    }

    /**
     * 绑定手机号：32 成功，33 失败
     */
    public void bindTel(String userName, String tel, String code, final ICallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(Constants.Server.USER_NAME, userName);
        params.put("tel", tel);
        params.put(Constants.Server.SMS_CODE, code);
        post(Constants.URL.BIND_TEL, params, answer(Constants.User.BIND_TEL_SUCCESS, Constants.User.BIND_TEL_FAIL, callback));
    }

    private static ICallback answer(final int success, final int fail, final ICallback callback) {
        return new ICallback() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // These two pass through unchanged, so the caller can tell a transport or parse
                // failure from a server refusal; e.g. CODE_OK on bindTel arrives as
                // BIND_TEL_SUCCESS.
                if (retCode == Constants.User.NET_WORK_REQUEST_FAIL || retCode == Constants.INTERNAL_ERROR) {
                    callback.onFinished(retCode, data);
                } else {
                    callback.onFinished(retCode == Constants.Server.CODE_OK ? success : fail, data);
                }
            }
        };
    }

    /**
     * Posts the form and answers the server's ret with its JSON; a network error answers
     * Constants.User.NET_WORK_REQUEST_FAIL and an unreadable body Constants.INTERNAL_ERROR, each
     * with an empty JSON object.
     */
    public static void post(String url, Map<String, String> params, final ICallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each map entry becomes one form field, in the map's iteration order.
            builder.addParams(param.getKey(), param.getValue());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFinished(Constants.User.NET_WORK_REQUEST_FAIL, new JSONObject());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json;
                int ret;
                try {
                    json = new JSONObject(response);
                    // A body without an integer RET_CODE field fails here just as text that is not
                    // JSON does.
                    ret = json.getInt(Constants.Server.RET_CODE);
                } catch (JSONException e) {
                    callback.onFinished(Constants.INTERNAL_ERROR, new JSONObject());
                    return;
                }
                // The callback runs outside the try, so an exception it throws is not turned into
                // INTERNAL_ERROR.
                callback.onFinished(ret, json);
            }
        });
    }
}
