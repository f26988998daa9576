/*
 * Runnable that switches a ClockKeywordItem's animating flag off, so later binds show keywords
 * without flipping.
 */
package com.meltara.speech.adapter;

public class ClockKeywordResetTask implements Runnable {
    public final ClockKeywordItem item;

    public ClockKeywordResetTask(ClockKeywordItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        ClockKeywordItem.setAnimating(item, false);
    }
}
