package com.meltara.speech.listener;

import android.app.Dialog;
import android.view.View;

import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;

/**
 * Video callbacks of a live page: while the network is up it retries playback up to three times
 * before showing the error dialog.
 */
public class VideoPlayListener implements IVideoListener {

    public final RetryPage retryPage;

    public VideoPlayListener(RetryPage retryPage) {
        this.retryPage = retryPage;
    }

    @Override
    public void playReady() {

        //准备好后该任务无意义，移除
        if (retryPage.delayedRunnable != null) {
            retryPage.mainHandler.removeCallbacks(retryPage.delayedRunnable);
            retryPage.delayedRunnable = null;
        }

        retryPage.bufferingView.setVisibility(View.GONE);
    }

    @Override
    public void playEnd(int errorCode) {
        retryPage.onPlayEnded();

        //播放结束后该任务无意义，移除
        if (retryPage.delayedRunnable != null) {
            retryPage.mainHandler.removeCallbacks(retryPage.delayedRunnable);
            retryPage.delayedRunnable = null;
        }

        retryPage.bufferingView.setVisibility(View.GONE);
        // Only a page whose network is up retries. Error codes 2001 and 2002 go straight to the
        // error dialog, as does any error while the network is down.
        if (retryPage.networkOk && errorCode != 2002 && errorCode != 2001) {
            Dialog dialog = retryPage.alertDialog;
            boolean isShowing = dialog != null && dialog.isShowing();
            // A retryCount of 0, 1 or 2 retries. At 3, or while the dialog is showing, the page
            // shows the error dialog.
            if (!isShowing && retryPage.retryCount < 3) {
                retryPage.retryPlay();
                return;
            }
            RetryPage.showErrorDialog(retryPage);
        } else {
            RetryPage.showErrorDialog(retryPage);
        }
    }

    @Override
    public void onPlayBuffering() {
        if (retryPage.delayedRunnable != null) {
            retryPage.mainHandler.removeCallbacks(retryPage.delayedRunnable);
        }
        // Restarts the 800 ms timer on every buffering event. playReady and playEnd cancel it, so
        // ShowViewTask runs only when buffering lasts 800 ms.
        retryPage.delayedRunnable = new ShowViewTask(retryPage);
        retryPage.mainHandler.postDelayed(retryPage.delayedRunnable, 800);
    }
}
