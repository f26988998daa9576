/*
 * When the permission alert's action is taken, this closes the dialog, zeroes the retry page's
 * countdown and retries at once.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.PermissionAlertDialog;

public class CountdownRetryDismissListener implements PermissionAlertDialog.ActionCallback {
    public final RetryPage retryPage;

    public CountdownRetryDismissListener(RetryPage retryPage) {this.retryPage = retryPage;}

    @Override
    public void onAction(PermissionAlertDialog dialog) {
        dialog.dismiss();
        // The countdown is cleared before retry is called, so retry sees zero.
        retryPage.countdown = 0;
        retryPage.retry();
    }
}
