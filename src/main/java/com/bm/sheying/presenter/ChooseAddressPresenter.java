/*
 * Manages the user's saved addresses. getAddressList fetches the list for the current token,
 * setDefaultAddress sends an address's default flag, and delAddress removes one address by id.
 * Each reports to ChooseAddressView only on an accepted status. All three route operation errors
 * the same way: a login-failure status goes to Tools.loginFailure, and any other message is shown
 * as a toast. Only getAddressList calls showLoading; the other two send their request without it.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.ChooseAddressView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class ChooseAddressPresenter extends BasePresenter<ChooseAddressView> {
    private MeApi api;

    @Override
    public void onStart() {
        // The client is built in both onStart and onViewAttach, so it exists whichever of the two
        // runs first. A second call only replaces it.
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    public void getAddressList() {
        view.showLoading();
        // Uses the stored token from UserHelper. No other parameter is sent.
        api.getAddressList(UserHelper.getToken())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<AddressBean>>>(view) {
                    @Override
                    public void success(BaseData<ListData<AddressBean>> listDataBaseData) {
                        // A rejected or empty response gives the view an empty list, so old
                        // entries are cleared instead of being kept.
                        if (ApiDataCheck.checkListData(listDataBaseData)) {
                            view.getAddressList(listDataBaseData.data.list);
                        } else {
                            view.getAddressList(new ArrayList<>());
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        // Hides loading, then sends a login-failure status to Tools.loginFailure
                        // or shows msg as a toast. It returns true in both cases.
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

    public void setDefaultAddress(String id,String isDefault){
        // id and isDefault are passed through as strings exactly as given. The view learns of the
        // outcome only through setDefaultSucceed on an accepted status.
        api.setDefaultAddress(UserHelper.getToken(),id,isDefault)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)){
                            view.setDefaultSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
                        // hideLoading is called here even though this method never calls
                        // showLoading.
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

    public void delAddress(String id){
        // Deletes by id with the stored token. delAddressSucceed is the only view callback on
        // success, so the view must refresh its own list afterwards.
        api.delAddress(UserHelper.getToken(),id)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)){
                            view.delAddressSucceed();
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
