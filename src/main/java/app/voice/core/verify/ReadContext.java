/*
 * Holds the shared state of one voice reading step and turns reading error codes into user tips.
 * Callers set config, startTime and callback after construction, and showErrorTip reads all three:
 * with no callback no tip appears, and with no config the hold time falls back to 2 seconds.
 * Cancelling is passed to the controller unless the step was marked stopped.
 */
package app.voice.core.verify;

import android.app.Activity;

import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.SpotVoice;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.Date;

import app.voice.anim.AnimStep;
import app.voice.core.listener.VoiceReadController;

public abstract class ReadContext implements AnimStep {
    public Activity activity;
    public VoiceReadController controller;
    public boolean stopped = false;
    public ReadCallback callback;
    public SingleAdDetailResult result;
    public PageConfig config;
    /**
     * Epoch milliseconds taken as the reading start; showErrorTip subtracts it from now to get the
     * elapsed seconds.
     */
    public long startTime;
    public XlxVoiceCustomVoiceImage voiceImage;
    public boolean isSlogan;

    /**
     * Marker type with no methods; showErrorTip casts it to ReadingTipPresenter to show tips.
     */
    public interface ReadCallback {
    }

    public ReadContext(Activity activity, VoiceReadController controller, SingleAdDetailResult result, XlxVoiceCustomVoiceImage voiceImage) {
        this.activity = activity;
        this.controller = controller;
        this.result = result;
        this.voiceImage = voiceImage;
    }

    @Override
    public void pause() {
    }

    public void setCallback(ReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
        // Skips telling the controller when the step was already marked stopped through
        // setStopped.
        if(!this.stopped){
            this.controller.onCancel();
        }
    }

    public void setSlogan(boolean isSlogan) {
        this.isSlogan = isSlogan;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Unknown codes do nothing. Any callback must implement ReadingTipPresenter, or the cast throws.
     */
    public static void showErrorTip(ReadContext context, int errorCode) {

        // Codes 2001 and 2100 share the tip_no_net tip; 2004 shows a toast instead, so it works
        // even with no callback set.
        switch (errorCode) {
            case 2001:
            case 2100:
                ReadCallback callback = context.callback;
                if (callback != null) {
                    ((ReadingTipPresenter) callback).showTip("tip_no_net");
                }
                return;
            case 2004:
                ToastUtil.showToast("请先关闭代理，再进行朗读");
                return;

            case 3101:
            case 7001:
            case 8004:
            case 9001:
                // The four codes share one case label and then split: 9001 and 8004 get fixed
                // tips, while 3101 and 7001 go to the timing branch.
                if (errorCode == 9001) {
                    if (context.callback != null) {
                        ((ReadingTipPresenter) context.callback).showTip("tip_failed");
                        return;
                    }
                    return;
                } else if (errorCode == 8004) {
                    if (context.callback != null) {
                        ((ReadingTipPresenter) context.callback).showTip("tip_voice_repeat");
                        return;
                    }
                    return;
                } else {
                    long holdTime;
                    // Whole seconds, truncated: 2900 ms elapsed gives 2.
                    long currentTimeMillis = (new Date().getTime() - context.startTime) / 1000;

                    PageConfig config = context.config;
                    SpotVoice spotVoice;
                    // Uses a 2-second hold time when there is no page config or spot voice
                    // setting.
                    if (config != null && (spotVoice = config.spotVoice) != null) {
                        holdTime = spotVoice.microphoneHoldTime;
                    } else {
                        holdTime = 2;
                    }

                    if (context.callback != null) {
                        // Only a strictly greater elapsed time picks tip_no_voice: with holdTime
                        // 2, 3 seconds gives tip_no_voice and 2 gives tip_no_short_voice.
                        if (holdTime < currentTimeMillis) {
                            ((ReadingTipPresenter) context.callback).showTip("tip_no_voice");
                        } else {
                            ((ReadingTipPresenter) context.callback).showTip("tip_no_short_voice");
                        }
                    }
                    return;
                }

            case 6001:
                if (context.callback != null) {
                    ((ReadingTipPresenter) context.callback).showTip("tip_verify");
                    return;
                }
                return;
        }
    }
}
