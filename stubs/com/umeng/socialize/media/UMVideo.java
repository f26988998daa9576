// Stand-in for Umeng's video share content (Umeng share SDK, not on Maven Central).
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
