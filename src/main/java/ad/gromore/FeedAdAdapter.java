/*
 * Requests feed ads through the ad SDK and hands them to a FeedAdLoadListener as wrapped items.
 * Callers set the listener and, optionally, the image size before calling load; each load builds a
 * new request for one ad using the stored pixel size. Success and failure arrive asynchronously on
 * the SDK callback, which updates the shared loaded and alive flags before notifying the listener.
 * destroy drops the listener when the adapter is alive.
 */
package ad.gromore;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import app.sdk.ad.adapter.AbstractAdAdapter;
import com.app.sdk.api.feed.FeedAdapterContract;
import com.app.sdk.api.feed.FeedAdLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合信息流
 */
public class FeedAdAdapter extends AbstractAdAdapter implements FeedAdapterContract {
    /**
     * Receives load results; stays null until setLoadListener, and while it is null, callback
     * results are not delivered.
     */
    private FeedAdLoadListener videoAdapter;
    private String logTag = "gromore[feed] ===>";
    /**
     * Requested image size in pixels, set by setImageSize; both stay 0 until then.
     */
    private int imageWidth, imageHeight;
    private String userId,placementId2;
    private int feedMode;



    public FeedAdAdapter(Activity activity,
                         String hzPlaceId,
                         String hzUserId) {
        super(activity,
                hzPlaceId,
                HZAdType.FEED.getValue(),hzUserId);
        // Kept separately so each wrapped feed item receives the same place and user ids the
        // adapter was built with.
        this.placementId2=hzPlaceId;
        this.userId=hzUserId;
    }

    /**
     * Rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5 + 0.5 = 50. A value of 0
     * returns 0 without reading the context.
     */
    public static int dpToPx(Context context, float dpValue) {
        if (dpValue == 0) return 0;
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A fresh native loader is created on each load from the activity currently held, and the
     * request asks for one ad.
     */
    private void loadFeedAd2() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象，createAdNative(上下文)
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activityRef.get());
        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdCount(1)
                .build();


        //请求广告，异步回调
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                String logMessage = "[onAdLoadedFail] code:" + code + "  msg:" + message;
                // Flags are cleared before the listener hears of the failure, so isReady2 already
                // reports false inside onError.
                releaseData();
                if (videoAdapter != null) {
                    videoAdapter.onError(new YWAdError(String.valueOf(code), message));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded = true;
                // Loaded and alive are set together so show-type checks on alive agree with
                // isReady2.
                alive = true;
                // An empty or null list counts as a failure: releaseData undoes the flags just
                // set, so isReady2 stays false.
                if (ads == null || ads.size() == 0) {
                    releaseData();
                    if (videoAdapter != null) videoAdapter.onError(YWAdError.AD_LIST_IS_EMPTY);
                    return;
                }
                // Each SDK ad is wrapped with the adapter's place and user ids; the listener
                // receives the wrappers, not the SDK objects.
                List tempList = new ArrayList<>();
                for (TTFeedAd item : ads) {
                    tempList.add(new GromoreFeedAdAdapter(item, placementId2,userId));
                }
                if (null != videoAdapter) videoAdapter.onAdLoad(tempList);
            }
        });
    }

    private void releaseData() {
        alive = false;
        loaded = false;
    }

    @Override
    public void setFeedMode(int feedMode) {
        this.feedMode = feedMode;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Returns early when not alive, so the listener is cleared only while a delivered load is
        // still live.
        if (!alive) return;
        alive = false;
        videoAdapter = null;
    }

    @Override
    public void load() {
        loadFeedAd2();
    }

    @Override
    public void setLoadListener(FeedAdLoadListener adapter) {
        videoAdapter = adapter;
    }


    @Override
    public boolean isReady2() {
        // Reports only whether a load callback delivered a non-empty list.
        return loaded;
    }

    @Override
    public void setImageSize(int width, int height) {
        // Values are taken in dp and stored in pixels; call before load, since the request reads
        // these fields when it is built.
        imageWidth = dpToPx(activityRef.get(), width);
        imageHeight = dpToPx(activityRef.get(), height);
    }
}
