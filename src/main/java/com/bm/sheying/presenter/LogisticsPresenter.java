/*
 * Fetches the logistics trail for one order and passes its backInfo list to the LogisticsView. The
 * request carries the saved user token and the order id. Errors hide loading, send the
 * login-failure status to Tools.loginFailure and toast anything else.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.LogisticsView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 物流 的Presenter类
 */
public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    private MainApi api;

    @Override
    public void onStart() {
        // The client is created both here and in onViewAttach, so getLogisticInfo works after
        // either has run.
        api = ApiFactory.getFactory().create(MainApi.class);
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MainApi.class);
    }

    /**
     * 获取订单的物流信息
     * @param orderId 订单id
     */
    public void getLogisticInfo(String orderId) {
        // No loading indicator is shown before this request.
        api.getLogisticInfo(UserHelper.getToken(), orderId)
                .compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> baseData) {
                        if (ApiDataCheck.checkData(baseData)) {
                            // Only the backInfo part of the payload is delivered, and only when
                            // checkData passes.
                            view.getLogisticsList(baseData.data.backInfo);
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


}
