/*
 * Runs one-shot, repeating and countdown timers on RxJava and delivers every callback on the
 * Android main thread. All timers share one disposable field, and each starting method cancels the
 * current timer first, so a new timer silently replaces the old one. The countdown methods build
 * on startTicking: they keep the milliseconds left in a field, subtract one step per tick, and
 * stop the timer once it reaches zero or below.
 */
package com.dallanor.common.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : time 倒计时
 * </pre>
 */
public class CountDownHelper {

    /**
     * Handle of the latest subscription; each onSubscribe overwrites it, so cancel targets the
     * most recently started timer.
     */
    private Disposable disposable;
    /**
     * Milliseconds left in the current countdown; it is zero or negative after a countdown ends,
     * and plain timers leave it unchanged.
     */
    private long remaining;

    public static CountDownHelper create() {
        return new CountDownHelper();
    }


    /**
     * 单次延时执行
     *
     * @param delayMillis 延迟时间（毫秒）
     * @param callback    回调接口
     */
    public void scheduleOnce(long delayMillis, TickCallback callback) {
        cancel(); // 确保在启动新的定时器前取消已经存在的

        // timer emits a single 0L after the delay, so the callback's onTick receives 0.
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    public void onNext(@NonNull Long aLong) {
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    public void onComplete() {
                        cancel(); // 完成后取消订阅
                    }

                    public void onError(@NonNull Throwable e) {
                        cancel(); // 出错时取消订阅
                    }

                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * 开始倒计时，每秒回调一次剩余时间
     *
     * @param totalTime 总时间（毫秒）
     * @param callback  回调接口
     */
    public void startCountDown(long totalTime, final CountDownCallback callback) {
        remaining = totalTime;
        // Each tick subtracts a fixed 1000 ms: for totalTime 2500 the callback sees 1500, then
        // 500, and on the third tick remaining becomes -500 and onComplete fires instead.
        startTicking(1000, new TickCallback() {
            public void onTick(long elapsedTime) {
                remaining -= 1000;
                if (remaining <= 0) {
                    // Disposing before onComplete stops any later tick; callback has no null check
                    // here and must not be null.
                    cancel();
                    callback.onComplete();
                } else {
                    callback.onTick(remaining);
                }
            }

            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * 取消所有的定时任务
     */
    public void cancel() {
        // Does nothing before any timer has started or once the handle is disposed; remaining is
        // not reset.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // 获取剩余时间
    public long getRemaining() {
        return remaining;
    }

    /**
     * 开始倒计时，可以指定间隔
     *
     * @param totalTime 总时间（毫秒）
     * @param interval  间隔时间（毫秒）
     * @param callback  回调接口
     */
    public void startCountDownWithInterval(long totalTime, final long interval, final CountDownCallback callback) {
        remaining = totalTime;
        startTicking(interval, new TickCallback() {
            public void onTick(long elapsedTime) {
                // For totalTime 1000 and interval 300 the callback sees 700, 400 and 100, then
                // remaining reaches -200 and onComplete fires.
                remaining -= interval;
                if (remaining <= 0) {
                    cancel();
                    callback.onComplete();
                } else {
                    callback.onTick(remaining);
                }
            }

            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * 按固定间隔在主线程重复回调，回调值为已执行次数
     */
    public void startTicking(long intervalMillis, final TickCallback callback) {
        cancel();  // Cancel existing timers
        // The first emission comes after intervalMillis, then 0, 1, 2… follow without end, so only
        // cancel stops it.
        Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    public void onNext(@NonNull Long aLong) {
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    public void onComplete() {
                    }

                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * 延迟 initialDelay 后，按 interval 间隔在主线程重复回调
     */
    public void startPeriodicDelayed(long initialDelay, long interval, final TickCallback callback) {
        cancel();  // 确保在启动新的定时器前取消已经存在的

        // The first value, 0, arrives after initialDelay and later values arrive every interval;
        // only cancel stops it.
        Observable.interval(initialDelay, interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    public void onNext(@NonNull Long aLong) {
                        if (callback != null) {
                            callback.onTick(aLong);
                        }
                    }

                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                    }

                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void cancelIfRemaining() {
        // After a finished countdown this does nothing, even if a timer started by scheduleOnce or
        // startTicking is running, because those timers do not change remaining.
        if (remaining > 0) {
            cancel();
        }
    }

    public interface CountDownCallback {
        void onTick(long remainingTime);

        void onComplete();
    }

    /**
     * onTick receives the emitted tick index starting at 0, not milliseconds.
     */
    public interface TickCallback {
        void onTick(long elapsedTime);

        void onComplete();
    }

}
