/*
 * Reward-video adapter: reports through an attached RewardVideoCallback, can load for a user id,
 * and shows with or without an activity and a place id.
 */
package app.ad.mediation.api.gromore;

import android.app.Activity;

import ad.gromore.RewardVideoCallback;
import ad.init.BaseApi;

public interface RewardAdapter extends BaseApi {
    void attachListener(RewardVideoCallback callback);

    void loadForUser(String userId);

    void show();

    void show(Activity activity);

    void showWithPlaceId(String hzPlaceId);

    void showInActivity(Activity activity, String hzPlaceId);

    boolean isAdReady();
}
