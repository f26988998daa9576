// Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e (not on Maven Central): a plain local ad service.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** A splash's events; a splash whose listener supports zoom-out shrinks into a small window as it ends. */
public interface SplashADZoomOutListener {
    boolean isSupportZoomOut();

    void onADDismissed();

    void onNoAD(AdError error);

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADClicked();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onZoomOut();

    void onZoomOutPlayFinish();
}
