/*
 * Quit action for a permission alert dialog on the live page: it dismisses the dialog passed in,
 * reports the quit click, then finishes all pages.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.report.ReportClient;

public class LiveQuitDismissListener implements PermissionAlertDialog.ActionCallback{
    public final RetryPage page;

    public LiveQuitDismissListener(RetryPage page) {
        this.page = page;
    }

    @Override
    public void onAction(PermissionAlertDialog dialog) {
        dialog.dismiss();
        ReportClient.reportEvent("live_quit_click");
        ActivityStack.Holder.INSTANCE.finishAll();
    }
}
