/*
 * Drives the order-confirmation screen. It loads order details either from a set of cart ids or
 * from one product id, submits an order by either path, and requests WeChat payment data. Each
 * request shows the loading indicator, goes through the MainApi client created in onViewAttach and
 * binds to the view lifecycle. Every request except payment also sends the saved user token. Both
 * submit paths end in view.addOrderSucceed(orderId, orderSn), so the view handles them alike; the
 * cart path passes an empty order id. Every error handler hides loading, routes the login-failure
 * status to Tools.loginFailure and toasts anything else.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.ConfirmOrderView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 确认订单页 的Presenter类
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    /**
     * Null until onViewAttach runs; every request method dereferences it.
     */
    private MainApi mainApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }


    /**
     * 获取确认订单详情
     */
    public void getCartOrderDetail(String shoppingCartIds) {
        // The success branch never calls hideLoading; only operationError here does so explicitly.
        view.showLoading();
        // shoppingCartIds is forwarded as one string, so any joining of several ids is done by the
        // caller.
        mainApi.getCartOrderDetail(UserHelper.getToken(), shoppingCartIds)
                .compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> userBaseData) {
                        // The view gets the product list and the address list only when checkData
                        // passes; otherwise nothing is delivered.
                        if (ApiDataCheck.checkData(userBaseData)) {
                            view.getCartOrderDetails(userBaseData.data.productList,
                                    userBaseData.data.userAddressList);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else{
                            view.showToastMessage(message);
                        }
                        // Returns true without calling the superclass handler.
                        return true;
                    }
                });
    }

    /**
     * 根据商品id获取确认订单页详情
     * @param businessProductId
     */
    public void getProductOrderDetail(String businessProductId) {
        view.showLoading();
        mainApi.getProductOrderDetail(UserHelper.getToken(), businessProductId)
                .compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> userBaseData) {
                        if (ApiDataCheck.checkData(userBaseData)) {
                            // The product path also passes the default address, which the cart
                            // path does not pass on.
                            view.getProductOrderDetails(userBaseData.data.businessProductBean,
                                    userBaseData.data.userAddressList, userBaseData.data.defaultAddress);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else{
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    /**
     * 商家确认订单
     * 购物车的提交订单
     * @param userAddressBeanId
     * @param orderPhone
     * @param orderUserName
     * @param shoppingCartIds
     */
    public void addCartOrder(String userAddressBeanId, String orderPhone,
                            String orderUserName, String shoppingCartIds) {
        view.showLoading();
        mainApi.addCartOrder(UserHelper.getToken(), userAddressBeanId, orderPhone,
                orderUserName, shoppingCartIds)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // This call has no typed payload, so the order number is read from the
                        // response's code field rather than from data.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // 下单成功
                            String orderSn = baseData.code;
                            // The cart path passes an empty string as the order id, keeping the
                            // same callback as getOrder.
                            view.addOrderSucceed("", orderSn);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else{
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    /**
     * 商品详情页下单
     * @param price
     * @param mUserAddress
     * @param orderPhone
     * @param orderUserName
     * @param businessProductAddressId
     * @param businessProductId
     * @param isApparel
     * @param apparelPrice
     */
    public void getOrder(String price, String mUserAddress,
                         String orderPhone, String orderUserName, String businessProductAddressId,
                         String businessProductId, int isApparel, float apparelPrice) {
        view.showLoading();
        // isApparel and apparelPrice are sent as their decimal text; for example, 1 becomes "1"
        // and 12.5f becomes "12.5".
        mainApi.getOrder(UserHelper.getToken(), price, mUserAddress,
                    orderPhone, orderUserName, businessProductAddressId, businessProductId,
                    isApparel + "", apparelPrice + "")
                    .compose(new ResponseTransformer<BaseData<OrderBean>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<OrderBean>>(view) {
                        @Override
                        public void success(BaseData<OrderBean> userBaseData) {
                            if (ApiDataCheck.checkStatus(userBaseData)) {
                                // 下单成功
                                String orderId = userBaseData.data.id;
                                String orderSn = userBaseData.data.totalOrderCode;
                                view.addOrderSucceed(orderId, orderSn);
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            view.hideLoading();
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            }else{
                                view.showToastMessage(message);
                            }
                            return true;
                        }
                    });


    }

    /**
     * 微信支付
     * @param totalMoney
     * @param orderSn
     */
    public void payOrderByWX(String totalMoney, String orderSn) {
        view.showLoading();
        // Unlike the other requests, no user token is sent with the payment call.
        mainApi.payOrderByWX(totalMoney, orderSn)
                .compose(new ResponseTransformer<BaseData<OrderBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderBean>>(view) {
                    @Override
                    public void success(BaseData<OrderBean> baseData) {
                        // Loading is hidden before the data check, so a failed check still clears
                        // the indicator.
                        view.hideLoading();
                        if (ApiDataCheck.checkData(baseData)) {
                            // The whole OrderBean goes to the view, and only when checkData
                            // passes.
                            view.getPreOrderIdSucceed(baseData.data);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else{
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

}
