/*
 * Holds one delivery address record, with contact fields for the address itself plus separate
 * order-side copies of the address, phone and recipient name; the isDefault, isBuy and
 * isProtectArea flags are plain ints whose meanings are given beside each.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    /**
     * 地址ID
     */
    public String id;

    /**
     * 联系人姓名
     */
    public String name;

    /**
     * 是否默认 0不是,1是
     */
    public int isDefault;

    /**
     * 地址
     */
    public String address;

    /**
     * 联系人电话
     */
    public String phone;

    /**
     * 昵称
     */
    public String nickName;

    public String reserveTime;

    /**
     * 是否可以买 0可以 1不可以
     */
    public int isBuy;

    /**
     * 是否在划定区域内 0否 1是
     */
    public int isProtectArea;

    /**
     * 订单地址
     */
    public String orderAddress;

    /**
     * 订单联系电话
     */
    public String orderPhone;

    /**
     * 订单用户姓名
     */
    public String orderUserName;

    public String area;
    public String city;
    public String province;

    public AddressBean() {
    }

    /**
     * Stores the name argument in nickName, not in name, so name stays null after this
     * constructor.
     */
    public AddressBean(String id, String name, String address, int isDefault) {
        this.id = id;
        this.nickName = name;
        this.address = address;
        this.isDefault = isDefault;
    }
}
