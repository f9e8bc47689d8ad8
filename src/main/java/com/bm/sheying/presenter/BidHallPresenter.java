/*
 * Drives the auction bid screen: each public method shows the view's loading state, calls one
 * MeApi endpoint with the token from UserHelper, and passes the parsed response to a matching
 * BidHallView callback. Every request is composed with a ResponseTransformer built from
 * bindToLifeCycle() and subscribed with a ResponseSubscriber that is given the view. All six
 * request methods handle operation errors the same way: hide loading, send a login-failure status
 * to Tools.loginFailure, and show any other message as a toast. The methods dereference meApi, so
 * they can only run after onViewAttach has created it.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.BidBean;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.BidHallView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class BidHallPresenter extends BasePresenter<BidHallView> {
    /**
     * API client from ApiFactory. It stays null until onViewAttach runs, so a request method
     * called earlier would throw a NullPointerException.
     */
    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // A new client is created on every attach, replacing any earlier instance.
        meApi = ApiFactory.getFactory().create(MeApi.class);
    }

    //招拍商品详情
    public void getAuctionDetails(String auctionId) {
        view.showLoading();
        meApi.getAuctionDetails(UserHelper.getToken(),
                auctionId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> orderDetailsDataBaseData) {
                        // The product bean and the user's address list are forwarded only when
                        // checkData accepts the response. Otherwise this handler passes nothing to
                        // the view.
                        if (ApiDataCheck.checkData(orderDetailsDataBaseData)) {
                            view.getAuctionDetails(orderDetailsDataBaseData.data.auctionProductBean,orderDetailsDataBaseData.data.userAddressList);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        // A status equal to CommonConstant.LOGIN_FAIL_STATUS goes to
                        // Tools.loginFailure with the current context instead of a toast. Every
                        // request in this class repeats this branch, and each handler returns true
                        // for both outcomes.
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    //招拍商品出价记录
    public void getBidDetails(String auctionId,String auctionProductAddressId) {
        view.showLoading();
        // Asks for the bid records of one auction at one product address. Both ids are passed
        // through unchanged with the token.
        meApi.getBidDetails(UserHelper.getToken(),
                auctionId,auctionProductAddressId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> orderDetailsDataBaseData) {
                        if (ApiDataCheck.checkData(orderDetailsDataBaseData)) {
                            // Four parts of the same CommonData payload go to the view in this
                            // order: the product bean, the remind list, the join list and the
                            // remind-list count.
                            view.getBidDetails(orderDetailsDataBaseData.data.auctionProductBean,
                                    orderDetailsDataBaseData.data.auctionRemindList,orderDetailsDataBaseData.data.auctionJoinList,orderDetailsDataBaseData.data.auctionRemindListCount);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    /**
     * 拍品出价倒计时
     * @param auctionProductAddressId
     */
    public void getAuctionProductAddressById(String auctionProductAddressId) {
        view.showLoading();
        meApi.getAuctionProductAddressById(UserHelper.getToken(),
                auctionProductAddressId).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<BidBean>>>(view) {
                    @Override
                    public void success(BaseData<ListData<BidBean>> orderListDataBaseData) {
                        // Loading is cleared before the data check here, so the indicator goes
                        // away even when checkListData rejects the response.
                        view.hideLoading();
                        if (ApiDataCheck.checkListData(orderListDataBaseData)) {
                            // Only the first element of the returned list is used. The query is
                            // made for a single auctionProductAddressId.
                            view.getBid(orderListDataBaseData.data.list.get(0));
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    /**
     * 提交拍品订单
     * @param price
     * @param mUserAddress
     * @param orderPhone
     * @param orderUserName
     * @param auctionProductAddressId
     * @param auctionProductId
     */
    public void getAuctionOrder(String price, String mUserAddress, String orderPhone,
                                String orderUserName, String auctionProductAddressId, String auctionProductId) {
        view.showLoading();
        // Sends the six caller-supplied strings with the token exactly as given. No formatting or
        // validation of price, address, phone or name happens in this method.
        meApi.getAuctionOrder(UserHelper.getToken(),
                price, mUserAddress, orderPhone, orderUserName, auctionProductAddressId, auctionProductId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        view.hideLoading();
                        // Only the status is checked, because this response carries no data
                        // payload. gotoOrder is called only on an accepted status.
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.gotoOrder();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    /**
     * 添加拍品加价记录，状态为3时刷新页面
     * @param auctionId
     * @param auctionPrice
     * @param auctionProductAddressId
     */
    public void addAuctionRecord(String auctionId, String auctionPrice, String auctionProductAddressId) {
        view.showLoading();
        meApi.addAuctionRecord(UserHelper.getToken(),
                auctionId, auctionPrice, auctionProductAddressId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        // Three outcomes are possible. If checkStatus accepts the response,
                        // addAuctionSucceed receives a fresh empty OrderBean. If the status is 3,
                        // refreshView is called, as the method's doc describes. Any other status
                        // reaching success does nothing here. The null check guards only the
                        // status-3 branch.
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.addAuctionSucceed(new OrderBean());
                        } else if(userBaseData != null && userBaseData.status ==3){
                            view.refreshView();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }
    /*
    * 判断是否是提醒出价
    * */
    public void isAuctionRemind(String auctionId) {
        view.showLoading();
        // Asks whether a bid reminder applies to this auction. Only the auction id and the token
        // are sent.
        meApi.isAuctionRemind(UserHelper.getToken(),
                auctionId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        // canAuctionRemind is called only on an accepted status. If the status is
                        // not accepted, this handler leaves the view unchanged.
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.canAuctionRemind();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }
}
