// Stand-in for the CSJ (Pangle) mediation's com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Holds only the three settings its builder sets, while the SDK's MediationAdSlot carries many
 * more, such as mute and volume.
 */
public class MediationAdSlot {
    private MediationNativeToBannerListener nativeToBannerListener;
    private MediationSplashRequestInfo splashRequestInfo;
    private int rewardAmount;

    public MediationNativeToBannerListener getMediationNativeToBannerListener() {
        return nativeToBannerListener;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMediationNativeToBannerListener(MediationNativeToBannerListener listener) {
            slot.nativeToBannerListener = listener;
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            slot.splashRequestInfo = info;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
