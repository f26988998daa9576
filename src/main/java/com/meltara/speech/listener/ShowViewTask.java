/*
 * Makes the retry page's buffering view visible, then clears the page's delayedRunnable field.
 */
package com.meltara.speech.listener;

import android.view.View;

public class ShowViewTask implements Runnable{
    public final RetryPage page;

    @Override
    public void run() {
        page.bufferingView.setVisibility(View.VISIBLE);
        page.delayedRunnable = null;
    }

    public ShowViewTask(RetryPage page) {
        this.page = page;
    }
}
