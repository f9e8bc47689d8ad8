/*
 * Holds the Alipay app id and signing key strings as shared static constants.
 */
package com.bm.sheying.pay.alipay;

public class Keys {
   
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

   
    public static final String RSA_PRIVATE = "";

    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

 
}
