package com.fenneLin;

import android.app.Application;

import com.fenneLin.ad.RewardAdLoader;
import com.fenneLin.ad.RewardAdPresenter;
import com.fenneLin.adinit.YmAdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example of the novel SDK: init, then a reward ad from its server (the backend stand-in).
 * mvn -B -q test -Dtest=NovelExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class NovelExample {
    @Test
    public void initAndRewardAd() throws Exception {
        Application app = Novel.reset();
        YmAdInitializer.initialize(app, "ym-app", "", false);
        System.out.println("init: initialized=" + YmAdInitializer.initialized + ", ad app id=" + YmAdInitializer.adAppId);

        String[] result = new String[1];
        RewardAdLoader.getInstance().loadRewardAd(new AdRequest("reader-1", "user-42", ""), new AdListener.LoadCallback() {
            @Override
            public void onSuccess(RewardAdPresenter presenter) {
                result[0] = "reward ad " + presenter.getBookInfo().getName() + " from " + presenter.getBookInfo().getPlatform()
                        + " (slot " + presenter.getBookInfo().getSource() + ")";
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "error " + code + ": " + msg;
            }
        });
        Novel.until("the reward ad", 10, () -> result[0] != null);
        System.out.println(result[0]);
    }
}
