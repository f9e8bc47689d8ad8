/*
 * Serves as a general product, auction, news or picture item, carrying prices, timing, counters
 * and address IDs in one flat object; list lets an item nest further ImgBean items. Prices are
 * mixed: price and apparelPrice are floats, while startPrice, endPrice, bailMoney and addPrice are
 * strings.
 */
package com.bm.sheying.model.bean;

import java.io.Serializable;
import java.util.List;

public class ImgBean implements Serializable {

    /**
     * Changing this value stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = 5557590223532891584L;

    public String id;
    public String title;
    public String content;
    public String comeFrom;
    public String type;
    public String status;
    public String createTime;
    public String pictureUrl;
    public int num;
    public String name;
    public String productUrl;
    public String shopName;
    public String productName;
    public String productId;

    //商品类型
    public String productType;
    public String productAddressName;

    //保证金
    public String bailMoney;

    //加价区间
    public String addPrice;

    public String collectId;
    //当前价格
    public float price;

    public String promoteArea;

    /**
     * 开始价格
     */
    public String startPrice;

    /**
     * 最终价格
     */
    public String endPrice;

    public String isBuy;

    public String reserveTime;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    public int collectNum;
    /**
     * 围观人数
     */
    public int scanNum;
    public int joinNum;
    public int signNum;
    /**
     * 销量
     */
    public int salesNum;

    public List<ImgBean> list;

    public float apparelPrice;
    public int isApparel;

    /**
     * 新闻地址
     */
    public String newsUrl;
    /**
     * 资讯id
     */
    public String newsId;

    public String callPhone;

    //是否在划定区域内
    public int isProtectArea;

    //是否购买搭配服饰
    public int isBuyClothes;

    //拍卖的ID
    public String auctionId;

    //商家商品地址ID
    public String businessProductAddressId;

    //拍卖商品地址ID
    public String auctionProductAddressId;

    public String mProductId;

    public ImgBean() {
    }

    /**
     * Fills only title and pictureUrl; every other field keeps its default.
     */
    public ImgBean(String title, String imgUrl) {
        this.title = title;
        this.pictureUrl = imgUrl;
    }

    /**
     * The int type is turned into its decimal string, so 3 becomes "3".
     */
    public ImgBean(int type, String title, String imgUrl) {
        this.title = title;
        this.pictureUrl = imgUrl;
        this.type = type + "";
    }

    /**
     * Sets name rather than title, plus a count in num.
     */
    public ImgBean(String name, String pictureUrl, int num) {
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.num = num;
    }
}
