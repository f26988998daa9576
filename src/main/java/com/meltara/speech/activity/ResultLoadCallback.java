/*
 * Receives a successful HTTP response, treats it as an OverPageResult, and hands it to the
 * activity first through onOverPageLoaded and then by storing it in the activity's overPageResult
 * field.
 */
package com.meltara.speech.activity;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class ResultLoadCallback extends HttpCallback {
    public final BaseAdActivity activity;

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the response object is of any other type.
        OverPageResult overPageResult = (OverPageResult) result;
        this.activity.onOverPageLoaded(overPageResult);
        com.meltara.speech.listener.BaseAdActivity baseAdActivity = this.activity;
        // The field is written only after onOverPageLoaded returns, so code inside that method
        // reading overPageResult still sees the previous value.
        baseAdActivity.overPageResult = overPageResult;
    }

    public ResultLoadCallback(BaseAdActivity overPageActivity) {
        this.activity = overPageActivity;
    }
}
