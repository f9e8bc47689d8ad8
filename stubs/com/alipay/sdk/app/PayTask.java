// Stand-in for the Alipay SDK's PayTask. No Alipay app or payment exists here: payV2 answers unpaid,
// resultStatus "6001" (user cancelled), in the map keys "resultStatus", "result", "memo".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Unset: unpaid. Only a test sets it (from its own code), for the next payV2's answer. */
    static String nextStatus;

    private static synchronized String takeStatus() {
        String s = nextStatus == null ? "6001" : nextStatus;
        nextStatus = null;
        return s;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
