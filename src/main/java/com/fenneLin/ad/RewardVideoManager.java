/*
 * Loads rewarded video ads from five ad SDKs (TT via snssdk, GDT, Sigmob, Baidu and Sogou) for a
 * BookInfo that carries the platform, app id and source id, and reports the outcome through
 * AdCallback. loadAd chooses a private loader by the ending of the platform string, and each
 * loader first checks that its SDK key appears in YmAdInitializer.sdkVersionsJson. Requests for
 * the same source id are merged: the first creates a pending list and starts the SDK load, later
 * ones join that list, and the SDK's load result removes the list and notifies every entry. Every
 * platform except Sigmob keeps the loaded ad in a per-platform map keyed by source id. Getters
 * expose these maps so other code can read the ad and attach the listener or handler that later
 * SDK events are forwarded to.
 */
package com.fenneLin.ad;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fenneLin.activityComm.ActivityCommManager;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.AdLog;
import com.fenneLin.views.NativeAdUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.RewardVideoAdViewListener;
import com.sogou.feedads.api.opensdk.SGAdError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance returns one shared instance, but the constructor is public. All the maps below are
 * instance state, so loaders share pending lists and caches only when they are called on the same
 * instance.
 */
public class RewardVideoManager {
    /**
     * Result of one load request. onSuccess fires when an ad for the source is cached or has just
     * loaded. onFailure fires when the SDK key is absent, the SDK reports a load error, or setup
     * throws.
     */
    public interface AdCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Receives GDT listener events that the dynamic proxy forwards as the raw interface Method and
     * its argument array. Whatever it returns is discarded, because the proxy returns null for
     * every event.
     */
    public interface GdtEventHandler {
        Object handle(Method method, Object[] args);
    }

    /**
     * Adds no behaviour to AdCallback, so a concrete subclass must still implement both onSuccess
     * and onFailure.
     */
    public static abstract class AbstractAdCallback implements AdCallback {
    }

    /**
     * Pairs a waiting caller with the BookInfo it asked for. The book is kept so that a failed
     * load can be reported to NativeAdUtil under the book's name.
     */
    public static class PendingAdRequest {
        private BookInfo book;
        private AdCallback callback;

        public PendingAdRequest(BookInfo book, AdCallback callback) {
            this.book = book;
            this.callback = callback;
        }

        public BookInfo getBook() {
            return book;
        }

        public AdCallback getCallback() {
            return callback;
        }
    }

    /**
     * Keeps a Baidu ad together with a listener that other code may set. While the holder is in
     * baiduAds, the manager's own Baidu listener forwards completion, show, click, close and
     * failure events to it.
     */
    public static class BaiduRewardHolder {
        private RewardVideoAd ad;
        private RewardVideoAd.RewardVideoAdListener listener;

        public RewardVideoAd.RewardVideoAdListener getListener() {
            return listener;
        }

        public RewardVideoAd getAd() {
            return ad;
        }

        public void setListener(RewardVideoAd.RewardVideoAdListener listener) {
            this.listener = listener;
        }

        public void setAd(RewardVideoAd ad) {
            this.ad = ad;
        }
    }

    /**
     * Holds the GDT ad created by one load: either the classic RewardVideoAD or the template
     * ExpressRewardVideoAD, since loadGdt sets only one of them. It also holds the handler that
     * receives the proxied listener events.
     */
    public static class GdtRewardHolder {
        private RewardVideoAD rewardAd;
        private ExpressRewardVideoAD expressAd;
        private GdtEventHandler callback;

        public RewardVideoAD getRewardAd() {
            return rewardAd;
        }

        public void setExpressAd(ExpressRewardVideoAD expressAd) {
            this.expressAd = expressAd;
        }

        public GdtEventHandler getCallback() {
            return callback;
        }

        public ExpressRewardVideoAD getExpressAd() {
            return expressAd;
        }

        public void setCallback(GdtEventHandler callback) {
            this.callback = callback;
        }

        public void setRewardAd(RewardVideoAD rewardAd) {
            this.rewardAd = rewardAd;
        }
    }

    /**
     * Wraps a loaded TT ad with the wall-clock time it arrived, so that loadTt can decide whether
     * the ad may still be reused.
     */
    public static class TtRewardCache {
        private TTRewardVideoAd ad;
        private long loadTime;

