// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view: it loads once a listener is set, shows once on screen, and tapping it is a click. */
public class AdView extends FrameLayout {
    private static String appSid;
    private final String adPlaceId;
    private AdViewListener listener;
    private boolean ready;
    private boolean shown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        setOnClickListener(v -> {
            if (ready && listener != null) listener.onAdClick(null);
        });
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        String why = StandInLoad.refuse(appSid, adPlaceId);
        StandInLoad.post(() -> {
            if (this.listener == null) return;
            if (why != null) {
                this.listener.onAdFailed(why);
                return;
            }
            ready = true;
            setBackgroundColor(Color.LTGRAY);
            TextView text = new TextView(getContext());
            text.setText("banner ad");
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            this.listener.onAdReady(this);
            if (isAttachedToWindow()) show();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) show();
    }

    private void show() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(null);
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
