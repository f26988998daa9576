// Stand-in for Tencent X5 (com.tencent.smtt.sdk, not on Maven Central): the system WebView under X5's name; no X5 core to download.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
