/*
 * Wraps RxJava2's Retrofit adapter factory so every adapted call logs its URL. The resulting
 * Observable<ResultBean> then passes through ResultHelper's decrypt transformer and
 * SchedulersHelper's ioToMain. get builds the delegate for the return type and wraps it, and
 * responseType passes through unchanged.
 */
package com.dallanor.common.net.intercept

import com.dallanor.common.net.bean.ResultBean
import com.dallanor.common.rx.ResultHelper
import com.dallanor.common.rx.SchedulersHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import sj.mblog.Logger

/**
 * 分发，进行请求结果的分类
 * 处理
 * 请求主线程处理
 */
class IoMainCallAdapterFactory : CallAdapter.Factory() {

    /**
     * The delegate makes created calls subscribe on the io scheduler.
     */
    private val wrappedCallAdapterFactory: RxJava2CallAdapterFactory =
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val wrapped = wrappedCallAdapterFactory[returnType, annotations, retrofit]
        // The delegate is cast without a type check to an adapter producing
        // Observable<ResultBean>.
        return IoMainCallAdapter(
            wrapped as CallAdapter<Any, Observable<ResultBean>>
        )
    }

    private inner class IoMainCallAdapter<R>(
        val wrapped: CallAdapter<R, Observable<ResultBean>>
    ) : CallAdapter<R, Observable<ResultBean>> {


        override fun adapt(call: Call<R>): Observable<ResultBean> {
            Logger.d("url：" + call.request().url().url())
            // Decryption is composed before the io-to-main scheduling step.
            return wrapped.adapt(call).compose(ResultHelper.decryptTransformer())
                .compose(SchedulersHelper.ioToMain())
        }

        override fun responseType(): Type {
            return wrapped.responseType()
        }
    }

    companion object {
        @JvmStatic
        fun createWithScheduler(): IoMainCallAdapterFactory {
            return IoMainCallAdapterFactory()
        }
    }
}
