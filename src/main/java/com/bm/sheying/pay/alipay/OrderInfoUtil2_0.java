/*
 * Builds the two parts of an Alipay app-payment request from one parameter map. buildOrderParamMap
 * fills the fields in a fixed order. buildOrderParam turns them into a url-encoded query string.
 * getSign signs the same fields, sorted by key and with raw values, and returns the "sign=" part.
 */
package com.bm.sheying.pay.alipay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the order string of an Alipay app payment (alipay.trade.app.pay) and its RSA/RSA2 sign.
 */
public class OrderInfoUtil2_0 {

    /**
     * Values are stored raw and are url-encoded only later. money and orderSn are placed in the
     * JSON text as they are, so they must not contain quotes or backslashes.
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String orderSn,
                                                         String money, String notifyUrl) {
        // LinkedHashMap keeps insertion order, so buildOrderParam emits the fields in exactly this
        // order; getSign sorts them itself.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        // orderSn serves as both the subject and out_trade_no, and the payment times out after 30
        // minutes.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + money + "\",\"subject\":\"" + orderSn + "\",\"out_trade_no\":\"" + orderSn + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", notifyUrl);
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone; the space in this value becomes "+" once
        // url-encoded.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * "key=url-encoded value" pairs joined by "&".
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // "&" goes only between pairs, so there is no leading or trailing separator.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded, so the commas, quotes and colons inside biz_content cannot
            // split the query.
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * "sign=<url-encoded signature>" over the pairs sorted by key. A key that is not a PKCS#8
     * private key in Base64 (such as a placeholder) gives an empty signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting by key gives one canonical order to sign, whatever order the map iterates in.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            // Values enter the signed text unencoded; a missing value would appear as "null".
            content.append(key).append('=').append(map.get(key));
        }
        String sign;
        try {
            // The key must be Base64 of a PKCS#8 DER key; any decode, key or signing failure falls
            // into the catch.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            // RSA2 selects SHA-256, otherwise SHA-1, matching the sign_type set in the map.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps line breaks out of the signature before it is url-encoded.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            sign = "";
        }
        return "sign=" + encode(sign);
    }

    /**
     * null becomes "", so encoding never throws on a missing value; UTF-8 is always supported, so
     * the catch is not reached in practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
