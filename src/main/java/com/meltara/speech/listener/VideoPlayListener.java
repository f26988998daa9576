/*
 * Drives a RetryPage from video player events, sharing its pending delayedTask across the three
 * callbacks. Buffering schedules a ShowViewTask after 800 ms, and readiness or end of playback
 * cancels it and hides the loading view. At the end, with video cache on and an error code other
 * than 2001 or 2002, it retries while no dialog is showing and fewer than 3 retries were made.
 * Every other case jumps to the next page.
 */
package com.meltara.speech.listener;

import android.app.Dialog;
import android.view.View;

import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;

public class VideoPlayListener implements IVideoListener {

    public final RetryPage retryPage;

    public VideoPlayListener(RetryPage retryPage) {
        this.retryPage = retryPage;
    }

    @Override
    public void playReady() {

        //准备好后该任务无意义，移除
        if (retryPage.delayedTask != null) {
            retryPage.handler.removeCallbacks(retryPage.delayedTask);
            retryPage.delayedTask = null;
        }

        retryPage.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void playEnd(int errorCode) {
        // onPlayEnded runs before the pending task is cleared and the retry choice is made.
        retryPage.onPlayEnded();

        //播放结束后该任务无意义，移除
        if (retryPage.delayedTask != null) {
            retryPage.handler.removeCallbacks(retryPage.delayedTask);
            retryPage.delayedTask = null;
        }

        retryPage.loadingView.setVisibility(View.GONE);
        if (retryPage.isOpenVideoCache && errorCode != 2002 && errorCode != 2001) {
            Dialog dialog = retryPage.dialog;
            boolean isShowing = dialog != null && dialog.isShowing();
            // With retryCount 2 and no dialog showing, retry runs; at 3, or with a dialog showing,
            // the page jumps on. This class never changes retryCount itself.
            if (!isShowing && retryPage.retryCount < 3) {
                retryPage.retry();
                return;
            }
            RetryPage.jumpToNextPage(retryPage);
        } else {
            RetryPage.jumpToNextPage(retryPage);
        }
    }

    @Override
    public void onPlayBuffering() {
        // Cancelling the old task first makes repeated buffering events restart the 800 ms delay
        // instead of queuing several tasks; the field is replaced on the next line, so it is not
        // nulled here.
        if (retryPage.delayedTask != null) {
            retryPage.handler.removeCallbacks(retryPage.delayedTask);
        }
        retryPage.delayedTask = new ShowViewTask(retryPage);
        retryPage.handler.postDelayed(retryPage.delayedTask, 800);
    }
}
