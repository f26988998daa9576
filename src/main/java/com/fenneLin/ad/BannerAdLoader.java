/*
 * Fetches a list of banner ad ids for one book and channel, hands the ids out one at a time and
 * builds the URL for each banner. requestAdList stores the book details and sends the list
 * request; the async reply arrives in onResponse, which parses it, appends the ids and informs the
 * Listener2. Callers draw ids with nextAdId, build URLs with buildBannerUrl, and call retryAdList
 * once every id is used. The requesting flag blocks overlapping requests, and noAds blocks all
 * further ones until reset.
 */
package com.fenneLin.ad;

import com.fenneLin.adconfig.AdConfig;
import com.fenneLin.net.AdEventCallback;
import com.fenneLin.net.HttpRequest;
import com.fenneLin.net.NetworkClient;
import com.fenneLin.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerAdLoader implements AdEventCallback {
    private String channelCode;
    public long bookId;
    public int bookStore;
    public String bookName;
    public String bookAuthor;
    /**
     * Ids accumulate across list replies and are cleared only by reset; adIndex walks through them
     * in order.
     */
    private List<Long> adIds = new ArrayList<>();
    private long publishId;
    //刷新间隔
    private long intervalTime;
    //没有可用广告时为true
    private boolean noAds = false;
    //请求中
    private boolean requesting = false;

    private int source = 0;
    /**
     * Starts at 1 and rises after each list reply with at least one id, so the second list request
     * sends seq=2.
     */
    private int seq = 1;
    private int adIndex = 0;
    private Listener2 listener;
    /**
     * Zero until markFetched runs, so with a normal intervalTime, buildBannerUrl sends fetchads=1
     * before the first markFetched.
     */
    private long lastFetchTime;

    public BannerAdLoader(String channel, Listener2 listener) {
        noAds = false;
        this.listener = listener;
        channelCode = channel;
    }

    /**
     * The book fields set here are reused later by buildBannerUrl and retryAdList.
     */
    public void requestAdList(long bookId, int bookStoreType, String bookName, String bookAuthor, int source) {
        if (noAds) return;
        if (requesting) return;
        if (StringUtils.isEmpty(bookName)) bookName = "默认书名";
        this.bookId = bookId;
        this.bookStore = bookStoreType;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.source = source;
        StringBuilder builder = new StringBuilder(AdConfig.getServerUrl() + "/api/ad");
        builder.append("/getAdBannerList/");
        builder.append("?ad_channal_code=").append(channelCode);
        // A positive bookId identifies the book by itself; otherwise the name, the source and any
        // author are sent, with the text values URL-encoded.
        if (bookId > 0) {
            builder.append("&book_id=").append(bookId).append("&book_store=").append(bookStoreType);
        } else {
            builder.append("&book_name=").append(URLEncoder.encode(bookName));
            builder.append("&source=").append(source);
            if (StringUtils.isNotEmpty(bookAuthor)) {
                builder.append("&book_author=").append(URLEncoder.encode(bookAuthor));
            }
        }
        builder.append("&seq=").append(seq);
        HttpRequest request = new HttpRequest(0, builder.toString(), HttpRequest.HttpMethod.METHOD_GET, this);
        request.addDeviceInfo(true);
        NetworkClient.getInstance().executeAsync(request);
        requesting = true;
    }

    /**
     * Returns 0 only when ad_list is non-empty, otherwise -1; an empty body or an empty list sets
     * noAds, but a JSON parse error leaves noAds as it was. Missing fields fall back to defaults:
     * for example, with no s_intervalTime, intervalTime becomes 300000.
     */
    private int parseResponse(String content) {
        if (StringUtils.isEmpty(content)) {
            noAds = true;
            return -1;
        }
        try {
            JSONObject jObj = new JSONObject(content);
            int adCode = jObj.optInt("feeAd", 1);
            int fresh = jObj.optInt("fre_type", 1);
            int frequency = jObj.optInt("frequency", 2);
            publishId = jObj.optLong("publish_id", 0);
            intervalTime = jObj.optLong("s_intervalTime", 300000);
            JSONArray list = jObj.optJSONArray("ad_list");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    // A list entry that is not a number is stored as -1 instead of being skipped.
                    long adId = list.optLong(i, -1);
                    adIds.add(adId);
                }
                seq++;
                if (listener != null) listener.onResult(true);
                return 0;
            } else {
                noAds = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void markFetched() {
        lastFetchTime = System.currentTimeMillis();
    }

    /**
     * Each call advances adIndex; after the last id it returns null until reset.
     */
    public Long nextAdId() {
        if (adIds.size() > 0 && adIndex < adIds.size()) {
            Long id = adIds.get(adIndex++);
            return id;
        }
        return null;
    }

    public String buildBannerUrl(long adId, boolean retry) {
        StringBuilder builder = new StringBuilder(AdConfig.getServerUrl() + "/api/ad");
        builder.append("/getAdBanner/").append(adId);
        builder.append("?publish_id=").append(publishId);
        builder.append("&ad_channal_code=").append(channelCode);
        if (bookId > 0) {
            builder.append("&book_id=").append(bookId).append("&book_store=").append(bookStore);
        } else {
            builder.append("&book_name=").append(URLEncoder.encode(bookName));
            if (StringUtils.isNotEmpty(bookAuthor)) {
                builder.append("&book_author=").append(URLEncoder.encode(bookAuthor));
            }
        }
        // With the default 300000 and markFetched 200000 ms ago, the difference is not greater, so
        // fetchads is 0.
        int fetchads = (System.currentTimeMillis() - lastFetchTime > intervalTime) ? 1 : 0;
        builder.append("&fetchads=").append(fetchads);
        int retryValue = retry ? 1 : 0;
        builder.append("&retry=").append(retryValue);
        return builder.toString();
    }

    public boolean hasMoreAds() {
        return adIndex < adIds.size();
    }

    /** 遍历完后，再请求一次 **/
    public void retryAdList() {
        if (noAds) return;
        //正在请求提前返回
        if (requesting) return;
        //是否遍历完了广告数据
        if (adIndex <= adIds.size() - 1) return;
        StringBuilder builder = new StringBuilder(AdConfig.getServerUrl() + "/api/ad");
        builder.append("/getAdBannerList/");
        builder.append("?ad_channal_code=").append(channelCode);
        if (bookId > 0) {
            builder.append("&book_id=").append(bookId).append("&book_store=").append(bookStore);
        } else {
            builder.append("&book_name=").append(URLEncoder.encode(bookName));
            builder.append("&source=").append(source);
            if (StringUtils.isNotEmpty(bookAuthor)) {
                builder.append("&book_author=").append(URLEncoder.encode(bookAuthor));
            }
        }
        builder.append("&seq=").append(seq);
        HttpRequest request = new HttpRequest(0, builder.toString(), HttpRequest.HttpMethod.METHOD_GET, this);
        request.addDeviceInfo(true);
        NetworkClient.getInstance().executeAsync(request);
        requesting = true;
    }

    /**
     * The listener is also cleared and has no setter, so later results reach no one; intervalTime,
     * publishId and lastFetchTime are kept.
     */
    public void reset() {
        adIds.clear();
        seq = 1;
        adIndex = 0;
        listener = null;
        noAds = false;
        requesting = false;
    }

    public boolean isNoAds() {
        return noAds;
    }

    @Override
    public void onResponse(int what, int errorCode, Object result, Object tag) {
        // Only code 0 is handled, the code every request here uses; requesting is cleared on every
        // status, so a failed request does not block later ones.
        switch (what) {
            case 0: {
                if (errorCode == 200) {
                    String banner = (String) result;
                    if (parseResponse(banner) != 0) {
                        if (listener != null) listener.onResult(false);
                    }
                } else {
                    if (listener != null) listener.onResult(false);
                }
                requesting = false;
                break;
            }
        }
    }

    @Override
    public void onAdStatus(int type, int action, int source, Object obj) {

    }

    public interface Listener2 {
        void onResult(boolean success);
    }
}
