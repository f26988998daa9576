package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.listener.SpeechWebViewClient2;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Voice SDK: the plain web page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceWebPagesTest {
    private static final String URL = "http://127.0.0.1:18080/voice/page.html";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Voice.setUp();
    }

    /** The landing's web download (method 1) opens the page, which loads the URL; back steps back, then closes. */
    @Test
    public void webDownloadOpensThePageAndBackClosesIt() {
        SingleAdDetailResult ad = Voice.ad("{adId:'ad9',logId:'log9',adName:'Game',packageName:'com.example.game'}");
        TestAdPage page = Voice.page(ad, 1);
        AdLandingHelper.jumpToTarget(page, AppDownloader.getInstance(app, "ad9", "log9", "com.example.game"),
                GsonHolder.gson.fromJson("{downloadMethod:1,downloadUrl:'" + URL + "'}", OverPageResult.class), ad);
        Intent started = shadowOf(page).getNextStartedActivity();

        SpeechWebViewActivity web = Robolectric.buildActivity(SpeechWebViewActivity.class, started).setup().get();
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
        // A link on the page stays in the page (network scheme); back returns to the first page.
        web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, URL + "?next=1");
        assertEquals(URL + "?next=1", shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).pushEntryToHistory(URL);
        shadowOf(web.webView).pushEntryToHistory(URL + "?next=1");
        web.onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /** Other schemes are handed to an app and consumed, even when none handles them; the page's title goes to the title bar. */
    @Test
    public void otherSchemesStayOffThePageAndTheTitleShows() {
        SpeechWebViewActivity web = Robolectric.buildActivity(SpeechWebViewActivity.class,
                new Intent(app, SpeechWebViewActivity.class).putExtra("url", URL)).setup().get();
        assertTrue(new SpeechWebViewClient2(web).shouldOverrideUrlLoading(web.webView, "weixin://dl/business"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());

        web.webView.getWebChromeClient().onReceivedTitle(web.webView, "Game");
        web.webView.getWebChromeClient().onReceivedTitle(web.webView, "");
        assertEquals("Game", web.titleBar.getTitle().toString());
    }

    /** The page opened is given the microphone it asks for; a site it leads to is refused it. */
    @Test
    public void onlyThePageOpenedGetsTheMicrophone() {
        SpeechWebViewActivity web = Robolectric.buildActivity(SpeechWebViewActivity.class,
                new Intent(app, SpeechWebViewActivity.class).putExtra("url", URL)).setup().get();
        assertEquals("granted", Voice.microphone(web.webView, "http://127.0.0.1:18080/"));
        assertEquals("denied", Voice.microphone(web.webView, "https://shop.example/"));
    }
}
