package com.meltara.speech.download;

/**
 * VoiceDownloader's listener for an AppDownloader with listeners: hands the progress on and
 * installs the finished APK.
 */
public class DownloadCompleteListener implements VoiceDownloader.DownloadListener {
    public final AppDownloader downloader;

    public DownloadCompleteListener(AppDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(int progress) {
        for (AppDownloader.InstallListener listener : downloader.listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onComplete(String path) {
        // The listeners hear of the finished download (onPaused: their "install" state), then it installs.
        for (AppDownloader.InstallListener listener : downloader.listeners) {
            listener.onPaused();
        }
        downloader.installSilently();
    }
}
