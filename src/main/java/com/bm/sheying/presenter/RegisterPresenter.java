/*
 * Handles the registration code steps. getCode asks MeApi to send a code with type 1 and, on
 * success, starts a countdown on the code button. registCheckCode then checks the code the user
 * typed. The countdown runs in MyAsyncTask and is stopped by releaseAsynicTask through the
 * volatile isStop flag. api is created in onViewAttach, so both requests need the view attached
 * first.
 */
package com.bm.sheying.presenter;

import android.os.AsyncTask;

import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.view.interfaces.RegisterView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private MeApi api;

    @Override protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MeApi.class);
    }

    @Override public void onStart() {

    }

    public void getCode(String account) {
        view.showLoading();
        api.sendMsg(account, "1")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData stringBaseData) {
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            // isStop is cleared before the task starts so a countdown started after
                            // releaseAsynicTask is not stopped by the earlier release.
                            isStop = false;
                            myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute();
                            view.getCodeSucceed();
                        }
                    }
                });
    }

    //检测验证码
    public void registCheckCode(String account, String code) {
        view.showLoading();
        api.registCheckCode(account, code)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData stringBaseData) {
                        if (ApiDataCheck.checkStatus(stringBaseData)) {
                            // Only a success status reaches the view; since operationError is not
                            // overridden here, failures are left to ResponseSubscriber's own
                            // handling.
                            view.checkCodeSucceed();
                        }
                    }
                });
    }

    /**
     * The current countdown task: replaced on each successful getCode and cleared by
     * releaseAsynicTask.
     */
    private MyAsyncTask myAsyncTask;//计时器
    /**
     * Set on the main thread by releaseAsynicTask and read by the background loop; volatile lets
     * the loop see the change without other locking.
     */
    private volatile boolean isStop;

    class MyAsyncTask extends AsyncTask<Void, String, Void> {
        @Override protected void onPreExecute() {
            view.setVcodeEnable(false);
        }

        @Override protected Void doInBackground(Void... params) {
            String str;
            // Runs from 120 down to 0 inclusive, giving 121 labels about one second apart and
            // ending with 0 before onPostExecute restores the button.
            for (int i = 120; i >= 0; i--) {
                if (isStop == true) {
                    break;
                }
                str = i + getString(R.string.code_get);
                publishProgress(str);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // cancel(true) interrupts this sleep; the exception is only logged, and the
                    // loop stops at the next isStop check.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override protected void onProgressUpdate(String... values) {
            view.setVcodeText(values[0]);
        }

        @Override protected void onPostExecute(Void aVoid) {
            view.setVcodeEnable(true);
            view.setVcodeText(getString(R.string.get_code));
        }
    }

    //结束计时器
    public void releaseAsynicTask() {
        if (myAsyncTask != null) {
            isStop = true;
            // AsyncTask skips onPostExecute after cancel, so the button is reset below in every
            // case, even when no task was running.
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        view.setVcodeEnable(true);
        view.setVcodeText(getString(R.string.get_code));
    }
}
