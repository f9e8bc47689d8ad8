// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.subscriber;

import android.util.Log;

/**
 * Replacement of corelibs' RxBusSubscriber for this project: hands each event to receive; errors
 * are only logged.
 */
public abstract class RxBusSubscriber<T> extends rx.Subscriber<T> {
    public abstract void receive(T data);

    @Override
    public void onNext(T t) {
        receive(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("RxBusSubscriber", "event handling failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
