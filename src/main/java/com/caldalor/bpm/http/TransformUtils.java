package com.caldalor.bpm.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Applies the schedulers used for network observables.
 */
public class TransformUtils {


    /**
     * Returns a new Transformer on each call; pass it to Observable.compose so every network
     * stream gets the same scheduler setup. T is the type of the response's data, as callers
     * write it: TransformUtils.<String>applySchedulers() for a BaseCallModel<String> stream.
     */
    public static <T> Observable.Transformer<BaseCallModel<T>, BaseCallModel<T>> applySchedulers() {
        return new Observable.Transformer<BaseCallModel<T>, BaseCallModel<T>>() {
            @Override
            public Observable<BaseCallModel<T>> call(Observable<BaseCallModel<T>> observable) {
                return observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        ;
            }
        };
    }


}
