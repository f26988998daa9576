package com.fenneLin.ad;

import com.fenneLin.net.HttpRequest;
import com.fenneLin.net.NetworkClient;
import com.fenneLin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the further ads a reward response brings (after the first), and sends an ad's trackers:
 * its show urls (BookInfo.getImages()) on exposure and its click urls (setClickUrls, kept as getTags()) on click.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private final List<BookInfo> queued = new ArrayList<>();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void addAd(BookInfo info) {
        queued.add(info);
    }

    public void trackAdExposure(BookInfo item) {
        send(item.getImages());
    }

    public void trackAdClick(BookInfo item) {
        send(item.getTags());
    }

    private static void send(String[] urls) {
        if (urls == null) return;
        for (String url : urls) {
            if (StringUtils.isNotEmpty(url)) {
                NetworkClient.getInstance().executeAsync(new HttpRequest(url, null));
            }
        }
    }
}
