/*
 * Handles phone binding. checkCode requests a verification message, and when the status is
 * accepted it starts a countdown AsyncTask that disables the resend control and relabels it every
 * second. otherRegister sends a nickname, openId, loginWay, phone, code and url, and passes the
 * returned User to the view. The countdown and releaseAsynicTask share the isStop flag:
 * releaseAsynicTask sets it to end the loop early, cancels the task and restores the control.
 */
package com.bm.sheying.presenter;

import android.os.AsyncTask;

import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.view.interfaces.BindMobileView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class BindMobilePresenter extends BasePresenter<BindMobileView> {
    private MeApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The API client exists only after this runs. Both request methods depend on it.
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    @Override
    public void onStart() {

    }

    public void checkCode(String phone,String type) {
        view.showLoading();
        api.checkMsg(phone, type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData stringBaseData) {
                        // The countdown starts only after the server accepts the request, so a
                        // rejected request leaves the control enabled.
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            // The flag is reset first because an earlier releaseAsynicTask may
                            // have left it true, which would end the new countdown at once.
                            isStop = false;
                            // A fresh task is created on every success because an AsyncTask
                            // instance can be executed only once.
                            myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute();
                            view.getCodeSucceed();
                        }
                    }
                });
    }

    public void otherRegister(String userNickname, String openId, String loginWay, String phone, String code,String url) {
        view.showLoading();
        api.otherRegister(userNickname, openId, loginWay, phone, code,url)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        // The User payload reaches the view only when checkData accepts the
                        // response.
                        if (ApiDataCheck.checkData(userBaseData)) {
                            view.otherRegisterSucceed(userBaseData.data);
                        }
                    }
                });
    }

    private MyAsyncTask myAsyncTask;
    /**
     * Declared volatile because it is written on the main thread and read by the loop in
     * doInBackground on a worker thread.
     */
    private volatile boolean isStop;

    class MyAsyncTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            view.setVcodeEnable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Counts down from 120 with one-second sleeps, publishing 120, 119 and so on down to
            // 1. Each label is the number followed by the code_get text and the resend suffix, for
            // example "120" plus that text.
            int i = 120;
            while (i > 0 && !isStop) {
                try {
                    String str = i + getString(R.string.code_get) + "后重新发送";
                    publishProgress(str);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i--;
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            view.setVcodeText(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs only when the loop finishes without cancellation, re-enabling the control after
            // the full countdown.
            view.setVcodeEnable(true);
            view.setVcodeText(getString(R.string.get_code));
        }
    }

    public void releaseAsynicTask() {
        if (myAsyncTask != null) {
            isStop = true;
            // A cancelled AsyncTask skips onPostExecute, so the lines below restore the control by
            // hand. They also run when no task exists.
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        view.setVcodeEnable(true);
        view.setVcodeText(getString(R.string.get_code));
    }
}
