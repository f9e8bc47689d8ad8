// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Replacement of corelibs' BaseFragment for this project: inflates the layout, binds the views,
 * attaches the presenter, then calls init; everything is released with the fragment's view.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements BaseView {
    protected P presenter;
    private ProgressDialog loading;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        presenter = createPresenter();
        if (presenter != null) presenter.attachView((V) this);
        init(savedInstanceState);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        destroyed.onNext(null);
        if (presenter != null) presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /** Ends the stream when this fragment's view is destroyed. */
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
        return getActivity();
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中...");
            loading.setCanceledOnTouchOutside(false);
        }
        if (!loading.isShowing()) loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    @Override
    public void showToastMessage(final String message) {
        final Context context = getActivity();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
