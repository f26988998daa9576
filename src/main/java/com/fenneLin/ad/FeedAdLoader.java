/*
 * Loads one feed or banner ad from one of four ad SDKs and reports its lifecycle to a single
 * AdLoadListener. loadAd picks the SDK from the suffix of bookInfo's platform string. Each private
 * loader first checks that the SDK name appears in YmAdInitializer.sdkVersionsJson and initialises
 * the SDK where needed. It then branches on getAdType(): 1 takes the native or express feed path,
 * and any other value takes the banner path. SDK callbacks become listener calls, and the returned
 * ad objects are kept in fields so destroy() can release them and handleClick can forward Baidu
 * native clicks.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.component.FeedNativeView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenneLin.R;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.AdLog;
import com.fenneLin.utils.AdUtils;
import com.fenneLin.utils.ImageLoader;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.ThemeSettings;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGBannerAd;
import com.sogou.feedads.api.opensdk.SGFeedAd;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance keeps at most one ad object per field, and each successful load overwrites the
 * matching field, so destroy() releases only the most recent object of each kind. Every listener
 * call is guarded by a null check because destroy() sets the listener to null while SDK callbacks
 * may still arrive afterwards.
 */
public class FeedAdLoader {
	/**
	 * Express ad from the openadsdk SDK. It is set in onNativeExpressAdLoad for both the feed and
	 * the banner request, rendered there, and released in destroy().
	 */
	private TTNativeExpressAd toutiaoAd;
	/**
	 * First view from a GDT NativeExpressAD load. It is rendered in onADLoaded and released in
	 * destroy().
	 */
	private NativeExpressADView gdtExpressView;
	/**
	 * GDT banner view, assigned before loadAD() is called. The banner listener reads this field
	 * each time a callback fires, so after destroy() those callbacks would pass null.
	 */
	private UnifiedBannerView gdtBannerView;
	/**
	 * Baidu native request object, kept after makeRequest() so destroy() can release it.
	 */
	private BaiduNative baiduNative;
	/**
	 * Baidu response whose view was built successfully. handleClick forwards clicks to it, and it
	 * stays null until a native load succeeds.
	 */
	private NativeResponse nativeResponse;
	/**
	 * Baidu banner AdView, handed to the caller through onAdViewCreated and released in destroy().
	 */
	private AdView baiduAdView;
	/**
	 * Sogou banner returned by onSGBannerLoad, kept for destroy().
	 */
	private SGBannerAd sogouBannerAd;
	/**
	 * Package-visible and not written anywhere in this class; destroy() releases it only when it
	 * is non-null.
	 */
	SGFeedAd sogouFeedAd;

	/**
	 * Receiver of every lifecycle event. It may be null from the constructor, and destroy() sets
	 * it to null.
	 */
	AdLoadListener listener;

	/**
	 * Events a single request can produce. The order depends on the SDK and ad type: GDT and Baidu
	 * banners first get onAdViewCreated, openadsdk express ads report success through
	 * onAdRendered, and GDT express, GDT banner, Baidu and Sogou report it through onAdLoaded.
	 * onAdFailed can still arrive after onAdViewCreated or onAdLoaded for the same bookInfo, for
	 * example from the Sogou banner's onAdError.
	 */
	public interface AdLoadListener {
		void	onAdFailed(BookInfo bookInfo);
		void	onAdViewCreated(BookInfo bookInfo, View adView, int width, boolean maxIfNotMetric);
		/**
		 * width is ViewGroup.LayoutParams.WRAP_CONTENT on every path except the Sogou banner,
		 * which passes 60 dp converted by AdUtils.dpToPx. maxIfNotMetric is true only for the
		 * Baidu native view.
		 */
		void	onAdLoaded(BookInfo bookInfo, View adView, int width, boolean maxIfNotMetric);
		/**
		 * Baidu native reports this immediately after onAdLoaded, alongside its recordImpression
		 * call, rather than from an SDK show event.
		 */
		void	onAdExposed(BookInfo bookInfo, View adView);
		void	onAdRendered(BookInfo bookInfo, View adView, int width, boolean maxIfNotMetric);
		/**
		 * Sent only when an openadsdk express ad fails to render; GDT express render failures are
		 * reported through onAdFailed instead.
		 */
		void	onRenderFail2(BookInfo bookInfo);
		/**
		 * The view argument is null for Baidu native clicks, because that SDK callback supplies no
		 * view.
		 */
		void	onAdClicked2(BookInfo bookInfo, View adView);
		void	onAdClosed(BookInfo bookInfo, View adView);
	}

