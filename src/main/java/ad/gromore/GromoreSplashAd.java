/*
 * Adapts a mediation SDK splash ad to the app's Splash interface. load() requests one splash ad
 * through TTAdSdk and keeps it in splashAd, and show() puts its view in a container and forwards
 * SDK events to the SplashAdListener. The inherited flags alive and loaded control the cycle: any
 * load failure clears alive, and the first impression clears both, so an instance serves one load
 * and one show. Call setListener first, setLocalExtra and setNetworkRequestInfo before load, show
 * after onAdLoaded, and destroy to release the mediation resources.
 */
package ad.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.sdk.ad.adapter.AbstractAdAdapter;
import androidx.annotation.NonNull;
import app.ad.feed.wrapper.SplashAdListener;
import app.splash.Splash;

public class GromoreSplashAd extends AbstractAdAdapter implements Splash {
    private String logTag = "gromore[splash] ===>";
    private SplashAdListener adListener; //对外的广告回调
    private String appId;
    private String appKey;
    private TTSplashAd splashAd;
    /**
     * A size of 0 means unset, and load() then asks for 1080 by 1920. Each dimension falls back on
     * its own, so width 720 with height 0 requests 720 by 1920.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    public GromoreSplashAd(Activity activity, String placeId,String platId) {
        super(activity, placeId, HZAdType.SPLASH.getValue(),platId);
    }


    @Override
    public void setLocalExtra(Map<String, ?> map) {
        try {
            if (map != null) {
                // Both keys must hold Integer values. A missing key unboxes null and a wrong type
                // fails the cast, and either error is rethrown inside a RuntimeException, possibly
                // after mWidth was already set.
                mWidth = (int) map.get("width");
                mHeight = (int) map.get("height");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String hzPlaceId) {
        adInfo.setHzPlaceId(hzPlaceId);
        // load() reads this same weak reference to create its TTAdNative.
        activityRef = new WeakReference<>(activity);
        show(viewGroup,hzPlaceId);
    }

    @Override
    public void setNetworkRequestInfo(@NonNull String appId, @NonNull String slotId) {
        this.appId = appId;
        // The slot id is stored as appKey, and load() adds the mediation request info only when
        // both it and appId are non-empty.
        this.appKey = slotId;

    }

    @Override
    public void show(ViewGroup viewGroup, String hzPlaceId) {
        adInfo.setHzPlaceId(hzPlaceId);
        show(viewGroup);
    }


    /**
     * Only the first call releases the mediation ad, even after it was shown; later calls just
     * run super.destroy().
     */
    @Override
    public void destroy() {
        super.destroy();
        //检查对象是否在有效生命周期内
        if (!alive && splashAd == null && adListener == null) {
            return;
        }
        alive = false;
        if(splashAd!=null){
            splashAd.getMediationManager().destroy();
            splashAd=null;
        }
        adListener = null;
    }



