package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The reading recorder: 16 kHz mono 16-bit PCM from an AudioRecord into a file of the cache
 * directory. Its owner builds the AudioRecord (and sets STATUS_READY); start() records on a
 * thread until the status is set to STATUS_STOP, then hands the file to the listener.
 */
public class Request2 {

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
    }

    public interface Listener {
        void onRecordSuccess(File audioFile);

        void onRecordFail(String message);
    }

    public final Context context;
    public volatile Status status = Status.STATUS_NO_READY;
    public Listener listener;
    public String fileName;
    public int bufferSize;
    public AudioRecord audioRecord;

    public Request2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        final AudioRecord record = audioRecord;
        if (record == null || (status != Status.STATUS_READY && status != Status.STATUS_STOP)) {
            if (listener != null) {
                listener.onRecordFail("录音尚未准备好");
            }
            return;
        }
        status = Status.STATUS_START;
        final File file = new File(context.getCacheDir(), fileName);
        new Thread(() -> {
            String error = null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                record.startRecording();
                byte[] buffer = new byte[bufferSize];
                while (status == Status.STATUS_START) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    } else if (read < 0) {
                        error = "AudioRecord read error: " + read;
                        break;
                    }
                }
            } catch (IOException | IllegalStateException e) {
                error = e.toString();
            }
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            if (status == Status.STATUS_NO_READY) {
                return; // released by its page
            }
            status = Status.STATUS_READY;
            Listener l = listener;
            if (l != null) {
                if (error == null) {
                    l.onRecordSuccess(file);
                } else {
                    l.onRecordFail(error);
                }
            }
        }, "voice-record").start();
    }
}
