/*
 * Runnable that passes the video player's current position to VideoSkipPage.onProgress each time
 * it runs.
 */
package app.voice.anim.video;

public class SkipProgressTicker implements Runnable {
    public final VideoSkipPage page;

    public SkipProgressTicker(VideoSkipPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.onProgress(this.page.videoPlayer.getCurrentPosition());
    }
}
