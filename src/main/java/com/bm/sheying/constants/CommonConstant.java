/*
 * Shared constants: the page size for paged requests, the payment-method codes 0 and 1, the share
 * link built on the server root, and string keys whose values equal their own names.
 */
package com.bm.sheying.constants;

public class CommonConstant {
    /**
     * 请求数据每页默认数量
     */
    public static final int PAGE_SIZE = 10 ;
    /**
     * 支付宝支付
     */
    public static final int PAYWAY_ALIPAY = 0;
    /**
     * 微信支付
     */
    public static final int PAYWAY_WECHAT = 1;
    /**
     * 分享商品链接
     */
    public static final String SHARE_PRODUCT_URL = RootUrls.DOMAIN_ROOT+"sheying-app/user/loadApp";
    /**
     * Like the other String keys here, its value is its own name, so a lookup by the name string
     * matches it.
     */
    public static final String ACTION_MESSAGE_ACTIVITY = "ACTION_MESSAGE_ACTIVITY";
    /**
     * 未读消息数量
     */
    public static final String UNREADER_MESSAGE_NUM = "UNREADER_MESSAGE_NUM";

    public static final String APP_FIRST_USE = "APP_FIRST_USE";

    public static final String LOGIN_TO_MAIN = "LOGIN_TO_MAIN";
    public static final int LOGIN_FAIL_STATUS=2;                        //登录失败
}
