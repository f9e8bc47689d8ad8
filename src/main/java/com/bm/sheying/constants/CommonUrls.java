/*
 * Endpoint paths, each formed as PATH plus a controller segment and a method segment, grouped by
 * screen or feature. Most are relative and must be joined to a server root before a request. Only
 * the two Alipay callback constants prepend RootUrls.DOMAIN_ROOT themselves, so they are already
 * absolute. Several constants share a path or differ only slightly from a neighbour, so the string
 * value, not the name, decides which endpoint is hit.
 */
package com.bm.sheying.constants;

public class CommonUrls {

    /**
     * PATH ends with a slash and DOMAIN_ROOT ends with one too. Joining root, PATH and a segment
     * therefore gives single slashes throughout.
     */
    public static final String PATH = "sheying-app/";

    //首页
    public static final String get_Banner = PATH+"adsPicture/home";//广告获取
    public static final String get_MainTypeList = PATH+"adsPicture/getProductListByType";//根据类型获取主页商品列表
    public static final String get_BidDetails = PATH+"auctionRemind/selectAuctionProductDetail";//根据id获取拍卖商品详情
    public static final String search_Home = PATH+"adsPicture/homeSearch";//首页搜索
    public static final String isAuctionRemind=PATH+"auctionJoin/isAuctionRemind";//是否提醒
    public static final String findUserHaveShop=PATH+"shop/findUserHaveShop";//查询用户是否有专属店铺
    public static final String registShop=PATH+"shop/registShop";//注册店铺

    //注册登录
    public static final String otherRegister=PATH+"user/otherRegister";//三方注册
    public static final String registFirst=PATH+"user/registFirst";//手机号验证码第一步
    /**
     * Despite the name checkPhone, this path is user/registByPhone.
     */
    public static final String checkPhone = PATH+"user/registByPhone";//手机号注册验证码验证
    public static final String sendMsg = PATH+"user/sendMsg";//发送验证码认证
    /**
     * checkMsg has the same value as sendMsg, so both constants reach the same endpoint.
     */
    public static final String checkMsg = PATH+"user/sendMsg";//发送验证码认证
    public static final String register = PATH+"user/regist";//手机号注册
    public static final String otherLogin = PATH+"user/otherLogin";//三方登录
    public static final String login = PATH+"user/login";//手机号登录
    public static final String logout = PATH+"user/logout";//注销


    //问题反馈
    public static final String commit_FeedBack = PATH+"userFeedback/insertUserFeedback";//意见反馈
    //公司详情
    public static final String get_AboutUs = PATH+"systemParams/aboutMy";//关于我们
    public static final String get_CompanyBanner = PATH+"systemParams/companyAdsPicture";//公司简介轮播
    //项目
    public static final String get_TodayProductList = PATH+"adsPicture/getTodayProductList";//获取今日商品列表
    public static final String get_AuctionProductList = PATH+"businessProduct/getAuctionProductList";//获取竞拍商品列表项目
    /**
     * get_AuctionDetails and getAuctionDetails differ only by an underscore but go to different
     * controllers: auctionJoin here and businessProduct in the next line.
     */
    public static final String get_AuctionDetails = PATH+"auctionJoin/selectAuctionDetail";//查询竞拍详情
    public static final String getAuctionDetails= PATH+"businessProduct/getAuctionProduct";//查询竞拍详情
    public static final String get_AuctionProductAddressById = PATH+"auctionRemind/getAuctionProductAddressById";//根据id获取竞拍商品地址信息
    public static final String get_MixProducts = PATH+"businessProduct/getProductList";//项目--->>获取拍卖地址多种类型商品
    public static final String getBusinessDetails= PATH+"businessProduct/getBusinessProduct";//查询商户提供产品详情



    //收藏
    public static final String closeCollect = PATH+"collection/closeCollect";//关闭收藏
    public static final String openCollect = PATH+"collection/openCollect";//打开收藏
    public static final String get_NewsList = PATH+"collection/getNewsList";//获取资讯收藏
    public static final String get_ProductList = PATH+"collection/getProductList";//获取商品收藏

    //搜索结果
    public static final String get_Products = PATH+"businessProduct/getBusinessProductList";//根据名称模糊查找商品列表
    public static final String get_News = PATH+"news/getNewsList";//获取资讯列表
    public static final String get_Params = PATH+"productParams/productParamsList";//商品分类参数列表
    public static final String get_AllCity = PATH+"city/getAllCity";//获取城市列表
    /**
     * Auction reminder records are read from auctionRemind here, and new ones are added through
     * add_auction_record in the next line.
     */
    public static final String get_RecordList = PATH+"auctionRemind/selectAuctionRemindListPage";//查询用户竞拍预约记录列表数据
    public static final String add_auction_record = PATH+"auctionRemind/addAuctionRemind";//添加竞拍预约信息

    //支付宝，微信支付回调
    public static final String ALIPAY_CART =RootUrls.DOMAIN_ROOT+PATH+ "pay/returnZFBNativeServer";//手机端支付宝回调地址
    public static final String ALIPAY_AUCTION_JOIN =RootUrls.DOMAIN_ROOT+ PATH+"pay/returnZFBAuctionJoinServer"; //手机端参拍支付回调
    //个人模块
    public static final String get_PersonInfo = PATH+"user/getUserInfo";//获取用户信息
    public static final String edit_User = PATH+"user/updateUserInfo";//修改用户信息
    public static final String perfectInfo = PATH+"user/perfectInfo";//完善个人信息
    public static final String changePhone = PATH+"user/changePhone";//更换手机


