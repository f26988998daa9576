// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTSplashAd: a placeholder view with a skip control and a countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A class here extending StandInAd, while the SDK's TTSplashAd is an interface that the SDK
 * implements itself.
 */
public class TTSplashAd extends StandInAd {
    /** How long the splash shows before it times over. */
    public static final long SHOW_MILLIS = 5000;

    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean ended;

    TTSplashAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = placeholder("splash ad");
            view.setOnClickListener(v -> {
                // The type is fixed at 1 in this stub, while the SDK passes the ad's own
                // interaction type.
                if (listener != null) listener.onAdClicked(v, 1);
            });
            corner(view, "skip").setOnClickListener(v -> end(true));
            onFirstAttach(view, () -> {
                getMediationManager().markUsed();
                if (listener != null) listener.onAdShow(view, 1);
                main.postDelayed(() -> end(false), SHOW_MILLIS);
            });
        }
        return view;
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        main.removeCallbacksAndMessages(null);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
