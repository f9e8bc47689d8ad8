// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.corelibs.common.AppManager;

import butterknife.ButterKnife;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Replacement of corelibs' BaseActivity for this project: sets the layout, binds the views,
 * attaches the presenter, then calls init; loading dialog, toasts and a destroy-bound transformer.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends FragmentActivity
        implements BaseView {
    protected P presenter;
    private ProgressDialog loading;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) presenter.attachView((V) this);
        init(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        destroyed.onNext(null);
        if (presenter != null) presenter.detachView();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Ends the stream when this activity is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> o) {
                return o.takeUntil(destroyed);
            }
        };
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
            loading.setCanceledOnTouchOutside(false);
        }
        if (!loading.isShowing()) loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    public void showToastMessage(int resId) {
        showToast(getString(resId));
    }

    protected String getText(EditText et) {
        return et.getText().toString();
    }

    /** Calls the number at once (CALL_PHONE is asked for by the callers beforehand). */
    protected void dialCall(String phone) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
