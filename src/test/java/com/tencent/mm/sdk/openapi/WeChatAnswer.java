package com.tencent.mm.sdk.openapi;

/** Tests only: the WeChat stand-in answers the next pay request with this errCode (0 paid). */
public final class WeChatAnswer {
    private WeChatAnswer() {
    }

    public static void next(int errCode) {
        synchronized (WXAPIFactory.class) {
            WXAPIFactory.nextErrCode = errCode;
        }
    }
}
