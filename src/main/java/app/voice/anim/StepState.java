/*
 * Flags and page configuration shared by every sequencer of one run.
 */
package app.voice.anim;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

public class StepState {
    public boolean paused;
    public PageConfig pageConfig;
    public boolean cancelled;
    public boolean ended;
}
