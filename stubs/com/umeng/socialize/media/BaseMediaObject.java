// Stand-in for Umeng's shared content (Umeng share SDK, not on Maven Central): a target address with title, thumb and description.
package com.umeng.socialize.media;

public class BaseMediaObject {
    protected final String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
