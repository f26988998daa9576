// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads.constants;

public class XAdSDKProxyVersion {
    public static double getVersion() {
        return 9.13;
    }
}
