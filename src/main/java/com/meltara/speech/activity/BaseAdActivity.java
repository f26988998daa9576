/*
 * When statistics start, requests the over-page result by the ad's logId if none is held,
 * otherwise hands the held result straight to the overridable onOverPageLoaded hook.
 */
package com.meltara.speech.activity;

import app.voice.login.OverPageRequester;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public abstract class BaseAdActivity extends com.meltara.speech.listener.BaseAdActivity {

    @Override
    public void initStatistics() {
        if (overPageResult == null) {
            OverPageRequester requester = new OverPageRequester();
            requester.request(adDetail.logId, new ResultLoadCallback(this));
        } else {
            onOverPageLoaded(overPageResult);
        }
    }

    public void onOverPageLoaded(OverPageResult result) {}

    /**
     * The override is empty and does not call super, so pressing back does nothing on these pages.
     */
    @Override
    public void onBackPressed() {}
}
