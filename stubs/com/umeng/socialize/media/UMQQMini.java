// Stand-in for Umeng's QQ mini-program share content (Umeng share SDK, not on Maven Central).
package com.umeng.socialize.media;

public class UMQQMini extends BaseMediaObject {
    private String path;
    private String miniAppId;

    public UMQQMini(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }
}
