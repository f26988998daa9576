package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenneLin.ad.BookInfo;
import com.fenneLin.ad.RewardAdLoader;
import com.fenneLin.ad.RewardAdPresenter;
import com.fenneLin.adinit.YmAdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.NovelBackend;

/** RewardAdLoader.loadRewardAd, POST /dspapi/ad/getRewardAd, and its error codes. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private final List<Object> results = new ArrayList<>();
    private final AdListener.LoadCallback callback = new AdListener.LoadCallback() {
        @Override
        public void onSuccess(RewardAdPresenter presenter) {
            results.add(presenter);
        }

        @Override
        public void onError(int code, String msg) {
            results.add(code);
        }
    };

    private Object load(AdRequest request) throws InterruptedException {
        int before = results.size();
        RewardAdLoader.getInstance().loadRewardAd(request, callback);
        Novel.until("an answer", 10, () -> results.size() > before);
        return results.get(results.size() - 1);
    }

    @Test
    public void rewardAdFromTheServerThenFromTheRegistry() throws Exception {
        Novel.start();
        int sent = NovelBackend.REQUESTS.size();
        RewardAdPresenter ad = (RewardAdPresenter) load(new AdRequest("p1", "u1", ""));

        BookInfo info = ad.getBookInfo();
        assertEquals("rw-p1", info.getName());
        assertEquals("snssdk", info.getPlatform());
        assertEquals("9p1", info.getSource());
        assertEquals("5001", info.getAppId());
        assertTrue(ad.isAdEnable());
        String request = NovelBackend.REQUESTS.get(sent);
        assertTrue(request, request.startsWith("POST /dspapi/ad/getRewardAd ") && request.contains("posId=p1")
                && request.contains("thirdUserId=u1") && !request.contains("extraData"));

        // an enabled ad in the registry answers at once, with no request
        assertSame(ad, load(new AdRequest("p2", null, null)));
        assertEquals(sent + 1, NovelBackend.REQUESTS.size());
    }

    @Test
    public void errorCodes() throws Exception {
        Novel.reset();
        assertEquals(10002, load(new AdRequest("p1", null, null))); // not initialised

        Novel.start();
        YmAdInitializer.tbsAvailable = false;
        assertEquals(10003, load(new AdRequest("p1", null, null))); // no X5
        YmAdInitializer.tbsAvailable = true;

        assertEquals(10001, load(new AdRequest("", null, null))); // the server has no ad for it
    }
}
