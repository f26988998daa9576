/*
 * Shows a landing-page button's download state in its text: the constructor routes taps to
 * AdLandingHelper.jumpToTarget, progress callbacks show a percentage, and an install or a pause
 * puts the idle text back.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

public class LandingButtonListener implements AppDownloader.InstallListener {

    public TextView textView;
    public String idleText;
    public final AppDownloader appDownloader;

    public AnimationCreator.AnimationDisposable disposable;

    public LandingButtonListener(Context context, TextView textView, AppDownloader appDownloader, String idleText, OverPageResult advert, SingleAdDetailResult result, AnimationCreator.AnimationDisposable disposable) {
        this.textView = textView;
        this.appDownloader = appDownloader;
        this.idleText = idleText;
        this.disposable = disposable;
        // The constructor sets no text of its own, so the button keeps whatever it already showed
        // until the first callback arrives.
        textView.setOnClickListener((v) -> AdLandingHelper.jumpToTarget(context, appDownloader, advert, result));
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onProgress(int progress) {
        textView.setText(progress + "%");

        // The first progress update stops the passed-in animation and drops the reference, so
        // later updates skip this step.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onInstalled(String packageName) {
        textView.setText(idleText);

    }

    @Override
    public void onPaused() {
        textView.setText(idleText);
    }
}
