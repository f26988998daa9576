// Part of the CSJ (Pangle) ad SDK stand-in: what every loaded ad of the plain local ad service shares.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.UUID;

abstract class StandInAd {
    /** The plain service bids this ecpm (fen per thousand) for every ad it serves. */
    static final String ECPM = "1000";

    protected final Context context;
    protected final AdSlot slot;
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final MediationBaseManager manager;

    StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", slot.getCodeId(), ECPM,
                UUID.randomUUID().toString(), 1));
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /** A plain placeholder view that stands where the ad's creative would be. */
    protected FrameLayout placeholder(String label) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** A small labelled control at the view's top-right corner (skip, close). */
    protected TextView corner(FrameLayout frame, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        frame.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }

    /** Runs once when the view first reaches a window, as an impression. */
    protected void onFirstAttach(View view, Runnable impression) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                impression.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        manager.destroy();
        main.removeCallbacksAndMessages(null);
    }
}
