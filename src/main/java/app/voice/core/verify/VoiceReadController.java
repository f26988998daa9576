/*
 * Receives record events from the voice image widget and turns them into actions on the shared
 * ReadContext: starting microphone capture, showing a permission dialog, and stopping or matching
 * the reading. In non-slogan mode it creates the controller's recorder on the first start and
 * reuses it afterwards. In slogan mode no recording happens, and stopping instead matches the ad
 * content. The handlers reach the presenter's views by casting the context's callback to
 * ReadingTipPresenter, so that presenter must have registered itself as the callback.
 */
package app.voice.core.verify;

import android.app.Activity;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.dialog.AuthSuccessClickListener;
import com.meltara.speech.dialog.PermissionAlertDialog;
import com.meltara.speech.dialog.RecordAudioPermissionListener;
import com.meltara.speech.download.ViewRefs;
import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.utils.Request2;

import java.util.Date;

import app.voice.core.listener.SessionCallback;
import app.voice.core.listener.RecordCallback;

public class VoiceReadController implements XlxVoiceCustomVoiceImage.RecordListener {

    /**
     * State shared with the presenter. Mode flags and controller are read from it, and startTime
     * is written to it.
     */
    public final ReadContext context;

    public VoiceReadController(ReadContext context) {
        this.context = context;
    }

    @Override
    public void onRecordStart() {
        ReadContext readContext = context;
        // Recorded on every start in both modes, as epoch milliseconds.
        readContext.startTime = new Date().getTime();
        if (!readContext.isSlogan) {
            app.voice.core.listener.VoiceReadController controller = readContext.controller;
            // The stopped flag is cleared before each new recording.
            controller.stopped = false;
            // The recorder is created only once; later starts reuse it along with whatever state
            // it holds.
            if (controller.recorder == null) {
                Request2 recorder = new Request2(controller.activity);
                controller.recorder = recorder;
                recorder.fileName = "xlx_voice_record.pcm";
                // Uses 16000 Hz, channel config 16 (CHANNEL_IN_MONO) and encoding 2
                // (ENCODING_PCM_16BIT). getMinBufferSize returns a negative error code when the
                // device cannot support these. The failure is reported only if a listener is
                // already attached, because the RecordCallback is assigned after this check.
                if ((recorder.bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2)) <= 0) {
                    Request2.Listener recordCallback = recorder.listener;
                    if (recordCallback != null) {
                        String message = "AudioRecord is not available, minBufferSize: " + recorder.bufferSize;
                        ((RecordCallback) recordCallback).onRecordFail(message);
                    }
                } else {
                    // Audio source 1 is MediaRecorder.AudioSource.MIC, with the same rate, channel
                    // and encoding as the size query.
                    recorder.audioRecord = new AudioRecord(1, 16000, 16, 2, recorder.bufferSize);
                    recorder.status = Request2.Status.STATUS_READY;
                }
                // The RecordCallback is attached whether or not the AudioRecord was created.
                controller.recorder.listener = new RecordCallback(controller);
            }
            Request2 recorder = controller.recorder;
            if (recorder != null) {
                // start() is called on every onRecordStart, including when no AudioRecord could be
                // created.
                recorder.start();
            }
            SessionCallback sessionCallback = controller.session;
            if (sessionCallback != null) {
                // This cast assumes the session was set by ReadingTipPresenter.start as a
                // TipSessionCallback. Any other session throws ClassCastException here.
                ReadContext.ReadCallback readCallback = ((TipSessionCallback) sessionCallback).context.callback;
                if (readCallback != null) {
                    ((ReadingTipPresenter) readCallback).showTip("tip_reading");
                }
            }
        }
        // Runs in both modes: fires the tick, hides the countdown, and hides and stops the gesture
        // guide animation.
        ReadContext.ReadCallback readCallback = context.callback;
        if (readCallback != null) {
            ReadingTipPresenter tipPresenter = (ReadingTipPresenter) readCallback;
            ReadingTipPresenter.TickCallback tickCallback = tipPresenter.tickCallback;
            if (tickCallback != null) {
                tickCallback.tick();
            }
            tipPresenter.countDownView.setVisibility(View.GONE);
            ViewRefs viewRefs = tipPresenter.viewRefs;
            viewRefs.gestureGuide.setVisibility(View.INVISIBLE);
            viewRefs.gestureGuide.stop();
        }
    }

    @Override
    public void onNoPermission() {
        ReadContext readContext = context;
        Activity activity = readContext.activity;
        PageConfig config = readContext.config;
        MicPermission micPermission;
        if (config != null) {
            micPermission = config.micPermission;
        } else {
            micPermission = null;
        }
        // default texts when the page config carries none
        if (micPermission == null) {
            // Arguments are title, tip, confirm label and cancel label, in the order read by the
            // getters below.
            micPermission = new MicPermission("\u9ea6\u514b\u98ce\u6388\u6743",
                    "\u9ea6\u514b\u98ce\u672a\u6388\u6743\uff0c\u4e0d\u80fd\u6717\u8bfb\u8bed\u97f3\u7ea2\u5305 \u83b7\u53d6\u5956\u52b1\uff0c\u5feb\u53bb\u6388\u6743\u5427\uff01",
                    "\u5feb\u53bb\u6388\u6743", "\u4e0d\u6388\u6743\uff0c\u4e0d\u8981\u5956\u52b1");
        }
        PermissionAlertDialog dialog = new PermissionAlertDialog(activity);
        String title = micPermission.getTitle();
        TextView titleView = dialog.titleView;
        if (titleView != null) {
            titleView.setText(title);
        }
        String tip = micPermission.getTip();
        TextView tipView = dialog.contentView;
        if (tipView != null) {
            tipView.setText(tip);
        }
        String btn = micPermission.getBtn();
        TextView confirmView = dialog.confirmView;
        if (confirmView != null) {
            confirmView.setText(btn);
        }
        String cancelBtn = micPermission.getCancelBtn();
        TextView cancelView = dialog.cancelView;
        if (cancelView != null) {
            cancelView.setText(cancelBtn);
        }
        // Confirm goes to RecordAudioPermissionListener and cancel goes to
        // AuthSuccessClickListener.
        dialog.confirmCallback = new RecordAudioPermissionListener(activity);
        dialog.cancelCallback = new AuthSuccessClickListener();
        dialog.show();
    }

    @Override
    public void onRecordStop() {
        ReadContext.ReadCallback readCallback = context.callback;
        if (readCallback != null) {
            ((ReadingTipPresenter) readCallback).countDownView.setVisibility(View.VISIBLE);
        }
        ReadContext readContext = context;
        if (readContext.isSlogan) {
            app.voice.core.listener.VoiceReadController controller = readContext.controller;
            SingleAdDetailResult result = readContext.result;
            controller.matchVoiceContent(result, result.adContent);
        } else {
            readContext.controller.stopRecord();
        }
    }

    @Override
    public void stop() {
        ReadContext readContext = context;
        if (!readContext.isSlogan) {
            readContext.controller.stopRecord();
        }
    }
}
