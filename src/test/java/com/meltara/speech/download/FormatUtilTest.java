/*
 * Pins FormatUtil.formatDuration's text for ordinary, hour-long, one-day and negative millisecond
 * inputs.
 */
package com.meltara.speech.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilTest {

    @Test
    public void durationShowsHoursOnlyWhenThereAreAnyAndStopsAtOneDay() {
        assertEquals("01:05", FormatUtil.formatDuration(65_000));
        // 3,725,999 ms is 3725 s (1 h 2 min 5 s); the extra 999 ms is dropped, not rounded.
        assertEquals("01:02:05", FormatUtil.formatDuration(3_725_999));
        assertEquals("00:00", FormatUtil.formatDuration(86_400_000));
        assertEquals("00:00", FormatUtil.formatDuration(-1));
    }
}
