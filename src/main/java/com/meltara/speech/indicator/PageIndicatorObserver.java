/*
 * Refreshes a page indicator whenever a RecyclerView adapter reports a full data-set change, by
 * calling updateIndicator on its view after the default handling.
 */
package com.meltara.speech.indicator;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

public class PageIndicatorObserver extends RecyclerView.AdapterDataObserver {
    public final PageIndicatorView indicatorView;

    public PageIndicatorObserver(PageIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        indicatorView.updateIndicator();
    }
}
