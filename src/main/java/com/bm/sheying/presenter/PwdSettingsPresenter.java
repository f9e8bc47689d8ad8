/*
 * Drives the account screens for verification codes, phone change, password reset and update,
 * image upload and registration. Each view action becomes one MeApi request, bound to the
 * presenter lifecycle through ResponseTransformer, and its result is reported back to the
 * PwdSettingsView. Most requests override operationError so that the login-failure status goes to
 * Tools.loginFailure and any other error is toasted. A successful checkCode starts MyAsyncTask, a
 * countdown on the code button; releaseAsynicTask stops it through the shared isStop flag and
 * restores the button. The api field is created in onViewAttach, so methods that use it must run
 * after the view is attached.
 */
package com.bm.sheying.presenter;

import android.os.AsyncTask;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.PwdSettingsView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.RequestBodyCreator;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PwdSettingsPresenter extends BasePresenter<PwdSettingsView> {

    private MeApi api;

    @Override protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    @Override public void onStart() {

    }

    /**
     * Holds the countdown started by the last successful checkCode; it is null before that and
     * again after releaseAsynicTask.
     */
    private MyAsyncTask myAsyncTask;//计时器
    /**
     * Written on the main thread and read by the countdown's background loop. releaseAsynicTask
     * sets it, and checkCode sets it back to false before a new countdown starts.
     */
    private volatile boolean isStop;

    /**
     * Counts down once per second on a background thread and publishes each remaining count as the
     * button text. The button stays disabled from onPreExecute until onPostExecute re-enables it
     * and restores its label.
     */
    class MyAsyncTask extends AsyncTask<Void, String, Void> {
        @Override protected void onPreExecute() {
            view.setVcodeEnable(false);
        }

        @Override protected Void doInBackground(Void... params) {
            String str;
            // Counts from 120 down to 1, giving 120 labels about one second apart; isStop is
            // checked before each label, so a release takes effect at the next tick.
            for (int i = 120; i > 0; i--) {
                if (isStop == true) {
                    break;
                }
                str = i + getString(R.string.code_get) + "后重新发送";
                publishProgress(str);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override protected void onProgressUpdate(String... values) {
            view.setVcodeText(values[0]);
        }

        /**
         * Runs only when the loop ends without cancellation, because AsyncTask skips onPostExecute
         * after cancel(true); releaseAsynicTask therefore resets the button itself.
         */
        @Override protected void onPostExecute(Void aVoid) {
            view.setVcodeEnable(true);
            view.setVcodeText(getString(R.string.get_code));
        }
    }

    //检测验证码
    public void checkCode(String phone, String type) {
        view.showLoading();
        // A success status starts the countdown before the view is told of success; a non-success
        // status does nothing here.
        api.checkMsg(phone, type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData stringBaseData) {
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            isStop = false;
                            myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute();
                            view.getCodeSucceed();
                        }
                    }
                });
    }

    //检查手机号是否已存在
    public void checkPhone(String phone) {
        view.showLoading();
        // A success status only shows the exists toast. Only the operation-error path calls
        // checkCodeSucceed, and it still defers to the base handler through super.
        api.checkPhone(phone)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override public void success(BaseData stringBaseData) {
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            view.showToastMessage("手机号已存在");
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
                        view.checkCodeSucceed();
                        return super.operationError(baseData, code, msg);
                    }
                });
    }

    //更换手机号码
    public void changePhone(String phone, String code) {
        view.showLoading();
        api.changePhone(UserHelper.getToken(), phone, code)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData stringBaseData) {
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            // The locally saved user gets the new phone only after the server
                            // accepts the change, so the cached account already matches before
                            // registSuccess is reported.
                            User user = UserHelper.getSavedUser();
                            user.phone = phone;
                            UserHelper.saveUser(user);
                            view.registSuccess();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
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
     * 重置密码第一步验证验证码
     *
     * @param phone
     * @param code
     */
    public void resetpassword1(String phone, String code) {
        view.showLoading();
        api.resetpassword1(phone, code)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // A success status only moves the view on to the second step; the new
                            // password is sent separately by resetpassword2.
                            view.checkCodeSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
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

    //重置密码第二步 提交重置密码
    public void resetpassword2(String phone, String psw) {
        view.showLoading();
        api.resetpassword2(phone, psw)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // The submitted password, not anything read from the response, is
                            // passed back to the view.
                            view.resetPasswordSuccess(psw);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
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

    //更新密码
    public void updatePassword(String oldPsw, String password) {
        view.showLoading();
        api.updatePassword(UserHelper.getToken(), oldPsw, password)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)) {
                            // As in resetpassword2, the new password the caller gave is what
                            // reaches the view.
                            view.updatePasswordSuccess(password);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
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
     * 发表动态图片上传(多图)
     *
     * @param photoInfoList
     */
    public void uploadImgList(List<File> photoInfoList) {
        // files keeps the list's indexes, so a null or missing file leaves a null slot and adds no
        // part. With an empty or all-missing list the request still goes out with no parts.
        File[] files = new File[photoInfoList.size()];
        List<MultipartBody.Part> partList = new ArrayList<>();
        File file;
        for (int i = 0; i < photoInfoList.size(); i++) {
            file = photoInfoList.get(i);
            if (file != null && file.exists()) {
                // Each existing file is compressed first, and the compressed file rather than the
                // original is uploaded under the form field files.
                files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", files[i].getName(), requestFile);
                partList.add(body);
            }

        }
        view.showLoading();

        // Builds its MeApi through getApi instead of using the api field. The returned URLs reach
        // the view only when checkData accepts the response.
        getApi(MeApi.class).uploadImgList("2,3", partList)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override public void success(BaseData<CommonData> listDataBaseData) {
                        if (ApiDataCheck.checkData(listDataBaseData)) {

                            view.getImgs(listDataBaseData.data.urls);
                        }
                    }
                });
    }

    /**
     * 注册
     */
    public void regist(String numberCode, String phone, String password, String url, String nickname, String address1, String address2, String address3) {
        view.showLoading();
        // The three address parts are joined into one combined address (A, B and C give ABC) and
        // are also sent one by one. The combined value and the nickname are passed in a different
        // order from this method's parameters.
        api.register(numberCode, phone, password, url, address1 + address2 + address3, nickname, address1, address2, address3)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData userBaseData) {
                        if (ApiDataCheck.checkStatus(userBaseData)) {

                            view.registSuccess();
                        }
                    }
                });
    }

    public void uploadImg(int type, File img) {
        view.showLoading();
        // The single image is sent as a request body with the caller's type; when checkData
        // passes, the returned url is handed to the view through resetPasswordSuccess.
        api.uploadImg(type, RequestBodyCreator.create(img))
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override public void success(BaseData<CommonData> baseData) {
                        if (ApiDataCheck.checkData(baseData)) {
                            view.resetPasswordSuccess(baseData.data.url);
                        }
                    }
                });
    }

    public void releaseAsynicTask() {
        if (myAsyncTask != null) {
            // isStop is set before cancel(true) interrupts the sleep, so the loop sees it at its
            // next check and exits.
            isStop = true;
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        // The button is reset here whether or not a countdown was running, since a cancelled task
        // never reaches onPostExecute.
        view.setVcodeEnable(true);
        view.setVcodeText(getString(R.string.get_code));
    }
}
