/*
 * Handles the permission dialog's action by reporting a "voice_auth_click" event marked
 * issuccess=1, then dismissing the dialog.
 */
package com.meltara.speech.dialog;

import com.meltara.speech.report.ReportClient;

import java.util.HashMap;

    public class AuthSuccessClickListener implements PermissionAlertDialog.ActionCallback {

        @Override
        public void onAction(PermissionAlertDialog dialog) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("issuccess", 1);
            ReportClient.reportEventWithData("voice_auth_click",map);
            // Dismissal happens only after the report call returns.
            dialog.dismiss();
        }
    }