    /**
     * Before a load has completed there is no ad yet: the show reports AD_IS_INVALID.
     */
    @Override
    public void show(ViewGroup viewGroup) {
        // alive is false after any failed load, after the ad was shown, or after destroy. Showing
        // after a load timeout therefore reports AD_OBJECT_IS_INVALID, not AD_IS_INVALID.
        if(!alive){
            if(adListener!=null){
                adListener.onAdError(YWAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        if(splashAd==null){
            if(adListener!=null){
                adListener.onAdError(YWAdError.AD_IS_INVALID);
            }
            return;
        }

        // 设置开屏广告的互动回调（如点击、展示、跳过等事件）
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //广告被点击回调
                if(adListener!=null)adListener.onAdClicked(false);
            }
            @Override
            public void onAdShow(View view, int type) {
                //广告展示回调
                if (splashAd != null && splashAd.getMediationManager().getShowEcpm() != null) {
                    String showEcpmInfo = "[onSplashAdShow] getSdkName==>" + splashAd.getMediationManager().getShowEcpm().getSdkName() +
                            "  getEcpm==>" + splashAd.getMediationManager().getShowEcpm().getEcpm() +
                            "  getRequestId==>" + splashAd.getMediationManager().getShowEcpm().getRequestId() +
                            "  getReqBiddingType==>" + splashAd.getMediationManager().getShowEcpm().getReqBiddingType() +
                            "  getSlotId==>" + splashAd.getMediationManager().getShowEcpm().getSlotId();
                }

                // A shown splash cannot be displayed again: later display() calls report
                // AD_OBJECT_IS_INVALID.
                alive = false;
                // Clearing loaded means a later load() call is no longer stopped by the early
                // return and reaches the SDK request.
                loaded = false;
                if(adListener!=null){
                    if(splashAd!=null){
                        if(splashAd.getMediationManager().getShowEcpm()!=null){
                            // Unit id, request id, ecpm and network type all come from the winning
                            // ad's show ecpm. When that is null, onAdShowed still fires with
                            // adInfo as it stood.
                            adInfo.setAdUnitId(splashAd.getMediationManager().getShowEcpm().getSlotId());
                            adInfo.setRequestId(splashAd.getMediationManager().getShowEcpm().getRequestId());
                            // The reported ecpm string is divided by 100 before being stored, so
                            // "1250" becomes "12.5"; a null or non-numeric value is stored as "0".
                            try {
                                adInfo.setEcpm(""+Double.parseDouble(splashAd.getMediationManager().getShowEcpm().getEcpm())/100);
                            } catch (NumberFormatException | NullPointerException e) {
                                adInfo.setEcpm("0");
                            }
                            adInfo.setNetworkPlacementId(splashAd.getMediationManager().getShowEcpm().getSlotId());

                            adInfo.setNetworkType(NetworkTypeMapper.fromSdkName(splashAd.getMediationManager().getShowEcpm().getSdkName()));
                        }
                        adListener.onAdShowed(adInfo);
                    }
                }
            }
            @Override
            public void onAdSkip() {
                //广告点击跳过后的回调
                if(adListener!=null)adListener.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                //广告展示超时回调
                if(adListener!=null)adListener.onAdTimeOver();
                // Once the countdown ends the ad is dropped, so isReady2() returns false from then
                // on.
                splashAd=null;
            }
        });
        // 显示广告
        viewGroup.removeAllViews();
        viewGroup.addView(splashAd.getSplashView()); // 将开屏广告布局添加到视图树
    }

    @Override
    public void load() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setImageAcceptedSize(
                        mWidth == 0 ? 1080 : mWidth,
                        mHeight == 0 ? 1920 : mHeight
                );
        // Without both ids the slot carries only the code id and the image size.
        if(!TextUtils.isEmpty(appKey)&&!TextUtils.isEmpty(appId)){
            builder.setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(new MediationSplashRequestInfo("pangle",appKey,appId,""){
            }).build());
        }
        TTAdNative ttAdNative=TTAdSdk.getAdManager().createAdNative(activityRef.get());
        // The loader is created before this check, but an instance that already holds a loaded ad
        // returns without sending a second request.
        if(loaded){
            return;
        }

        ttAdNative.loadSplashAd(builder.build(), new TTAdNative.SplashAdListener() {@Override
        public void onError(int code, String msg) {
                // Error, timeout and a null ad reset the same state: alive and loaded become false
                // and no ad is held. They differ only in the error given to onAdLoadFail, and here
                // the numeric code becomes its string form.
                alive = false;
                loaded=false;
                if(adListener!=null){
                    adListener.onAdLoadFail(new YWAdError(""+code, msg));
                }
                splashAd=null;
            }
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    alive = false;
                    loaded=false;
                    if(adListener!=null){
                        adListener.onAdLoadFail(YWAdError.AD_LIST_IS_EMPTY);
                    }
                    splashAd=null;
                    return;
                }
                splashAd = ad;
                // loaded stays true until the ad is shown or a later failure, so further load()
                // calls do nothing.
                loaded=true;

                if(adListener!=null){
                    adListener.onAdLoaded(false);
                }
            }
            @Override
            public void onTimeout() {
                alive = false;
                loaded=false;
                if(adListener!=null){
                    adListener.onAdLoadFail(YWAdError.Companion.getAD_LOAD_TIMEOUT());
                }
                splashAd=null;
            }
        });
    }

    @Override
    public boolean isReady2() {
        if (splashAd!=null) {
            // Readiness comes from the mediation manager, so an ad that is held here can still
            // report not ready.
            return splashAd.getMediationManager().isReady();
        }
        return false;
    }

    @Override
    public void setListener(SplashAdListener listener) {
        this.adListener = listener;
        // onAdInit fires at once with the current adInfo, so a null listener throws here. Set the
        // listener before load(), because every callback checks adListener when it fires and is
        // silently dropped if none is set.
        this.adListener.onAdInit(adInfo);
    }
}
