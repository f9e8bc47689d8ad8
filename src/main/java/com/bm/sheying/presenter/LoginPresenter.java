/*
 * Signs the user in, either with phone and password or with a third-party openid, through a MeApi
 * client created in onViewAttach. On both paths, once checkData passes, the code marks the
 * AuthorityContext as logged in, copies the locally known city into the returned User, saves it
 * with UserHelper and tells the view. The openid path also handles the server's phone-binding
 * status by sending the view to the binding screen.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.LoginView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.Md5Util;

/**
 * 登录 的Presenter类
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    private MeApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * 普通登录
     * @param phone 手机号
     * @param psw 密码
     */
    public void login(String phone, String psw) {
        view.showLoading();
        Md5Util.encode(psw);
        api.login(phone, psw)
                .compose(new ResponseTransformer<BaseData<User>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        if (ApiDataCheck.checkData(userBaseData)) {
                            AuthorityContext.getContext().loggedIn();
                            User user = userBaseData.data;
                            // locationCity is filled from the local store before saving, so the
                            // saved user keeps the city known on this device.
                            user.locationCity = UserHelper.getLocalCity();

                            UserHelper.saveUser(user);

                            // The view hears of success only after the login state and the saved
                            // user are both updated.
                            view.loginSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates, so errors on this path get just the base subscriber's
                        // handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * 第三方登录(openid登录)
     * @param openid        第三方登录获取到的 openid
     * @param type          登录类型
     * @param avatar        第三方登录返回的头像
     */
    public void signWithOpenId(String openid, String type, String avatar) {

        view.showLoading();

        api.otherLogin(openid, type, avatar)
           .compose(new ResponseTransformer<BaseData<User>>(bindToLifeCycle()))
           .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                @Override
                public void success(BaseData<User> baseData) {
                    // Loading is hidden before the data check, unlike the password path.
                    view.hideLoading();
                    if (ApiDataCheck.checkData(baseData)) {
                        AuthorityContext.getContext().loggedIn();

                        User user = baseData.data;
                        user.locationCity = UserHelper.getLocalCity();
                        UserHelper.saveUser(user);

                        view.loginSuccess();
                    }
                }

               @Override
               public boolean operationError(BaseData<User> baseData, int status, String message) {
                   view.hideLoading();
                   if (baseData.status == 3) {  // 需要绑定手机号
                       view.gotoBindMobile();
                   } else {
                       // Any other error status only shows a toast; this path has no login-failure
                       // redirect.
                       view.showToastMessage(message);
                   }

                   // Returns true without calling the superclass handler.
                   return true;
               }
           });
    }


}
