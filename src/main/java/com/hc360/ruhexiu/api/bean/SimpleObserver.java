/*
 * Lets subclasses implement only onNext and onError, because onSubscribe and onComplete have empty
 * bodies and the Disposable passed in is not stored.
 */
package com.hc360.ruhexiu.api.bean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onComplete() {

    }
}
