package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenneLin.ad.BannerAdLoader;
import com.fenneLin.ad.BookInfo;
import com.fenneLin.ad.FeedAdLoader;
import com.fenneLin.ad.WebViewAdManager;
import com.fenneLin.views.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.NovelBackend;

/** Feed and banner views per network (FeedAdLoader), ads placed in the reader page (WebViewAdManager), banner ids (BannerAdLoader). */
@RunWith(RobolectricTestRunner.class)
public class FeedViewTest {
    private final List<String> events = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private View baidu;

    private final FeedAdLoader.AdLoadListener listener = new FeedAdLoader.AdLoadListener() {
        private void on(String what, BookInfo info, View view) {
            events.add(info.getPlatform() + ":" + what);
            views.add(view);
            if (view != null && info.getPlatform().equals("baidusdk")) baidu = view;
        }

        public void onAdFailed(BookInfo info) { on("failed", info, null); }
        public void onAdViewCreated(BookInfo info, View view, int w, boolean max) { on("created", info, view); }
        public void onAdLoaded(BookInfo info, View view, int w, boolean max) { on("loaded", info, view); }
        public void onAdExposed(BookInfo info, View view) { on("exposed", info, null); }
        public void onAdRendered(BookInfo info, View view, int w, boolean max) { on("rendered", info, view); }
        public void onRenderFail2(BookInfo info) { on("renderFailed", info, null); }
        public void onAdClicked2(BookInfo info, View view) { on("clicked", info, view); }
        public void onAdClosed(BookInfo info, View view) { on("closed", info, null); }
    };

    private static BookInfo ad(String platform, int type, String template) {
        BookInfo info = RewardVideoTest.ad(platform, "f-" + platform);
        info.setType(type);
        info.setLanguage(template);
        return info;
    }

    @Test
    public void feedAndBannerViewsOfEachNetwork() throws Exception {
        Novel.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdLoader loader = new FeedAdLoader(listener);
        for (String platform : new String[]{"snssdk", "gdtsdk", "baidusdk", "sogousdk"}) {
            loader.loadAd(activity, ad(platform, 1, "INFO_FLOW_PIC_BOTTOM_TITLE"), 1080);
        }
        Novel.until("four feed ads", 5, () -> events.size() == 5);
        Collections.sort(events);
        assertEquals("[baidusdk:exposed, baidusdk:loaded, gdtsdk:loaded, snssdk:rendered, sogousdk:loaded]", events.toString());
        TextView title = baidu.findViewById(R.id.ym_bd_native_title);
        assertEquals("feed ad f-baidusdk", title.getText().toString()); // Baidu's ad drawn in the app's template

        events.clear();
        for (String platform : new String[]{"gdtsdk", "baidusdk", "sogousdk"}) {
            loader.loadAd(activity, ad(platform, 2, null), 1080);
        }
        Novel.until("three banners", 5, () -> events.size() == 5);
        assertEquals("[gdtsdk:created, baidusdk:created, gdtsdk:loaded, baidusdk:loaded, sogousdk:loaded]", events.toString());

        events.clear();
        loader.loadAd(activity, ad("baidusdk", 1, "NO_SUCH_TEMPLATE"), 1080);
        loader.loadAd(activity, ad("othersdk", 1, null), 1080); // no network of that name: no answer
        Novel.until("the failure", 5, () -> events.size() == 1);
        assertEquals("[baidusdk:failed]", events.toString());
    }

    @Test
    public void anEarlierFeedAdClickedAfterANewerLoadReportsItsOwnView() throws Exception {
        Novel.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdLoader loader = new FeedAdLoader(listener);
        loader.loadAd(activity, ad("sogousdk", 1, null), 1080);
        loader.loadAd(activity, ad("sogousdk", 1, null), 1080);
        Novel.until("two feed ads", 5, () -> events.size() == 2);
        View first = views.get(0);

        first.performClick();
        assertEquals("[sogousdk:loaded, sogousdk:loaded, sogousdk:clicked]", events.toString());
        assertSame(first, views.get(2));
    }

