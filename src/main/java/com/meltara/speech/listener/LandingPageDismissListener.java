/*
 * When the dialog it is attached to is dismissed, calls showGuideDialogIfNeeded on the
 * SpeechDialog given at construction.
 */
package com.meltara.speech.listener;

import android.content.DialogInterface;

public class LandingPageDismissListener implements DialogInterface.OnDismissListener {

    public final SpeechDialog landingPage;

    public LandingPageDismissListener(SpeechDialog landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        landingPage.showGuideDialogIfNeeded();
    }
}
