/*
 * Sends add-address and edit-address requests for the attached view and reports each outcome back
 * to it. The MeApi client is created in onViewAttach, so addAddress and editAddress must only be
 * called after the view is attached; otherwise api is still null. Each request shows loading first
 * and is bound to the presenter lifecycle through ResponseTransformer. A checked success calls the
 * matching succeed callback on the view. An error hides loading, then either runs the
 * login-failure flow or shows the server message as a toast.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.AddAddressView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    private MeApi api;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory
                .getFactory()
                .create(MeApi.class);
    }

    public void addAddress(String token, String nickname, String mobile, String provinceCode, String cityCode, String countyCode, String address) {
        view.showLoading();
        api.addAddress(
                token,
                nickname,
                mobile,
                provinceCode,
                cityCode,
                countyCode,
                address
        )
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Only a status that passes ApiDataCheck.checkStatus reaches the view;
                        // otherwise this callback does nothing more. Loading is not hidden on this
                        // path, unlike in operationError.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.addAddressSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int errorCode, String errorMsg) {
                        view.hideLoading();
                        // A login-failure status sends the user through Tools.loginFailure instead
                        // of showing the message.
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(errorMsg);
                        }
                        return true;
                    }
                });
    }

    /**
     * Same flow as addAddress, with the id of the address being edited passed as the second
     * request field.
     */
    public void editAddress(String token, String id, String nickname, String mobile, String provinceCode, String cityCode, String countyCode, String address) {
        view.showLoading();
        api.editAddress(
                token,
                id,
                nickname,
                mobile,
                provinceCode,
                cityCode,
                countyCode,
                address
        )
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.editAddressSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int errorCode, String errorMsg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(errorMsg);
                        }
                        return true;
                    }
                });
    }
}
