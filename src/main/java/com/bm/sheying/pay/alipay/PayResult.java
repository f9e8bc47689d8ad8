package com.bm.sheying.pay.alipay;

import java.util.Map;

/**
 * Result map of PayTask.payV2. Only resultStatus is read: "9000" paid, "8000" pending, "6001"
 * cancelled, anything else failed (the map's "result" and "memo" are not used).
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
