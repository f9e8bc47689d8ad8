/*
 * Handles the auction deposit flow. It loads an auction's details with the user's addresses,
 * creates a deposit order, and then requests a WeChat payment for that order. Each request shows
 * loading, is bound to the view lifecycle through ResponseTransformer, and reports back through
 * ResponseSubscriber overrides that call the view. meApi is created in onViewAttach, so the
 * request methods need the view attached first.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.SubmitDespositView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class SubmitDepositPresenter extends BasePresenter<SubmitDespositView> {

    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // A new API instance is made on each attach; a request method called before attach finds
        // meApi null.
        meApi = ApiFactory.getFactory().create(MeApi.class);
    }

    public void getAuctionDetails(String auctionId) {
        view.showLoading();
        meApi.getAuctionDetails(UserHelper.getToken(), auctionId).compose(new ResponseTransformer<>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
            @Override
            public void success(BaseData<CommonData> baseData) {
                // Details reach the view only when the status is 0 and data is non-null; otherwise
                // success makes no view call.
                if (ApiDataCheck.checkData(baseData)) {
                    view.getAuctionDetails(baseData.data.auctionProductBean, baseData.data.userAddressList);
                }
            }

            @Override
            public boolean operationError(BaseData baseData, int status, String message) {
                view.hideLoading();
                // The login-failure check reads baseData.status, not the status argument; every
                // branch hides loading and returns true without calling the superclass handler.
                if (baseData.status==CommonConstant.LOGIN_FAIL_STATUS){
                    Tools.loginFailure(getContext());
                } else {
                    view.showToastMessage(message);
                }
                return true;
            }
        });
    }



    public void addAuctionOrder(String auctionMoney, String auctionOrderEndTime, String auctionId, String userAddressId, String linkman, String linkphone, String address ) {
        view.showLoading();
        meApi.addAuctionOrder(UserHelper.getToken(),auctionMoney,auctionOrderEndTime,auctionId,userAddressId,linkman,linkphone,address ).compose(new ResponseTransformer<>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData<OrderBean>>(view) {
            @Override
            public void success(BaseData<OrderBean> baseData) {
                if (ApiDataCheck.checkData(baseData)) {
                    view.addAuctionSucceed(baseData.data);
                }
            }

            @Override
            public boolean operationError(BaseData baseData, int status, String message) {
                // Status 3 means the deposit was already submitted: the user sees "You have
                // already submitted the deposit" and is sent to the bid hall. Status 1 shows the
                // server message. The login-failure case is checked on baseData.status. Any other
                // status makes no view call.
                if(status==3){
                    view.showToastMessage("您已提交保证金");
                    view.gotoBidHall();
                }else if (status==1){
                    view.showToastMessage(message);
                } else if (baseData.status==CommonConstant.LOGIN_FAIL_STATUS){
                    Tools.loginFailure(getContext());
                }
                return true;
            }

        });
    }


    public void payOrderByWX(String totalFee, String orderNumber) {
        view.showLoading();
        // Unlike the other two requests, this one sends no token, only the fee and the order
        // number.
        meApi.payAuctionJoinByWX(totalFee, orderNumber).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderBean>>(view) {
                    @Override
                    public void success(BaseData<OrderBean> baseData) {
                        view.hideLoading();
                        // This uses checkStatus, not checkData, so a status-0 reply with null data
                        // is still passed to the view.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.getPreOrderIdSucceed(baseData.data);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData userBeanBaseData, int status, String message) {
                        view.hideLoading();
                        // Loading is hidden first, and then the superclass handles the error as it
                        // normally would.
                        return super.operationError(userBeanBaseData, status, message);
                    }
                });
    }
}
