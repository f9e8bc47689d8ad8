// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.base;

import android.content.Context;

import com.corelibs.api.ApiFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Replacement of corelibs' BasePresenter for this project: holds the attached view; the base
 * activity or fragment attaches it (then onViewAttach runs) and detaches it on destroy.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    private final PublishSubject<Object> detached = PublishSubject.create();

    void attachView(V v) {
        view = v;
        onViewAttach();
    }

    void detachView() {
        detached.onNext(null);
        view = null;
    }

    protected void onViewAttach() {
    }

    public abstract void onStart();

    /** Ends the stream when the view is detached. */
    protected <T> Observable.Transformer<T, T> bindToLifeCycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> o) {
                return o.takeUntil(detached);
            }
        };
    }

    protected Context getContext() {
        return view == null ? null : view.getViewContext();
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

    protected <T> T getApi(Class<T> cls) {
        return ApiFactory.getFactory().create(cls);
    }
}
