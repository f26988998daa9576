package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;

public class VideoPlayerFactory {
    public static IVideoPlayer newVideoPlayer(Context context) {
        return new MediaVideoPlayer();
    }
}
