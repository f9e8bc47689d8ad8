/*
 * Declares the Retrofit endpoints for the home screen, product and auction listings, product and
 * auction detail, city lookup, favorites, cart, ordering, bid records, logistics, news and notice
 * detail. Each method returns an RxJava 1 Observable of a BaseData envelope. Retrofit builds the
 * implementation from the annotations, and every argument here is sent as a URL query parameter.
 * Every method is a POST except getLogisticInfo, which is a GET. Paths carry no leading slash, so
 * Retrofit resolves them against the path of the base URL the Retrofit instance was built with.
 * Paged calls take pageNo and pageSize as strings, though getRecordList uses the key page instead
 * of pageNo.
 */
package com.bm.sheying.model.api;

import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.widget.selectcity.CityBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Instances come from Retrofit's create. Each Observable sends its request only when subscribed,
 * through the RxJava call adapter that the rx.Observable return type needs.
 */
public interface MainApi {
    /**
     * Takes no arguments, so no token or city is sent, and the whole home payload is whatever the
     * server puts into the CommonData of the envelope.
     */
    @POST("sheying-app/adsPicture/home")
    Observable<BaseData<CommonData>> getMainData();

    /**
     * Pages one category of home products. The arguments are copied verbatim into the query, so
     * type "1", pageNo "1" and pageSize "10" produce ?type=1&pageNo=1&pageSize=10 after the path.
     */
    @POST("sheying-app/adsPicture/getProductListByType")
    Observable<BaseData<ListData<ImgBean>>> getMainTypeList(@Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null filter such as
     * promoteArea drops out of the URL entirely. An empty string is still sent, as promoteArea=
     * with no value.
     */
    @POST("sheying-app/businessProduct/getBusinessProductList")
    Observable<BaseData<ListData<ImgBean>>> getProductList(@Query("sort") String sort,
                                                           @Query("promoteArea") String promoteArea,
                                                           @Query("productType") String productType,
                                                           @Query("productStyle") String productStyle,
                                                           @Query("pageNo") String pageNo,
                                                           @Query("pageSize") String pageSize);

    /**
     * Takes the same six query parameters and returns the same envelope type as getProductList,
     * but posts to a different path.
     */
    @POST("sheying-app/businessProduct/getProductList")
    Observable<BaseData<ListData<ImgBean>>> getMixProductList(@Query("sort") String sort,
                                                              @Query("promoteArea") String promoteArea,
                                                              @Query("productType") String productType,
                                                              @Query("productStyle") String productStyle,
                                                              @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    /**
     * Takes getProductList's six filters and appends auctionTimeType as the last query parameter.
     * A null argument is again omitted rather than sent.
     */
    @POST("sheying-app/businessProduct/getAuctionProductList")
    Observable<BaseData<ListData<ImgBean>>> getAuctionProductList(@Query("sort") String sort,
                                                                  @Query("promoteArea") String promoteArea,
                                                                  @Query("productType") String productType,
                                                                  @Query("productStyle") String productStyle,
                                                                  @Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize,
                                                                  @Query("auctionTimeType") String auctionTimeType);

    /**
     * Token and cityName go into the query string next to businessProductId. The detail arrives
     * inside CommonData rather than as a dedicated type.
     */
    @POST("sheying-app/businessProduct/getBusinessProduct")
    Observable<BaseData<CommonData>> getBusinessDetails(@Query("token") String token, @Query("cityName") String cityName, @Query("businessProductId") String businessProductId);

    /**
     * Sends no parameters. The parameter lists come back inside CommonData.
     */
    @POST("sheying-app/productParams/productParamsList")
    Observable<BaseData<CommonData>> getParamList();

    /**
     * Posts auctionProductId to a businessProduct path. MeApi's getAuctionDetails shares the name
     * but posts auctionId to auctionJoin/selectAuctionDetail, so the two are not interchangeable.
     */
    @POST("sheying-app/businessProduct/getAuctionProduct")
    Observable<BaseData<CommonData>> getAuctionDetails(@Query("token") String token, @Query("cityName") String cityName, @Query("auctionProductId") String auctionProductId);

    /**
     * MeApi declares a method with the same name, path and query keys, so either interface reaches
     * the same endpoint with the same arguments.
     */
    @POST("sheying-app/pay/text")
    Observable<BaseData<OrderBean>> payOrderByWX(@Query("totalMoney") String totalMoney, @Query("orderSn") String orderSn);

    /**
     * A null selectCityName removes that parameter from the request instead of sending an empty
     * value.
     */
    @POST("sheying-app/city/getAllCity")
    Observable<BaseData<ListData<CityBean>>> getAllCity(@Query("selectCityName") String selectCityName);

    // 添加资源到收藏
    @POST("sheying-app/collection/openCollect")
    Observable<BaseData> openCollect(@Query("token") String token, @Query("mProductId") String mProductId, @Query("type") String type);

    // 取消收藏
    @POST("sheying-app/collection/closeCollect")
    Observable<BaseData> closeCollect(@Query("token") String token, @Query("collectId") String collectId);

    //首页搜索
    @POST("sheying-app/adsPicture/homeSearch")
    Observable<BaseData<ListData<ImgBean>>> searchHome(@Query("search") String search,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize);

    //    添加资源到购物车
    @POST("sheying-app/shoppingCart/addShoppingCart")
    Observable<BaseData> addShoppingCart(@Query("token") String token,
                                         @Query("mProductId") String mProductId,
                                         @Query("businessProductAddressId") String businessProductAddressId,
                                         @Query("isApparel") String isApparel,
                                         @Query("apparelPrice") String apparelPrice);

    //意见建议
    @POST("sheying-app/userFeedback/insertUserFeedback")
    Observable<BaseData> commitFeedBack(@Query("userid") String token, @Query("content") String content);

    //加入拍卖
    @POST("sheying-app/auctionJoin/joinAuction")
    Observable<BaseData> joinAuction(@Query("token") String token, @Query("auctionId") String auctionId);

    // 资源列表
    @POST("sheying-app/adsPicture/getTodayProductList")
    Observable<BaseData<ListData<ImgBean>>> getTodayProductList(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    // 创建订单属性 资源详情
    @POST("sheying-app/order/businessProductDetail")
    Observable<BaseData<CommonData>> getProductOrderDetail(@Query("token") String token, @Query("businessProductId") String businessProductId);

    // 创建订单 add
    @POST("sheying-app/order/getOrder")
    Observable<BaseData<OrderBean>> getOrder(@Query("token") String token,
                                             @Query("price") String price,
                                             @Query("mUserAddress") String mUserAddress,
                                             @Query("orderPhone") String orderPhone,
                                             @Query("orderUserName") String orderUserName,
                                             @Query("businessProductAddressId") String businessProductAddressId,
                                             @Query("businessProductId") String businessProductId,
                                             @Query("isApparel") String isApparel,
                                             @Query("apparelPrice") String apparelPrice);

    //    从购物车提交订单
    @POST("sheying-app/shoppingCart/getShoppingCartOrder")
    Observable<BaseData> addCartOrder(@Query("token") String token,
                                      @Query("address") String address,
                                      @Query("orderPhone") String orderPhone,
                                      @Query("orderUserName") String orderUserName,
                                      @Query("shoppingCartIds") String shoppingCartIds);

    //    购物车订单详情
    @POST("sheying-app/shoppingCart/getShoppingCartOrderDetail")
    Observable<BaseData<CommonData>> getCartOrderDetail(@Query("token") String token,
                                                        @Query("shoppingCartIds") String shoppingCartIds);

    //    获取拍卖记录列表
    @POST("sheying-app/auctionRemind/selectAuctionRemindListPage")
    Observable<BaseData<ListData<RecordBean>>> getRecordList(@Query("auctionProductId") String auctionProductId,
                                                             @Query("auctionProductAddressId") String auctionProductAddressId,
                                                             @Query("page") String page,
                                                             @Query("pageSize") String pageSize);

    //    查看补充轨迹，查看物流
    @GET("sheying-app/order/getLogisticInfo")
    Observable<BaseData<CommonData>> getLogisticInfo(@Query("token") String token, @Query("orderId") String orderNumber);

    //    新闻详情
    @POST("sheying-app/news/getNewsDetail")
    Observable<BaseData<CommonData>> getNewsDetail(@Query("token") String token,
                                                   @Query("newsId") String newId);

    //    消息详情
    @POST("sheying-app/notice/getNoticeDetail")
    Observable<BaseData<ListData<MessageBean>>> getNoticeDetail(@Query("token") String token,
                                                                @Query("noticeId") String noticeId);

}
