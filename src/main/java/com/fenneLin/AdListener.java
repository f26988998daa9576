package com.fenneLin;

import com.fenneLin.ad.RewardAdPresenter;

/**
 * The SDK's reward-ad entry (RewardAdLoader.getInstance()): one load call, answered once through its callback.
 */
public interface AdListener {
    void loadRewardAd(AdRequest req, LoadCallback callback);

    interface LoadCallback {
        void onSuccess(RewardAdPresenter presenter);

        void onError(int code, String msg);
    }
}
