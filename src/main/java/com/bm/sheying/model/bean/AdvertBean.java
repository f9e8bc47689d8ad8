/*
 * Carries one advert entry; each constructor fills a different subset of its string fields.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;

public class AdvertBean implements Serializable {

    private static final long serialVersionUID = 5557590223532891584L;

    public String id;
    public String sort;
    public String imgs;
    public String objecttype;
    public String objects;
    public String title;
    public String status;
    public String pictureUrl;
    public String type;
    public String createTime;
    public String mProductId;

    public AdvertBean() {
    }

    public AdvertBean(String imgs) {
        this.imgs = imgs;
    }

    /**
     * linkType lands in objecttype and the image goes into imgs.
     */
    public AdvertBean(String id, String linkType, String imgs) {
        this.id = id;
        this.objecttype = linkType;
        this.imgs = imgs;
    }

    /**
     * Unlike the three-argument form, the image goes into pictureUrl and imgs stays null.
     */
    public AdvertBean(String id, String imgs) {
        this.id = id;
        this.pictureUrl = imgs;
    }
}
