// Stand-in for Umeng's music share content (Umeng share SDK, not on Maven Central): the music address and the page it opens.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
