// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Replacement of corelibs' ResponseTransformer for this project: work on the io scheduler,
 * results on the main thread, cut off by the given lifecycle transformer if any.
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {
    private final Observable.Transformer<T, T> lifecycle;

    public ResponseTransformer() {
        this(null);
    }

    public ResponseTransformer(Observable.Transformer<T, T> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        Observable<T> o = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return lifecycle == null ? o : o.compose(lifecycle);
    }
}
