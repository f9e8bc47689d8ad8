/*
 * Serves the "me" screen: it loads the user's profile and asks whether the user has opened a shop,
 * both through the MeApi client created in onViewAttach. Each request shows loading, hides it on
 * error, sends the login-failure status to Tools.loginFailure and toasts other errors. The view's
 * findSucceed callback fires only when the shop check's status passes.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.MeView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 我的(登录/未登录) 的Presenter类
 */
public class MePresenter extends BasePresenter<MeView> {

    /**
     * Null until onViewAttach runs; both requests dereference it.
     */
    private MeApi api;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }



    /**
     *获取个人信息
     */
    public  void  getPersonInfo(String token){
        view.showLoading();
        // Here the token comes from the caller, while findUserHaveShop reads the saved token
        // itself.
        api.getPersonInfo(token).compose(new ResponseTransformer<BaseData<User>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        if (ApiDataCheck.checkData(userBaseData)){
                            view.getUserInfo(userBaseData.data);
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
     * 是否开通了商铺
     */
    public void findUserHaveShop() {
        view.showLoading();
        api.findUserHaveShop(UserHelper.getToken())
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // A response that fails the status check without raising an error produces
                        // no callback, so the view hears nothing.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.findSucceed();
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
