// Stand-in for the Alipay SDK's PayTask. No Alipay app or payment exists here: payV2 answers unpaid,
// resultStatus "6001" (user cancelled), in the map keys "resultStatus", "result", "memo".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    /** Tests only: the next payV2 answers with this resultStatus ("9000" paid, "8000" pending, other failed). No app or start code calls it. */
    public static synchronized void answerNextPayForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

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
