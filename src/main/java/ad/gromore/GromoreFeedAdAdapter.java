/*
 * Wraps an already loaded TTFeedAd as an HZFeedAd and passes the ad's express-render events on to
 * the app's listener. The constructor registers a render listener that forwards clicks, shows,
 * render successes and render failures to the callback field. That field stays null until
 * setListener wraps the caller's listener, so events that arrive earlier are dropped. When the ad
 * shows, the inherited adInfo is filled from the ad's showing ecpm data. After destroy, render
 * does nothing and getAdView returns null.
 */
package ad.gromore;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;
import app.sdk.ad.adapter.AbstractAdAdapter;
import com.synolia.sdk.api.feed.HZFeedAd;
import com.synolia.sdk.api.feed.OnHZFeedListener;
import app.ad.feed.wrapper.FeedWrapperListener;
import androidx.annotation.NonNull;

public class GromoreFeedAdAdapter extends AbstractAdAdapter implements HZFeedAd {
    protected FeedWrapperListener callback;

    /** 日志打印一致前缀（日志） */
    private String logTag = "gromore[feed ad] ===>";
    private TTFeedAd feedAd;

    /**
     * hzPlaceId is not kept in a field; the anonymous listener below captures it and uses it only
     * in onAdShow.
     */
    public GromoreFeedAdAdapter(TTFeedAd feedAd,String placeId,String hzPlaceId){
        super(placeId,HZAdType.FEED.getValue());
        this.feedAd = feedAd;
        this.feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onFeedClicked(false);
                }
            }

            @Override
            public void onAdShow() {
                // log message, built but not printed
                String showLog = feedAd.getMediationManager().getShowEcpm() == null ? "[onFeedAdShow] " : "[onFeedAdShow] " + "getSdkName==>" + feedAd.getMediationManager().getShowEcpm().getSdkName() + "  getEcpm==>" + feedAd.getMediationManager().getShowEcpm().getEcpm() + "  getRequestId==>" + feedAd.getMediationManager().getShowEcpm().getRequestId() + "  getReqBiddingType==>" + feedAd.getMediationManager().getShowEcpm().getReqBiddingType() + "  getSlotId==>" + feedAd.getMediationManager().getShowEcpm().getSlotId();
                if (callback != null) {
                    // When no ecpm info is available, only hzPlaceId is written, so the other
                    // adInfo fields keep whatever values they already held.
                    if (feedAd.getMediationManager().getShowEcpm() != null) {
                        adInfo.setAdUnitId(feedAd.getMediationManager().getShowEcpm().getSlotId());
                        adInfo.setRequestId(feedAd.getMediationManager().getShowEcpm().getRequestId());
                        // The ecpm string is divided by 100 and stored back as text, so "1234" becomes
                        // "12.34". A null or non-numeric value is stored as "0".
                        try {
                            adInfo.setEcpm(Double.parseDouble(feedAd.getMediationManager().getShowEcpm().getEcpm()) / 100 + "");
                        } catch (NumberFormatException | NullPointerException e) {
                            adInfo.setEcpm("0");
                        }
                        adInfo.setNetworkPlacementId(feedAd.getMediationManager().getShowEcpm().getSlotId());
                        // The mediated network's SDK name is mapped to a network type before the
                        // shown event is sent.
                        adInfo.setNetworkType(NetworkTypeMapper.fromSdkName(feedAd.getMediationManager().getShowEcpm().getSdkName()));
                    }
                    adInfo.setHzPlaceId(hzPlaceId);
                    callback.onFeedShown(adInfo);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // log message, built but not printed
                String failLog = "[onRenderFail] code:" + code + "  msg:" + msg;
                if (callback != null) {
                    // The integer render error code is turned into a string so it fits the
                    // YWAdError constructor.
                    callback.onFeedRenderFailed(new YWAdError(String.valueOf(code), msg));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                if (callback != null) {
                    // Only the rendered size is forwarded; the view and the express flag are not
                    // passed on.
                    callback.onFeedRenderSuccess(width, height);
                }
            }
        });
    }

    @Override
    public void load() {

    }

    @Override
    public void setListener(OnHZFeedListener onHzFeedListener) {
        // Each call replaces the previous wrapper, so only the most recently set listener receives
        // events.
        callback = new FeedWrapperListener(onHzFeedListener);
        callback.setHzAdInfo(adInfo);
    }

    @Override
    public void destroy() {
        if (null == feedAd) {
            return;
        }
        feedAd.destroy();
        // Clearing feedAd makes repeated destroy calls, render and getAdView return early.
        // Clearing callback drops any listener events that arrive after destroy.
        feedAd = null;
        callback = null;
    }

    @Override
    public void render(@NonNull String userId) {
        if (null == feedAd) {
            return;
        }
        feedAd.render();
    }

    @Override
    public void show(String hzPlaceId) {
        render(hzPlaceId);
    }

    @Override
    public View getAdView() {
        if (null == feedAd) {
            return null;
        }
       // Returns whatever view the SDK ad holds, which may not be ready until render has
       // succeeded.
       return feedAd.getAdView();
    }
}
