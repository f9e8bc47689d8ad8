/*
 * Groups the many optional parts one response body can carry, from address and type lists to
 * advert pictures, product details, order, user and version data; fields a response doesn't fill
 * keep their defaults of null or zero. Unlike most beans beside it, it is not Serializable.
 */
package com.bm.sheying.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CommonData {

    public String content;

    /**
     * 个人中心头像url
     */
    public String portrait;

    public String url;

    public String id;

    public String relativePath;

    public String companyPhone;

    public String companyInfo;

    /**
     * 地址列表
     */
    public List<PropertyBean> addressList;

    /**
     * productStyleList and productTypeList reuse PropertyBean as plain id, name and type entries.
     */
    public List<PropertyBean> productStyleList;

    public List<PropertyBean> productTypeList;

    /**
     * 项目产品图
     */
    public ArrayList<ImgBean> projectPictureList;

    /**
     * The five adsPictureList fields share the ImgBean element type and differ only by name.
     */
    public ArrayList<ImgBean> adsPictureList1;

    /**
     * 最新资讯
     */
    public ImgBean newsBean;

    public ArrayList<ImgBean> adsPictureList2;

    public ArrayList<ImgBean> adsPictureList3;

    public ArrayList<ImgBean> adsPictureList4;

    public ArrayList<ImgBean> adsPictureList5;

    /**
     * 拍卖商品详情
     */
    public ImgBean auctionProductBean;

    public ImgBean businessProductBean;

    /**
     * 相似拍卖
     */
    public List<ImgBean> similarAuctionProductList;

    /**
     * 相似商家商品
     */
    public List<ImgBean> similarBusinessProductList;

    /**
     * 参与竞拍
     */
    public List<AddressBean> auctionJoinList;

    /**
     * 竞拍提醒
     */
    public List<RecordBean> auctionRemindList;

    //是否搭配展示
    public String styleShow;
    //搭配商品列表
    public List<ImgBean> productList;

    /**
     * totalPrice is a float, while allPrice below holds a price as a string.
     */
    public float totalPrice;

    public int auctionRemindListCount;

    public String collectId;

    public ArrayList<AddressBean> userAddressList;

    //是否收藏 0没收藏 1已收藏
    public String isCollect;

    public VersionInfo version;

    public OrderBean orderBean;

    public String allPrice;

    public User userInfo;

    public AddressBean defaultAddress;

    public String backInfo;

    public int isJoin;

    public ArrayList<String> urls;
}
