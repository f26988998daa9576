/*
 * Loads a splash ad through the SplashAD SDK and exposes it to the mediation layer as a bridge
 * object. realLoader reads settings from the loader and the slot (shake switch, origin type,
 * timeout, preload flag). It stores the context and, for an Activity, builds a
 * SplashDismissController, then creates a GDTSplashAd and calls loadAd. The inner zoomOutListener
 * turns SDK callbacks into notifyAdSuccess, notifyAdFailed and mGMAd.call codes, while call()
 * routes mediation requests (show, bid results, destroy, readiness) to SplashAD. The outer fields
 * are shared state written by realLoader and read by the inner ad, so realLoader must run first;
 * onDestroy clears context and dismissController.
 */
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 穿山甲adapter 接入 广点通SDK 开屏广告加载
 */

public class GdtSplashLoader extends MediationAdLoaderImpl {

    /**
     * Created only when the load context is an Activity, so it may be null; the listener checks it
     * before use.
     */
    private SplashDismissController dismissController;
    private GDTSplashAd gdtSplashAd;
    private Context context;
    /**
     * Read in realLoader from getSplashShakeButton; when false, realLoader sets the global extra
     * user data to a map whose only entry is "shakable" = "0".
     */
    private boolean splashShakeButton; //控制广点通闪屏参数
    /**
     * loadAd clamps this before creating SplashAD: a negative value becomes 3000 and anything
     * above 5000 becomes 5000, so 8000 gives 5000 while 0 and 4000 pass unchanged.
     */
    private int loadTimeout = 3000; //控制广点通闪屏超时的时间
    /**
     * realLoader keeps only 0, 1 or 2. Type 2 pairs fetchAdOnly with showAd, and types 0 and 1
     * pair fetchFullScreenAdOnly with showFullScreenAd.
     */
    private int originType = 2; //广点通开屏广告类型，默认为 2
    /**
     * When true, loadAd calls preLoad on the new SplashAD before fetching.
     */
    boolean splashPreLoad = false;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
        MediationApiLog.i("TTMediationSDK","GdtSplashLoader realLoader adnId:"+getAdnId());
        this.context = context;
        splashShakeButton = getSplashShakeButton();
        if (!splashShakeButton) { //在开启动态按钮开关情况下，不影响原GMExtraUserData功能
            Map<String, String> params = new HashMap<String, String>();
            params.put("shakable", "0");
            GlobalSetting.setExtraUserData(params);
        }

        // With a non-Activity context the controller is not replaced, so it keeps its earlier
        // value, which is null on a first load.
        if (this.context instanceof Activity) {
            dismissController = new SplashDismissController((Activity) this.context, getOriginActivity((Activity) this.context));
        }

        //获取广点通的开屏广告类型
        if (mediationAdSlotValueSet != null) {
            // Any value outside 0–2, for example 5, is forced to 2; with a null slot the previous
            // value, 2 by default, stays.
            originType = mediationAdSlotValueSet.getOriginType();
            if (originType != 0 &&
                    originType != 1 &&
                    originType != 2) { //除此之外默认为类型 2

                originType = 2;
            }
        }

        //获取到广点通的广告位超时限制
        loadTimeout = getLoadTimeOut();
        splashPreLoad = isSplashPreLoad();

