/*
 * Action callback for a permission alert dialog: it dismisses the dialog captured at construction,
 * then asks the activity stack to finish all pages.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.download.ActivityStack;

public class DialogDismissHandler implements PermissionAlertDialog.ActionCallback {
    public final PermissionAlertDialog dialog;

    @Override
    public void onAction(PermissionAlertDialog dialog) {
        // 关闭弹窗
        this.dialog.dismiss();
        // 然后关闭全部页面
        ActivityStack.Holder.INSTANCE.finishAll();
    }

    public DialogDismissHandler(RetryPage retryPage, PermissionAlertDialog dialog) {
        this.dialog = dialog;
    }
}
