/*
 * Base class for ad adapters that keeps the placement id, ad type, alive and loaded flags, and a
 * YWAdInfo record built from the placement id and type. Every constructor also sets that placement
 * id as the record's network placement id. Only one constructor stores an Activity. destroy
 * releases that Activity, and isReady2 reports loaded only while the adapter is alive.
 */
package app.sdk.ad.adapter;

import android.app.Activity;

import com.synolia.sdk.bean.YWAdInfo;

import java.lang.ref.WeakReference;

import ad.init.BaseApi;

/**
 * 广告适配器基类
 */
public abstract class AbstractAdAdapter implements BaseApi {


    /**
     * Held weakly so the adapter does not keep the Activity from being garbage collected; it stays
     * null unless the Activity constructor is used.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * 广告位id
     */
    protected String placementId;

    /**
     * Ad type.
     */
    protected int adType;

    /**
     * 是否存活
     */
    protected boolean alive = true;

    /**
     * 广告网络是否就绪
     */
    protected boolean loaded;

    /**
     * 用于记录广告实体数据
     */
    protected YWAdInfo adInfo;

    protected AbstractAdAdapter(String placementId, int adType) {
        this.placementId = placementId;
        this.adType = adType;
        this.adInfo = new YWAdInfo(placementId, adType);
        adInfo.setNetworkPlacementId(placementId);//设置广告网络位置id
    }

    protected AbstractAdAdapter(Activity activity, String placementId, int adType, String hzPlaceId) {
        this.placementId = placementId;
        this.adType = adType;
        this.activityRef = new WeakReference<Activity>(activity);
        this.adInfo = new YWAdInfo(placementId, adType);
        this.adInfo.setHzPlaceId(hzPlaceId);
        this.adInfo.setNetworkPlacementId(placementId);//设置广告网络位置id

    }

    protected AbstractAdAdapter(String placementId, int adType, String hzPlaceId) {
        this.placementId = placementId;
        this.adType = adType;
        this.adInfo = new YWAdInfo(placementId, adType);
        this.adInfo.setHzPlaceId(hzPlaceId);
        this.adInfo.setNetworkPlacementId(placementId);//设置广告网络位置id
    }


    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void destroy() {
        // An adapter that is no longer alive is left untouched.
        if (!alive) {
            return;
        }
        // The null check covers adapters built without an Activity.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public boolean isReady2() {
        // Returns false whenever alive is false, whatever loaded says.
        return alive ? loaded : false;
    }
}
