/*
 * Debounced click handler that forwards each accepted click to the downloader's installSilently
 * call.
 */
package com.meltara.speech.download;

import android.view.View;

public class ReplayClickListener extends DebouncedClickListener {

    public final AppDownloader downloader;

    public ReplayClickListener(AppDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onDebouncedClick(View v) {
        downloader.installSilently();
    }
}
