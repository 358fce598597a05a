// Stand-in for the Alipay app pay SDK com.alipay.sdk.app.PayTask, which needs the Alipay app or its
// pay page and so cannot run here. It pays nothing: every order answers unpaid, as a player who leaves
// the Alipay screen.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        // Always answers 6001, Alipay's status for a payment the user cancelled; the real payV2
        // opens Alipay, and this one ignores orderInfo.
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
