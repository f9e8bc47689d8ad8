/*
 * Holds the WeChat Pay app id, merchant id and API key as static constants.
 */
package com.bm.sheying.pay.wechatpay;

public class Constants {

    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";

    public static final String API_KEY = "YOUR_WECHAT_API_KEY";
}
