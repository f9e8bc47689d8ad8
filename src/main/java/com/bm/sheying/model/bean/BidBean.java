/*
 * Holds bid figures: a reminder count, the running total and three fixed increment amounts, all
 * floats except the count.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class BidBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    //用户竞拍提醒数量
    public int userAuctionRemindCount;

    //总竞价
    public float totalPrice;

    //加价金额
    public float oneAddPrice;
    public float twoAddPrice;
    public float threeAddPrice;

}
