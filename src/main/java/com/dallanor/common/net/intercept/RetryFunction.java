/*
 * Maps a stream of errors to a stream that fails with the same error, in the shape RxJava's
 * retryWhen takes. Each throwable is logged and re-emitted as an error, so no resubscription is
 * ever requested.
 */
package com.dallanor.common.net.intercept;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import sj.mblog.Logger;

/**
 * Description:出错时记录异常并直接向下游抛出，不做重试
 */
public class RetryFunction implements Function<Observable<? extends Throwable>,
        Observable<?>> {
    private int attempts = 0;
    private final int retryLimit;
    private int maxAttempts = 0;

    public RetryFunction(int maxAttempts) {
        this.retryLimit = maxAttempts;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap((io.reactivex.functions.Function<Throwable,
                ObservableSource<?>>) throwable -> {
            Logger.log("发生异常 = " + throwable.toString());
            // Returning an error here ends the signal stream with the original throwable, which
            // reaches the subscriber unchanged.
            return Observable.error(throwable);
        });
    }
}