    //地址
    public static final String getAddressList = PATH+"userAddress/selectUserAddress";// //用户地址列表
    public static final String addAddress = PATH+"userAddress/insertUserAddress";// //去添加地址
    public static final String editAddress = PATH+"userAddress/updateUserAddress";// //去修改地址
    public static final String delAddress = PATH+"userAddress/deleteUserAddress";// //去删除地址

    //业务
    //资讯详情
    public static final String getNewsDetail = PATH+"news/getNewsDetail";//查询资讯详情
    //消息相关
    public static final String get_MessageList = PATH+"notice/getNoticeList";//获取消息列表
    public static final String del_Message = PATH+"notice/deleteNoticeById";//删除消息
    public static final String getNoticeDetail= PATH+"notice/getNoticeDetail";//查询消息详情
    //购物车
    public static final String get_Cart = PATH+"shoppingCart/getShoppingCartList";//获取购物车列表
    public static final String addShoppingCart = PATH+"shoppingCart/addShoppingCart";//添加商品至购物车
    public static final String update_Cart = PATH+"shoppingCart/updateShoppingCartNumberById";//更新商品至购物车
    public static final String del_Cart = PATH+"shoppingCart/deleteShoppingCartById";//从购物车中删除商品
    /**
     * del_Cart ends in ById and del_Carts ends in ByIds, so one takes a single id and the other
     * several.
     */
    public static final String del_Carts = PATH+"shoppingCart/deleteShoppingCartByIds";//从购物车中删除多个商品
    public static final String get_Cart_OrderDetail = PATH+"shoppingCart/getShoppingCartOrderDetail";//去购物车结算物流信息/地址展示
    /**
     * The constant is named add_CartOrder, but its path segment is getShoppingCartOrder.
     * cart_SubmitOrder and confirm_MyOrder are separate paths.
     */
    public static final String add_CartOrder = PATH+"shoppingCart/getShoppingCartOrder";//去购物车下单
    public static final String cart_SubmitOrder = PATH+"order/shoppingCartSubmitOrder";//加入购物车提交订单
    public static final String confirm_MyOrder = PATH+"shoppingCart/shoppingCartOrder";//确认下单
    public static final String pay_AuctionJoinByWX = PATH+"pay/wxAuctionJoin";//微信参拍支付
    public static final String pay_OrderByWX = PATH+"pay/text";//微信订单支付
    public static final String add_Cart_To_Col = PATH+"shoppingCart/shoppingCartJoinCollect";//购物车加入收藏夹
    //我的订单列表
    public static final String get_Order = PATH+"order/getOrder";//获取订单列表
    public static final String get_AuctionOrder = PATH+"order/getAuctionOrder";//获取拍卖订单
    public static final String get_PayOrderCode = PATH+"order/getPayOrderCode";//获取支付订单码
    public static final String get_Product_OrderDetail = PATH+"order/businessProductDetail";//获取普通商品订单详情
    public static final String get_ProductAddress = PATH+"order/selectProductAddressPage";//进入普通商品订单详情所需要的地址信息
    public static final String get_AuctionList = PATH+"auctionJoin/getMyAuctionList";//我的竞拍列表
    public static final String get_AuctionEndList = PATH+"auctionJoin/getMyAuctionEndList";//竞拍结束订单列表
    public static final String get_AuctionJoinList = PATH+"auctionJoin/getMyAuctionJoinList";//我参与的竞拍列表
    public static final String del_MyOrder = PATH+"order/deleteMyOrder";//删除订单
    public static final String get_OrderDetails = PATH+"order/getOrderDetail";//查询订单详情
    public static final String get_LogisticInfo = PATH+"order/getLogisticInfo";//获取物流信息
    public static final String update_Order = PATH+"order/updateOrder";//修改订单状态
    public static final String join_Auction = PATH+"auctionJoin/joinAuction";//参拍
    /**
     * join_Auction and add_auction_order both sit under auctionJoin as separate calls.
     */
    public static final String add_auction_order = PATH+"auctionJoin/addAuctionOrder";//添加参拍订单
    public static final String get_OrderList = PATH+"order/getOrderListByType";//根据订单状态查询订单列表

    //协议
    public static final String get_RegisterProtocol = PATH+"protocol/selectProtocol";//注册协议

    //项目下单
    public static final String project_SubmitOrder= PATH+"order/projectSubmitOrder";//项目商品提交订单


    //设备标识
    public static final String setUDID= PATH+"users/setUDID";//设置设备标识


    //设备推送
    public static final String IS_PUSH= PATH+"user/isPush";//设置是否推送



    //修改密码
    public static final String resetpassword1= PATH+"user/changePassword1";//修改密码第一步
    public static final String resetpassword2= PATH+"user/changePassword2";//修改密码第二步
    public static final String updatepassword= PATH+"user/updatePassword";//修改密码第三步
    //第三方登录,第一次修改密码
    public static final String thLogin= PATH+"user/thLogin";//第三方登录,第一次修改密码
    public static final String updateOtherLoginPassword= PATH+"user/updateOtherLoginPassword";//第三方登录，完善个人信息


    /**
     * The single and multiple image uploads differ only by a trailing s, in both the constant name
     * and the path.
     */
    public static final String upload_Img= PATH+"upload/uploadImg";//上传图片
    public static final String upload_Imgs= PATH+"upload/uploadImgs";//上传图片



}
