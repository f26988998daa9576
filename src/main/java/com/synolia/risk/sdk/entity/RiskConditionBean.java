package com.synolia.risk.sdk.entity;

import java.util.List;

/** The conditions of a risk rule; each list or group left out of the rule is not checked. */
public class RiskConditionBean {
    /** Device tags (DeviceRiskMgr.getDeviceRisk ids). */
    public List<String> device;
    public AppDTO app;
    /** City codes. */
    public List<String> city;
    public BehaviorDTO behavior;
    /** Channel ids. */
    public List<String> cidRisk;
    /** Device-cheat types from the device-id SDK. */
    public List<String> ddiRisk;
    /** Domains whose blocked count is checked. */
    public List<String> domains;
    public SslDTO ssl;

    public static class AppDTO {
        public List<String> install;
        public List<String> notInstall;
    }

    public static class BehaviorDTO {
        public Integer adShowNum;
        public int deviceLoginMultipleAccounts;
        public int accountLoginMultipleDevices;
        public NatureWatchAdDTO isNatureWatchAd;
    }

    public static class NatureWatchAdDTO {
        public int isNatureWatchAdReachNum;
        public double isNatureWatchAdReachValue;
    }

    public static class SslDTO {
        public List<String> sslCerts;
    }
}
