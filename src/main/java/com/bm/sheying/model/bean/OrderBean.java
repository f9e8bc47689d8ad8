/*
 * Holds one order as shown to the user, with product, delivery and buyer details, plus the WeChat
 * prepay fields that PayDispatcher.goWeiChatPay reads to build its payment request.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    public String id;
    public String orderCode;
    public String orderId;

    public String name;
    public String price;

    //物流单号
    public String logisticsSn;

    /**
     * state is an int here, while price and productPrice are strings.
     */
    public int state;

    //图片链接
    public String productUrl;
    //商品名称
    public String productName;
    //商品价格
    public String productPrice;

    //发货物流公司
    public String companyName;

    //用户姓名
    public String orderUserName;
    //收货地址
    public String orderAddress;
    //手机号码
    public String orderPhone;

    public String totalOrderCode;

    //订单类型
    public int orderType;

    //订单创建时间
    public String createTime;

    //拍卖订单生成单号
    public String auctionOrderCode;

    public float apparelPrice;
    public int isApparel;

    //商品类型
    public String productType;

    //商品的ID
    public String productId;

    //店铺名称
    public String shopName;

    //订单收货地址
    public String orderAddressName;

    //发货时间
    public String deliveryTime;

    //订单类型
    public String type;

    /**
     * goWeiChatPay reads appid, mch_id, prepay_id and nonce_str; it computes its own signature and
     * does not read sign.
     */
    public String appid;
    public String sign;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;

    public OrderBean() {
    }

    /**
     * Sets only name and state.
     */
    public OrderBean(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
