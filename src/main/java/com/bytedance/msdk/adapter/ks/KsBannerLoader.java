/*
 * Loads one banner ad from the Ks SDK and wraps it as a mediation ad bridge. realLoader validates
 * its inputs, parses the ad-network slot id, and dispatches on the slot's origin type to either a
 * template (feed) load or a native load; any other case reports failure with code 80001. The
 * loader fields context, bridge and slotValueSet are set by realLoader and read later by the inner
 * adapters, so realLoader must run before either adapter is built. The native path reports success
 * as soon as its adapter is built, while the template path reports success only after render finds
 * that a feed view can be built. Each adapter answers mediation calls through call(int, ValueSet,
 * Class) and forwards click and show events, plus dislike on the template path, to mGMAd.
 */
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KsBannerLoader extends KsBaseLoader {

    /**
     * Shared with the inner adapters: context builds the feed, video and logo views, bridge is
     * handed to each adapter, and slotValueSet supplies the mute flag. All three stay unset until
     * realLoader passes its null check.
     */
    private Context context;
    private Bridge bridge;
    private MediationAdSlotValueSet slotValueSet;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet) {
        // Holds the reason for the shared notifyAdFailed call at the end; only the branches that
        // fall through to that call set it.
        String errorMsg = "";
        if (context == null || adSlotValueSet == null) {
            errorMsg = "context is null or adSlotValueSet is null";
            notifyAdFailed(80001, errorMsg);
            return;
        }

        this.context = context;
        this.slotValueSet = adSlotValueSet;
        bridge = getGMBridge();

        long adId;
        try {
            // Long.valueOf throws NumberFormatException on a non-numeric id and also on a null
            // one, so either case ends the load with code 80001 before any SDK call.
            adId = Long.valueOf(getAdnId());
        } catch (Exception e) {
            notifyAdFailed(80001, "广告位id错误");
            return;
        }

        // Requests a single ad, yet both listeners below still scan the returned list for the
        // first non-null entry.
        KsScene ksScene = new KsScene.Builder(adId).adNum(1).build();

        // Only sub type 4 is handled here; any other value falls through to the final
        // notifyAdFailed with its own message.
        if (adSlotValueSet.getAdSubType() == 4) {
            int mediaType = adSlotValueSet.getOriginType();
            if (mediaType == 1) { //模板

                // The express width is converted from dp to pixels with Utils.dip2Px and truncated
                // to int; a width of 0 or less leaves the scene width unset.
                float expressViewWidth = adSlotValueSet.getExpressWidth();
                if (context != null && expressViewWidth > 0) {
                    ksScene.setWidth((int) Utils.dip2Px(context, expressViewWidth));
                }
                // Success or failure for this path is reported later by the listener or by render,
                // so the method returns here to skip the trailing failure call.
                loadBannerFeedAd(ksScene);
                return;
            } else if (mediaType == 2) {
                loadBannerNativeAd(ksScene);
                return;
            } else {
                errorMsg = "广告类型错误";
            }
        } else {
            errorMsg = "ks不支持banner";
        }
        notifyAdFailed(80001, errorMsg);
    }

    @JProtect
    private void loadBannerNativeAd(KsScene ksScene) {
        // The load is asynchronous; onError passes the SDK's own code and message straight through
        // to notifyAdFailed.
        KsAdSDK.getLoadManager().loadNativeAd(ksScene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                notifyAdFailed(i, s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A successful callback that carries no ads is still reported to the mediation
                // layer as a failure.
                if (list == null || list.isEmpty()) {
                    notifyAdFailed(80001, "load成功，list为空");
                    return;
                }
                // Only the first non-null ad is wrapped and reported, and the break leaves any
                // others unused. If every entry is null, neither success nor failure is reported.
                for (KsNativeAd ksNativeAd : list) {
                    if (ksNativeAd != null) {
                        TTKsNativeAd ksNativeAdAdapter = new TTKsNativeAd(ksNativeAd, slotValueSet, bridge);
                        notifyAdSuccess(ksNativeAdAdapter, bridge);
                        break;
                    }
                }
            }
        });
    }

    @JProtect
    private void loadBannerFeedAd(KsScene ksScene) {
        // loadConfigFeedAd returns template ads; unlike the native path, nothing is reported here
        // on success because render decides between success and failure.
        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                notifyAdFailed(i, s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    notifyAdFailed(80001, "load成功，list为空");
                    return;
                }
                for (KsFeedAd ksFeedAd : list) {
                    if (ksFeedAd != null) {
                        TTKsExpressAd ttKsExpressAd = new TTKsExpressAd(ksFeedAd, slotValueSet, bridge);
                        ttKsExpressAd.render();
                        break;
                    }
                }

            }
        });
    }

    /**
     * Adapter for a native ad: the constructor copies the ad's fields into a value set pushed to
     * the bridge with call 8140, and later mediation calls register views or destroy it. A null
     * nativeAd marks the adapter as destroyed.
     */
    class TTKsNativeAd extends MediationBaseAdBridge {

        KsNativeAd nativeAd;

        public TTKsNativeAd(KsNativeAd ksNativeAd, MediationAdSlotValueSet adSlotValueSet, Bridge bridge) {
            super(adSlotValueSet, bridge);
            nativeAd = ksNativeAd;
            // Each numeric key is a slot the bridge reads; the values come straight from the
            // KsNativeAd getters, apart from the small mappings below.
            MediationValueSetBuilder valueSetBuilder = MediationValueSetBuilder.create();
            valueSetBuilder.add(8033, false);
            valueSetBuilder.add(8061, ksNativeAd.getActionDescription());
            valueSetBuilder.add(8046, ksNativeAd.getAdDescription());
            valueSetBuilder.add(8048, ksNativeAd.getAppIconUrl());
            // The app name is preferred, then the product name, else an empty string; the same
            // name is sent under both 8049 and 8056.
            String name = "";
            if (!TextUtils.isEmpty(ksNativeAd.getAppName())) {
                name = ksNativeAd.getAppName();
            } else if (!TextUtils.isEmpty(ksNativeAd.getProductName())) {
                name = ksNativeAd.getProductName();
            }
            valueSetBuilder.add(8049, name);
            valueSetBuilder.add(8045, ksNativeAd.getAdSource());
            // Interaction type 1 is sent as true under 8055 and maps to 4 under 8059; type 2 maps
            // to 3, and any other type to -1.
            valueSetBuilder.add(8055, ksNativeAd.getInteractionType() == 1);
            valueSetBuilder.add(8082, (double) ksNativeAd.getAppScore());
            valueSetBuilder.add(8056, name);
            valueSetBuilder.add(8057, ksNativeAd.getCorporationName());
            valueSetBuilder.add(8047, (int)ksNativeAd.getAppPackageSize());
            valueSetBuilder.add(8078, (int)ksNativeAd.getAppPackageSize());
            valueSetBuilder.add(8081, ksNativeAd.getAppVersion());
            valueSetBuilder.add(8079, ksNativeAd.getPermissionInfoUrl());
            valueSetBuilder.add(8080, ksNativeAd.getAppPrivacyUrl());
            if (ksNativeAd.getInteractionType() == 1) {
                valueSetBuilder.add(8059, 4);
            } else if (ksNativeAd.getInteractionType() == 2) {
                valueSetBuilder.add(8059, 3);
            } else {
                valueSetBuilder.add(8059, -1);
            }
            // Under client bidding the eCPM is sent under 8016 as a double with negatives clamped
            // to 0.0, so -1 becomes 0.0 and 150 becomes 150.0.
            if (KsBannerLoader.this.isClientBidding()) {
                valueSetBuilder.add(8016, Math.max(ksNativeAd.getECPM(), 0.0));
            }

            // Material type picks the value under 8060: type 2 sends 3 with one image's url,
            // height and width, type 3 sends 4 with every image url as a list, type 1 sends 5, and
            // any other type sends -1.
            if (ksNativeAd.getMaterialType() == 2) {
                if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty() && ksNativeAd.getImageList().get(0) != null) {
                    valueSetBuilder.add(8060, 3);
                    KsImage ksImage = ksNativeAd.getImageList().get(0);
                    valueSetBuilder.add(8050, ksImage.getImageUrl());
                    valueSetBuilder.add(8051, ksImage.getHeight());
                    valueSetBuilder.add(8052, ksImage.getWidth());
                }

            } else if (ksNativeAd.getMaterialType() == 3) {
                // 8060 is set only when the image list is non-empty, so a type 3 ad with no images
                // sends no value under 8060.
                if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                    valueSetBuilder.add(8060, 4);
                    List<String> imagesList = new ArrayList<>();
                    for (KsImage ksImage : ksNativeAd.getImageList()) {
                        imagesList.add(ksImage.getImageUrl());
                    }
                    valueSetBuilder.add(8053, imagesList); // img urlList
                }

            } else if (ksNativeAd.getMaterialType() == 1) {
                // Type 1 always sends 5 under 8060; only the url and size keys depend on finding a
                // video cover or, failing that, a first image.
                valueSetBuilder.add(8060, 5);
                KsImage ksImage = ksNativeAd.getVideoCoverImage();
                if (ksImage == null && ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty() && ksNativeAd.getImageList().get(0) != null) {
                    ksImage = ksNativeAd.getImageList().get(0);
                }
                if (ksImage != null) {
                    valueSetBuilder.add(8050, ksImage.getImageUrl());
                    valueSetBuilder.add(8051, ksImage.getHeight());
                    valueSetBuilder.add(8052, ksImage.getWidth());
                }
            } else {
                valueSetBuilder.add(8060, -1);
            }
            // The value set is pushed to the bridge once, during construction, before the adapter
            // reaches notifyAdSuccess.
            bridge.call(8140, valueSetBuilder.build(), Void.class);
            // videoPlayListener is already assigned here, because field initializers run after
            // super() and before the rest of the constructor body.
            ksNativeAd.setVideoPlayListener(videoPlayListener);
        }

        @Override
        public ValueSet values() {
            return null;
        }

        @Override
        public boolean hasDestroyed() {
            // Only onDestroy clears nativeAd, so this turns true after call 8109.
            return nativeAd == null;
        }

        @Override
        public void onDestroy() {
            if (nativeAd != null) {
                // Clearing nativeAd also makes later registerView calls skip registration, the
                // logo and the video view.
                nativeAd.setVideoPlayListener(null);
                nativeAd = null;
            }
        }

        @Override
        public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
            // Dispatches by call id: 8121 returns readiness, 8120 the destroyed flag, 8159
            // registers views, and 8109 destroys. Every id except 8121 and 8120 returns
            // checkClassType's value for cls.
            if (i == 8121) {
                return (T) isReadyStatus();
            } else if (i == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (i == 8159) {
                // valueSet must be non-null for 8159; the bridge under 8071 is turned into the
                // MediationViewBinder whose logo and media view ids registerView looks up in the
                // container.
                registerView(valueSet.objectValue(20033, Activity.class),
                        valueSet.objectValue(8067, ViewGroup.class),
                        valueSet.objectValue(8068, List.class),
                        valueSet.objectValue(8069, List.class),
                        Utils.buildViewBinder(valueSet.objectValue(8071, Bridge.class))

                );
            } else if (i == 8109) {
                onDestroy();
            }
            return (T) MediationValueUtil.checkClassType(cls);
        }

        @JProtect
        public void registerView(Activity activity, @NonNull ViewGroup container,
                                 List<View> creativeViewList, List<View> clickViewList,
                                 MediationViewBinder mediationViewBinder) {
            // The click views are appended to the caller's creative list, which changes that list,
            // and the combined list is what gets registered for interaction.
            if (creativeViewList != null && clickViewList != null) {
                creativeViewList.addAll(clickViewList);
            }

            if (nativeAd != null) {
                nativeAd.registerViewForInteraction(container, creativeViewList, interactionListener);
            }

            // The logo is handled only when the ad has a source logo url for argument 1. A
            // container gets a new ImageView, an ImageView is filled directly, and any other view
            // is only made visible; DownloadImageTask fetches the image.
            if (nativeAd != null && nativeAd.getAdSourceLogoUrl(1) != null) {
                View adLogo = container.findViewById(mediationViewBinder.logoLayoutId);
                if (adLogo != null) {
                    adLogo.setVisibility(View.VISIBLE);
                    if (adLogo instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) adLogo;
                        // Existing children are removed so that repeated registration does not
                        // stack logo images.
                        vg.removeAllViews();
                        ImageView imageView = new ImageView(KsBannerLoader.this.context);
                        DownloadImageTask downloader = new DownloadImageTask(imageView);
                        downloader.execute(nativeAd.getAdSourceLogoUrl(1));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        vg.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (adLogo instanceof ImageView) {
                        ImageView imageView = (ImageView) adLogo;
                        DownloadImageTask downloader = new DownloadImageTask(imageView);
                        downloader.execute(nativeAd.getAdSourceLogoUrl(1));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }
            }

            // With both an ad and a media container present, the SDK's video view replaces the
            // container's children; sound is enabled only when a slot exists and is not muted.
            ViewGroup videoView = container.findViewById(mediationViewBinder.mediaViewId);
            if (nativeAd != null && videoView != null) {
                KSAdVideoPlayConfigImpl configVideoSound = new KSAdVideoPlayConfigImpl();
                configVideoSound.setVideoSoundEnable((KsBannerLoader.this.slotValueSet != null && !KsBannerLoader.this.slotValueSet.isMuted()));
                View adView = nativeAd.getVideoView(KsBannerLoader.this.context, configVideoSound);
                // A null video view just ends the method, since this is its last step.
                if(adView == null){
                    return;
                }
                // addView throws IllegalStateException if adView still has a parent, so
                // removeSelfFromParent is called on it first.
                KsBannerLoader.this.removeSelfFromParent(adView);
                videoView.removeAllViews();
                videoView.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        /**
         * Forwards SDK clicks as 1009 and impressions as 1008 to mGMAd, dropping them while mGMAd
         * is null.
         */
        KsNativeAd.AdInteractionListener interactionListener = new KsNativeAd.AdInteractionListener() {
            @Override
            @JProtect
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (mGMAd != null) {
                    mGMAd.call(1009, null, Void.class);
                }
            }

            @Override
            @JProtect
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (mGMAd != null) {
                    mGMAd.call(1008, null, Void.class);
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        };

        KsNativeAd.VideoPlayListener videoPlayListener = new KsNativeAd.VideoPlayListener() {
            @Override
            @JProtect
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayResume() {
            }

            @Override
            @JProtect
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            @JProtect
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayReady() {

            }
        };

    }

    /**
     * Adapter for a template feed ad: the constructor sets the bid price, wires SDK events to
     * mGMAd, applies the mute setting and sends 8033 as true through call 8140, where the native
     * adapter sends false.
     */
    class TTKsExpressAd extends MediationBaseAdBridge {

        KsFeedAd feedAd;

        public TTKsExpressAd(KsFeedAd ksFeedAd, MediationAdSlotValueSet adSlotValueSet, Bridge bridge) {
            super(adSlotValueSet, bridge);
            feedAd = ksFeedAd;
            // Under client bidding the eCPM goes to setCpm, with 0 or negative values replaced by
            // 0.0; for example 200 becomes 200.0.
            if (KsBannerLoader.this.isClientBidding()) {
                int ecpm = ksFeedAd.getECPM();
                setCpm(ecpm > 0 ? ecpm : 0.0);
            }
            // Clicks, impressions and dislikes go to mGMAd as 1009, 1008 and 1014; each is dropped
            // while mGMAd is null.
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mGMAd != null) {
                        mGMAd.call(1009, null, Void.class);
                    }
                }

                @Override
                public void onAdShow() {
                    if (mGMAd != null) {
                        mGMAd.call(1008, null, Void.class);
                    }
                }

                @Override
                public void onDislikeClicked() {
                    if (mGMAd != null) {
                        mGMAd.call(1014, null, Void.class);
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });

            // Sound follows the slot's mute flag; with no slot, no video play config is set on the
            // feed ad.
            if (KsBannerLoader.this.slotValueSet != null) {
                KSAdVideoPlayConfigImpl configVideoSound = new KSAdVideoPlayConfigImpl();
                configVideoSound.setVideoSoundEnable(!KsBannerLoader.this.slotValueSet.isMuted());
                ksFeedAd.setVideoPlayConfig(configVideoSound);
            }

            MediationValueSetBuilder valueSetBuilder = MediationValueSetBuilder.create();
            valueSetBuilder.add(8033, true);
            bridge.call(8140, valueSetBuilder.build(), Void.class);
        }

        @Override
        public ValueSet values() {
            return null;
        }

        @Override
        public boolean hasDestroyed() {
            return false;
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
            // 6081 returns a view from getAdView, which calls getFeedView again; 8121, 8120 and
            // 8109 work as in the native adapter, and every id other than 6081, 8121 and 8120
            // returns checkClassType's value.
            if (i == 6081) {
                return (T) getAdView();
            } else if (i == 8121) {
                return (T) isReadyStatus();
            } else if (i == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (i == 8109) {
                onDestroy();
            }
            return (T) MediationValueUtil.checkClassType(cls);
        }

        @JProtect
        public View getAdView() {
            if (feedAd != null) {
                // The view is built with the context given to realLoader, and null is returned
                // once feedAd is missing.
                return feedAd.getFeedView(KsBannerLoader.this.context);
            }
            return null;
        }

        /**
         * Called from onFeedAdLoad right after construction: a non-null feed view reports success
         * with mGMAd as the bridge, otherwise failure with 80001 and a message naming the null
         * part, such as "render fail, expressView is null". The view built here only serves as the
         * check.
         */
        public void render() {
            String errorMsg = "render fail";
            if (feedAd != null) {
                View expressView = feedAd.getFeedView(KsBannerLoader.this.context);
                if (expressView != null) {
                    KsBannerLoader.this.notifyAdSuccess(this, mGMAd);
                    return;
                }
                errorMsg = errorMsg + ", expressView is null";
            } else {
                errorMsg = errorMsg + ", ksFeedAd is null";
            }
            KsBannerLoader.this.notifyAdFailed(80001, errorMsg);
        }
    }
}
