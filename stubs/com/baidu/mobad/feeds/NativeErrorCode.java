// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED, CONFIG_ERROR
}
