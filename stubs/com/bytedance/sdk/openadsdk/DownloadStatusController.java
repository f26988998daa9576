// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.DownloadStatusController: a download ad's pause/resume and cancel.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
    void cancelDownload();

    void changeDownloadStatus();
}
