// Stand-in for the Sogou feed-ads SDK, com.sogou.feedads (not on Maven Central): a plain local ad service.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The placeholder an ad is drawn as: shown once on screen, tapping it is a click. */
final class StandInAdView extends FrameLayout {
    private final Runnable onShow;
    private boolean shown;

    StandInAdView(Context context, String label, Runnable onShow, View.OnClickListener onClick) {
        super(context);
        this.onShow = onShow;
        setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(onClick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            onShow.run();
        }
    }
}
