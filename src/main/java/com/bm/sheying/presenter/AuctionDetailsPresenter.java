/*
 * Drives an auction detail screen: it loads the auction, opens and closes a collect entry, joins
 * an auction and runs a per-second countdown. Network calls use the MainApi client created in
 * onViewAttach and the token from UserHelper, and each call is bound to the lifecycle. Success
 * hides loading and forwards only checked data to the view. Errors send a login-failure status to
 * Tools.loginFailure and show any other message as a toast. The countdown runs in an AsyncTask
 * kept in myAsyncTask. countDown overwrites that field, so releaseAsynicTask can cancel only the
 * latest task.
 */
package com.bm.sheying.presenter;

import android.os.AsyncTask;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.AuctionDetailsView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class AuctionDetailsPresenter extends BasePresenter<AuctionDetailsView> {

    private MainApi mainApi;
    private MyAsyncTask myAsyncTask;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory
                .getFactory()
                .create(MainApi.class);
    }

    public void getAuctionDetails(String cityName, String auctionProductId){
        view.showLoading();
        mainApi.getAuctionDetails(UserHelper.getToken(), cityName, auctionProductId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> userBaseData) {
                        view.hideLoading();
                        if (ApiDataCheck.checkData(userBaseData)){
                            view.getAuctionDeatails(userBaseData.data);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    /**
     * Like getAuctionDetails, this subscriber is built with the view.
     */
    public void openCollect(String product_id, String type){
        view.showLoading();
        mainApi.openCollect(UserHelper.getToken(), product_id, type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        // Only a status that passes checkStatus reaches the view, and the response
                        // code is handed over with it; closeCollectSucceed receives nothing.
                        if (ApiDataCheck.checkStatus(baseData))
                            view.openCollectSucceed(baseData.code);
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    public void closeCollect(String collectId){
        view.showLoading();
        mainApi.closeCollect(UserHelper.getToken(), collectId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        if (ApiDataCheck.checkStatus(baseData))
                            view.closeCollectSucceed();
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    public void joinAuction(String auction_id, int state){
        view.showLoading();
        // state is not sent to the server; it is only echoed back to the view through joinSucceed
        // when the join succeeds.
        mainApi.joinAuction(UserHelper.getToken(), auction_id)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        if (ApiDataCheck.checkStatus(baseData))
                            view.joinSucceed(state);
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        }else {
                            view.showToastMessage(message);
                        }
                        return true;
                    }
                });
    }

    public void countDown(String endTime) {
        // When Tools.isNull reports the end time as missing, no task starts and the view text is
        // left as it is.
        if (!Tools.isNull(endTime)) {
            myAsyncTask = new MyAsyncTask();
            myAsyncTask.execute(endTime);
        }
    }

    public void releaseAsynicTask() {
        if (myAsyncTask != null) {
            // cancel(true) interrupts the sleeping worker, which catches the InterruptedException
            // and returns. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the
            // text is not reset to get_code.
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
    }

    /**
     * Non-static inner class, so it can reach the presenter's view and getString from its
     * UI-thread callbacks.
     */
    class MyAsyncTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // Whole seconds left until the end time, truncated toward zero. An end 90,500 ms away
            // gives 90. An end 500 ms in the past gives 0, which still publishes one zero tick.
            // Anything a second or more in the past is negative, so the loop never runs and
            // onPostExecute resets the text at once.
            long total = (Tools.getTimeStamp(params[0]) - System.currentTimeMillis()) / 1000;
            // Counts down inclusively: a total of 3 publishes 3, 2, 1 and 0, about one second
            // apart.
            for (int i = (int) total; i >= 0; i--) {
                try {
                    // publishProgress delivers the formatted string to onProgressUpdate on the
                    // main thread; the sleep comes after it, so each value shows for about a
                    // second.
                    publishProgress(Tools.getCountTime(i));
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
                // After the zero tick has been published, the task ends, so onPostExecute resets
                // the text.
                if (i == 0) {
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // doInBackground publishes one string per tick, so only the first value is used.
            view.setVcodeText(values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after the loop finishes or after an interrupt returns null, but not after the
            // task is cancelled.
            view.setVcodeText(getString(R.string.get_code));
        }
    }
}
