/*
 * Adapts a TTNativeAd.ExpressRenderListener to the Bridge interface. For type 142101, call reads
 * four positional arguments from the ValueSet and forwards them to onRenderSuccess. It then runs
 * the protected mh hook, which subclasses may override.
 */
package com.bytedance.sdk.openadsdk.xw.mh.mh.mh;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import bridge.values.common.shared.internal.defaults.ValueSetDefaults;

public class by implements Bridge {
    /**
     * When this is null, call returns at once, so neither the listener nor the hook runs.
     */
    private final TTNativeAd.ExpressRenderListener by;
    private ValueSet mh;

    public by(TTNativeAd.ExpressRenderListener renderListener) {
        this.by = renderListener;
        // Keeps the reference that DEFAULT_VALUES held at construction; reassigning that static
        // later does not change this instance.
        this.mh = ValueSetDefaults.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> clazz) {
        if (this.by == null) {
            return null;
        }
        // Any other type skips the listener but still reaches the hook.
        switch (type) {
            case 142101:
                View objectValue = args.objectValue(0, View.class);
                float floatValue = args.floatValue(1);
                float floatValue2 = args.floatValue(2);
                boolean booleanValue = args.booleanValue(3);
                this.by.onRenderSuccess(objectValue, floatValue, floatValue2, booleanValue);
                break;
        }
        mh(type, args, clazz);
        // Always null, whatever clazz asks for.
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
