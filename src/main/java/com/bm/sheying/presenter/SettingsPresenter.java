/*
 * Sends settings actions to MeApi: setPush changes the push setting for a token, and logout ends
 * the session. Each reports to the SettingsView only when the response status checks out. The
 * caller supplies the token, unlike PwdSettingsPresenter, which reads it from UserHelper. Neither
 * call overrides operationError, so failures are left to ResponseSubscriber's default handling.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.view.interfaces.SettingsView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    private MeApi api;

    @Override public void onStart() {

    }

    @Override protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    public void setPush(String token, final String push) {
        // No loading is shown here; the push value the caller passed, not anything from the
        // response, goes back to the view through showSucceed.
        api.setPush(token, push)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.showSucceed(push);
                        }
                    }
                });
    }

    //退出登录
    public void logout(String token) {
        view.showLoading();
        api.logout(token)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // Nothing here clears saved user data; the presenter only tells the
                            // view that logout succeeded.
                            view.logoutSucceed();
                        }
                    }
                });

    }
}
