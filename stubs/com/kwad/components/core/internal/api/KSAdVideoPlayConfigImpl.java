// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.components.core.internal.api;

/** How an ad's video plays: with sound or muted. */
public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