        public TtRewardCache(TTRewardVideoAd ad, long loadTime) {
            this.ad = ad;
            this.loadTime = loadTime;
        }

        public TTRewardVideoAd getAd() {
            return ad;
        }

        /**
         * The ad stays valid for 30 * 60 * 1000 = 1,800,000 ms after loadTime, and a loadTime of
         * zero or below counts as always valid. Example: an ad loaded at 1,000,000 and checked at
         * 2,900,000 has a gap of 1,900,000, which exceeds the limit, so it is stale.
         */
        public boolean isValid() {
            return loadTime <= 0 || System.currentTimeMillis() - loadTime <= 30 * 60 * 1000;
        }
    }

    /**
     * Sogou counterpart of TtRewardCache, with a slot for an outside listener. Each setter returns
     * this, so loadSogou can chain setAd and setLoadTime.
     */
    public static class SogouRewardHolder {
        private long loadTime;
        private com.sogou.feedads.api.RewardVideoAd ad;
        private RewardVideoAdViewListener listener;

        /**
         * Applies the same 30-minute rule as TtRewardCache.isValid. A holder whose loadTime was
         * never set keeps the default 0 and therefore counts as valid.
         */
        public boolean isValid() {
            return loadTime <= 0 || System.currentTimeMillis() - loadTime <= 30 * 60 * 1000;
        }

        public com.sogou.feedads.api.RewardVideoAd getAd() {
            return ad;
        }

        public RewardVideoAdViewListener getListener() {
            return listener;
        }

        public SogouRewardHolder setLoadTime(long loadTime) {
            this.loadTime = loadTime;
            return this;
        }

        public SogouRewardHolder setAd(com.sogou.feedads.api.RewardVideoAd ad) {
            this.ad = ad;
            return this;
        }

        public SogouRewardHolder setListener(RewardVideoAdViewListener listener) {
            this.listener = listener;
            return this;
        }
    }
    /**
     * Created when the class is initialized, so the constructor runs for it at that point and
     * builds the shared Sigmob listener.
     */
    private static RewardVideoManager instance = new RewardVideoManager();

    /**
     * Sigmob callers waiting on a load, keyed by source id. Sigmob has no cache map, so a success
     * only notifies these callers and nothing is kept.
     */
    private Map<String, List<PendingAdRequest>> sigmobPending = new HashMap<>();
    /**
     * A single listener serves every Sigmob load. It finds the waiting callers by the source id
     * string the SDK passes to each event.
     */
    private WindRewardedVideoAdListener sigmobListener;

