// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.subscriber;

import android.text.TextUtils;
import android.util.Log;

import com.corelibs.base.BasePaginationView;
import com.corelibs.base.BaseView;
import com.corelibs.utils.ToastMgr;

/**
 * Replacement of corelibs' ResponseSubscriber for this project. A response object with a public
 * int field "status" (the app's BaseData) goes to success only when status is 0; otherwise to
 * operationError(t, status, message), message read from a public field "msg" or "message".
 * Objects without a "status" field (e.g. PayResult) always go to success. Built with the view, it
 * hides the loading, ends a page load and toasts network errors.
 * Members here must not shadow the enclosing presenter's (view, getContext, markAsLastPage ...).
 */
public abstract class ResponseSubscriber<T> extends rx.Subscriber<T> {
    private BaseView baseView;

    public ResponseSubscriber() {
    }

    public ResponseSubscriber(BaseView view) {
        baseView = view;
    }

    public abstract void success(T t);

    /** Returns true when fully handled; false lets the message be toasted. */
    public boolean operationError(T t, int status, String message) {
        return false;
    }

    /** Returns true when fully handled; false lets the base toast a network error (with a view). */
    public boolean error(Throwable e) {
        return false;
    }

    protected boolean checkDataNotNull(T t) {
        return t != null && field(t, "data") != null;
    }

    @Override
    public void onNext(T t) {
        stopLoading();
        Object status = field(t, "status");
        if (!(status instanceof Number) || ((Number) status).intValue() == 0) {
            success(t);
            return;
        }
        Object msg = field(t, "msg");
        if (msg == null) msg = field(t, "message");
        String message = msg == null ? null : msg.toString();
        if (!operationError(t, ((Number) status).intValue(), message) && !TextUtils.isEmpty(message)) {
            if (baseView != null) baseView.showToastMessage(message);
            else ToastMgr.show(message);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ResponseSubscriber", "request failed", e);
        stopLoading();
        if (!error(e) && baseView != null) baseView.showToastMessage("网络错误，请稍后重试");
    }

    @Override
    public void onCompleted() {
    }

    private void stopLoading() {
        if (baseView == null) return;
        baseView.hideLoading();
        if (baseView instanceof BasePaginationView) ((BasePaginationView) baseView).onLoadingCompleted();
    }

    private static Object field(Object o, String name) {
        try {
            return o.getClass().getField(name).get(o);
        } catch (Exception e) {
            return null;
        }
    }
}
