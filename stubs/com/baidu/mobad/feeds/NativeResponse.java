// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

/** One feed ad's material, drawn by the app's own template. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getBrandName();

    String getImageUrl();

    String getIconUrl();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    List<String> getMultiPicUrls();

    void recordImpression(View view);

    void handleClick(View view);
}
