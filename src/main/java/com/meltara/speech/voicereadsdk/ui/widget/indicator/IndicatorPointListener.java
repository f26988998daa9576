package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import app.geometry.points.PointRecord;
import app.voice.session.ValueController;

/**
 * Gets each value of the worm animation: x and y are the start and end of the stretched dot.
 */
public interface IndicatorPointListener extends ValueController.UpdateListener {
    void onPointUpdated(PointRecord point);
}
