package com.meltara.speech.listener;

import com.meltara.speech.dialog.PermissionAlertDialog;

public class DialogDismissCallback implements PermissionAlertDialog.ActionCallback {

    public final RetryPage host;
public final PermissionAlertDialog dialog;

    public DialogDismissCallback(RetryPage host, PermissionAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
@Override
    public void onAction(PermissionAlertDialog dialog) {
        // Reloads the host's page data first, then dismisses the stored dialog, not the argument.
        this.host.loadOverPage();
        this.dialog.dismiss();
    }
}
