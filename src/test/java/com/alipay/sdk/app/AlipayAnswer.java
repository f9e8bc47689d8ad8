package com.alipay.sdk.app;

/** Tests only: the Alipay stand-in answers the next payment with this resultStatus ("9000" paid). */
public final class AlipayAnswer {
    private AlipayAnswer() {
    }

    public static void next(String resultStatus) {
        synchronized (PayTask.class) {
            PayTask.nextStatus = resultStatus;
        }
    }
}
