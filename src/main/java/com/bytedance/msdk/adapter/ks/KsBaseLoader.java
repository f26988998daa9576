package com.bytedance.msdk.adapter.ks;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

/**
 * The base of the Kuaishou loaders.
 */
public abstract class KsBaseLoader extends MediationAdLoaderImpl {

    /** Takes the view out of its parent, so that it can be added elsewhere. */
    public void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
