/*
 * Runs one progress tick, passing the audio strategy's current position to the presenter's
 * countdown update.
 */
package app.speech.ui.playback;

public class ProgressUpdater implements Runnable {
    public final VoiceBroadcastPresenter presenter;

    public ProgressUpdater(VoiceBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Refresh the countdown from the audio position.
        presenter.updateCountdown(presenter.audioStrategy.getCurrentPosition());
    }
}
