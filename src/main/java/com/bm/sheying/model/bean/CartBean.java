/*
 * Represents a cart line with price and quantity, and can also nest a whole cart through
 * shoppingCartList, whose entries are CartBean again.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {

    public String id;
    public String productId;
    public String name;
    public String isBuy;
    public float price;
    /**
     * 标识选择商品
     */
    public boolean isCheck = false;
    public String cover;

    public String productName;
    public String productUrl;
    public String shopName;
    public String addressName;

    public int number;

    public List<CartBean> shoppingCartList;

    /**
     * proname is stored in name, and productUrl stays null here.
     */
    public CartBean(String proname, float price, int number) {
        this.name = proname;
        this.price = price;
        this.number = number;
    }

    /**
     * projectImgUrl is stored in productUrl, and proname in name.
     */
    public CartBean(String id, String proname, float price, int number, String projectImgUrl) {
        this.id = id;
        this.name = proname;
        this.price = price;
        this.number = number;
        this.productUrl = projectImgUrl;
    }
}
