/*
 * When a dialog on the landing page is dismissed, it asks the page to show its guide dialog if one
 * is needed.
 */
package com.meltara.speech.listener;

import android.content.DialogInterface;

public class LandingPageDismissListener implements DialogInterface.OnDismissListener {

    public final LandingPageActivity landingPage;

    public LandingPageDismissListener(LandingPageActivity landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Whether the guide actually shows is decided by the page, not by this listener.
        landingPage.showGuideDialogIfNeeded();
    }
}
