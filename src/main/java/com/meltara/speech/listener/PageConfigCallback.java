/*
 * Stores the page config from the HTTP response on the activity and, when a step sequencer exists,
 * also in the sequencer's shared state.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

public class PageConfigCallback extends HttpCallback {

    public final BaseAdActivity activity;

    @Override
    public void onSuccess(Object data) {
        activity.pageConfig = (PageConfig) data;
        // A null response still clears activity.pageConfig, but it leaves the sequencer's previous
        // config in place.
        if (activity.stepSequencer != null && activity.pageConfig != null) {
            activity.stepSequencer.state.pageConfig = (PageConfig) data;
        }
    }

    public PageConfigCallback(BaseAdActivity activity) {
        this.activity = activity;
    }
}
