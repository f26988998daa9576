/*
 * Watches touches on the browse page's view. A mostly vertical move past the touch slop counts as
 * a slide: it notifies the activity, hides the slide guide and hint, and may call initEvents.
 * Lifting the finger when the web view cannot scroll further down calls initData.
 */
package com.meltara.speech.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseTouchListener implements View.OnTouchListener {

    public final SpeechVoiceBrowseWebViewActivity browseActivity;
    public ViewConfiguration viewConfiguration;
    public float lastX;
    public float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Distances are measured from the previous event, because lastX and lastY are updated
            // after every event. For example, dy 30, dx 10 and slop 24 count as a slide.
            float dy = Math.abs(lastY - motionEvent.getY());
            float dx = Math.abs(lastX - motionEvent.getX());
            if (dy > dx && dy > viewConfiguration.getScaledTouchSlop()) {
                int slideType = SpeechVoiceBrowseWebViewActivity.slideType;
                browseActivity.onSlideStart();
                // canScrollVertically(1) is true only while there is more content below.
                if (browseActivity.advertConfig.isShowSlideGuide() == 1 && browseActivity.currentStep == 0 && browseActivity.webView.canScrollVertically(1)) {
                    browseActivity.initEvents();
                }
                browseActivity.slideGuide.setVisibility(View.GONE);
                browseActivity.slideHint.setVisibility(View.GONE);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!browseActivity.webView.canScrollVertically(1)) {
                browseActivity.initData();
            }
        }
        lastX = motionEvent.getX();
        lastY = motionEvent.getY();
        // Returning false leaves the touch to the view, so scrolling still works.
        return false;
    }

    public BrowseTouchListener(SpeechVoiceBrowseWebViewActivity browseActivity) {
        this.browseActivity = browseActivity;
        viewConfiguration = ViewConfiguration.get(browseActivity);
    }
}
