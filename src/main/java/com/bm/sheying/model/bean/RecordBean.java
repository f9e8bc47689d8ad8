/*
 * Holds a nickname and a float price; id and createTime are not set by the constructor and stay
 * null.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    public String nickName;
    public float price;
    public String id;
    public String createTime;

    public RecordBean(String name, float price) {
        this.nickName = name;
        this.price = price;
    }
}
