/*
 * Loads one express banner through the TTAdSdk mediation layer and passes its lifecycle events to
 * a BannerListenerWrapper. load calls requestBannerAd, which builds a single-ad slot and requests
 * a banner. On success it keeps the first ad, attaches interaction and dislike callbacks, then
 * calls render. The view is stored only when rendering succeeds, so getBannerView returns null
 * until then. The loaded and alive flags inherited from AbstractAdAdapter are set or cleared by
 * load, show, failure and destroy, and events that fire while no listener is set are dropped.
 */
package ad.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import java.util.List;

import ads.banner.HZBanner;
import app.sdk.ad.adapter.AbstractAdAdapter;
import app.ad.feed.wrapper.BannerListenerWrapper;

/**
 * Implements the HZBanner contract on top of AbstractAdAdapter, which supplies placementId,
 * activityRef, adInfo and the loaded and alive flags used below.
 */
public class GroMoreBannerAdapter
        extends AbstractAdAdapter
        implements HZBanner {

    /**
     * The ad kept from the latest successful load; it is null before any load and after destroy,
     * and destroy uses that null as its guard.
     */
    private TTNativeExpressAd nativeAd;
    private BannerListenerWrapper listener;
    /**
     * Set only in onRenderSuccess, so it stays null after a load error, an empty result or a
     * render failure.
     */
    private View adView;
    private String logTag = "gromore[banenr] ===>";

    /**
     * The base receives the banner type value from HZAdType along with both ids.
     */
    public GroMoreBannerAdapter(Activity context, String aduid, String unitId) {
        super(context, aduid, HZAdType.BANNER.getValue(), unitId);
    }

    private void requestBannerAd() {
        // Requests one ad with an accepted express size of 360 by 60, keyed by the inherited
        // placementId.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360, 60)
                // 用于聚合三方广告从native转化为banner后的回调
                .setMediationAdSlot(new MediationAdSlot
                                .Builder()
                                .setMediationNativeToBannerListener(
                                        new MediationNativeToBannerListener() {
                                            @Override
                                            public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo mediationNativeAdInfo) {
                                                return super.getMediationBannerViewFromNativeAd(mediationNativeAdInfo);
                                            }
                                        })
                                .build())
                .build();

        TTAdSdk.getAdManager()
                .createAdNative(activityRef.get())
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        // A load error clears both flags, and the numeric code is passed as a
                        // string in the YWAdError.
                        alive = false;
                        loaded = false;
                        if (listener != null) {
                            listener.onBannerLoadFailed(new YWAdError(String.valueOf(code), msg));
                        }

                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first element is used; an empty list takes the else branch and
                        // reports AD_LIST_IS_EMPTY.
                        if (ads.size() > 0) {
                            // loaded becomes true before rendering, so it is already true while
                            // render is pending; onRenderFail clears it again.
                            loaded = true;

                            //获取广告信息
                            nativeAd = ads.get(0);
                            nativeAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {


                                @Override
                                public void onAdClicked(View view, int type) {
                                    if (listener != null) {
                                        listener.onBannerClick(false);
                                    }
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    // A shown banner is used up: both flags are cleared, so the
                                    // adapter no longer reports a ready ad.
                                    loaded = false;
                                    alive = false;
                                    if (nativeAd != null) {
                                        // onBannerShown fires only when the mediation manager has
                                        // show eCPM data and a listener is set; otherwise the show
                                        // is not reported at all.
                                        if( nativeAd.getMediationManager().getShowEcpm()!=null){
                                            if(listener != null){
                                                adInfo.setAdUnitId(nativeAd.getMediationManager().getShowEcpm().getSlotId());
                                                adInfo.setRequestId(nativeAd.getMediationManager().getShowEcpm().getRequestId());
                                                // The SDK's eCPM string is divided by 100 and stored
                                                // as text, so "1250" becomes "12.5". A null or
                                                // non-numeric value is stored as "0".
                                                try {
                                                    adInfo.setEcpm(""+Double.parseDouble(nativeAd.getMediationManager().getShowEcpm().getEcpm()) /100);
                                                } catch (NumberFormatException | NullPointerException e) {
                                                    adInfo.setEcpm("0");
                                                }
                                                // The slot id from the eCPM data fills both the ad
                                                // unit id and the network placement id.
                                                adInfo.setNetworkPlacementId(nativeAd.getMediationManager().getShowEcpm().getSlotId());
                                                // The SDK name string is converted into the network
                                                // type kept in adInfo.
                                                adInfo.setNetworkType(
                                                        NetworkTypeMapper.fromSdkName(
                                                                nativeAd.getMediationManager().getShowEcpm().getSdkName()
                                                        )
                                                );
                                                listener.onBannerShown(adInfo);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onRenderFail(View view, String errorMsg, int errorCode) {
                                    // A render failure is reported through the same
                                    // onBannerLoadFailed call as a load error, with the render
                                    // error code as the code.
                                    loaded = false;
                                    alive = false;
                                    if (listener != null) {
                                        listener.onBannerLoadFailed(new YWAdError(String.valueOf(errorCode), errorMsg));
                                    }

                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // The view is read from the stored ad, not from the view
                                    // parameter. Once it is set, getBannerView returns it.
                                    adView =  nativeAd.getExpressAdView();
                                    if (listener != null) {
                                        listener.onBannerLoaded();
                                    }
                                }

                                @Override
                                public void onAdDismiss() {
                                    // Both dismissal and a dislike selection report
                                    // onBannerClosed, so a close can come from either path.
                                    if (listener != null) {
                                        listener.onBannerClosed();
                                    }
                                }
                            });

                            // 设置dislike弹窗
                            nativeAd.setDislikeCallback(
                                    (Activity) activityRef.get(),
                                    new TTAdDislike.DislikeInteractionCallback() {
                                        // Showing or cancelling the dislike dialog sends nothing
                                        // to the listener.
                                        @Override
                                        public void onShow() {

                                        }

                                        @Override
                                        public void onSelected(
                                                int position, String value, boolean enforce
                                        ) {
                                            if (listener != null) {
                                                listener.onBannerClosed();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                            // Rendering finishes in onRenderSuccess or onRenderFail, so
                            // onBannerLoaded is sent only after a successful render, not when the
                            // ad list arrives.
                            nativeAd.render();
                        } else {
                            alive = false;
                            loaded = false;
                            if (listener != null) {
                                listener.onBannerLoadFailed(YWAdError.AD_LIST_IS_EMPTY);
                            }
                        }
                    }
                });
    }

    @Override
    public void setListener(BannerListenerWrapper listener) {
        // Replaces any earlier listener. destroy sets it back to null, which silences every
        // callback above because each one checks for null.
        this.listener = listener;
    }

    @Override
    public View getBannerView() {
        // Returns null until a render succeeds and again after destroy.
        return adView;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, even when no ad is held.
        super.destroy();
        // Release runs only while an ad is held. This method clears alive and drops the ad,
        // so a repeat call stops here.
        if (nativeAd == null) {
            return;
        }
        alive = false;
        // The SDK ad is released before the references are dropped. Clearing listener stops any
        // late SDK callback from reaching it.
        nativeAd.destroy();
        nativeAd = null;
        adView = null;
        listener = null;
    }

    @Override
    public void load() {
        // Each call sends a new request. The result arrives later through the SDK callbacks in
        // requestBannerAd, not as a return value.
        requestBannerAd();
    }

}
