/*
 * Plain holder for a GestureGuideView and an ImitateToastView; both fields are public, mutable and
 * start null.
 */
package com.meltara.speech.download;

import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;

public class ViewRefs {
    public GestureGuideView gestureGuide;
    public ImitateToastView imitateToast;
}
