package com.meltara.speech.voicereadsdk.constant;

public class SDKConstant {
    public static final String SDK_VERSION_NAME = "1.0.0";
    public static final int SDK_VERSION_CODE = 1;
}
