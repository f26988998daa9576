// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: an express (banner) ad drawn as a placeholder view with a close control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends StandInAd {
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private FrameLayout view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    /** Video express ads (image mode 5) take a video listener; the stand-in's ads are pictures (mode 3). */
    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public int getImageMode() {
        return 3;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = placeholder("banner ad");
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 1);
            });
            corner(view, "close").setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.onShow();
                    dislike.onSelected(0, "close", false);
                } else if (listener != null) {
                    listener.onAdDismiss();
                }
            });
            onFirstAttach(view, () -> {
                getMediationManager().markUsed();
                if (listener != null) listener.onAdShow(view, 1);
            });
        }
        return view;
    }

    public void render() {
        View v = getExpressAdView();
        main.post(() -> {
            if (listener == null) return;
            if (getMediationManager().isDestroyed()) {
                listener.onRenderFail(v, "ad destroyed", TTAdNative.ERROR_BAD_REQUEST);
            } else {
                listener.onRenderSuccess(v, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }
}
