/*
 * Handles each live-data poll response: a success or a failure marks the page's network state and
 * queues the next poll, so polling keeps going after errors; a success also takes the server's
 * poll interval and queues the new messages.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

import java.io.IOException;

public class LiveInfoCallback extends HttpCallback<LiveVideoDataInfo> {

    public final RetryPage page;

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // Only an IOException cause marks the network as down; other API errors leave it marked
        // up.
        RetryPage.setNetworkOk(this.page, !(e.getCause() instanceof IOException));
        page.scheduleNextPoll();
    }

    public LiveInfoCallback(RetryPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(LiveVideoDataInfo resp) {
        RetryPage.setNetworkOk(this.page, true);
        page.pollIntervalMs = resp.getImPollMilliseconds();
        page.appendMessages(resp);
        page.scheduleNextPoll();
    }
}
