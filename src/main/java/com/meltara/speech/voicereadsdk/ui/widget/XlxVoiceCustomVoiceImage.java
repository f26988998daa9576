package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The hold-to-read button: pressing it starts a recording (or asks for the microphone), releasing
 * it stops the recording. It shows a voice ring while recording and a loading circle while the
 * reading is checked.
 */
public class XlxVoiceCustomVoiceImage extends FrameLayout {

    /** What the reading page hears from the button. */
    public interface RecordListener {
        void onRecordStart();

        void onNoPermission();

        void onRecordStop();

        void stop();
    }

    /** What the new-user guide (GuideFlow) hears: recording began, the reading was spoken (let go), it was checked, it was dropped. */
    public interface OnVoiceStateListener {
        void stop();

        void onStart();

        void onSpeak();

        void onFinish();
    }

    public final List<OnVoiceStateListener> voiceListeners = new ArrayList<>();
    public final ImageView iconView;
    public final View voiceView;
    public final View loadingView;
    public boolean recording;
    private RecordListener recordListener;
    /** The open-packet model: the button opens the packet, nothing is recorded, so no microphone is asked for. */
    private boolean openPackageModel;

    public XlxVoiceCustomVoiceImage(Context context) {
        this(context, null);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(6, Color.parseColor("#FF5A3C"));
        voiceView = new View(context);
        voiceView.setBackground(ring);
        voiceView.setVisibility(INVISIBLE);
        addView(voiceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF5A3C"));
        iconView = new ImageView(context);
        iconView.setBackground(circle);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void setOpenPackageModel(boolean openPackageModel) {
        this.openPackageModel = openPackageModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recording = false;
                    voiceView.setVisibility(INVISIBLE);
                    if (recordListener != null) {
                        recordListener.onRecordStop();
                    }
                    for (OnVoiceStateListener l : new ArrayList<>(voiceListeners)) l.onSpeak();
                }
                return true;
            default:
                return true;
        }
    }

    /** Presses the button: records when the microphone is granted, else asks for it. */
    public void start() {
        if (!openPackageModel && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (recordListener != null) {
                recordListener.onNoPermission();
            }
            return;
        }
        recording = true;
        voiceView.setVisibility(VISIBLE);
        for (OnVoiceStateListener l : new ArrayList<>(voiceListeners)) l.onStart();
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    /** Drops a running recording without a release (the page goes away). */
    public void stop() {
        if (recording) {
            recording = false;
            voiceView.setVisibility(INVISIBLE);
            if (recordListener != null) {
                recordListener.stop();
            }
            for (OnVoiceStateListener l : new ArrayList<>(voiceListeners)) l.stop();
        }
    }

    /** Back to the idle button, ready for the next reading. */
    public void reset() {
        recording = false;
        voiceView.setVisibility(INVISIBLE);
        loadingView.setVisibility(GONE);
        setEnabled(true);
        for (OnVoiceStateListener l : new ArrayList<>(voiceListeners)) l.onFinish();
    }

    /** The part of the button that turns in when the page opens (VoiceImageEntryAnimation). */
    public View getVoiceImageLayout() {
        return this;
    }
}
