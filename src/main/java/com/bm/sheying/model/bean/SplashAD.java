/*
 * Plain splash advert data; its id is a long, unlike the string ids elsewhere.
 */
package com.bm.sheying.model.bean;

public class SplashAD {
    /**
     * 广告id
     */
    public long id;
    /**
     * 广告图片链接
     */
    public String img;

    /**
     * 广告跳转链接
     */
    public String url;
}
