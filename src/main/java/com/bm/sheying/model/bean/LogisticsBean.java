/*
 * Describes a logistics or refund entry; Traces holds nested LogisticsBean steps, each using
 * AcceptStation and AcceptTime.
 */
package com.bm.sheying.model.bean;

import java.util.List;

public class LogisticsBean {
    public String Reason;
    public String id;
    public String title;
    public String date;

    /**
     * state and State are separate fields that differ only in case; the constructor sets only the
     * lower-case one.
     */
    public int state;

    public List<LogisticsBean> Traces;

    public String AcceptStation;
    public String AcceptTime;

    public int type;

    public String orderId;
    public String orderCreateTime;
    //订单编号
    public String orderSn;

    //退款时间
    public String refundCreateTime;
    //退款类型
    public String refundType;
    //退款订单编号
    public String refundOrderSn;
    //退款金额
    public String refundPrice;

    //商品价格
    public float price;
    public float sumPrice;

    /**快递公司编码**/
    public String ShipperCode;
    /**物流运单号**/
    public String LogisticCode;
    /**物流状态**/
    public int State;
    public String Remark;
    public String createTime;

    /**
     * Sets title and state only, leaving Traces null.
     */
    public LogisticsBean(String title, int state) {
        this.title = title;
        this.state = state;
    }
}
