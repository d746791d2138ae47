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
     * stream gets the same scheduler setup.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        ;
            }
        };
    }


}
