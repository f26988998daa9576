package com.fenneLin.ad;

/**
 * A reward ad handed to the app. It registers itself in AdRegistry under the ad's id, so a later
 * load hands it back while it is enabled: until its "expiration" (minutes, BookInfo.getPageSize())
 * has passed since it arrived.
 */
public class RewardAdPresenter {
    private final BookInfo bookInfo;
    private final long createdAt = System.currentTimeMillis();

    public RewardAdPresenter(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        AdRegistry.register(bookInfo.getName(), this);
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public boolean isAdEnable() {
        return System.currentTimeMillis() - createdAt < bookInfo.getPageSize() * 60000L;
    }
}
