/*
 * Handles a successful retry-install request by storing the result on the ad activity and showing
 * its retry-install popup.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

public class RetryInstallCallback extends HttpCallback<RetryInstallResult> {

    public final BaseAdActivity activity;

    public RetryInstallCallback(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetryInstallResult result) {
        // The result is stored before the popup is shown, so activity code that runs during or
        // after the popup can read it.
        activity.retryInstallResult = result;
        activity.showRetryInstallPopup(result);
    }
}
