package com.meltara.speech.listener;

import com.meltara.speech.dialog.PermissionAlertDialog;

public class CountdownRetryDismissListener implements PermissionAlertDialog.ActionCallback {
    public final RetryPage retryPage;

    public CountdownRetryDismissListener(RetryPage retryPage) {this.retryPage = retryPage;}

    @Override
    public void onAction(PermissionAlertDialog dialog) {
        // The retry count is zeroed before retryPlay(), so the stream is asked again after the shortest wait.
        dialog.dismiss();
        retryPage.retryCount = 0;
        retryPage.retryPlay();
    }
}
