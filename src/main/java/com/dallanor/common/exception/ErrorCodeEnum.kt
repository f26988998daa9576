package com.dallanor.common.exception

/**
 * Local error codes for failures that carry no server code (see ResultConsumer / ResultHelper).
 */
enum class ErrorCodeEnum(val code: Int, val message: String) {
    JSON_ERROR(-1001, "数据解析异常"),
    NO_NETWORK(-1002, "网络连接异常，请检查网络"),
    CONNECT_TIMEOUT(-1003, "网络连接超时，请稍后重试"),
    DATA_ERROR(-1004, "数据异常，请稍后重试！")
}
