/*
 * Starts an in-app payment through Alipay or WeChat. For Alipay, pay has payV2 build and sign an
 * order string, wraps the PayTask call in an Observable, and maps the returned status onto one
 * Callback method. For WeChat, goWeiChatPay copies the prepay fields of an OrderBean into a
 * PayReq, signs six parameters with genSign and sends it; that path reports nothing through
 * Callback.
 */
package com.bm.sheying.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.pay.alipay.OrderInfoUtil2_0;
import com.bm.sheying.pay.alipay.PayResult;
import com.bm.sheying.pay.wechatpay.MD5Tools;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rx.Observable;
import rx.Subscriber;

public class PayDispatcher {

    /**
     * The only payType that pay handles; any other value does nothing, and no Callback method
     * runs.
     */
    private static final int PAY_BY_ALIPAY = 0;

    /**
     * Appended as key=... at the end of the WeChat signature string in genSign.
     */
    private static final String WEIXIN_KEY = "YOUR_WECHAT_API_KEY";
    private static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    private static final String RSA_PRIVATE = "";

    /**
     * Each method receives the payType passed to pay, so one Callback can tell payment kinds
     * apart.
     */
    public interface Callback {

        void onSuccess(int payType);

        void onWait(int payType);

        void onFail(int payType);

        void onCancel(int payType);
    }

    /**
     * money, orderNum and notify_url go into the Alipay order parameters; the callback is reached
     * only from success, once the Observable delivers its PayResult.
     */
    public static void pay(final Activity context, final int payType, String money, String orderNum, String notify_url, final Callback callback) {
        switch (payType) {
            case PAY_BY_ALIPAY:
                payV2(context, orderNum, money, notify_url).compose(new ResponseTransformer<PayResult>())
                        .subscribe(new ResponseSubscriber<PayResult>() {
                            @Override
                            public void success(PayResult payResult) {
                                // TextUtils.equals accepts null, so a null status matches none of
                                // the codes and ends in onFail.
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    callback.onSuccess(payType);
                                } else {
                                    // “8000”代表支付结果还在等待确认
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        callback.onWait(payType);
                                    } else {
                                        // 判断resultStatus 为6001则代表用户取消支付
                                        if (TextUtils.equals(resultStatus, "6001")) {
                                            callback.onCancel(payType);
                                        } else {
                                            // 其他值就可以判断为支付失败
                                            callback.onFail(payType);
                                        }
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 微信支付
     * @param context
     * @param orderBean
     */
    public static void goWeiChatPay(Context context, OrderBean orderBean) {
        // The API object is created without an app id, and registerApp then binds it to the id
        // from the order.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        msgApi.registerApp(orderBean.appid);

        PayReq request = new PayReq();
        request.appId = orderBean.appid;
        request.partnerId =orderBean.mch_id;
        request.prepayId =orderBean.prepay_id ;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = orderBean.nonce_str;
        request.timeStamp = String.valueOf(genTimeStamp());

        // genSign joins these in list order without sorting, so they are added in ascending key
        // order; a new parameter must go in at its sorted position.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", request.appId));
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
        signParams.add(new BasicNameValuePair("package", request.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));

        // Signed on the client from the six values above plus WEIXIN_KEY.
        request.sign = genSign(signParams);

        // sendReq only reports whether the request could be handed to WeChat; the result is logged
        // and no Callback runs.
        boolean resulet = msgApi.sendReq(request);
        Log.e("wxpay------", "调起结果->"+resulet);
    }

    private static String genNonceStr() {
        Random random = new Random();
        return MD5Tools.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Integer division drops the milliseconds, so 1700000000999 becomes 1700000000.
     */
    private static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Appends name=value& for each pair, then key=WEIXIN_KEY, and uppercases the MD5Tools digest
     * of the bytes; with appid=a and noncestr=n the input reads appid=a&noncestr=n&key= followed
     * by the key.
     */
    private static String genSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WEIXIN_KEY);

        String appSign = MD5Tools.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * 支付宝支付业务
     *
     * @param orderSn
     */
    private static Observable<PayResult> payV2(final Activity context, String orderSn, String money, String notify_url) {
        // RSA2 is chosen whenever RSA2_PRIVATE is non-empty; the flag picks both the private key
        // and the signing mode passed to OrderInfoUtil2_0.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, rsa2, orderSn, money, notify_url);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The signature part is joined with & to the unsigned parameter string, forming the string
        // PayTask receives.
        final String orderInfo = orderParam + "&" + sign;

        // Nothing is sent to Alipay until the Observable is subscribed; the PayTask then runs
        // inside call.
        return Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Emits one PayResult wrapping the raw result map, then completes.
                subscriber.onNext(new PayResult(result));
                subscriber.onCompleted();
            }
        });
    }
}
