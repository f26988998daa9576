// Stand-in for the GroMore mediation SDK's MediationAdLoaderImpl (CSJ, not on Maven Central): the base of a custom network
// adapter, which the mediation SDK creates by class name and asks to load for a slot; the load's end goes to its bridge.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public abstract class MediationAdLoaderImpl {
    /** The calls on the mediation SDK's bridge that end a load: loaded (0 the ad, 1 its cpm, 2 its level tag), failed (0 code, 1 message). */
    public static final int AD_LOADED = 1001, AD_LOAD_FAILED = 1002;

    private ValueSet slot = ValueBuilder.EMPTY_VALUES;
    private Bridge gmBridge = ValueBuilder.EMPTY_BRIDGE;
    private boolean notifyFail;

    /** The mediation SDK's call: load for the slot, telling gmBridge how it ends. */
    public final void load(Context context, MediationAdSlotValueSet slot, Bridge gmBridge) {
        this.slot = slot == null ? ValueBuilder.EMPTY_VALUES : slot.values();
        this.gmBridge = gmBridge == null ? ValueBuilder.EMPTY_BRIDGE : gmBridge;
        notifyFail = false;
        realLoader(context, slot);
    }

    public abstract void realLoader(Context context, MediationAdSlotValueSet slot);

    public Bridge getGMBridge() {
        return gmBridge;
    }

    /** The slot's id at the ad network. */
    public String getAdnId() {
        return slot.objectValue(MediationAdSlotValueSet.ADN_ID, String.class);
    }

    public int getLoadTimeOut() {
        return slot.intValue(MediationAdSlotValueSet.LOAD_TIMEOUT);
    }

    public boolean isSplashPreLoad() {
        return slot.booleanValue(MediationAdSlotValueSet.SPLASH_PRELOAD);
    }

    public boolean getSplashShakeButton() {
        return slot.booleanValue(MediationAdSlotValueSet.SPLASH_SHAKE_BUTTON);
    }

    public boolean isClientBidding() {
        return slot.intValue(MediationAdSlotValueSet.BIDDING_TYPE) == 1;
    }

    public boolean isMultiBidding() {
        return slot.intValue(MediationAdSlotValueSet.BIDDING_TYPE) == 2;
    }

    /** The Activity the host shows from: an embedded Activity's parent, else the Activity itself. */
    public Activity getOriginActivity(Activity activity) {
        return activity.getParent() != null ? activity.getParent() : activity;
    }

    public void notifyAdSuccess(MediationBaseAdBridge ad, Bridge gmAd) {
        ValueBuilder values = ValueBuilder.create(3).putObject(0, ad).putObject(1, ad.getCpm()).putObject(2, ad.levelTag);
        (gmAd == null ? gmBridge : gmAd).call(AD_LOADED, values.build(), Void.class);
    }

    public void notifyAdFailed(int code, String msg) {
        notifyFail = true;
        gmBridge.call(AD_LOAD_FAILED, ValueBuilder.create(2).putObject(0, code).putObject(1, msg).build(), Void.class);
    }

    /** Whether this load has reported a failure. */
    public boolean hasNotifyFail() {
        return notifyFail;
    }
}
