/*
 * Backs the product detail screen. It loads a business product's details for a city, adds an item
 * to the shopping cart, and opens or closes a collect entry. Each call shows loading first, sends
 * the user token, and is bound to the presenter lifecycle. mainApi is set in onViewAttach, so none
 * of these calls may run before the view attaches. Failures all follow one path: loading is
 * hidden, LOGIN_FAIL_STATUS goes to Tools.loginFailure, and any other message is toasted.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.ProductDetailsView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class ProductDetailsPresenter extends BasePresenter<ProductDetailsView> {

    private MainApi mainApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mainApi = ApiFactory.getFactory().create(MainApi.class);

    }

    @Override
    public void onStart() {

    }

    public void getBusinessDetails(String cityName, final String businessProductId){
        view.showLoading();
        // cityName is sent before businessProductId.
        mainApi.getBusinessDetails(UserHelper.getToken(),cityName,businessProductId).compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> commonDataBaseData) {
                        // The view receives the CommonData payload only when checkData passes. On
                        // a failing check, nothing is called on the view from this method.
                        if (ApiDataCheck.checkData(commonDataBaseData)) {
                            view.getBusinessDetails(commonDataBaseData.data);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<CommonData> response, int code, String msg) {
                        view.hideLoading();
                        if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }


                });
    }

    public void addShoppingCart(String mProductId,String businessProductAddressId,int isSensory,float price){
        view.showLoading();
        // isSensory and price are sent as strings built by concatenation with "". A float price of
        // 10f goes out as "10.0" and 12.5f goes out as "12.5", so the receiving side must accept
        // that decimal form.
        mainApi.addShoppingCart(UserHelper.getToken(),mProductId,businessProductAddressId,isSensory+"",price+"").compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // On a passing status, loading is hidden (the subscriber built with the
                            // view has hidden it already), a fixed toast is shown, and
                            // AddCartCompletedEvent is posted on RxBus so its subscribers can
                            // react to the new cart item.
                            view.hideLoading();
                            view.showToastMessage("加入购物车成功");
                            RxBus.getDefault().send(new EventClass.AddCartCompletedEvent());
                        }
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String msg) {
                        // Returns true in both branches after hiding loading.
                        view.hideLoading();
                        if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    public void openCollect(String productId,String type){
        view.showLoading();
        // productId and type are sent after the token, in that order.
        mainApi.openCollect(UserHelper.getToken(),productId,type).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Loading is hidden before the status check, so it is cleared even when
                        // checkStatus fails.
                        view.hideLoading();
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // openCollectSucceed receives baseData.code, which is read from the
                            // response wrapper rather than from a data payload.
                            view.openCollectSucceed(baseData.code);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String msg) {
                        view.hideLoading();
                        if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    /**
     * Closing takes only collectId, not the productId used to open.
     */
    public void closeCollect(String collectId){
        view.showLoading();
        mainApi.closeCollect(UserHelper.getToken(),collectId).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // As in openCollect, loading is hidden before the check.
                        // closeCollectSucceed takes no argument, so the view must keep track of
                        // which entry was closed.
                        view.hideLoading();
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.closeCollectSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String msg) {
                        // Same error handling as the other calls; returns true.
                        view.hideLoading();
                        if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }
}