        // Must come after the context field is set, because the GDTSplashAd constructor builds its
        // layouts from that field.
        gdtSplashAd = new GDTSplashAd(mediationAdSlotValueSet, getGMBridge());
        gdtSplashAd.loadAd();
    }

    /**
     * Description: TTMediationSDK 接入 加载广点通开屏广告
     */
     class GDTSplashAd extends MediationBaseAdBridge {
        private SplashAD splashAd;
        private FrameLayout frameLayout;
        private RelativeLayout relativeLayout;

        /**
         * Builds a full-size RelativeLayout holding a full-size FrameLayout and keeps both in
         * fields; the bridge is bound to the slot and the mediation bridge through super.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        GDTSplashAd(MediationAdSlotValueSet mediationAdSlotValueSet, Bridge bridge) {
            super(mediationAdSlotValueSet, bridge);
            // 容器的父容器
            RelativeLayout relativeLayout1 = new RelativeLayout(context);
            relativeLayout1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            //添加到父容器内部的容器
            FrameLayout frameLayout1 = new FrameLayout(context);
            frameLayout1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            relativeLayout1.addView(frameLayout1);
            frameLayout = frameLayout1;
            relativeLayout = relativeLayout1;
        }

        @JProtect
        public void loadAd() {
            // With a non-Activity context no SplashAD is created, so splashAd stays null:
            // hasDestroyed then reports true and isReadyStatus reports not ready.
            if (context instanceof Activity) {
                if (loadTimeout < 0) {
                    loadTimeout = 3000;
                } else if (loadTimeout > 5000) {
                    loadTimeout = 5000;
                }
                // zoomOutListener is a field initializer, so it is already set by the time loadAd
                // runs after construction.
                splashAd = new SplashAD(context, getAdnId(), zoomOutListener, loadTimeout);


                if (splashPreLoad){ //设置开屏广告是否数据预拉取
                    splashAd.preLoad();
                }

                // The fetch style chosen here must match the show style chosen in showAdInGroup,
                // since both branch on the same originType.
                if (originType == 2) {
                    splashAd.fetchAdOnly();
                } else if (originType == 0 || originType == 1) {
                    splashAd.fetchFullScreenAdOnly();
                }
            }
        }

        @Override
        public <T> T call(int i, ValueSet valueSet, Class<T> returnType) {
            // Dispatches mediation requests by code: 6163, 8120 and 8121 return a Bitmap, a
            // Boolean and a ready status. 6153, 6154 and 6161 are ignored, and every unmatched
            // code returns the default from checkClassType.
            if (i == 6162) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader splashMinWindowAnimationFinish");
                splashMinWindowAnimationFinish();
            } else if (i == 6163) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader getSplashBitMap");
                return (T) getSplashBitMap();
            } else if (i == 8142) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader bidWinNotify");
                //竞价成功时回传价格
                Map<String, Object> bidWinMap = valueSet.objectValue(8006, Map.class);
                if (bidWinMap != null) {
                    bidWinNotify(bidWinMap);
                }
            } else if (i == 8144) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader bidLoseNotify");
                //竞价失败时回传价格和原因
                Map<String, Object> bidLoseMap = valueSet.objectValue(8006, Map.class);
                if (bidLoseMap != null) {
                    bidLoseNotify(bidLoseMap);
                }
            } else if (i == 6152) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader showSplashAd");
                // The container arrives under key 20060; without it nothing is shown.
                ViewGroup viewGroup = valueSet.objectValue(20060, ViewGroup.class);
                if (viewGroup != null) {
                    showSplashAd(viewGroup);
                }
            } else if (i == 6154
                    || i == 6153
                    || i == 6161) {
                // 这些调用无需处理
            } else if (i == 8109) {
                onDestroy();
            } else if (i == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (i == 8121) {
                return (T) isReadyStatus();
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }

        @Override
        public void onDestroy() {
            // Clearing splashAd is what hasDestroyed tests. Clearing the outer context also means
            // a later loadAd would skip loading, and clearing zoomOutListener drops the listener
            // reference.
            splashAd = null;
            zoomOutListener = null;
            context = null;
            dismissController = null;
        }

        @Override
        public boolean hasDestroyed() {
            return splashAd == null;
        }

        @Override
        public MediationConstant.AdIsReadyStatus isReadyStatus() {
            // Ready needs all three: a loaded SDK ad, SDK validity, and no earlier failure
            // notification.
            if (splashAd != null && splashAd.isValid() && !hasNotifyFail()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }

        /**
         * Description: 方法名对应闪屏回调接口里的方法，主要是GM回调出去使用
         * 监听广点通开屏事件
         */
        SplashADZoomOutListener zoomOutListener = new SplashADZoomOutListener() {
            // Holds the latest remaining display time reported by onADTick.
            public long millisUntilFinished;

            @Override
            public boolean isSupportZoomOut() {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader isSupportZoomOut");
                //需要返回true，开屏支持动画效果，才会调用广点通onZoomOut
                return true;
            }

            @Override
            public void onADDismissed() {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onADDismissed");
                // When the controller says a click jumped to the ad page, dismissal is deferred to
                // the onResume callback set in onADClicked. Otherwise callDismiss is marked first,
                // so that onResume path will not send 1011 a second time.
                if (mGMAd == null) {
                    return;
                } if (getOuterLoader().dismissController != null && getOuterLoader().dismissController.jumpToAdPage()) {

                } else {
                    if (dismissController != null) {
                        dismissController.setCallDismiss(true);
                    }
                    mGMAd.call(1011, null, Void.class);
                }
            }

            @JProtect
            @Override
            public void onNoAD(AdError error) {
                // A null error is reported with code 80001 and the fixed message below, so
                // notifyAdFailed always receives a code and message.
                int errCode;
                String errMsg;
                if (error != null) {
                    MediationApiLog.i("TTMediationSDK","GdtSplashLoader onNoAD err_code:"+error.getErrorCode()+"  msg:"+error.getErrorMsg());
                    errCode = error.getErrorCode();
                    errMsg = error.getErrorMsg();
                } else {
                    MediationApiLog.i("TTMediationSDK","GdtSplashLoader onNoAD ");
                    errCode = 80001;
                    errMsg = "暂无广告";
                }
                notifyAdFailed(errCode, errMsg);
            }

            @JProtect
            @Override
            public void onADLoaded(long expireTimestamp) {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onADLoaded");
                //过期时间=到期时间（绝对时间，毫秒）- 当前系统开机到现在的时间（相对时间，毫秒）
                long remaining = expireTimestamp - SystemClock.elapsedRealtime();
                if (splashAd != null && remaining > 1000) {
                    if (isClientBidding()) {
                        // In client bidding an eCPM of -1 is stored as 0; in multi-level bidding
                        // the price level tag is stored instead of a price.
                        double ecpmPrice = splashAd.getECPM();
                        setCpm(ecpmPrice != -1 ? ecpmPrice : 0);
                        MediationApiLog.i("TTMediationSDK","GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格："+splashAd.getECPM());
                    } else if (isMultiBidding()) {
                        setLevelTag(splashAd.getECPMLevel());
                        MediationApiLog.i("TTMediationSDK","GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签："+splashAd.getECPMLevel());
                    }
                    // Success is reported through the enclosing loader, passing this bridge
                    // together with mGMAd.
                    getOuterLoader().notifyAdSuccess(GDTSplashAd.this,mGMAd);
                } else {
                    notifyAdFailed(80001, "暂无广告");
                }
            }

            @Override
            public void onADPresent() {

            }

            @JProtect
            @Override
            public void onADClicked() {
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onADClicked");
                if (mGMAd == null) {
                    return;
                }
                // Marks the click and registers a resume callback. On return from the ad page it
                // sends the dismiss code 1011 only if no dismiss was sent yet, which pairs with
                // the deferral in onADDismissed.
                if (getOuterLoader().dismissController != null) {
                    dismissController.setClick(true);
                    dismissController.setCallBack(new SplashDismissController.CallBack() {
                        @Override
                        public void onResume() {
                            if (dismissController != null) {
                                if (dismissController.jumpToAdPage() && !dismissController.isCallDismiss()) {
                                    mGMAd.call(1011, null, Void.class);
                                }
                            }
                        }
                    });
                }
                // The click code 1009 is sent for every click, whether or not a dismiss controller
                // exists.
                mGMAd.call(1009, null, Void.class);
            }

            @JProtect
            @Override
            public void onADExposure() {
                // 广告露出
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onADExposure");
                if (mGMAd == null) {
                    return;
                }
                // Exposure is forwarded as code 1008 only when the mediation ad object is present.
                mGMAd.call(1008, null, Void.class);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                //倒计时回调，返回广告还将被展示的剩余时间。
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onADTick");
                // Only stores the value; no mediation call is made per tick.
                this.millisUntilFinished = millisUntilFinished;
            }

            @Override
            public void onZoomOut() {
                //开屏进入小窗口时回调
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onZoomOut");
                if (mGMAd == null) {
                    return;
                }
                // Zoom-out start is forwarded as 1051 and play finish as 1052, each skipped when
                // mGMAd is null.
                mGMAd.call(1051, null, Void.class);
            }

            @Override
            public void onZoomOutPlayFinish() {
                //播放结束时回调  配和GM splash接口使用
                MediationApiLog.i("TTMediationSDK","GdtSplashLoader onZoomOutPlayFinish");
                if (mGMAd == null) {
                    return;
                }
                mGMAd.call(1052, null, Void.class);
            }
        };

        public void showSplashAd(ViewGroup view) {
            // Does nothing before a successful load or after onDestroy, since both leave splashAd
            // null.
            if (splashAd == null || view == null) {
                return;
            }
            // The container is emptied before the SDK renders into it.
            view.removeAllViews();
            Context context = view.getContext();
            // A container with no parent inside an Activity is attached to the content view at
            // alpha 0, so it sits in the window while the ad is shown. It is then removed again
            // and its alpha restored to 1.
            if (context instanceof Activity) {
                ViewGroup adContainer = ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT);
                if (view.getParent() == null) {
                    if (adContainer != null) {
                        view.setAlpha(0f);
                        adContainer.addView(view);
                    }
                    showAdInGroup(view);
                    if (adContainer != null) {
                        adContainer.removeView(view);
                        view.setAlpha(1f);
                    }
                    return;
                }
            }
            // Containers that already have a parent, or belong to a non-Activity context, are
            // shown into directly.
            showAdInGroup(view);
        }

        private void showAdInGroup(ViewGroup adContainer) {
            // Types outside 0–2 would show nothing, but realLoader never lets such a value
            // through.
            if (originType == 2) {
                splashAd.showAd(adContainer);
            } else if (originType == 0 || originType == 1) {
                splashAd.showFullScreenAd(adContainer);
            }
        }

        /**
         * Description: 竞价竞败通知广点通
         */
        public void bidLoseNotify(Map<String, Object> map) {
            // Sends a loss only in client bidding. The reason comes from the "bidding_lose_reason"
            // entry and is converted by GDTAdapterUtils, with 0 as the first argument. A missing
            // or non-enum reason sends nothing, and any exception is swallowed.
            if (!isClientBidding()) {
                return;
            }
            if (splashAd == null) {
                return;
            }
            if (map == null) {
                return;
            }
            try {
                Object winReasonObj = map.get("bidding_lose_reason");
                if (winReasonObj instanceof MediationConstant.BiddingLossReason) {
                    int reason = GDTAdapterUtils.getBiddingLossReason((MediationConstant.BiddingLossReason) winReasonObj); //穿山甲返回竞败原因
                    splashAd.sendLossNotification(0, reason, null);
                }
            } catch (Exception e) {

            }
        }


        /**
         * Description: 竞胜时的价格数据回传
         */
        public void bidWinNotify(Map<String, Object> map) {
            if (!isClientBidding()) {
                return;
            }
            if (splashAd == null) {
                return;
            }
            try {
                // The stored cpm is truncated to int, so 12.9 is sent as 12; any exception from
                // the SDK is swallowed.
                splashAd.sendWinNotification((int) getCpm());

            } catch (Exception e) {

            }
        }

        /**
         * Description: 获取广点通开屏小窗口的bitMap
         */
        public Bitmap getSplashBitMap() {
            if (splashAd != null) {
               // Returns null once the ad is destroyed or was never created.
               return splashAd.getZoomOutBitmap();
            }
            return null;
        }

        /**
         * Description: 通知广点通小窗口动画执行完成
         */
        public void splashMinWindowAnimationFinish() {
            if (splashAd != null) {
                // Skipped when splashAd is null, so late calls after onDestroy are ignored.
                splashAd.zoomOutAnimationFinish();
            }
        }
    }

    /**
     * Gives the listener and the inner bridge an explicit handle to the enclosing loader, for its
     * dismissController and notifyAdSuccess.
     */
    private GdtSplashLoader getOuterLoader() {
        return GdtSplashLoader.this;
    }


}
