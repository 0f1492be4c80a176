package com.brivovex.sdk.union;

import com.norteria.core.Controller;
import com.norteria.sdkpubliclib.api.COMMON_URL;

/**
 * The SDK's entry as the UI reaches it: the Controller that the platform's Connection serves.
 */
public class CUSDK {

    public static Controller getInstance() {
        return COMMON_URL.CONNECTION.getInstance();
    }
}
