/*
 * Each handler logs the event with the book source, then reads the loader's listener at the moment
 * the event fires, so a listener set or cleared after loading takes effect; with none set the
 * event is only logged.
 */
package com.fenneLin.ad;

import com.fenneLin.utils.AdLog;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGFeedAd;

/**
 * Relays the loaded feed ad's interaction events to the loader's listener, tagged with the book
 * info of the load that attached it and with that ad's view.
 */
class FeedInteractionCallback implements SGFeedAd.AdInteractionListener{

    /**
     * Gives access to this load's book info and, through its loader, to the current listener.
     */
    final FeedLoadCallback feedLoadCallback;
    /**
     * The ad whose feed view is passed along with show, click and close events.
     */
    final SGFeedAd feedAd;

    FeedInteractionCallback(FeedLoadCallback loadCallback, SGFeedAd ad) {
        feedLoadCallback = loadCallback;
        feedAd = ad;
    }

    @Override
    public void onAdError(SGAdError errorInfo) {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGBannerAd onAdError, cid=%s", feedLoadCallback.bookInfo.getSource()));
        // A failure reports only the book info, with no view, unlike the other events.
        if (feedLoadCallback.feedAdLoader.listener != null)
            feedLoadCallback.feedAdLoader.listener.onAdFailed(feedLoadCallback.bookInfo);
    }

    @Override
    public void onAdShow() {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onAdShow, cid=%s", feedLoadCallback.bookInfo.getSource()));
        if (feedLoadCallback.feedAdLoader.listener != null)
            feedLoadCallback.feedAdLoader.listener.onAdExposed(feedLoadCallback.bookInfo, feedAd.getSGFeedView());
    }

    @Override
    public void onAdClick() {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onAdClick, cid=%s", feedLoadCallback.bookInfo.getSource()));
        if (feedLoadCallback.feedAdLoader.listener != null)
            feedLoadCallback.feedAdLoader.listener.onAdClicked2(feedLoadCallback.bookInfo, feedAd.getSGFeedView());
    }

    @Override
    public void onAdClickDownLoad() {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onAdClickDownLoad, cid=%s", feedLoadCallback.bookInfo.getSource()));
        // Download clicks go to the same click callback as plain clicks, so the listener receives
        // identical arguments for both.
        if (feedLoadCallback.feedAdLoader.listener != null)
            feedLoadCallback.feedAdLoader.listener.onAdClicked2(feedLoadCallback.bookInfo, feedAd.getSGFeedView());
    }

    @Override
    public void onAdClose() {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onAdClose, cid=%s", feedLoadCallback.bookInfo.getSource()));
        if (feedLoadCallback.feedAdLoader.listener != null)
            feedLoadCallback.feedAdLoader.listener.onAdClosed(feedLoadCallback.bookInfo, feedAd.getSGFeedView());
    }

}
