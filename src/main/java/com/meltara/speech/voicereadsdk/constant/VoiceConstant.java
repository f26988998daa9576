package com.meltara.speech.voicereadsdk.constant;

public class VoiceConstant {
    /** No answer from the server (network failure or an unreadable body). */
    public static final int NET_ERROR_CODE = -1;
    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";
    /** An ad was asked to show, or a step went on, without an ad detail. */
    public static final int NO_AD_DETAIL = -2;
    /** The recorder failed. */
    public static final int RECORD_ERROR = -3;
}
