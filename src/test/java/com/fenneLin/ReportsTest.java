package com.fenneLin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenneLin.ad.AdRegistry;
import com.fenneLin.ad.BookInfo;
import com.fenneLin.ad.RewardTaskInfo;
import com.fenneLin.adconfig.AdConfig;
import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.utils.ScoreTaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.NovelBackend;

/** AdRegistry's event report and ScoreTaskApi's calls, answered through ResultCallback. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final List<String> results = new ArrayList<>();
    private final ScoreTaskApi.ResultCallback callback = (handler, code, data, extras) -> {
        results.add(code + " " + data + (extras.length > 0 ? " " + Arrays.toString(extras) : ""));
        return true;
    };

    private String next() throws InterruptedException {
        int before = results.size();
        Novel.until("an answer", 5, () -> results.size() > before);
        return results.get(before);
    }

    private void waitForRequest(String path) throws InterruptedException {
        Novel.until(path, 5, () -> NovelBackend.REQUESTS.stream().anyMatch(r -> r.contains(path)));
    }

    @Test
    public void rewardEventsAreReportedByIdOrByTheAdsOwnLinks() throws Exception {
        Novel.start();
        BookInfo ad = RewardVideoTest.ad("snssdk", "r1");
        ad.setDescription("as-7");
        AdRegistry.reportRewardEvent(ad, 2);
        waitForRequest("event=2");
        ad.setKeywords(new String[]{"k0", "k1"});
        AdRegistry.reportRewardEvent(ad, 1);
        waitForRequest("data=k1");
        AdRegistry.reportRewardEvent(ad, 5); // no link for that event: nothing sent

        List<String> sent = new ArrayList<>();
        for (String r : NovelBackend.REQUESTS) if (r.contains("rewardad/event")) sent.add(r);
        assertEquals(Arrays.asList("GET /dspapi/ad/report/rewardad/event?id=ad-r1&asId=as-7&event=2",
                "GET /dspapi/ad/report/rewardad/event?data=k1"), sent.subList(sent.size() - 2, sent.size()));
    }

    @Test
    public void scoreWallCalls() throws Exception {
        Novel.start();
        ConfigCache.saveUserInfo(77, "tk", "u", "U", "", true);

        ScoreTaskApi.checkVideoCanAward(callback);
        assertEquals("0 true [看视频领金币, 看完视频得奖励, 10]", next());

        ScoreTaskApi.loadConfig(callback); // stores this entrance's coin project
        Novel.until("the config", 5, () -> ConfigCache.getInt(AdConfig.appendEntrance("hascoin"), -1) == 7);

        ScoreTaskApi.loadTaskList(callback); // keeps the reading tasks (skip types 1 and 6), big pack last
        assertEquals("0 null", next());
        assertArrayEquals(new int[]{3, 5}, ConfigCache.getAdStats()); // the plain reading task: 3 ads, 5 rewards
        RewardTaskInfo pack = ConfigCache.getPendingAdRecord();
        assertEquals(9, pack.getInterval());

        ScoreTaskApi.loadBookCoin(callback);
        assertEquals("0 0", next());
        ScoreTaskApi.reportAward(callback, "b1", 3, 7, "", "", "书", 1, 1, "", "csj");
        next();
        ScoreTaskApi.loadBookCoin(callback);
        assertEquals("0 10", next()); // the award raised the reader's coins
        String award = NovelBackend.REQUESTS.stream().filter(r -> r.contains("score/award")).findFirst().get();
        assertTrue(award, award.startsWith("POST /www.score-service.example/rpads/score/award ") && award.contains("userId=77"));
    }
}