    public RewardVideoManager() {
        // Building the anonymous listener requires the Sigmob classes to load. Any Throwable here
        // is swallowed and leaves sigmobListener null, so the manager is still created when that
        // SDK cannot be loaded.
        try {
            sigmobListener = new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdLoadSuccess=" + s);
                    // The list is taken with remove, not get. If both load success and preload
                    // success arrive for a source, the second finds no list and the callers are
                    // notified only once.
                    List<PendingAdRequest> list = sigmobPending.remove(s);
                    if(list != null && !list.isEmpty()) {
                        for(PendingAdRequest request : list) {
                            request.getCallback().onSuccess();
                        }
                    }
                }

                @Override
                public void onVideoAdPreLoadSuccess(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPreLoadSuccess=" + s);
                    // Handled exactly like a full load success; whichever of the two success
                    // events arrives first notifies the waiting callers.
                    List<PendingAdRequest> list = sigmobPending.remove(s);
                    if(list != null && !list.isEmpty()) {
                        for(PendingAdRequest request : list) {
                            request.getCallback().onSuccess();
                        }
                    }
                }

                // Play start, play end, click, close and play-error events are only printed.
                // Sigmob callers hear about load success or failure, never about playback.
                @Override
                public void onVideoAdPlayStart(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayStart=" + s);
                }

                @Override
                public void onVideoAdPlayEnd(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayEnd=" + s);
                }

                @Override
                public void onVideoAdClicked(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdClicked=" + s);
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                    // isComplete from the reward info only appears in the log line; no reward
                    // result is passed on.
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdClosed=" + s + "; reward=" + windRewardInfo.isComplete());
                }

                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdLoadError=" + s + "; err=" + windAdError.toString());
                    // A load error fails every waiting caller and reports each one to NativeAdUtil
                    // under its book name.
                    List<PendingAdRequest> list = sigmobPending.remove(s);
                    if(list != null && !list.isEmpty()) {
                        for(PendingAdRequest request : list) {
                            request.getCallback().onFailure();
                            NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                        }
                    }
                }

                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayError=" + s + "; err=" + windAdError.toString());
                }

                @Override
                public void onVideoAdPreLoadFail(String s) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPreLoadFail=" + s);
                    // A preload failure takes the same path as a load error, and remove again
                    // keeps a second failure event from notifying anyone twice.
                    List<PendingAdRequest> list = sigmobPending.remove(s);
                    if(list != null && !list.isEmpty()) {
                        for(PendingAdRequest request : list) {
                            request.getCallback().onFailure();
                            NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                        }
                    }
                }
            };
        }
        catch (Throwable excp) {
        }
    }

    /**
     * Every call starts Sigmob with the book's app id and book.getUrl(), registers the caller, and
     * asks for a load. Nothing here checks for an ad already loaded or a load already running, so
     * each call issues its own loadAd, and the first result for the source settles all the callers
     * registered by then.
     */
    private void loadSigmob(BookInfo book,final AdCallback callback) {
        if(!YmAdInitializer.sdkVersionsJson.contains("sigmobsdk")) {
            callback.onFailure();
            return;
        }
        // startWithOptions runs on every call, with the third option fixed to false.
        WindAds.sharedAds().startWithOptions(YmAdInitializer.getAppContext(), new WindAdOptions(book.getAppId(), book.getUrl(), false));
        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // Callers are grouped by book.getSource(). The same string is passed to the request below
        // and is matched against the id the listener receives.
        List<PendingAdRequest> list = sigmobPending.get(book.getSource());
        if(list == null) {
            list = new ArrayList<>();
            sigmobPending.put(book.getSource(), list);
        }
        list.add(new PendingAdRequest(book, callback));
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(book.getSource(), null, null);
        // The listener must be attached before loadAd so that the load result reaches
        // sigmobPending.
        rewardedVideoAd.setWindRewardedVideoAdListener(sigmobListener);
        rewardedVideoAd.loadAd(rewardAdRequest);
        System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob loadAd");
    }

    /**
     * Loaded GDT holders by source id. An entry exists from the load callback until a close or
     * error event, or until loadGdt drops it as shown or expired.
     */
    private Map<String, GdtRewardHolder> gdtAds = new HashMap<>();
    /**
     * GDT callers waiting on a load; a key present here means a load is already running for that
     * source.
     */
    private Map<String, List<PendingAdRequest>> gdtPending = new HashMap<>();
    /**
     * Serves a GDT request in one of three ways: from a cached holder, by joining a load already
     * in flight, or by starting a new load. A new load uses a proxied listener that settles every
     * caller queued for the source. The SDK version decides between the template express ad and
     * the classic ad. It also decides whether the app id goes to a one-time manager init or to the
     * ad constructor.
     */
    private void loadGdt(BookInfo book, final AdCallback callback) {
        if(!YmAdInitializer.sdkVersionsJson.contains("gdtsdk")) {
            callback.onFailure();
            return;
        }
        final String sourceId = book.getSource();
        // Only the classic ad is tested here, so an express holder is never dropped by this check.
        // The classic ad is dropped once shown, or from one second before its expiry timestamp.
        // Example: expiry at 50,000 ms of elapsed realtime and a current time of 49,000 gives
        // 49,000 >= 49,000, so the cache is cleared and a fresh load follows.
        if(gdtAds.get(sourceId) != null && gdtAds.get(sourceId).getRewardAd() != null) {
            final RewardVideoAD rewardAd = gdtAds.get(sourceId).getRewardAd();
            if(rewardAd.hasShown() || SystemClock.elapsedRealtime() >= rewardAd.getExpireTimestamp() - 1000) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt clear cached object");
                gdtAds.remove(sourceId);
            }
        }
        // A holder that survived the check above is reused at once, without any SDK call.
        if(gdtAds.get(sourceId) != null) {
            callback.onSuccess();
            return;
        }
        List<PendingAdRequest> list = gdtPending.get(sourceId);
        // A load is already running for this source, so the caller only waits for its result.
        if(list != null) {
            list.add(new PendingAdRequest(book, callback));
            return;
        }
        // This caller starts the load. The list is registered before any SDK call so that callers
        // arriving meanwhile join it. The catch at the end of the method still holds this local
        // reference and uses it to fail them.
        list = new ArrayList<>();
        gdtPending.put(sourceId, list);
        list.add(new PendingAdRequest(book, callback));
        try {
            // Versions are compared as strings with compareToIgnoreCase, character by character.
            // From this version on, the app id goes to a one-time GDTADManager init instead of to
            // the ad constructor.
            if(SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.250.1120") >= 0) {
                if(!GDTADManager.getInstance().isInitialized()) {
                    // If init reports false, the pending entry is removed and every queued caller
                    // is failed before returning. Removing the entry lets a later call try again
                    // instead of joining a dead list.
                    if(!GDTADManager.getInstance().initWith(YmAdInitializer.getAppContext(), book.getAppId())) {
                        System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt init fail");
                        gdtPending.remove(sourceId);
                        for (PendingAdRequest request : list) {
                            request.getCallback().onFailure();
                            NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                        }
                        return;
                    }
                }
            }
            // Created before the ad so that both listener variants can capture it. It is put into
            // gdtAds only when the load succeeds.
            final GdtRewardHolder loadingHolder = new GdtRewardHolder();
            // The express ad is used only when the SDK version is at least 4.290.1160 and
            // book.getLanguage() equals "template" ignoring case. Example: "4.290.1160" and
            // "4.250.1120" first differ at the third character, where '9' > '5', so the first
            // string compares greater.
            if(SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.290.1160") >= 0 && "template".equalsIgnoreCase(book.getLanguage())) {
                // Listener events are dispatched by method name through a dynamic proxy
                Class<?> cl = Class.forName("com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener");
                ExpressRewardVideoAdListener expressRewardVideoAdListener = (ExpressRewardVideoAdListener) Proxy.newProxyInstance
                        (cl.getClassLoader(), new Class[]{cl}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                // Every listener method arrives here and is matched by name. Names
                                // not listed fall through, and null is returned for all of them.
                                switch (method.getName()) {
                                    case "onExpose":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward expose");
                                        // Show-time events go to the handler of the holder
                                        // currently cached for the source. They are dropped when
                                        // no holder or no handler is set.
                                        GdtRewardHolder holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onAdLoaded":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward loaded");
                                        // Callers are notified before the holder is put into
                                        // gdtAds. Code inside their onSuccess that reads gdtAds
                                        // for this source does not see the new ad yet.
                                        List<PendingAdRequest> list = gdtPending.remove(sourceId);
                                        if (list != null && !list.isEmpty()) {
                                            for (PendingAdRequest request : list) {
                                                request.getCallback().onSuccess();
                                            }
                                        }
                                        gdtAds.put(sourceId, loadingHolder);
                                        break;
                                    case "onVideoCached":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward cached");
                                        break;
                                    case "onReward":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward reward");
                                        // The same holder variable is reused across cases. Each
                                        // case looks the holder up again, so it always sees the
                                        // current cache entry.
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onShow":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward show");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onVideoComplete":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward complete");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onClose":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward close");
                                        // Close removes the holder, so the next loadGdt for this
                                        // source starts a fresh load. The handler of the removed
                                        // holder still receives the close event.
                                        holder = gdtAds.remove(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onClick":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward click");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onError":
                                        // The first argument is the AdError. Queued callers fail
                                        // and are reported first; then any cached holder is
                                        // removed and its handler is told of the error.
                                        AdError adError = (AdError) args[0];
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--2, gdt reward err = " + adError.getErrorMsg());
                                        List<PendingAdRequest> list1 = gdtPending.remove(sourceId);
                                        if (list1 != null && !list1.isEmpty()) {
                                            for (PendingAdRequest request : list1) {
                                                request.getCallback().onFailure();
                                                NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                                            }
                                        }
                                        holder = gdtAds.remove(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                }
                                return null;
                            }
                        });
                // The express ad gets only the source id. This branch needs a version at or above
                // 4.290.1160, which also passes the 4.250.1120 test, so the app id went to the
                // manager init above.
                ExpressRewardVideoAD rewardVideoAd = new ExpressRewardVideoAD(YmAdInitializer.getAppContext(), sourceId, expressRewardVideoAdListener);
                // Stored in the holder before loadAD, so the holder already carries the ad when
                // the load callback caches it.
                loadingHolder.setExpressAd(rewardVideoAd);
                rewardVideoAd.loadAD();
            }
            else {
                // Classic listener, used for older SDKs or for books that are not "template". The
                // routing is the same, but the interface's method names differ, such as onADLoad,
                // onADShow and onADClose.
                Class<?> cl = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
                RewardVideoADListener rewardVideoADListener = (RewardVideoADListener) Proxy.newProxyInstance
                        (cl.getClassLoader(), new Class[]{cl}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                switch (method.getName()) {
                                    case "onReward":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward reward");
                                        GdtRewardHolder holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onADShow":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward show");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onADLoad":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward loaded");
                                        List<PendingAdRequest> list = gdtPending.remove(sourceId);
                                        if (list != null && !list.isEmpty()) {
                                            for (PendingAdRequest request : list) {
                                                request.getCallback().onSuccess();
                                            }
                                        }
                                        // Same order as the express path: waiting callers are
                                        // notified first, then the holder is cached.
                                        gdtAds.put(sourceId, loadingHolder);
                                        break;
                                    case "onADExpose":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward expose");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onVideoCached":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward cached");
                                        break;
                                    case "onError":
                                        // Error handling matches the express path: pending callers
                                        // fail and are reported, and any cached holder is dropped
                                        // and its handler notified.
                                        AdError adError = (AdError) args[0];
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward err = " + adError.getErrorMsg());
                                        List<PendingAdRequest> list1 = gdtPending.remove(sourceId);
                                        if (list1 != null && !list1.isEmpty()) {
                                            for (PendingAdRequest request : list1) {
                                                request.getCallback().onFailure();
                                                NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                                            }
                                        }
                                        holder = gdtAds.remove(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onADClose":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward close");
                                        holder = gdtAds.remove(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onVideoComplete":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward complete");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                    case "onADClick":
                                        System.out.println("tttttttttttttttttbbbbbbbbbbb--1, gdt reward click");
                                        holder = gdtAds.get(sourceId);
                                        if (holder == null || holder.getCallback() == null) {
                                            break;
                                        }
                                        holder.getCallback().handle(method, args);
                                        break;
                                }
                                return null;
                            }
                        });
                RewardVideoAD rewardVideoAd = null;
                // Same string comparison as above. Newer SDKs get the app id from the manager
                // init, while older ones need it as the second constructor argument.
                if(SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.250.1120") >= 0) {
                    rewardVideoAd = new RewardVideoAD(YmAdInitializer.getAppContext(), sourceId, rewardVideoADListener);
                }
                else {
                    rewardVideoAd = new RewardVideoAD(YmAdInitializer.getAppContext(), book.getAppId(), sourceId, rewardVideoADListener);
                }
                loadingHolder.setRewardAd(rewardVideoAd);
                rewardVideoAd.loadAD();
            }

        }
        catch (Throwable excp) {
            excp.printStackTrace();
            System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt exce");
            gdtPending.remove(sourceId);
            for(PendingAdRequest request : list) {
                request.getCallback().onFailure();
                NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
            }
        }
    }
    /**
     * Baidu callers waiting on a load, keyed by source id; the same key in baiduAds means an ad is
     * cached.
     */
    private Map<String, List<PendingAdRequest>> baiduPending = new HashMap<>();
    private Map<String, BaiduRewardHolder> baiduAds = new HashMap<>();
    /**
     * Follows the GDT pattern: reuse a ready cached ad, join a running load, or start a new one.
     * Before each new load, the app sid is set globally from the book's app id.
     */
    private void loadBaidu(BookInfo book, final AdCallback callback) {
        if(!YmAdInitializer.sdkVersionsJson.contains("baidusdk")) {
            callback.onFailure();
            return;
        }
        String sourceId = book.getSource();
        // A cached ad that the SDK no longer reports as ready is dropped so that a new load starts
        // below.
        if(baiduAds.get(sourceId) != null && baiduAds.get(sourceId).getAd() != null) {
            if(!baiduAds.get(sourceId).getAd().isReady()) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu clear cached object");
                baiduAds.remove(sourceId);
            }
        }
        if(baiduAds.get(sourceId) != null) {
            callback.onSuccess();
            return;
        }
        List<PendingAdRequest> list = baiduPending.get(sourceId);
        if(list != null) {
            list.add(new PendingAdRequest(book, callback));
            return;
        }
        list = new ArrayList<>();
        baiduPending.put(sourceId, list);
        list.add(new PendingAdRequest(book, callback));
        // Captured by the listener and put into baiduAds only on onVideoDownloadSuccess, the event
        // this code treats as the ad being usable.
        final BaiduRewardHolder holder = new BaiduRewardHolder();
        RewardVideoAd.setAppSid(book.getAppId());
        // Load outcomes settle the pending list. Playback events are forwarded to whatever
        // listener other code has placed on the cached holder.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(YmAdInitializer.getAppContext(), book.getSource(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onVideoDownloadSuccess");
                // Callers are notified before the holder is cached, as in the GDT path.
                List<PendingAdRequest> list1 = baiduPending.remove(sourceId);
                if(list1 != null && !list1.isEmpty()) {
                    for(PendingAdRequest request : list1) {
                        request.getCallback().onSuccess();
                    }
                }
                baiduAds.put(sourceId, holder);
            }

            @Override
            public void playCompletion() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu playCompletion");
                // This local holder shadows the captured one and is looked up from baiduAds at
                // event time. Events that arrive after close or failure has removed the entry
                // therefore reach no listener.
                BaiduRewardHolder holder = baiduAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().playCompletion();
                }
            }

            @Override
            public void onAdShow() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdShow");
                BaiduRewardHolder holder = baiduAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdClick");
                BaiduRewardHolder holder = baiduAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdClick();
                }
            }

            @Override
            public void onAdClose(float v) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdClose=" + v);
                // Closing removes the cached holder, so the next request for this source loads a
                // new ad.
                BaiduRewardHolder holder = baiduAds.remove(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdClose(v);
                }
            }

            @Override
            public void onAdFailed(String s) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdFailed=" + s);
                // A failure fails the waiting callers, then clears any cached holder and forwards
                // the error string to its listener.
                List<PendingAdRequest> list1 = baiduPending.remove(sourceId);
                if(list1 != null && !list1.isEmpty()) {
                    for(PendingAdRequest request : list1) {
                        request.getCallback().onFailure();
                        NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                    }
                }
                BaiduRewardHolder holder = baiduAds.remove(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdFailed(s);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onVideoDownloadFailed");
                // A download failure takes the same path as onAdFailed: fail and report callers,
                // then drop and notify any cached holder.
                List<PendingAdRequest> list1 = baiduPending.remove(sourceId);
                if(list1 != null && !list1.isEmpty()) {
                    for(PendingAdRequest request : list1) {
                        request.getCallback().onFailure();
                        NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                    }
                }
                BaiduRewardHolder holder = baiduAds.remove(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onVideoDownloadFailed();
                }
            }
        });
        // holder.setAd runs after load() returns, so the holder receives its ad object only once
        // the load call has been issued.
        rewardVideoAd.load();
        holder.setAd(rewardVideoAd);
    }

    /**
     * Returns the instance created when the class was initialized.
     */
    public static RewardVideoManager getInstance() {
        return instance;
    }

    /**
     * TT callers waiting on a load, keyed by source id; ttAds holds the loaded ads together with
     * their load time.
     */
    private Map<String, List<PendingAdRequest>> ttPending = new HashMap<>();
    private Map<String, TtRewardCache> ttAds = new HashMap<>();
    /**
     * Reuses a cached TT ad younger than 30 minutes, otherwise joins or starts a load. No show or
     * close event is handled in this class, so a cached TT ad is replaced here only after it
     * expires.
     */
    private void loadTt(BookInfo book, final AdCallback callback) {
        if(!YmAdInitializer.sdkVersionsJson.contains("snssdk")) {
            callback.onFailure();
            return;
        }
        String sourceId = book.getSource();
        TtRewardCache rewardCache = ttAds.get(sourceId);
        if(rewardCache != null && rewardCache.isValid()) {
            callback.onSuccess();
            return;
        }
        // Reached when there is no cache entry or it is stale. Removing the stale entry means a
        // failed load leaves no old ad behind.
        ttAds.remove(sourceId);
        final List<PendingAdRequest> list = ttPending.get(sourceId);
        if(list != null) {
            // A key in ttPending means a load is running, so this caller only waits for its
            // result.
            list.add(new PendingAdRequest(book, callback));
            return;
        }
        // Fresh list for the new load. The listener reads the list back by source id rather than
        // through this variable.
        final List<PendingAdRequest> list1 = new ArrayList<>();
        ttPending.put(sourceId, list1);
        list1.add(new PendingAdRequest(book, callback));
        // The express size is passed in density-independent units: the width is divided by density
        // at the call and the height here. Example: a 1080 x 2340 pixel screen at density 3 gives
        // 360 x 780.
        DisplayMetrics dm = YmAdInitializer.getAppContext().getResources().getDisplayMetrics();
        float expressViewWidth = dm.widthPixels;
        float expressViewHeight = dm.heightPixels / dm.density;
        // The TT SDK init runs with the book's app id each time a new load starts, before the
        // native ad object is created from its manager.
        TtAdSdkInitializer.init(YmAdInitializer.getAppContext(), book.getAppId());
        TTAdNative mTTAdNative = TtAdSdkInitializer.getAdManager().createAdNative(YmAdInitializer.getAppContext());
        // The image size 1080 x 1920, reward name, reward amount 3, empty user id and orientation
        // 1 are the same for every request; only the code id changes per source.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sourceId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth / dm.density, expressViewHeight)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("")
                .setOrientation(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward load error = " + s);
                // A load error fails every waiting caller. No cache entry needs clearing, because
                // the stale one was removed before the load.
                List<PendingAdRequest> list1 = ttPending.remove(sourceId);
                if(list1 != null && !list1.isEmpty()) {
                    for(PendingAdRequest request : list1) {
                        request.getCallback().onFailure();
                        NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward loaded");
                // Callers hear of success before the ad is cached with the current time, which
                // starts its 30-minute validity.
                List<PendingAdRequest> list1 = ttPending.remove(sourceId);
                if(list1 != null && !list1.isEmpty()) {
                    for(PendingAdRequest request : list1) {
                        request.getCallback().onSuccess();
                    }
                }
                ttAds.put(sourceId, new TtRewardCache(ttRewardVideoAd, System.currentTimeMillis()));
            }

            @Override
            public void onRewardVideoCached() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward cached");
            }
        });
    }

    /**
     * These getters return the live cache maps, so other code can read a loaded ad or set the
     * listener or handler that SDK events are forwarded to. Changes made through a returned map
     * are seen by the loaders here.
     */
    public Map<String, SogouRewardHolder> getSogouAds() {
        return sogouAds;
    }

    public Map<String, GdtRewardHolder> getGdtAds() {
        return gdtAds;
    }

    public Map<String, TtRewardCache> getTtAds() {
        return ttAds;
    }

    public Map<String, BaiduRewardHolder> getBaiduAds() {
        return baiduAds;
    }

    /**
     * Sogou callers waiting on a load, keyed by source id; sogouAds holds the loaded holders under
     * the same key.
     */
    private Map<String, List<PendingAdRequest>> sogouPending = new HashMap<>();
    private Map<String, SogouRewardHolder> sogouAds = new HashMap<>();
    /**
     * Uses the same reuse, join or load pattern, and drops a cached holder older than 30 minutes.
     * The SDK client is initialized if needed, and the ad is built with the activity that
     * ActivityCommManager currently tracks.
     */
    private void loadSogou(final BookInfo book, final AdCallback callback) {
        if(!YmAdInitializer.sdkVersionsJson.contains("sogousdk")) {
            callback.onFailure();
            return;
        }
        final String sourceId = book.getSource();
        SogouRewardHolder holder = sogouAds.get(sourceId);
        if(holder != null) {
            if(holder.isValid()) {
                callback.onSuccess();
                return;
            }
            else {
                sogouAds.remove(sourceId);
            }
        }
        List<PendingAdRequest> list = sogouPending.get(sourceId);
        if(list != null) {
            list.add(new PendingAdRequest(book, callback));
            return;
        }
        list = new ArrayList<>();
        sogouPending.put(sourceId, list);
        list.add(new PendingAdRequest(book, callback));
        if(!AdClient.isInit()) {
            AdClient.init(YmAdInitializer.getAppContext());
        }
        final SogouRewardHolder holder1 = new SogouRewardHolder();
        // Four fixed integers are passed unchanged to the Sogou ad constructor with every request.
        List<Integer> sogouList = new ArrayList<>();
        sogouList.add(109);
        sogouList.add(110);
        sogouList.add(209);
        sogouList.add(210);
        // Load results settle the pending list. The remaining events go to the listener of the
        // cached holder, which is looked up by source id when each event arrives.
        final RewardVideoAdViewListener listener = new RewardVideoAdViewListener() {
            @Override
            public void onAdLoad() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdLoad");
                List<PendingAdRequest> list = sogouPending.remove(sourceId);
                if(list != null && !list.isEmpty()) {
                    for(PendingAdRequest request : list) {
                        request.getCallback().onSuccess();
                    }
                }
                // The holder is cached only after callers are notified, as on the other platforms.
                sogouAds.put(sourceId, holder1);
            }

            @Override
            public void onAdError(SGAdError sgAdError) {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdError code=" + sgAdError.getErrorCode() + "; msg=" + sgAdError.getErrorMessage());
                List<PendingAdRequest> list = sogouPending.remove(sourceId);
                if(list != null && !list.isEmpty()) {
                    for(PendingAdRequest request : list) {
                        request.getCallback().onFailure();
                        NativeAdUtil.getInstance().reportFailure(request.getBook().getName(), 1);
                    }
                }
                // An error also drops any cached holder and passes the error to that holder's
                // listener.
                SogouRewardHolder holder = sogouAds.remove(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdError(sgAdError);
                }
            }

            @Override
            public void onAdClick() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClick");
                // Click, completion, show and reward events are forwarded only while the holder is
                // still cached.
                SogouRewardHolder holder = sogouAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdClick();
                }
            }

            @Override
            public void onAdClickDownLoad() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClickDownLoad");
                SogouRewardHolder holder = sogouAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdClickDownLoad();
                }
            }

            @Override
            public void onAdClose() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClose");
                // Closing removes the holder, so the next request for this source loads a new ad.
                SogouRewardHolder holder = sogouAds.remove(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdClose();
                }
            }

            @Override
            public void onVideoCached() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onVideoComplete");
                SogouRewardHolder holder = sogouAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onVideoComplete();
                }
            }

            @Override
            public void onAdShow() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdShow");
                SogouRewardHolder holder = sogouAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onAdShow();
                }
            }

            @Override
            public void onReward() {
                AdLog.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onReward");
                SogouRewardHolder holder = sogouAds.get(sourceId);
                if(holder != null && holder.getListener() != null) {
                    holder.getListener().onReward();
                }
            }
        };
        // The app id and source id come from the book, and the activity is taken from
        // ActivityCommManager at load time.
        com.sogou.feedads.api.RewardVideoAd rewardVideoAd = new com.sogou.feedads.api.RewardVideoAd(book.getAppId(), book.getSource(), sogouList, ActivityCommManager.getInstance().getCurrentActivity(), listener);
        rewardVideoAd.loadAd();
        // The ad and load time are set after loadAd is called. The load time starts the 30-minute
        // validity that loadSogou checks on reuse.
        holder1.setAd(rewardVideoAd).setLoadTime(System.currentTimeMillis());
    }

    /**
     * Public entry point that dispatches by the ending of book.getPlatform(). Each matching branch
     * returns, so the failure call below runs only when no suffix matches or the dispatch throws.
     * Example: a platform of "x_gdtsdk" goes to loadGdt, while "x_kssdk" matches nothing and
     * fails. A null book or platform throws NullPointerException, which the catch turns into a
     * failure.
     */
    public void loadAd(BookInfo book, AdCallback callback) {
        try {
            if (book.getPlatform().endsWith("snssdk")) {
                loadTt(book, callback);
                return;
            }
            if (book.getPlatform().endsWith("gdtsdk")) {
                loadGdt(book, callback);
                return;
            }
            if (book.getPlatform().endsWith("sigmobsdk")) {
                loadSigmob(book, callback);
                return;
            }
            if(book.getPlatform().endsWith("baidusdk")) {
                loadBaidu(book, callback);
                return;
            }
            if(book.getPlatform().endsWith("sogousdk")) {
                loadSogou(book, callback);
                return;
            }
        }
        catch (Throwable excp) {
            excp.printStackTrace();
        }
        // The callback may be null on this path. A Throwable thrown from onFailure itself is
        // swallowed, so loadAd never throws.
        if(callback != null) {
            try {
                callback.onFailure();
            } catch (Throwable throwable1) {

            }
        }
    }
}
