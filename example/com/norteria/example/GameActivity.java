/*
 * Drives a Controller through one game session from an Activity. onCreate runs init, forwards the
 * create, shows the float widget and starts action 33, which is recorded as the login step; pay
 * sends one order, and onDestroy tears the SDK down. Every SDK answer is added to answers in the
 * order its callback runs, and a failed init closes the Activity.
 */
package com.norteria.example;

import android.app.Activity;
import android.os.Bundle;

import com.norteria.core.Controller;
import com.norteria.platform.ywsdk.UnionSDK;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Example: a game's main Activity on the Mi market (yellowType 4). It initialises the SDK,
 * forwards its lifecycle, shows the float widget, logs in and pays.
 */
public class GameActivity extends Activity {

    /** What the SDK answered, as "step:code", in order. */
    public final List<String> answers = new ArrayList<>();
    private final Controller sdk = UnionSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.init(this, 4, true, answer("init"));
        sdk.onCreate(this);
        sdk.onShowFloatWidget(this);
        sdk.invokeAction(this, 33, null, answer("login"));
    }

    public void pay() {
        HashMap<String, Object> order = new HashMap<>();
        order.put("order_sn", "order-1");
        order.put("total_fee", 600);
        order.put("username", "hero");
        order.put("uid", "role-1");
        order.put("server_id", "s1");
        // The map goes to the SDK as built, so total_fee stays an Integer and is not turned into a
        // String.
        sdk.onPay(this, order, answer("pay"));
    }

    @Override
    protected void onDestroy() {
        // The SDK hears of the destroy before super.onDestroy runs.
        sdk.onDestroy(this);
        super.onDestroy();
    }

    private ICallback answer(final String step) {
        return new ICallback() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                answers.add(step + ":" + retCode);
                // Only a failed init ends the Activity; failed login or pay answers are only
                // recorded, e.g. as "pay:" followed by the code.
                if (step.equals("init") && retCode != Constants.Init.INIT_OK) finish();
            }
        };
    }
}
