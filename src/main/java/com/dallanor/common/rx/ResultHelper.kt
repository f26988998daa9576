/*
 * Provides RxJava transformers that check a ResultBean response before it reaches subscribers.
 * Each one uses flatMap: a response whose code is "0000" is re-emitted, and any other code becomes
 * an HttpErrorException that ends the stream. checkResultTransformer also rejects a success
 * response that has a null obj. decryptTransformer instead replaces a non-empty obj with its
 * decrypted text in place before re-emitting it.
 */
package com.dallanor.common.rx

import android.text.TextUtils
import com.dallanor.common.exception.ErrorCodeEnum
import com.dallanor.common.exception.HttpErrorException
import com.dallanor.common.net.bean.ResultBean
import com.velraria.core.utils.AesCrypto
import com.velraria.core.utils.ParamSigner
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import sj.mblog.Logger

object ResultHelper {

    /**
     * A response passes only when its code is "0000" and obj is non-null; otherwise the error
     * carries either the response's own code and msg or the DATA_ERROR code and message.
     */
    fun <T> checkResultTransformer(): ObservableTransformer<ResultBean, ResultBean> {
        return ObservableTransformer { observable ->
            observable.flatMap { response ->
                if (response.code == "0000") {
                    // A success code without a payload is treated as a data error
                    if (response.obj == null) {
                        // run exposes the enum entry's code and message, and the labelled return
                        // leaves the flatMap lambda rather than this function.
                        ErrorCodeEnum.DATA_ERROR.run {
                            return@flatMap Observable.error<ResultBean>(
                                HttpErrorException(
                                    code.toString(), message
                                )
                            )
                        }
                    }
                    // The same bean instance is emitted unchanged.
                    return@flatMap Observable.just(response)
                } else
                    return@flatMap Observable.error<ResultBean>(
                        HttpErrorException(
                            response.code, response.msg
                        )
                    )
            }
        }
    }

    /**
     * A null or empty obj passes through here without error, because decryptData skips it.
     */
    fun decryptTransformer(): ObservableTransformer<ResultBean, ResultBean> {
        return ObservableTransformer { observable ->
            observable.flatMap { response ->
                if (response.code == "0000") {
                    decryptData(response)
                    return@flatMap Observable.just(response)
                } else
                    return@flatMap Observable.error<ResultBean>(
                        HttpErrorException(
                            response.code,
                            response.msg
                        )
                    )
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so such beans flow on unchanged.
     */
    private fun decryptData(bean: ResultBean?) {
        if (bean != null && !TextUtils.isEmpty(bean.obj)) {
                val key = ParamSigner.getKey()
            // An exception thrown from inside flatMap is delivered downstream as onError.
            bean.obj = AesCrypto.decrypt(bean.obj, key)
                Logger.print(bean.obj)
            Logger.log("解密信息：")
        }
    }

}