	/**
	 * The listener may be null; every callback checks it before use.
	 */
	public FeedAdLoader(AdLoadListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Requests one openadsdk express ad. adType 1 uses loadNativeExpressAd and also attaches a
	 * video listener when the image mode is 5; other values use loadBannerExpressAd. In both cases
	 * the first returned ad gets an interaction listener and is then rendered, and success reaches
	 * the caller as onAdRendered with the SDK's rendered view.
	 */
	private void loadToutiaoAd(Context context, final BookInfo bookInfo, float adWidth)
	{
		// The SDK is used only when its name occurs anywhere in the sdkVersionsJson string; this
		// is a plain substring test, not a JSON lookup. Failure here calls onAdFailed
		// synchronously, before loadAd returns.
		if (!YmAdInitializer.sdkVersionsJson.contains("snssdk")){
			if (listener != null)
				listener.onAdFailed(bookInfo);
			return;
		}
		// Initialisation runs before the reflection check, with the application context and
		// bookInfo's app id.
		TtAdSdkInitializer.init(YmAdInitializer.getAppContext(), bookInfo.getAppId());
		// Stops with onAdFailed when the listener class or the loadNativeExpressAd method cannot
		// be resolved at runtime.
		if (!isToutiaoSdkAvailable()){
			if (listener != null)
				listener.onAdFailed(bookInfo);
			return;
		}

		// Converts the caller's pixel width to dp by dividing by the display density. For example,
		// 1080 px at density 3.0 gives 360 dp, which is the value passed to
		// setExpressViewAcceptedSize below with a height of 0.
		adWidth = adWidth / YmAdInitializer.getAppContext().getResources().getDisplayMetrics().density;

		// adType 1 selects the native express feed request; any other value, including 0 or a
		// negative number, falls through to the banner express request.
		if (bookInfo.getAdType() == 1) {
			//step2:创建TTAdNative对象
			TTAdNative ttAdNative = TtAdSdkInitializer.getAdManager().createAdNative(context);
			//step3:创建信息流广告请求参数AdSlot
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(bookInfo.getSource())
					.setSupportDeepLink(true)
					.setAdCount(1)
					.setExpressViewAcceptedSize(adWidth, 0)
					.setImageAcceptedSize(640, 320)
					.build();
			//step4:请求广告
			ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				// Request-level failure: i and s are the SDK's code and message, logged together
				// with getSource().
				@Override
				public void onError(int i, String s) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onError, cid=%s, i=%d, s=%s", bookInfo.getSource(), i, s));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> feedAdList) {
					// A null or empty list is handled exactly like onError.
					if (null == feedAdList || feedAdList.isEmpty()) {
						AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onNativeExpressAdLoad empty, cid=%s", bookInfo.getSource()));
						if (listener != null)
							listener.onAdFailed(bookInfo);
						return;
					}
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onNativeExpressAdLoad, cid=%s", bookInfo.getSource()));
					// Only the first ad is used, since setAdCount(1) asks for one. Assigning the
					// field here lets destroy() release it later.
					toutiaoAd = feedAdList.get(0);
					if (toutiaoAd.getImageMode() == 5) {// 5: 视频广告
						toutiaoAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {//可选，视频广告播放状态回调接口
							@Override
							public void onVideoLoad() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoLoad, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoError(int i, int i1) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoError, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoAdStartPlay() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoAdStartPlay, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoAdPaused() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoAdPaused, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoAdContinuePlay() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoAdContinuePlay, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onClickRetry() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onClickRetry, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoAdComplete() {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onVideoAdComplete, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onProgressUpdate(long l, long l1) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onProgressUpdate, cid=%s, %d/%d", bookInfo.getSource(), l, l1));
							}
						});
					}
					//设置广告互动监听回调
					toutiaoAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onAdClicked, cid=%s, i=%d", bookInfo.getSource(), i));
							if (listener != null)
								listener.onAdClicked2(bookInfo, view);
						}

						// The SDK's show event is passed on as an exposure, with the view the SDK
						// supplies.
						@Override
						public void onAdShow(View view, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onAdShow, cid=%s, i=%d", bookInfo.getSource(), i));
							if (listener != null)
								listener.onAdExposed(bookInfo, view);
						}

						// A render failure goes to onRenderFail2 rather than onAdFailed, so the
						// caller can tell it apart from a failed request.
						@Override
						public void onRenderFail(View view, String s, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onRenderFail, cid=%s, i=%d, s=%s", bookInfo.getSource(), i, s));
							if (listener != null)
								listener.onRenderFail2(bookInfo);
						}

						// Dismissal is only logged, and the caller receives no event for it.
						@Override
						public void onAdDismiss() {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onAdClicked, cid=%s", bookInfo.getSource()));
						}

						// The rendered width and height are logged only; the caller receives
						// WRAP_CONTENT and false regardless of the values.
						@Override
						public void onRenderSuccess(View view, float width, float height) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadNativeExpressAd onRenderSuccess, cid=%s, w=%f, h=%f", bookInfo.getSource(), width, height));
							if (listener != null)
								listener.onAdRendered(bookInfo, view, ViewGroup.LayoutParams.WRAP_CONTENT, false);
						}
					});
					// render() is called after the interaction listener is attached, so its
					// outcome arrives through onRenderSuccess or onRenderFail above.
					toutiaoAd.render();
				}
			});
		}
		else{
			//step2:创建TTAdNative对象
			TTAdNative ttAdNative = TtAdSdkInitializer.getAdManager().createAdNative(context);
			//step3:创建广告请求参数AdSlot
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(bookInfo.getSource())
					.setSupportDeepLink(true)
					.setAdCount(1)
					.setExpressViewAcceptedSize(adWidth, 0)
					.setImageAcceptedSize(640, 320)
					.build();
			//step4:请求广告
			ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int i, String s) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onError, cid=%s, i=%d, s=%s", bookInfo.getSource(), i, s));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				// The banner express result is handled like the feed result, but the image mode is
				// not checked and no video listener is attached.
				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> feedAdList) {
					if (null == feedAdList || feedAdList.isEmpty()) {
						AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onNativeExpressAdLoad empty, cid=%s", bookInfo.getSource()));
						if (listener != null)
							listener.onAdFailed(bookInfo);
						return;
					}
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onNativeExpressAdLoad, cid=%s", bookInfo.getSource()));
					// Overwrites any ad held from an earlier load without destroying it.
					toutiaoAd = feedAdList.get(0);
					toutiaoAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onAdClicked, cid=%s, i=%d", bookInfo.getSource(), i));
							if (listener != null)
								listener.onAdClicked2(bookInfo, view);
						}

						@Override
						public void onAdShow(View view, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onAdShow, cid=%s, i=%d", bookInfo.getSource(), i));
							if (listener != null)
								listener.onAdExposed(bookInfo, view);
						}

						@Override
						public void onRenderFail(View view, String s, int i) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onRenderFail, cid=%s, i=%d, s=%s", bookInfo.getSource(), i, s));
							if (listener != null)
								listener.onRenderFail2(bookInfo);
						}

						@Override
						public void onAdDismiss() {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onAdClicked, cid=%s", bookInfo.getSource()));
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,loadBannerExpressAd onRenderSuccess, cid=%s, w=%f, h=%f", bookInfo.getSource(), width, height));
							if (listener != null)
								listener.onAdRendered(bookInfo, view, ViewGroup.LayoutParams.WRAP_CONTENT, false);
						}
					});
					// As on the feed path, rendering starts only after the interaction listener is
					// in place.
					toutiaoAd.render();
				}
			});
		}
	}
	
	/**
	 * Probes the linked openadsdk SDK by reflection. The nested listener class must load, and
	 * TTAdNative must expose loadNativeExpressAd(AdSlot, NativeExpressAdListener). Catching
	 * Throwable turns ClassNotFoundException, NoSuchMethodException and linkage errors such as
	 * NoClassDefFoundError into false instead of letting them escape.
	 */
	private boolean isToutiaoSdkAvailable(){
		try {
			Class.forName("com.bytedance.sdk.openadsdk.TTAdNative$NativeExpressAdListener");
			TTAdNative.class.getMethod("loadNativeExpressAd", AdSlot.class, TTAdNative.NativeExpressAdListener.class);
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	/**
	 * Requests one GDT ad. adType 1 builds a NativeExpressAD whose first view is rendered and
	 * reported through onAdLoaded once rendering succeeds. Other values create a
	 * UnifiedBannerView, hand it to the caller through onAdViewCreated, and then call loadAD().
	 */
	private void loadGdtAd(Context context, final BookInfo bookInfo, float adWidth)
	{
		if (!YmAdInitializer.sdkVersionsJson.contains("gdtsdk")){
			if (listener != null)
				listener.onAdFailed(bookInfo);
			return;
		}
		// The SDK version is compared as a string, case-insensitively and character by character,
		// not numerically. For example, "4.300.1000" counts as newer than "4.250.1120" because '3'
		// > '2' at the third character. At or above the threshold the SDK is initialised here;
		// older versions take the app id in each constructor below instead.
		if (SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.250.1120") >= 0){
			if (!GDTADManager.getInstance().isInitialized())
			{
				// When the SDK is already initialised this step is skipped; initWith returning
				// false ends the load with onAdFailed.
				if (!GDTADManager.getInstance().initWith(YmAdInitializer.getAppContext(), bookInfo.getAppId())){
					if (listener != null)
						listener.onAdFailed(bookInfo);
					return;
				}
			}
		}
		if (bookInfo.getAdType() == 1) {
			NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

				@Override
				public void onADLoaded(List<NativeExpressADView> adList) {
					// A null or empty list is handled like onNoAD.
					if (adList == null || adList.isEmpty()) {
						AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADLoaded empty, cid=%s", bookInfo.getSource()));
						if (listener != null)
							listener.onAdFailed(bookInfo);
						return;
					}
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADLoaded, cid=%s", bookInfo.getSource()));
					// 展示广告
					gdtExpressView = adList.get(0);
					if (gdtExpressView.getBoundData().getAdPatternType() == 2) {// 2: 视频广告
						gdtExpressView.setMediaListener(new NativeExpressMediaListener() {

							@Override
							public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoReady, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoLoading(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoLoading, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoInit(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoInit, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoPageOpen, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoPageClose, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoStart(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoStart, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoPause(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoPause, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoComplete(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoComplete, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoError, cid=%s", bookInfo.getSource()));
							}

							@Override
							public void onVideoCached(NativeExpressADView nativeExpressADView) {
								AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onVideoCached, cid=%s", bookInfo.getSource()));
							}
						});
					}
					// The result of this render arrives in onRenderSuccess or onRenderFail on the
					// same listener object.
					gdtExpressView.render();
				}

				// For GDT express ads onAdLoaded is sent only after rendering succeeds, so the
				// caller always receives a rendered view.
				@Override
				public void onRenderSuccess(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onRenderSuccess, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdLoaded(bookInfo, adView, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				}

				// A render failure is reported as a plain onAdFailed.
				@Override
				public void onRenderFail(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onRenderFail, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				// The view passed to the caller comes from the SDK callback, not from the
				// gdtExpressView field.
				@Override
				public void onADExposure(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADExposure, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdExposed(bookInfo, adView);
				}

				@Override
				public void onADClicked(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADClicked, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdClicked2(bookInfo, adView);
				}

				@Override
				public void onADClosed(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADClosed, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdClosed(bookInfo, adView);
				}

				// Leaving the app and opening or closing the overlay are only logged, here and in
				// the two methods below.
				@Override
				public void onADLeftApplication(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADLeftApplication, cid=%s", bookInfo.getSource()));
				}

				public void onADOpenOverlay(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADOpenOverlay, cid=%s", bookInfo.getSource()));
				}

				public void onADCloseOverlay(NativeExpressADView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onADCloseOverlay, cid=%s", bookInfo.getSource()));
				}

				/**
				 * 拉取广告失败
				 */
				@Override
				public void onNoAD(AdError error) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,NativeExpressAD onNoAD, cid=%s, code=%d, msg=%s", bookInfo.getSource(), error.getErrorCode(), error.getErrorMsg()));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}
			};
			// The constructor differs by SDK version. Newer versions take only the placement id
			// from getSource(), because the app id already went to initWith above. Older ones take
			// getAppId() as well.
			NativeExpressAD adManager;
			if (SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.250.1120") >= 0)
				adManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), bookInfo.getSource(), adListener);
			else
				adManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), bookInfo.getAppId(), bookInfo.getSource(), adListener);
			// Video ads autoplay muted in the feed and play with sound on the detail page; the
			// policy value 1 is passed through as given, here and to setVideoPlayPolicy.
			adManager.setVideoOption(new VideoOption.Builder()
					.setAutoPlayMuted(true)
					.setDetailPageMuted(false)
					.setAutoPlayPolicy(1)
					.build());
			adManager.setVideoPlayPolicy(1);
			// Requests a single ad; every result arrives on adListener.
			adManager.loadAD(1);
		}
		else{
			// Each callback passes the gdtBannerView field as it is when the callback fires, not a
			// copy captured at creation.
			UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
				@Override
				public void onADReceive() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADReceive, cid=%s", bookInfo.getSource()));
					// onADReceive reports that the banner, already given to the caller through
					// onAdViewCreated, now has content.
					if (listener != null)
						listener.onAdLoaded(bookInfo, gdtBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				}

				@Override
				public void onNoAD(AdError adError) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onNoAD, cid=%s, code=%d, msg=%s", bookInfo.getSource(), adError.getErrorCode(), adError.getErrorMsg()));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				@Override
				public void onADExposure() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADExposure, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdExposed(bookInfo, gdtBannerView);
				}

				@Override
				public void onADClosed() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADClosed, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdClosed(bookInfo, gdtBannerView);
				}

				@Override
				public void onADClicked() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADClicked, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdClicked2(bookInfo, gdtBannerView);
				}

				@Override
				public void onADLeftApplication() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADLeftApplication, cid=%s", bookInfo.getSource()));
				}

				public void onADOpenOverlay() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADOpenOverlay, cid=%s", bookInfo.getSource()));
				}

				public void onADCloseOverlay() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,UnifiedBannerView onADCloseOverlay, cid=%s", bookInfo.getSource()));
				}
			};
			// The same version split as the express ad applies. The (Activity) cast throws
			// ClassCastException when context is not an Activity, and loadAd catches it and
			// reports onAdFailed.
			if (SDKStatus.getIntegrationSDKVersion().compareToIgnoreCase("4.250.1120") >= 0)
				gdtBannerView = new UnifiedBannerView((Activity)context, bookInfo.getSource(), adListener);
			else
				gdtBannerView = new UnifiedBannerView((Activity)context, bookInfo.getAppId(), bookInfo.getSource(), adListener);
			// The banner view reaches the caller before loadAD(), so it can be placed in the
			// layout before content arrives; onNoAD may still follow.
			if (listener != null)
				listener.onAdViewCreated(bookInfo, gdtBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, false);
			gdtBannerView.loadAD();
		}
	}

	/**
	 * Requests a Baidu ad. adType 1 makes a BaiduNative request and builds the view itself with
	 * buildBaiduView. Other values create an AdView banner and hand it to the caller through
	 * onAdViewCreated, with later events coming from AdViewListener.
	 */
	private void loadBaiduAd(Context context, final BookInfo bookInfo, float adWidth)
	{
		if (!YmAdInitializer.sdkVersionsJson.contains("baidusdk")){
			if (listener != null)
				listener.onAdFailed(bookInfo);
			return;
		}
		//设置主题色跟随程序
		AppActivity.setActionBarColorTheme(AdUtils.isLightTheme(ThemeSettings.isNightMode()) ? AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME : AppActivity.ActionBarColorTheme.ACTION_BAR_BLACK_THEME);

		// The theme call above runs on every Baidu load, feed or banner. It picks the white action
		// bar when AdUtils.isLightTheme reports light for the current night-mode flag, and the
		// black one otherwise.
		if (bookInfo.getAdType() == 1) {
			// The app sid is registered with the application context before the BaiduNative is
			// constructed.
			BaiduNative.setAppSid(YmAdInitializer.getAppContext(), bookInfo.getAppId());
			baiduNative = new BaiduNative(context, bookInfo.getSource(), new BaiduNative.FeedLpCloseListener() {
				@Override
				public void onNativeLoad(List<NativeResponse> list) {

					// A null or empty list ends the request with onAdFailed.
					if (list == null || list.isEmpty()) {
						AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,BaiduNative onNativeLoad empty, cid=%s", bookInfo.getSource()));
						if (listener != null)
							listener.onAdFailed(bookInfo);
						return;
					}
					// Any exception while building or reporting the view ends in onAdFailed
					// instead of escaping into the SDK callback.
					try {
						AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,BaiduNative onNativeLoad, cid=%s", bookInfo.getSource()));
						// This local shadows the field of the same name; the field is written only
						// after a view exists.
						NativeResponse nativeResponse = list.get(0);
						View adView = buildBaiduView(context, bookInfo, nativeResponse);
						// buildBaiduView returns null for an empty or unknown template name and
						// for any exception raised while filling the layout.
						if (adView == null) {
							if (listener != null)
								listener.onAdFailed(bookInfo);
							return;
						}
						// Stored only after the view is built, so handleClick never forwards to a
						// response whose view failed to build.
						FeedAdLoader.this.nativeResponse = nativeResponse;
						// The impression is recorded on the built view, and exposure is reported
						// at once together with onAdLoaded, passing true for maxIfNotMetric only
						// on this path.
						FeedAdLoader.this.nativeResponse.recordImpression(adView);//记录展现
						if (listener != null) {
							listener.onAdLoaded(bookInfo, adView, ViewGroup.LayoutParams.WRAP_CONTENT, true);
							listener.onAdExposed(bookInfo, adView);
						}
					}catch (Throwable e){
						e.printStackTrace();
						if (listener != null)
							listener.onAdFailed(bookInfo);
					}
				}

				// Closing the landing page is only logged.
				@Override
				public void onLpClosed() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,BaiduNative onLpClosed, cid=%s", bookInfo.getSource()));
				}

				@Override
				public void onNativeFail(NativeErrorCode nativeErrorCode) {
					// The logged code is the enum constant's ordinal.
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,BaiduNative onNativeFail, cid=%s, code=%d", bookInfo.getSource(), nativeErrorCode.ordinal()));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				@Override
				public void onAdClick(NativeResponse nativeResponse) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,BaiduNative onAdClick, cid=%s", bookInfo.getSource()));
					// The callback supplies no view, so null is passed to the caller.
					if (listener != null)
						listener.onAdClicked2(bookInfo, null);
				}
			});
			baiduNative.makeRequest();
		}
		else{
			// The app sid is registered before the AdView is constructed.
			AdView.setAppSid(YmAdInitializer.getAppContext(), bookInfo.getAppId());
			baiduAdView = new AdView(context, bookInfo.getSource());
			// A final local copy, so every listener callback below passes this exact AdView even
			// after destroy() clears the field.
			final AdView bannerView = baiduAdView;
			baiduAdView.setListener(new AdViewListener() {
				@Override
				public void onAdSwitch() {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdSwitch, cid=%s", bookInfo.getSource()));
				}

				@Override
				public void onAdShow(JSONObject jsonObject) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdShow, cid=%s, msg=%s", bookInfo.getSource(), jsonObject != null ? jsonObject.toString() : ""));
					if (listener != null)
						listener.onAdExposed(bookInfo, bannerView);
				}

				@Override
				public void onAdClick(JSONObject jsonObject) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdClick, cid=%s, msg=%s", bookInfo.getSource(), jsonObject != null ? jsonObject.toString() : ""));
					if (listener != null)
						listener.onAdClicked2(bookInfo, bannerView);
				}

				@Override
				public void onAdFailed(String errorCode) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdFailed, cid=%s, msg=%s", bookInfo.getSource(), errorCode));
					if (listener != null)
						listener.onAdFailed(bookInfo);
				}

				// onAdLoaded receives the AdView supplied by this callback.
				@Override
				public void onAdReady(AdView adView) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdReady, cid=%s", bookInfo.getSource()));
					if (listener != null)
						listener.onAdLoaded(bookInfo, adView, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				}

				@Override
				public void onAdClose(JSONObject jsonObject) {
					AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,AdView onAdClose, cid=%s, msg=%s", bookInfo.getSource(), jsonObject != null ? jsonObject.toString() : ""));
					if (listener != null)
						listener.onAdClosed(bookInfo, bannerView);
				}
			});
			// The caller receives the AdView as soon as its listener is set; results then come
			// only through the AdViewListener above.
			if (listener != null)
				listener.onAdViewCreated(bookInfo, baiduAdView, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		}
	}

	/**
	 * Requests a Sogou ad through a newly built AdClient, sending getAppId() as pid and
	 * getSource() as mid. adType 1 lists seven feed templates and passes the result to a
	 * FeedLoadCallback that holds this loader and bookInfo. Other values list three banner
	 * templates and handle the banner inline.
	 */
	private void loadSogouAd(Context context, final BookInfo bookInfo, float adWidth)
	{
		if (!YmAdInitializer.sdkVersionsJson.contains("sogousdk")){
			if (listener != null)
				listener.onAdFailed(bookInfo);
			return;
		}
		// AdClient is initialised with the application context only when isInit() reports false.
		if (!AdClient.isInit())
			AdClient.init(YmAdInitializer.getAppContext());
		if (bookInfo.getAdType() == 1) {
			// The template ids are passed through as given. The (Activity) cast fails for a
			// non-Activity context, and loadAd turns that into onAdFailed.
			AdClient.newClient(YmAdInitializer.getAppContext())
					.pid(bookInfo.getAppId())
					.mid(bookInfo.getSource())
					.addAdTemplate(101)
					.addAdTemplate(201)
					.addAdTemplate(102)
					.addAdTemplate(103)
					.addAdTemplate(203)
					.addAdTemplate(105)
					.addAdTemplate(205)
					.debug(AdUtils.isDebug())
					.create()
					.with((Activity) context)
					.fetchSGFeedAd(new FeedLoadCallback(FeedAdLoader.this, bookInfo));
		}
		else{
			// The banner request uses its own template list, with debug mode taken from
			// AdUtils.isDebug().
			AdClient.newClient(YmAdInitializer.getAppContext())
					.pid(bookInfo.getAppId())
					.mid(bookInfo.getSource())
					.addAdTemplate(104)
					.addAdTemplate(113)
					.addAdTemplate(114)
					.debug(AdUtils.isDebug())
					.create()
					.with((Activity) context)
					.fetchSGBannerAd(new SGAdNative.SGBannerAdListener() {
						@Override
						public void onError(SGAdError sgAdError) {
							// A failed banner request logs the SDK's code and message, then
							// reports onAdFailed.
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onError, cid=%s，" +
									" code=%d, msg=%s", bookInfo.getSource(), sgAdError.getErrorCode(), sgAdError.getErrorMessage()));
							if (listener != null)
								listener.onAdFailed(bookInfo);
						}

						@Override
						public void onSGBannerLoad(SGBannerAd sgBannerAd) {
							AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onSGBannerLoad, cid=%s", bookInfo.getSource()));
							// Kept so destroy() can release the banner.
							sogouBannerAd = sgBannerAd;
							// Closing is disabled before the interaction listener is set and
							// before the caller sees the view.
							sgBannerAd.setCanClose(false);
							sgBannerAd.setSGBannerInteractionListener(new SGBannerAd.AdInteractionListener() {
								@Override
								public void onAdShow() {
									AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdShow, cid=%s", bookInfo.getSource()));
									// Each callback asks the banner for its view again instead of
									// keeping one reference.
									if (listener != null)
										listener.onAdExposed(bookInfo, sgBannerAd.getSGBannerView());
								}

								@Override
								public void onAdClick() {
									AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdClick, cid=%s", bookInfo.getSource()));
									if (listener != null)
										listener.onAdClicked2(bookInfo, sgBannerAd.getSGBannerView());
								}

								@Override
								public void onAdClickDownLoad() {
									// A download click is reported to the caller as an ordinary
									// click.
									AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdClickDownLoad, cid=%s", bookInfo.getSource()));
									if (listener != null)
										listener.onAdClicked2(bookInfo, sgBannerAd.getSGBannerView());
								}

								@Override
								public void onAdError(SGAdError sgAdError) {
									// An error after loading still calls onAdFailed, even though
									// onAdLoaded has already been sent for the same bookInfo.
									AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdError, cid=%s", bookInfo.getSource()));
									if (listener != null)
										listener.onAdFailed(bookInfo);
								}

								@Override
								public void onAdClose() {
									AdLog.log("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdClose, cid=%s", bookInfo.getSource()));
									if (listener != null)
										listener.onAdClosed(bookInfo, sgBannerAd.getSGBannerView());
								}
							});
							// Unlike the other paths, the width here is 60 dp converted with
							// AdUtils.dpToPx rather than WRAP_CONTENT.
							if (listener != null)
								listener.onAdLoaded(bookInfo, sgBannerAd.getSGBannerView(), AdUtils.dpToPx(60.0F), false);
						}
					});
		}
	}

	/**
	 * Inflates one of the layouts named by bookInfo.getLanguage(), matched case-insensitively, and
	 * fills it with the response's title, description, brand name and images. Eight names are
	 * handled, and INFO_FLOW_SMART_OPT uses the SDK's FeedNativeView instead of a layout. Returns
	 * null when the name is empty or unknown, and when anything inside throws, such as a missing
	 * view making setText fail.
	 */
	private View buildBaiduView(Context context, final BookInfo bookInfo, NativeResponse nativeResponse)
	{
		if (StringUtils.isEmpty(bookInfo.getLanguage()))
			return null;
		try {
			// The application context's inflater is used with a null root, so the returned view
			// has no layout params until the caller adds it to a parent.
			LayoutInflater inflater = (LayoutInflater) YmAdInitializer.getAppContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = null;
			TextView tv_title = null;
			TextView tv_text = null;
			View iv_main = null;
			TextView tv_brandname = null;

			// Resource ids come from AdUtils.getResId, given both the R constant and the resource
			// name.
			if ("INFO_FLOW_PIC_BOTTOM_TITLE".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_pic_bottom_title, "ym_bd_flow_pic_bottom_title", "layout"), null);
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_main_image, "ym_bd_native_main_image", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getImageUrl());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_title, "ym_bd_native_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_text, "ym_bd_native_text", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_brand_name, "ym_bd_native_brand_name", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				// iv_main is reused for the ad logo and then the Baidu logo; the main image's
				// display call has already been issued by this point.
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_adlogo, "ym_bd_native_adlogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getAdLogoUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_baidulogo, "ym_bd_native_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getBaiduLogoUrl());
			} else if ("INFO_FLOW_PIC_TOP_TITLE".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_pic_top_title, "ym_bd_flow_pic_top_title", "layout"), null);
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_main_image, "ym_bd_native_main_image", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getImageUrl());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_text, "ym_bd_native_text", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_title, "ym_bd_native_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_brand_name, "ym_bd_native_brand_name", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_adlogo, "ym_bd_native_adlogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getAdLogoUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_baidulogo, "ym_bd_native_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_PIC_LOGO".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_pic_logo, "ym_bd_flow_pic_logo", "layout"), null);
				View iv_logo = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_icon_image, "ym_bd_native_icon_image", "id"));
				ImageLoader.getInstance().display(iv_logo, nativeResponse.getIconUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_main_image, "ym_bd_native_main_image", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getImageUrl());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_text, "ym_bd_native_text", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_title, "ym_bd_native_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_brand_name, "ym_bd_native_brand_name", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_adlogo, "ym_bd_native_adlogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getAdLogoUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_baidulogo, "ym_bd_native_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_LEFT_PIC".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_left_pic, "ym_bd_flow_left_pic", "layout"), null);
				// In the left-picture and right-picture layouts, the main image URL goes into the
				// icon_image view.
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_icon_image, "ym_bd_native_icon_image", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getImageUrl());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_text, "ym_bd_native_text", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_title, "ym_bd_native_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_brand_name, "ym_bd_native_brand_name", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_adlogo, "ym_bd_native_adlogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getAdLogoUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_baidulogo, "ym_bd_native_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_RIGHT_PIC".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_right_pic, "ym_bd_flow_right_pic", "layout"), null);
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_icon_image, "ym_bd_native_icon_image", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getImageUrl());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_text, "ym_bd_native_text", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_title, "ym_bd_native_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_brand_name, "ym_bd_native_brand_name", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_adlogo, "ym_bd_native_adlogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getAdLogoUrl());
				iv_main = view.findViewById(AdUtils.getResId(R.id.ym_bd_native_baidulogo, "ym_bd_native_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_main, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_GROUP_PIC".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_group_pic, "ym_bd_flow_group_pic", "layout"), null);
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_desc, "ym_bd_iv_desc", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_title, "ym_bd_iv_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_brandname, "ym_bd_iv_brandname", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				// The three images are filled only when the response has at least three URLs. With
				// two or fewer, the image views keep their layout defaults, and any fourth URL
				// onward is ignored.
				if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 2) {
					View iv_main1 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main1, "ym_bd_iv_main1", "id"));
					ImageLoader.getInstance().display(iv_main1, nativeResponse.getMultiPicUrls().get(0));
					View iv_main2 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main2, "ym_bd_iv_main2", "id"));
					ImageLoader.getInstance().display(iv_main2, nativeResponse.getMultiPicUrls().get(1));
					View iv_main3 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main3, "ym_bd_iv_main3", "id"));
					ImageLoader.getInstance().display(iv_main3, nativeResponse.getMultiPicUrls().get(2));
				}
				View iv_logo = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_adlogo, "ym_bd_iv_adlogo", "id"));
				ImageLoader.getInstance().display(iv_logo, nativeResponse.getAdLogoUrl());
				View iv_baidu = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_baidulogo, "ym_bd_iv_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_baidu, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_GROUP_PIC_LOGO".equalsIgnoreCase(bookInfo.getLanguage())) {
				view = inflater.inflate(AdUtils.getResId(R.layout.ym_bd_flow_group_pic_logo, "ym_bd_flow_group_pic_logo", "layout"), null);
				// This variant also shows the icon URL, then fills the same text and image views
				// as INFO_FLOW_GROUP_PIC.
				View iv_icon = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_icon, "ym_bd_iv_icon", "id"));
				ImageLoader.getInstance().display(iv_icon, nativeResponse.getIconUrl());
				tv_text = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_desc, "ym_bd_iv_desc", "id"));
				tv_text.setText(nativeResponse.getDesc());
				tv_title = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_title, "ym_bd_iv_title", "id"));
				tv_title.setText(nativeResponse.getTitle());
				tv_brandname = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_brandname, "ym_bd_iv_brandname", "id"));
				tv_brandname.setText(nativeResponse.getBrandName());
				if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 2) {
					View iv_main1 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main1, "ym_bd_iv_main1", "id"));
					ImageLoader.getInstance().display(iv_main1, nativeResponse.getMultiPicUrls().get(0));
					View iv_main2 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main2, "ym_bd_iv_main2", "id"));
					ImageLoader.getInstance().display(iv_main2, nativeResponse.getMultiPicUrls().get(1));
					View iv_main3 = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_main3, "ym_bd_iv_main3", "id"));
					ImageLoader.getInstance().display(iv_main3, nativeResponse.getMultiPicUrls().get(2));
				}
				View iv_logo = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_adlogo, "ym_bd_iv_adlogo", "id"));
				ImageLoader.getInstance().display(iv_logo, nativeResponse.getAdLogoUrl());
				View iv_baidu = view.findViewById(AdUtils.getResId(R.id.ym_bd_iv_baidulogo, "ym_bd_iv_baidulogo", "id"));
				ImageLoader.getInstance().display(iv_baidu, nativeResponse.getBaiduLogoUrl());

			} else if ("INFO_FLOW_SMART_OPT".equalsIgnoreCase(bookInfo.getLanguage())) {
				// The response is cast to XAdNativeResponse; for any other type the
				// ClassCastException is caught below and null is returned.
				FeedNativeView adView = new FeedNativeView(context);
				adView.setAdData((XAdNativeResponse) nativeResponse);
				return adView;
			} else
				return null;
			// Reached only by the seven layout branches; unknown names have already returned null.
			return view;
		}catch (Throwable e){
            e.printStackTrace();
            return null;
        }
	}

	/**
	 * Public entry point. It chooses the loader by the end of getPlatform(), testing the suffixes
	 * snssdk, gdtsdk, baidusdk and sogousdk in that order; for example, a platform ending in
	 * "gdtsdk" goes to loadGdtAd. A platform matching none of the four produces no listener call
	 * at all. Exceptions during request setup, including a null platform or a non-Activity
	 * context, are caught and reported as onAdFailed.
	 */
	public void loadAd(Context context, final BookInfo bookInfo, float adWidth)
	{
		try {
			if (bookInfo.getPlatform().endsWith("snssdk"))
				loadToutiaoAd(context, bookInfo, adWidth);
			else if (bookInfo.getPlatform().endsWith("gdtsdk"))
				loadGdtAd(context, bookInfo, adWidth);
			else if (bookInfo.getPlatform().endsWith("baidusdk"))
				loadBaiduAd(context, bookInfo, adWidth);
			else if (bookInfo.getPlatform().endsWith("sogousdk"))
				loadSogouAd(context, bookInfo, adWidth);
		}catch (Throwable e){
			// Exceptions thrown later inside SDK callbacks are caught here only if the SDK invokes
			// those callbacks before loadAd returns.
			e.printStackTrace();
			if (listener != null)
				listener.onAdFailed(bookInfo);
		}
	}

	/**
	 * Releases every SDK object still held and nulls each field. It also clears nativeResponse, so
	 * handleClick does nothing afterwards, and the listener, so callbacks arriving later are
	 * dropped by their null checks. Calling it again finds every field null and does nothing.
	 */
	public void destroy()
	{
        if (toutiaoAd != null) {
            toutiaoAd.destroy();
            toutiaoAd = null;
        }
		if (gdtExpressView != null) {
			gdtExpressView.destroy();
			gdtExpressView = null;
		}
		if (gdtBannerView != null) {
			gdtBannerView.destroy();
			gdtBannerView = null;
		}
		if (baiduNative != null) {
			baiduNative.destroy();
			baiduNative = null;
		}
		if (baiduAdView != null) {
			baiduAdView.destroy();
			baiduAdView = null;
		}
		if (sogouBannerAd != null) {
			sogouBannerAd.destroy();
			sogouBannerAd = null;
		}
		if (sogouFeedAd != null) {
			sogouFeedAd.destroy();
			sogouFeedAd = null;
		}
		nativeResponse = null;
		listener = null;
	}

	/**
	 * Forwards a click on the Baidu native view to its NativeResponse. The layouts filled by
	 * buildBaiduView get no click listener in this class, so the caller routes clicks here. For
	 * other platforms, before a Baidu native load succeeds, and after destroy(), this does
	 * nothing.
	 */
	public void handleClick(View view){
		if (nativeResponse != null)
			nativeResponse.handleClick(view);
	}
}