    @Test
    public void readerPageGetsAdContainersAndIsToldOfFailures() throws Exception {
        Novel.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView page = new CommonWebView(activity);
        activity.setContentView(page);
        WebViewAdManager manager = new WebViewAdManager(page);

        manager.loadAd(ad("snssdk", 1, null), "window.onAd", "c1", true);
        Novel.until("the ad", 5, () -> page.getChildCount() == 1);
        ViewGroup container = (ViewGroup) page.getChildAt(0);
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility()); // the close mark
        assertEquals("javascript:if(window.onAd){window.onAd({\"resultCode\":\"998\",\"ads\":[]})}", shadowOf(page).getLastLoadedUrl());

        manager.loadAd(ad("baidusdk", 1, "NO_SUCH_TEMPLATE"), "window.onAd", "c2", false);
        Novel.until("the failure", 5, () -> shadowOf(page).getLastLoadedUrl().contains("997"));
        assertEquals("javascript:if(window.onAd){window.onAd({\"resultCode\":\"997\",\"fas\":[\"ad-f-baidusdk\"]})}", shadowOf(page).getLastLoadedUrl());

        manager.releaseAll(true);
        assertEquals(0, page.getChildCount());
    }

    @Test
    public void aMaskChangeForAContainerThatFailedLeavesTheOthers() throws Exception {
        Novel.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView page = new CommonWebView(activity);
        activity.setContentView(page);
        WebViewAdManager manager = new WebViewAdManager(page);
        manager.loadAd(ad("snssdk", 1, null), "window.onAd", "c1", false);
        Novel.until("the ad", 5, () -> page.getChildCount() == 1);
        manager.loadAd(ad("baidusdk", 1, "NO_SUCH_TEMPLATE"), "window.onAd", "c2", false);
        Novel.until("the failure", 5, () -> shadowOf(page).getLastLoadedUrl().contains("997"));

        manager.setMaskVisible(false, "[\"c2\"]"); // the mask of the failed ad alone: the loaded ad keeps its own hidden
        assertEquals(View.INVISIBLE, page.getChildAt(0).findViewById(R.id.ym_sdk_mask).getVisibility());
    }

    @Test
    public void anAdMovedToTheNextPageAtTheSameHeightLeavesTheViewport() throws Exception {
        Novel.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView page = new CommonWebView(activity) {
            @Override
            public float getScale() {
                return 2; // the page drawn at twice its size
            }
        };
        activity.setContentView(page);
        WebViewAdManager manager = new WebViewAdManager(page);
        manager.loadAd(ad("snssdk", 1, null), "window.onAd", "c1", false);
        Novel.until("the ad", 5, () -> page.getChildCount() == 1);
        View container = page.getChildAt(0);

        manager.updateViewport("{\"x\":0,\"width\":360}");
        manager.updateAdPosition("{\"containerId\":\"c1\",\"absoluteLeft\":20,\"absoluteTop\":200}");
        assertEquals(400, container.getTranslationY(), 0.01);
        manager.updateAdPosition("{\"containerId\":\"c1\",\"absoluteLeft\":380,\"absoluteTop\":200}"); // re-laid out onto the next page
        assertEquals(10000, container.getTranslationY(), 0.01); // out of sight
    }

    @Test
    public void bannerIdsOfABook() throws Exception {
        Novel.start();
        List<Boolean> results = new ArrayList<>();
        BannerAdLoader loader = new BannerAdLoader("ch1", results::add);
        int sent = NovelBackend.REQUESTS.size();
        loader.requestAdList(0, 0, "三体", "刘慈欣", 2);
        Novel.until("the list", 5, () -> results.size() == 1);
        assertTrue(results.get(0));
        assertEquals("GET /api/ad/getAdBannerList/?ad_channal_code=ch1&book_name=%E4%B8%89%E4%BD%93&source=2"
                + "&book_author=%E5%88%98%E6%85%88%E6%AC%A3&seq=1", NovelBackend.REQUESTS.get(sent));

        assertEquals(Long.valueOf(1001), loader.nextAdId());
        String url = loader.buildBannerUrl(1001, true);
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/api/ad/getAdBanner/1001?publish_id=7&ad_channal_code=ch1&book_name=")
                && url.endsWith("&fetchads=1&retry=1"));
        loader.nextAdId();
        loader.nextAdId();
        assertNull(loader.nextAdId());

        loader.retryAdList(); // all handed out: the next page (seq 2) is empty
        Novel.until("the retry", 5, () -> results.size() == 2);
        assertFalse(results.get(1));
        assertTrue(loader.isNoAds());
    }
}
