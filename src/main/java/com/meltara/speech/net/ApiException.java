/*
 * Carries a numeric error code and message from either a server reply or a transport failure.
 */
package com.meltara.speech.net;

/**
 * 网络请求异常, 业务异常
 */
public class ApiException extends Exception {

    public int code;

    public String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(int code, String detailMessage, Throwable throwable) {
        super(throwable);
        this.code = code;
        this.msg = detailMessage;
    }

    /**
     * Returns msg even for the cause-only constructor, whose default message would be the cause's
     * text.
     */
    @Override
    public String getMessage() {
        return msg;
    }
}
