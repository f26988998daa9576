/*
 * Receives a successful page-result response, hands it to the OverPageActivity, and then stores it
 * in the activity's overPageResult field.
 */
package com.meltara.speech.activity;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class ResultLoadCallback extends HttpCallback {
    public final OverPageActivity activity;

    @Override
    public void onSuccess(Object result) {
        // This cast throws ClassCastException if the response object is not an OverPageResult.
        OverPageResult overPageResult = (OverPageResult) result;
        // onResultLoaded runs before the field below is assigned, so anything reading
        // overPageResult during this call still sees the previous value.
        this.activity.onResultLoaded(overPageResult);
        BaseAdActivity baseAdActivity = this.activity;
        baseAdActivity.overPageResult = overPageResult;
        // Fails fast if the page host has no pager yet.
        baseAdActivity.pageHost.pager.getClass();
    }

    public ResultLoadCallback(OverPageActivity overPageActivity) {
        this.activity = overPageActivity;
    }
}
