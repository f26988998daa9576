// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /** The stand-in's version: a current SDK (initialised once through GDTADManager, express reward video). */
    public static String getIntegrationSDKVersion() {
        return "4.500.1370";
    }
}
