/*
 * Declares the Retrofit endpoints for the signed-in user: cart, orders and payment, addresses,
 * profile, auctions and bids, merchant and legal-person verification, favorites, news, notices,
 * protocols, login, registration, password reset and image upload. Every method is a POST and
 * returns an RxJava 1 Observable of a BaseData envelope; the raw BaseData type is used where the
 * signature fixes no payload type. Arguments travel three ways: most as URL query parameters, some
 * as form fields in methods marked FormUrlEncoded, and uploads as multipart parts. In login,
 * updatePassword, updateOtherLoginPassword, register and resetpassword2, the password goes in the
 * form body while phone, token or code stay in the query string. Steps of one flow, such as
 * resetpassword1 followed by resetpassword2, are separate calls, and the caller decides their
 * order.
 */
package com.bm.sheying.model.api;

import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.BidBean;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.model.bean.WebTextBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * FormUrlEncoded must accompany any Field parameter, and confirmMyOrder shows the mix: token and
 * shoppingCartIds go in the form body while pageNo and pageSize stay in the query. uploadImg names
 * its part file\"; filename=\"image.png, so the quotes complete the Content-Disposition header as
 * name "file" with filename image.png for the single RequestBody. uploadImgList instead takes
 * prebuilt MultipartBody.Part objects that carry their own headers. uploadImg's type is an int and
 * uploadImgList's is a String, and Retrofit turns both into query text.
 */
public interface MeApi {
    /*******************我的*********************/
    //获取购物车
    @POST("sheying-app/shoppingCart/getShoppingCartList")
    Observable<BaseData<ListData<CartBean>>> getCart(@Query("token") String token);

    /**
     * The new quantity is passed as a string, so the caller formats it; a quantity of 3 goes out
     * as number=3 next to token and shoppingCartId.
     */
    @POST("sheying-app/shoppingCart/updateShoppingCartNumberById")
    Observable<BaseData> updateCart(@Query("token") String token,
                                    @Query("shoppingCartId") String shoppingCartId,
                                    @Query("number") String number);

    //    删除购物车单个
    @POST("sheying-app/shoppingCart/deleteShoppingCartById")
    Observable<BaseData> delCart(@Query("token") String token, @Query("id") String id);

    //    删除购物车多个
    @POST("sheying-app/shoppingCart/deleteShoppingCartByIds")
    Observable<BaseData> delCarts(@Query("token") String token, @Query("ids") String ids);


    //    获取购物车加入收藏
    @POST("sheying-app/shoppingCart/shoppingCartJoinCollect")
    Observable<BaseData> addCartToCol(@Query("token") String token,
                                      @Query("shoppingCartIds") String shoppingCartIds);

