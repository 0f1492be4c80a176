/*
 * A one-method callback that delivers a numeric result code and a JSON payload.
 */
package com.norteria.sdkpubliclib.isdk;

import org.json.JSONObject;

/**
 * 结果回调：返回码和数据
 */
public interface ICallback {
    void onFinished(int retCode, JSONObject data);
}
