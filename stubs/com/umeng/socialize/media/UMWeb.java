// Stand-in for Umeng's web-page share content (Umeng share SDK, not on Maven Central).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