    //  确认订单 购物车
    @FormUrlEncoded
    @POST("sheying-app/shoppingCart/shoppingCartOrder")
    Observable<BaseData<CommonData>> confirmMyOrder(@Field("token") String token, @Field("shoppingCartIds") String shoppingCartIds, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //    提交购物车订单
    @POST("sheying-app/order/shoppingCartSubmitOrder")
    Observable<BaseData> cartSubmitOrder(@Query("token") String token,
                                         @Query("shoppingCartIds") String shoppingCartIds,
                                         @Query("allPrice") String allPrice);

    /*******************订单*********************/
    @POST("sheying-app/order/getOrderListByType")
    Observable<BaseData<ListData<OrderBean>>> getOrderList(@Query("token") String token, @Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //        订单详情
    @POST("sheying-app/order/getOrderDetail")
    Observable<BaseData<ListData<OrderBean>>> getOrderDetails(@Query("token") String token, @Query("orderId") String orderId);


    //    创建竞拍订单 order
    @POST("sheying-app/order/getAuctionOrder")
    Observable<BaseData> getAuctionOrder(@Query("token") String token,
                                         @Query("price") String price,
                                         @Query("mUserAddress") String mUserAddress,
                                         @Query("orderPhone") String orderPhone,
                                         @Query("orderUserName") String orderUserName,
                                         @Query("auctionProductAddressId") String auctionProductAddressId,
                                         @Query("auctionProductId") String auctionProductId);

    //    创建拍卖订单
    @POST("sheying-app/auctionJoin/addAuctionOrder")
    Observable<BaseData<OrderBean>> addAuctionOrder(@Query("token") String token,
                                                    @Query("price") String price,
                                                    @Query("endTime") String endTime,
                                                    @Query("auctionId") String auctionId,
                                                    @Query("auctionProductAddressId") String auctionProductAddressId,
                                                    @Query("orderUserName") String orderUserName,
                                                    @Query("orderPhone") String orderPhone,
                                                    @Query("orderAddress") String orderAddress);

    //    创建订单
    @POST("sheying-app/order/projectSubmitOrder")
    Observable<BaseData> projectSubmitOrder(@Query("token") String token, @Query("projectId") String projectId, @Query("projectFormatId") String projectFormatId);

    //  订单支付
    @POST("sheying-app/order/getPayOrderCode")
    Observable<BaseData> getPayOrderCode(@Query("token") String token,
                                         @Query("orderId") String orderId,
                                         @Query("productType") String productType,
                                         @Query("isApparel") String isApparel,
                                         @Query("apparelPrice") String apparelPrice);

    //  微信支付  会议
    @POST("sheying-app/pay/wxAuctionJoin")
    Observable<BaseData<OrderBean>> payAuctionJoinByWX(@Query("totalMoney") String totalMoney,
                                                       @Query("orderSn") String orderSn);

    //  微信支付
    @POST("sheying-app/pay/text")
    Observable<BaseData<OrderBean>> payOrderByWX(@Query("totalMoney") String totalMoney,
                                                 @Query("orderSn") String orderSn);

    //订单处理
    @POST("sheying-app/order/updateOrder")
    Observable<BaseData> updateOrder(@Query("token") String token,
                                     @Query("type") String type,
                                     @Query("isDelete") String isDelete,
                                     @Query("orderId") String orderId);

    //订单删除我的
    @POST("sheying-app/order/deleteMyOrder")
    Observable<BaseData> delMyOrder(@Query("token") String token,
                                    @Query("orderId") String orderId);

    //    获取竞拍详情
    @POST("sheying-app/auctionJoin/selectAuctionDetail")
    Observable<BaseData<CommonData>> getAuctionDetails(@Query("token") String token, @Query("auctionId") String auctionId);

    /*******************地址接口*********************/
    //    地址列表
    @POST("sheying-app/userAddress/selectUserAddress")
    Observable<BaseData<ListData<AddressBean>>> getAddressList(@Query("token") String token);

    //    添加地址
    @POST("sheying-app/userAddress/insertUserAddress")
    Observable<BaseData> addAddress(@Query("token") String token,
                                    @Query("nickName") String nickName,
                                    @Query("phone") String phone,
                                    @Query("province") String province,
                                    @Query("city") String city,
                                    @Query("area") String area,
                                    @Query("address") String address);

    /**
     * Takes the same query keys as addAddress plus id, which picks the address to overwrite. It
     * posts to the same path that setDefaultAddress uses.
     */
    @POST("sheying-app/userAddress/updateUserAddress")
    Observable<BaseData> editAddress(@Query("token") String token,
                                     @Query("id") String id,
                                     @Query("nickName") String nickName,
                                     @Query("phone") String phone,
                                     @Query("province") String province,
                                     @Query("city") String city,
                                     @Query("area") String area,
                                     @Query("address") String address);

    /**
     * The Java parameter addressId is sent under the query key id, the same key that editAddress
     * and setDefaultAddress use for an address.
     */
    @POST("sheying-app/userAddress/deleteUserAddress")
    Observable<BaseData> delAddress(@Query("token") String token,
                                    @Query("id") String addressId);

    /**
     * Shares editAddress's path but sends only token, id and isDefault. The other address fields
     * are absent from this request, not sent as empty values.
     */
    @POST("sheying-app/userAddress/updateUserAddress")
    Observable<BaseData> setDefaultAddress(@Query("token") String token,
                                           @Query("id") String id,
                                           @Query("isDefault") String isDefault);

    /*******************用户信息*********************/

    //用户信息详情
    @POST("sheying-app/user/getUserInfo")
    Observable<BaseData<User>> getPersonInfo(@Query("token") String token);

    //    获取产品地址
    @POST("sheying-app/order/selectProductAddressPage")
    Observable<BaseData<ListData<AddressBean>>> getProductAddress(@Query("businessProductId") String businessProductId, @Query("productType") String productType);

    //    我的 修改资料
    @POST("sheying-app/user/updateUserInfo")
    Observable<BaseData> editUser(@Query("token") String token,
                                  @Query("img") String img,
                                  @Query("nickName") String nickName,
                                  @Query("province") String province,
                                  @Query("city") String city,
                                  @Query("area") String area,
                                  @Query("address") String address);

    //    拍卖列表
    @POST("sheying-app/auctionJoin/getMyAuctionList")
    Observable<BaseData<ListData<ImgBean>>> getAuctionList(@Query("token") String token,
                                                           @Query("pageNo") String pageNo,
                                                           @Query("pageSize") String pageSize);

    //    拍卖列表
    @POST("sheying-app/auctionJoin/getMyAuctionJoinList")
    Observable<BaseData<ListData<ImgBean>>> getAuctionJoinList(@Query("token") String token,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize);

    //    过期拍卖列表
    @POST("sheying-app/auctionJoin/getMyAuctionEndList")
    Observable<BaseData<ListData<ImgBean>>> getAuctionEndList(@Query("token") String token,
                                                              @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    //    更改手机号
    @POST("sheying-app/user/changePhone")
    Observable<BaseData> changePhone(@Query("token") String token,
                                     @Query("phone") String phone,
                                     @Query("code") String code);

    //  发送验证码
    @POST("sheying-app/user/sendMsg")
    Observable<BaseData> checkMsg(@Query("phone") String phone, @Query("type") String type);

    //    注销
    @POST("sheying-app/user/logout")
    Observable<BaseData> logout(@Query("token") String token);

    //    修改密码
    @FormUrlEncoded
    @POST("sheying-app/user/updatePassword")
    Observable<BaseData> updatePassword(@Query("token") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //推送开启
    @POST("sheying-app/user/isPush")
    Observable<BaseData> setPush(@Query("token") String token,
                                 @Query("isPush") String isPush);

    /**
     * The argument held in the parameter named token is sent under the query key id, together with
     * udid, not under the key token that the other account calls use.
     */
    @POST("sheying-app/users/setUDID")
    Observable<BaseData> setUDID(@Query("id") String token,
                                 @Query("udid") String udid);
    /*******************认证商家*********************/

    //    商家认证
    @POST("sheying-app/shop/findUserHaveShop")
    Observable<BaseData> findUserHaveShop(@Query("token") String token);

    //    商家认证
    @POST("sheying-app/shop/registShop")
    Observable<BaseData> registShop(@Query("token") String token,
                                    @Query("shopName") String shopName,
                                    @Query("band") String band,
                                    @Query("address") String address,
                                    @Query("province") String province,
                                    @Query("city") String city,
                                    @Query("area") String area,
                                    @Query("idCard") String idCard,
                                    @Query("businessCardUrl") String businessCardUrl,
                                    @Query("callPhone") String callPhone,
                                    @Query("callName") String callName,
                                    @Query("improtProjectName") String improtProjectName);

    //    法人认证
    @POST("sheying-app/user/perfectInfo")
    Observable<BaseData> perfectInfo(@Query("token") String token,
                                     @Query("idCardUrl") String idCardUrl,
                                     @Query("businessLicenseUrl") String businessLicenseUrl,
                                     @Query("type") String type);

    //    获取系统设置
    @POST("sheying-app/systemParams/aboutMy")
    Observable<BaseData<String>> getAboutUs(@Query("token") String token);

    //意见建议
    @POST("sheying-app/userFeedback/insertUserFeedback")
    Observable<BaseData> commitFeedBack(@Query("token") String token, @Query("feedBackContent") String feedBackContent);

    //        收藏列表
    @POST("sheying-app/collection/getProductList")
    Observable<BaseData<ListData<ImgBean>>> getProductList(@Query("token") String token,
                                                           @Query("pageNo") String pageNo,
                                                           @Query("pageSize") String pageSize);


    //    收藏资源列表
    @POST("sheying-app/collection/getNewsList")
    Observable<BaseData<ListData<ImgBean>>> getNewsList(@Query("token") String token,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize);

    //    获取新闻
    @POST("sheying-app/news/getNewsList")
    Observable<BaseData<ListData<ImgBean>>> getNews(@Query("token") String token,
                                                    @Query("pageNo") String pageNo,
                                                    @Query("pageSize") String pageSize);

    //        消息列表
    @POST("sheying-app/notice/getNoticeList")
    Observable<BaseData<ListData<MessageBean>>> getMessageList(@Query("token") String token,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize);

    //消息删除
    @POST("sheying-app/notice/deleteNoticeById")
    Observable<BaseData> delMessage(@Query("token") String token,
                                    @Query("noticeId") String noticeId);

    //    获取协议
    @POST("sheying-app/protocol/selectProtocol")
    Observable<BaseData<ListData<WebTextBean>>> getRegisterProtocol(@Query("type") String type);

    /*******************登陆相关***********************/

    //登录接口
    @FormUrlEncoded
    @POST("sheying-app/user/login")
    Observable<BaseData<User>> login(@Query("phone") String phone, @Field("password") String password);

    //    第三方登录
    @POST("sheying-app/user/otherLogin")
    Observable<BaseData<User>> otherLogin(@Query("openId") String openId,
                                          @Query("loginWay") String loginWay,
                                          @Query("url") String url);

    //    三方注册-p1
    @POST("sheying-app/user/registFirst")
    Observable<BaseData> registCheckCode(@Query("phone") String phone, @Query("code") String checkCode);

    //    第三方注册
    @POST("sheying-app/user/otherRegister")
    Observable<BaseData<User>> otherRegister(@Query("userNickname") String userNickname,
                                             @Query("openId") String openId,
                                             @Query("loginWay") String loginWay,
                                             @Query("phone") String phone,
                                             @Query("code") String code,
                                             @Query("url") String url);

    //    修改登录密码
    @FormUrlEncoded
    @POST("sheying-app/user/updateOtherLoginPassword")
    Observable<BaseData> updateOtherLoginPassword(@Query("token") String token,
                                                  @Field("password") String password);

    //注册接口
    @FormUrlEncoded
    @POST("sheying-app/user/regist")
    Observable<BaseData> register(@Query("code") String code,
                                  @Query("phone") String phone,
                                  @Field("password") String password,
                                  @Query("img") String img,
                                  @Query("address") String address,
                                  @Query("nickName") String nickName,
                                  @Query("province") String province,
                                  @Query("city") String city,
                                  @Query("area") String area);

    //重置第一步
    @POST("sheying-app/user/changePassword1")
    Observable<BaseData> resetpassword1(@Query("phone") String phone, @Query("code") String code);

    //重置第二步
    @FormUrlEncoded
    @POST("sheying-app/user/changePassword2")
    Observable<BaseData> resetpassword2(@Query("phone") String phone, @Field("password") String password);

    //发送验证码
    @POST("sheying-app/user/sendMsg")
    Observable<BaseData> sendMsg(@Query("phone") String phone, @Query("type") String type);

    //检测手机号是否注册
    @POST("sheying-app/user/registByPhone")
    Observable<BaseData> checkPhone(@Query("phone") String phone);


    //获取拍卖记录 add
    @POST("sheying-app/auctionRemind/getAuctionProductAddressById")
    Observable<BaseData<ListData<BidBean>>> getAuctionProductAddressById(@Query("token") String token, @Query("auctionProductAddressId") String auctionProductAddressId);

    //获取拍卖记录
    @POST("sheying-app/auctionRemind/selectAuctionProductDetail")
    Observable<BaseData<CommonData>> getBidDetails(@Query("token") String token, @Query("auctionProductId") String auctionProductId, @Query("auctionProductAddressId") String auctionProductAddressId);

    //提交拍卖记录
    @POST("sheying-app/auctionRemind/addAuctionRemind")
    Observable<BaseData<CommonData>> addAuctionRecord(@Query("token") String token,
                                                      @Query("auctionProductId") String auctionProductId,
                                                      @Query("price") String price,
                                                      @Query("auctionProductAddressId") String addressId);

    //是否助拍
    @POST("sheying-app/auctionJoin/isAuctionRemind")
    Observable<BaseData> isAuctionRemind(@Query("token") String token, @Query("auctionId") String auctionId);

    //    上传图片
    @Multipart
    @POST("sheying-app/upload/uploadImg")
    Observable<BaseData<CommonData>> uploadImg(@Query("type") int type,
                                               @Part("file\"; filename=\"image.png") RequestBody file);

    //    上传
    @Multipart
    @POST("sheying-app/upload/uploadImgs")
    Observable<BaseData<CommonData>> uploadImgList(@Query("type") String type,
                                                   @Part List<MultipartBody.Part> file);
}
