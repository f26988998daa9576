/*
 * Adapts a TTNativeAd.AdInteractionListener to the Bridge interface. call maps three type codes to
 * onAdClicked, onAdCreativeClick and onAdShow, reading their arguments by index from the ValueSet.
 * Afterwards it runs the protected mh hook for subclasses.
 */
package com.bytedance.sdk.openadsdk.xw.mh.mh.mh;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.bridge.wrapper.v;

import bridge.values.common.shared.internal.defaults.ValueSetDefaults;

public class mh implements Bridge {
    private final TTNativeAd.AdInteractionListener by;
    private ValueSet mh;

    public mh(TTNativeAd.AdInteractionListener adInteractionListener) {
        this.by = adInteractionListener;
        this.mh = ValueSetDefaults.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> clazz) {
        // With no listener the method returns before the hook, so subclasses see no calls either.
        if (this.by == null) {
            return null;
        }
        switch (type) {
            case 141101:
                View view = args.objectValue(0, View.class);
                // Index 0 holds the view and index 1 holds a Bridge, which is handed to a new v
                // before the listener gets it.
                v wrapper = new v(args.objectValue(1, Bridge.class));
                this.by.onAdClicked(view, wrapper);
                break;
            case 141102:
                View view2 = args.objectValue(0, View.class);
                v wrapper2 = new v(args.objectValue(1, Bridge.class));
                this.by.onAdCreativeClick(view2, wrapper2);
                break;
            case 141103:
                // For this type the Bridge sits at index 0 and no view is passed.
                Bridge val = args.objectValue(0, Bridge.class);
                v wrapper3 = new v(val);
                this.by.onAdShow(wrapper3);
                break;
        }
        // Runs for every type, including codes the switch does not match.
        mh(type, args, clazz);
        // Always null, whatever clazz requests.
        return null;
    }

    @Override
    public ValueSet values() {
        return this.mh;
    }

    // Hook for subclasses, called after the listener has been notified.
    protected void mh(int type, ValueSet valueSet, Class cls) {
    }
}
