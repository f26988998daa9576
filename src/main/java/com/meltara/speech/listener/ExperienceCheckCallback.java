/*
 * Receives the experience-check response for an ExperienceActivity. On success it stores
 * needSecond, hides loading, and either shows the reward dialog with the tip seconds or passes the
 * result to handleCheckResult. On failure it toasts the error, hides loading, and either finishes
 * every activity on the stack (code 8013) or calls handleCheckResult with null.
 */
package com.meltara.speech.listener;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

public class ExperienceCheckCallback extends HttpCallback<ExperienceCheckResult> {

    public final ExperienceActivity activity;

    public ExperienceCheckCallback(ExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceCheckResult result) {
        activity.needSecond = result.getNeedSecond();
        activity.dismissLoading();
        if (result.isResult()) {
            activity.showRewardDialog(result.getTipsSecond());
        } else {
            activity.handleCheckResult(result);
        }
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage(), false);
        activity.dismissLoading();
        if (e.code == 8013) {
            ActivityStack.Holder.INSTANCE.finishAll();
        } else {
            // handleCheckResult has to accept null here, which stands for a failed request rather
            // than a negative result.
            activity.handleCheckResult(null);
        }
    }
}
