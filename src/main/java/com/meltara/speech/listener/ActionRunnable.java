/*
 * Adapts RetryPage.retryPlay to Runnable, so it can be handed to any API that takes a Runnable.
 */
package com.meltara.speech.listener;

public class ActionRunnable implements Runnable{

    public final RetryPage retryPage;

    public ActionRunnable(RetryPage retryPage) {
        this.retryPage = retryPage;
    }

    @Override
    public void run() {
        retryPage.retryPlay();
    }
}
