package com.dallanor.common.exception

/**
 * A response whose code is not the success code: carries the server's code and message.
 */
class HttpErrorException(val code: String?, val errorMessage: String?) : RuntimeException(errorMessage)
