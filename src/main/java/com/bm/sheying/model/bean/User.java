package com.bm.sheying.model.bean;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it, plus local state (locationCity and the pending
 * payment fields) kept with it in preferences. An empty id means nobody is logged in.
 */
public class User implements Serializable {

    public String id;
    public String token;
    public String type;
    public String nickName;
    public String password;
    public String img;
    public String otherImg;
    public String phone;
    public String hotline;
    public String city;
    public String locationCity;
    public String orderId;
    public String auctionId;
    public String auctionProductAddressId;
    /**
     * What the last WeChat payment was for (0 deposit, 1 order, 2 order list, 3 order details).
     */
    public int payType;
}
