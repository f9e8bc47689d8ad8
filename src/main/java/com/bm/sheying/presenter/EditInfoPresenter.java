/*
 * Loads and edits the user's profile and uploads an image, all through one MeApi client created in
 * onViewAttach. getPersonInfo passes the fetched User to the view. editUser sends the edited
 * fields; once the status check passes, it writes the new nickname and image into the locally
 * saved user before telling the view. uploadImg posts a file and hands the returned url to the
 * view. Except in getPersonInfo, errors hide loading, route the login-failure status to
 * Tools.loginFailure and toast anything else.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.EditInfoView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.RequestBodyCreator;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.io.File;

/**
 * 编辑个人信息(我的 修改个人信息 将编辑的数据本地并服务器保存)
 */
public class EditInfoPresenter extends BasePresenter<EditInfoView> {
    /**
     * Null until onViewAttach runs; all three requests use it.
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
        // There is no operationError override here, so failures get only the base subscriber's
        // handling.
        view.showLoading();
        api.getPersonInfo(token).compose(new ResponseTransformer<BaseData<User>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        if (ApiDataCheck.checkData(userBaseData)){
                            view.getUserInfo(userBaseData.data);
                        }
                    }
                });
    }

    /**
     * 编辑 修改个人信息
     */
    public void editUser(final String token,final String headerUrl,final String nickName,final String province,final String city,final  String district,final String address) {
        view.showLoading();

        api.editUser(token, headerUrl, nickName, province, city, district, address)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Only nickName and img are updated locally; province, city, district and
                        // address reach the server but not the saved user.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // The user returned by getSavedUser is changed and saved back, so any
                            // field not set here keeps its stored value.
                            User user= UserHelper.getSavedUser();
                            user.nickName = nickName;
                            // The saved img is headerUrl appended to a fixed server base string.
                            user.img = "http://app-host.example:8080/" + headerUrl;
                            //本地保存用户数据
                            UserHelper.saveUser(user);
                            view.showSucceed();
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
     * type is passed to the API unchanged, and the file is wrapped by RequestBodyCreator as the
     * upload body.
     */
    public void uploadImg(final int type, final File compressedFile) {
        view.showLoading();
        api.uploadImg(type, RequestBodyCreator.create(compressedFile)).compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> baseData) {
                        if (ApiDataCheck.checkData(baseData)) {
                            // The view receives only the url field of the response data.
                            view.showSucceed(baseData.data.url);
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
