/*
 * Receives the result of one feed ad request for a given book and reports it to the loader's
 * listener. An error, a null list or an empty list is reported as a failure. Otherwise the first
 * ad is stored on the loader, given an interaction callback that shares this book info, and
 * announced as loaded with its feed view.
 */
package com.fenneLin.ad;

import com.fenneLin.utils.AdLog;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGFeedAd;

import java.util.List;

class FeedLoadCallback implements SGAdNative.SGFeedAdListener{

    final FeedAdLoader feedAdLoader;
    final BookInfo bookInfo;

    FeedLoadCallback(FeedAdLoader adLoader, BookInfo info) {
        this.feedAdLoader = adLoader;
        bookInfo = info;
    }

    @Override
    public void onError(SGAdError sgAdError) {
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onError, cid=%s\uff0c code=%d, msg=%s", bookInfo.getSource(), sgAdError.getErrorCode(), sgAdError.getErrorMessage()));
        if (feedAdLoader.listener != null)
            feedAdLoader.listener.onAdFailed(bookInfo);
    }

    @Override
    public void onSGFeedLoad(List<SGFeedAd> list) {
        // Null and empty lists both end here, so list.get(0) below only runs on a non-empty list.
        if(list == null || list.isEmpty()){
            AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onSGFeedLoad empty, cid=%s", bookInfo.getSource()));
            if (feedAdLoader.listener != null)
                feedAdLoader.listener.onAdFailed(bookInfo);
            return;
        }
        AdLog.info("SdkAdsAdapter", String.format("vvvvvvvvvvvvvvvvvvv,fetchSGFeedAd onSGFeedLoad, cid=%s", bookInfo.getSource()));
        // Only the first ad is kept, and it replaces any ad already stored on the loader.
        feedAdLoader.sogouFeedAd = list.get(0);
        feedAdLoader.sogouFeedAd.setSGFeedInteractionListener(new FeedInteractionCallback(this, feedAdLoader.sogouFeedAd));

        if (feedAdLoader.listener != null)
            feedAdLoader.listener.onAdLoaded(bookInfo, feedAdLoader.sogouFeedAd.getSGFeedView(), -2, false);
    }

}
