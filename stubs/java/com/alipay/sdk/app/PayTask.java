// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. No payment client exists here: membership and
// purchases are billing and stay unpaid, so every payment answers "6001" (cancelled by the user), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers the order as not paid: resultStatus 6001, empty result, memo saying why. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment cancelled: no payment client available");
        return result;
    }
}
