package com.synolia.sdk.stat;

import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.bean.YWAdInfo;
import com.synolia.sdk.stat.adinfo.AdBizInfo;
import com.synolia.sdk.stat.adinfo.AdErrorInfo;

/**
 * Front of the ad statistics: turns ad events (1 show, 2 click, 3 ad click, 5 skip, 6 close) into
 * AdBizStatManager records and ad errors into AdErrorManager reports.
 */
public class HZAdStat {
    private static final HZAdStat instance = new HZAdStat();

    public static HZAdStat getInstance() {
        return instance;
    }

    public void init() {
        AdBizStatManager.getInstance().init();
    }

    /**
     * @param adType   stat type name ("banner", "native", "interstitial", "splash", "video", "full_video")
     * @param isReal   passed on as the request's real-report flag
     * @param loadTime ms from load to ready
     */
    public static void reportEvent(String adType, YWAdInfo adInfo, int action, boolean isReal, long loadTime) {
        if (adInfo == null) {
            return;
        }
        AdBizInfo info = new AdBizInfo();
        info.adType = adType;
        info.adId = adInfo.getNetworkPlacementId();
        info.placeId = adInfo.getHzPlaceId();
        info.adUnitId = adInfo.getAdUnitId();
        info.requestId = adInfo.getRequestId();
        info.actionType = action;
        info.ecpm = adInfo.getEcpm();
        info.networkType = adInfo.getNetworkType() == null ? "" : adInfo.getNetworkType().getLabel();
        info.loadTime = loadTime;
        info.userTime = adInfo.getUserTime() == null ? 0 : adInfo.getUserTime();
        info.uuid = adInfo.getUuid();
        info.timestamp = System.currentTimeMillis();
        AdBizStatManager.getInstance().request(info, isReal);
    }

    public static void reportError(String adType, String networkPlacementId, String networkName, String hzPlaceId, YWAdError error) {
        AdErrorInfo info = new AdErrorInfo();
        info.timestamp = System.currentTimeMillis();
        info.placeId = hzPlaceId;
        info.adSpaceType = adType;
        info.adSource = networkName;
        info.adp = networkPlacementId;
        info.errorType = "1";
        info.errorCode = error == null ? "" : error.getErrorCode();
        info.errorMsg = error == null ? "" : error.getErrorMsg();
        AdErrorManager.getInstance().request(1, info);
    }
}
