/*
 * An RxJava observer for ResultBean responses that turns each one into a typed result or a failure
 * callback. On subscribe it may show a loading dialog on the current activity and reads T from the
 * subclass's generic superclass. onNext parses the response's obj JSON into T and calls onSucceed,
 * or calls onFailed if parsing fails. onError maps the exception type to an error code and
 * message. onSubscribe must run before onNext, because onNext needs the type it stores.
 */
package com.game.cytk.net

import com.dallanor.common.exception.ErrorCodeEnum
import com.dallanor.common.exception.HttpErrorException
import com.dallanor.common.net.bean.ResultBean
import com.dallanor.common.utils.JsonUtils
import com.dallanor.common.utils.ManagerActivityUtils
import com.game.cytk.base.BaseActivity
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.base.mvp.imp.BaseView
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import sj.mblog.Logger
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class ResultConsumer<T> @JvmOverloads constructor(var isShowDialog: Boolean = false) : Observer<ResultBean> {

    private lateinit var tempType: Type
    private var iBaseView: BaseView? =null

    /**
     * Reads the first type argument of the direct superclass, so T is only found when a subclass
     * fixes it, as in object : ResultConsumer<User>(). Otherwise tempType is never set, and the
     * parse in onNext throws inside its try block, which ends in JSON_ERROR.
     */
    private fun resolveResponseType() {
        val superClass = this.javaClass.genericSuperclass

        if (superClass is ParameterizedType) {
            try {
                tempType = (superClass).actualTypeArguments[0]
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

        }
    }
    private fun dismissDialog() {
        // Does nothing unless the dialog was requested and the current activity is a BaseActivity,
        // matching the check in onSubscribe.
        if (isShowDialog) {
            if (ManagerActivityUtils.getCurrentView().activity is BaseActivity<*>) {
                (ManagerActivityUtils.getCurrentView().activity as BaseActivity<*>).dismissLoading()
            }
        }
    }

    override fun onNext(data: ResultBean) {
        Logger.info("onNext")
        //隐藏加载框
        dismissDialog()
        var obj = data.obj
        // A null payload is parsed as an empty JSON object, not passed on as null.
        if (obj == null) {
            obj = "{}"
        }
        var parseObj: T? = null
        try {
            parseObj = JsonUtils.fromJson<T>(obj, tempType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A parse exception and a null parse result both end as JSON_ERROR. onFinally is not
        // called here, because onComplete calls it afterwards.
        if (parseObj == null) {
            val jsonError = ErrorCodeEnum.JSON_ERROR
            onFailed(jsonError.code.toString(), jsonError.message)
        } else {
            onSucceed(parseObj)
        }
    }

    open fun onStart() {

    }

    open fun onFinally() {

    }

    /**
     * Rx calls either onComplete or onError, so onFinally runs once when the stream ends either
     * way.
     */
    override fun onComplete() {
        Logger.info("onComplete")
        onFinally()
    }

    override fun onError(throwable: Throwable) {
        Logger.error("DefaultConsumer onError" + throwable.message)

        val errorCode: String
        val errorMessage: String?

        if (throwable is HttpException) {
            errorCode = throwable.code().toString()
            errorMessage = "网络异常，请稍后重试！"
        } else if (throwable is HttpErrorException) {
            // A null code becomes "-2000" and a null message becomes an empty string.
            errorCode = throwable.code ?:"-2000"
            errorMessage = throwable.errorMessage?:""
        } else if (throwable is UnknownHostException || throwable is ConnectException) {
            val noNetwork = ErrorCodeEnum.NO_NETWORK
            errorCode = noNetwork.code.toString()
            errorMessage = noNetwork.message
        } else if (throwable is JsonIOException || throwable is JsonParseException) {
            val jsonError = ErrorCodeEnum.JSON_ERROR
            errorCode = jsonError.code.toString()
            errorMessage = jsonError.message
        } else if (throwable is SocketTimeoutException || throwable is TimeoutException) {
            val connectTimeout = ErrorCodeEnum.CONNECT_TIMEOUT
            errorCode = connectTimeout.code.toString()
            errorMessage = connectTimeout.message
        } else if ((throwable is IOException) && throwable.message == "cancel") {
            Logger.info("重复请求")
            dismissDialog()
            onFinally()
            return
        } else {
            Logger.info("其它异常")
            // Any other exception reuses the NO_NETWORK code but with its own message.
            errorCode = ErrorCodeEnum.NO_NETWORK.code.toString()
            errorMessage = "数据异常，请稍后重试！"
        }

        //隐藏加载框
        dismissDialog()

        onFailed(errorCode, errorMessage)
        Logger.info(errorCode + "     " + errorMessage)
        onFinally()
    }

    override fun onSubscribe(d: Disposable) {
        Logger.info("onSubscribe")
        if (isShowDialog) {
            Logger.info("DefaultConsumer:" + ManagerActivityUtils.getCurrentView().activity )
            if (ManagerActivityUtils.getCurrentView().activity is BaseActivity<*>) {
                (ManagerActivityUtils.getCurrentView().activity as BaseActivity<*>).showLoading(delay = 100L)
            }
        }

        if(ManagerActivityUtils.getCurrentView().activity is MVPActivityImpl<*,*>){
            iBaseView =(ManagerActivityUtils.getCurrentView().activity as MVPActivityImpl<*,*>).iBaseView
        }

        // Runs before any onNext, so tempType is set by the time a response is parsed.
        resolveResponseType()
        onStart()
    }

    /**
     * Does nothing by default. Subclasses override it to handle failures.
     */
    open fun onFailed(errorCode: String, errorMessage: String?) {
    }
    abstract fun onSucceed(data:T)
}
