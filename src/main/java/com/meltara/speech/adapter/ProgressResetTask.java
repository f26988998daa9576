/*
 * Runnable that switches a RewardProgressItem's animating flag off, so later binds show the rows
 * in their plain state.
 */
package com.meltara.speech.adapter;

public class ProgressResetTask implements Runnable {
    public final RewardProgressItem item;

    public ProgressResetTask(RewardProgressItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        RewardProgressItem.setAnimating(item, false);
    }
}
