// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

/** A feed (template) ad: its view is a placeholder, shown once on screen, clicked when tapped, disliked by its close mark. */
public class KsFeedAd {
    /** The plain service's bid, fen per thousand. */
    public static final int ECPM = 1000;

    private final int width;
    private AdInteractionListener listener;
    private KSAdVideoPlayConfigImpl videoPlayConfig;
    private FrameLayout view;

    KsFeedAd(int width) {
        this.width = width;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public int getECPM() {
        return ECPM;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KSAdVideoPlayConfigImpl videoPlayConfig) {
        this.videoPlayConfig = videoPlayConfig;
    }

    public View getFeedView(Context context) {
        if (view != null) return view;
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        boolean muted = videoPlayConfig != null && !videoPlayConfig.isVideoSoundEnable();
        text.setText(muted ? "feed ad (muted)" : "feed ad");
        text.setGravity(Gravity.CENTER);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("×");
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        close.setOnClickListener(v -> {
            if (listener != null) listener.onDislikeClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
