// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.XAdNativeResponse;

/** The SDK's own feed view ("smart" template): shows the ad's title and description. */
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(response.getTitle() + "\n" + response.getDesc());
        addView(text);
        setOnClickListener(response::handleClick);
    }
}
