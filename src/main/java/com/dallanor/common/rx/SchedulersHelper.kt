/*
 * Holds RxJava helpers for threading and lifecycle. ioToMain, applied with compose, runs upstream
 * work on the IO scheduler and delivers results on the Android main thread. bindLifecycle returns
 * an AutoDispose converter for use with the as operator.
 */
package com.dallanor.common.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulersHelper {
    fun <T>ioToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            subscribeIoMain(observable)
        }
    }

    private fun <T> subscribeIoMain(it: Observable<T>): ObservableSource<T> {
        // subscribeOn sets where the upstream subscription starts no matter where it sits in the
        // chain, while observeOn moves only the emissions that come after it onto the main thread.
        return it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Disposes the subscription when the owner reaches ON_DESTROY.
     */
    fun <T> bindLifecycle(lifecycleOwner: LifecycleOwner?): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)
        )
    }
}
